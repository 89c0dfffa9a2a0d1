/*
 * Builds a pause overlay from the gameplay atlas: a half-black backdrop, a board with ribbon and
 * title image, and four buttons, each drawn at half its region size. push slides the whole group
 * in from the left until the board is centered, and hide detaches it. Resume clears
 * Flag.isPauseButtonClicked and hides the overlay, while the menu, level and replay buttons
 * replace the screen through the owning PlayScreen.
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.core.MyGame;
import engine.resource.ResourceManager;

import screen.MainMenuScreen;
import screen.MappingScreen;
import screen.PlayScreen;

import utils.Flag;

public class PauseGroup extends Group {

    Image imgBoard, imgRibbon, imgText;
    Button btResume, btMenu, btLevel, btReplay;
    Image imgGrayScreen;

    public PauseGroup(PlayScreen playScreen) {
        this.playScreen = playScreen;
        init();
    }

    /**
     * Read by the menu, level and replay listeners at click time; replay also reads its level to
     * restart the same stage.
     */
    private PlayScreen playScreen;

    /**
     * Everything is positioned relative to the board, which keeps x 0 inside the group, so the
     * group's own x decides where the board appears.
     */
    public void init() {
        TextureAtlas taGamePlayLayout = ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
        imgBoard = new Image(taGamePlayLayout.findRegion("board"));
        imgBoard.setSize(imgBoard.getWidth() / 2, imgBoard.getHeight() / 2);
        // Centers the board vertically; for example a UI height of 480 and a halved board height
        // of 300 gives y 90.
        imgBoard.setY(MyGame.UI_HEIGHT / 2 - imgBoard.getHeight() / 2);
        imgRibbon = new Image(taGamePlayLayout.findRegion("ribbon"));
        imgRibbon.setSize(imgRibbon.getWidth() / 2, imgRibbon.getHeight() / 2);
        // Ribbon and title are centered horizontally on the board at fixed offsets 230 and 238
        // above its bottom.
        imgRibbon.setX(imgBoard.getX() + imgBoard.getWidth() / 2 - imgRibbon.getWidth() / 2);
        imgRibbon.setY(imgBoard.getY() + 230);
        imgText = new Image(taGamePlayLayout.findRegion("tamdung"));
        imgText.setSize(imgText.getWidth() / 2, imgText.getHeight() / 2);
        imgText.setPosition(imgBoard.getX() + imgBoard.getWidth() / 2 - imgText.getWidth() / 2, imgBoard.getY() + 238);

        btResume = new Button(new TextureRegionDrawable(taGamePlayLayout.findRegion("play")));
        btResume.setSize(btResume.getWidth() / 2, btResume.getHeight() / 2);
        btResume.setPosition(imgBoard.getX() + imgBoard.getWidth() / 2 - btResume.getWidth() / 2, imgBoard.getY() + 65);
        btResume.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Flag.isPauseButtonClicked = false;
                hide();
            }
        });

        btLevel = new Button(new TextureRegionDrawable(taGamePlayLayout.findRegion("level")));
        btLevel.setSize(btLevel.getWidth() / 2, btLevel.getHeight() / 2);
        // The level button's x is the board's right edge minus half its width, so it straddles
        // that edge.
        btLevel.setPosition(imgBoard.getX() + imgBoard.getWidth() - btLevel.getWidth() / 2, imgBoard.getY() + 130);

        btMenu = new Button(new TextureRegionDrawable(taGamePlayLayout.findRegion("menu1")));
        btMenu.setSize(btMenu.getWidth() / 2, btMenu.getHeight() / 2);
        // Uses the level button's width, so both right-side buttons share one x and are separated
        // only vertically, at 130 and 60.
        btMenu.setPosition(imgBoard.getX() + imgBoard.getWidth() - btLevel.getWidth() / 2, imgBoard.getY() + 60);
        btMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                playScreen.setScreen(new MainMenuScreen());
                // The interstitial request is made after the screen change has been asked for.
                MyGame.androidListener.onShowInterstitial();
            }
        });
        btLevel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                playScreen.setScreen(new MappingScreen());
            }
        });

        btReplay = new Button(new TextureRegionDrawable(taGamePlayLayout.findRegion("replay")));
        btReplay.setSize(btReplay.getWidth() / 2, btReplay.getHeight() / 2);
        // Also offset by half the level button's width, so this button straddles the board's left
        // edge.
        btReplay.setPosition(imgBoard.getX() - btLevel.getWidth() / 2, imgBoard.getY() + 90);
        btReplay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                playScreen.setScreen(new PlayScreen(playScreen.level));
            }
        });

        // 2000 wide starting at x -400, so the backdrop still covers the view while the group
        // slides in from -800; its height stays at the texture's own.
        imgGrayScreen = new Image(ResourceManager.get(ResourceLoaders.TX_WHITE_SCREEN, Texture.class));
        imgGrayScreen.setColor(0, 0, 0, 0.5f);
        imgGrayScreen.setWidth(2000);
        imgGrayScreen.setX(-400);
        addActor(imgGrayScreen);

        // Add order is draw order: backdrop first, board and buttons above it, ribbon and title
        // last on top.
        addActor(imgBoard);
        addActor(btReplay);
        addActor(btResume);
        addActor(btMenu);
        addActor(btLevel);
        addActor(imgRibbon);
        addActor(imgText);
    }

    @Override
    public void addActor(Actor actor) {
        super.addActor(actor);
    }

    public void push() {
        // Starts off screen to the left and moves over 0.5 s to UI_WIDTH / 2 minus half the board
        // width, which centers the board because it sits at x 0 in the group.
        setPosition(-800, 0);
        addAction(Actions.moveTo(MyGame.UI_WIDTH / 2 - imgBoard.getWidth() / 2, 0, 0.5f));
    }

    /**
     * Only detaches the group; a later push restarts the slide from x -800.
     */
    public void hide() {
        remove();
    }
}
