/*
 * Builds a modal rank panel: an 800 by 480 half-black screen that removes the whole panel when
 * clicked, under a 760 by 420 bar holding six region buttons in a row. Each button takes its up
 * and down images from atlas regions built from its index plus "a" or "b".
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.resource.ResourceManager;

public class RankGroup extends Group {
    Image imgBoard;
    Image imgGrayScreen;
    RegionRankButton[] btRegionRank = new RegionRankButton[6];

    public RankGroup() {
        init();
    }

    private void init() {
        // The gray screen is added first so the bar and buttons draw above it and take clicks on
        // their own area.
        initGrayScreen();
        initHighScoreBoard();
    }

    private void initHighScoreBoard() {
        TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_RANK_GROUP, TextureAtlas.class);
        imgBoard = new Image(ResourceManager.get(ResourceLoaders.TX_BAR, Texture.class));
        imgBoard.setSize(760, 420);
        addActor(imgBoard);
        // Splits the bar into six equal columns; button i is centered at (i + 0.5) times the
        // column width, e.g. 760 / 6 ≈ 126.7 puts button 0's center near x 63.3.
        float unitWidth = imgBoard.getWidth() / 6;
        for (int i = 0; i < 6; i++) {
            btRegionRank[i] = new RegionRankButton(atlas.findRegion("dh" + (i + 1) + "a"), atlas.findRegion("dh" + (i + 1) + "b"));
            btRegionRank[i].setSize(btRegionRank[i].getWidth() / 2, btRegionRank[i].getHeight() / 2);
            btRegionRank[i].setPosition((i + 0.5f) * unitWidth - btRegionRank[i].getWidth() / 2, 336);
            addActor(btRegionRank[i]);
        }
    }

    private void initGrayScreen() {
        imgGrayScreen = new Image(ResourceManager.get(ResourceLoaders.TX_WHITE_SCREEN, Texture.class));
        imgGrayScreen.setSize(800, 480);
        imgGrayScreen.setColor(0, 0, 0, 0.5f);
        // Clicks that land on the dark area outside the bar remove the panel from its parent.
        imgGrayScreen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                remove();
            }
        });
        addActor(imgGrayScreen);
    }

    class RegionRankButton extends Button {
        public RegionRankButton(TextureRegion up, TextureRegion down) {
            super(new TextureRegionDrawable(up), new TextureRegionDrawable(down));
        }
    }
}
