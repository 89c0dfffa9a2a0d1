/*
 * Builds the tower detail panel: an info board, a framed picture of the tower, a divider line and
 * labels for damage, speed, range, price, name and a wrapped description. init creates and places
 * every actor once, then fills them through setShowTowerInfo(0). After that, callers refresh the
 * same actors by passing another tower code to setShowTowerInfo. The constructor runs init before
 * GameAttributeManager.initTowersAttributes, so that first fill happens before the attributes
 * call.
 */
package screen;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import engine.actor.Image;
import engine.resource.ResourceManager;

import manager.GameAttributeManager;

import tower.TowerDescription;

import utils.GameString;

public class TowerInfoGroup extends Group {

    /**
     * Stat labels sit in one column at x 175, 30 px apart (y 90, 60, 30, 0), and are refilled on
     * every setShowTowerInfo call.
     */
    Label        lbDetail,
                 lbDamage,
                 lbPrice,
                 lbAttackSpeed,
                 lbRange;
    /**
     * Frame the tower picture is centred on horizontally; only its position and width are read
     * after init.
     */
    Image        imgTowerBound;
    Label        lbName;
    Image        imgInfoBoard;// the information board

    Image        imgTower;      // image of tower
    /**
     * init must come first because it creates every field that setShowTowerInfo writes;
     * initTowersAttributes then runs after the panel already shows tower 0.
     */
    public TowerInfoGroup() {
        init();
        GameAttributeManager.initTowersAttributes(111);
    }

    /**
     * Looks up the description for the code in GameString and writes each field into its label
     * with a caption. It then re-centres the name and swaps the tower picture for that tower's
     * first frame. No actors are created here, so init must have run.
     */
    public void setShowTowerInfo(int towerCode) {
        TowerDescription towerDescription = GameString.getTowerDescription(towerCode);
        lbDamage.setText("Damage : " + towerDescription.damage);
        lbAttackSpeed.setText("Speed : " + towerDescription.speed);
        lbRange.setText("Range: " + towerDescription.range);
        lbDetail.setText(towerDescription.description);
        lbPrice.setText("Price : " + towerDescription.price);
        lbName.setText(towerDescription.towerName);
        // Centres the name on x 570 from its current minimum width; for example, a 100 px wide
        // name gets x = 570 - 50 = 520.
        lbName.setPosition(570.0f - lbName.getMinWidth() / 2, 85);
        imgTower.setDrawable(FramesGenerator.getFirstFrameOfTower(towerCode));
        // The vertical centre uses the board's height, not the frame's: with the frame at y 5 and
        // a 200 px board, the tower is centred at y 105.
        imgTower.setCenterXY(imgTowerBound.getX() + imgTowerBound.getWidth() / 2,
                imgTowerBound.getY() + imgInfoBoard.getHeight() / 2);
    }

    /**
     * Order matters: the board is created before the tower picture because its centring reads
     * imgInfoBoard's height, and every label exists before the final setShowTowerInfo(0).
     */
    private void init() {
        // The atlas comes from ResourceManager, so TA_INFO must already be loaded;
        // TowerInforScreen lists it among its needed resources.
        TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_INFO, TextureAtlas.class);
        // -----------------------------------------information
        imgInfoBoard = new Image(atlas.findRegion("info_board"));
        imgInfoBoard.setPosition(400, 2);
        imgInfoBoard.resize(0.5f);
        addActor(imgInfoBoard);

        // ------------------------------------tower button
        imgTowerBound = new Image(atlas.findRegion("button"));
        imgTowerBound.resize(0.5f);
        imgTowerBound.setPosition(40, 5);
        addActor(imgTowerBound);

        // -----------------------------------tower
        imgTower = new Image(FramesGenerator.getFirstFrameOfTower(0));
        imgTower.resize(0.5f);
        imgTower.setCenterXY(imgTowerBound.getX() + imgTowerBound.getWidth() / 2, imgTowerBound.getY() + imgInfoBoard.getHeight() / 2);
        addActor(imgTower);

        // ---------------------------------line
        Image imgLine = new Image(atlas.findRegion("line"));
        imgLine.resize(0.5f);
        imgLine.setPosition(58, 135);
        addActor(imgLine);

        // -----------------------------------info Label
        Label.LabelStyle lbStyle = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FB, BitmapFont.class),
                Color.WHITE);
        Label.LabelStyle lbStyle2 = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_1, BitmapFont.class),
                Color.WHITE);
        lbDamage = new Label("", lbStyle);
        lbDamage.setPosition(175, 90);
        lbDamage.setFontScale(0.35f);
        addActor(lbDamage);

        lbAttackSpeed = new Label("", lbStyle);
        lbAttackSpeed.setPosition(175, 60);
        lbAttackSpeed.setFontScale(0.35f);
        addActor(lbAttackSpeed);

        lbRange = new Label("", lbStyle);
        lbRange.setPosition(175, 30);
        lbRange.setFontScale(0.35f);
        addActor(lbRange);

        lbPrice = new Label("", lbStyle);
        lbPrice.setPosition(175, 0);
        lbPrice.setFontScale(0.35f);
        addActor(lbPrice);

        lbName = new Label("", lbStyle2);
        // Made with no text, it has no size in libGDX 1.x; 0.9.9 gave it the empty text's height,
        // which puts the name above the description.
        lbName.setHeight(lbName.getPrefHeight());
        // Only the initial placement; setShowTowerInfo moves the name to y 85 and an x computed
        // from its width.
        lbName.setPosition(500, 80);
        lbName.setFontScale(0.37f);
        addActor(lbName);

        lbDetail = new Label("", lbStyle);
        // Wrapping needs a fixed width, which the 332.5 in these bounds provides.
        lbDetail.setBounds(410, 10, 332.5f, 100);
        lbDetail.setWrap(true);
        lbDetail.setFontScale(0.35f);
        addActor(lbDetail);

        // Fills the panel with tower 0 so it never shows empty captions.
        setShowTowerInfo(0);
    }
}
