/*
 * Builds the level-map view: a full-screen background, fixed path images and one badge button for
 * each unlocked level among sixty, stacked in that order so later actors draw on top. The
 * constructor runs the whole build once, reading unlock state and star counts from
 * GameAttributeManager, so the map shows progress only as it stood at construction. Each
 * LevelButton is an inner Group that uses the enclosing group's atlas lookup and its MappingScreen
 * reference. Clicking one either swaps to a PlayScreen for its level or pushes a notification.
 * Unlocked levels with zero stars pulse and carry an animated arrow.
 */
package layout;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import engine.core.MyGame;
import engine.graphics2d.SpriteA;
import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.SpriteAccessor;

import manager.GameAttributeManager;

import screen.MappingScreen;
import screen.PlayScreen;

public class MappingScreenGroup extends Group {
    Image imgBackground;
    /**
     * Half-size path overlays placed at fixed UI coordinates by initPath.
     */
    Image[] imgLevelPaths = new Image[6];
    /**
     * Holds the buttons in creation order, stage by stage and then wave by wave, and only for
     * unlocked levels.
     */
    Array<LevelButton> btLevels = new Array<LevelButton>();
    /**
     * Highest stage with at least one unlocked level, found during initLevelButton; it starts at 1
     * and only rises, so it stays 1 when nothing is unlocked.
     */
    public int currentStage = 1;
    MappingScreen mappingScreen;

    public MappingScreenGroup(MappingScreen mappingScreen) {
        this.mappingScreen = mappingScreen;
        init();
    }

    /**
     * Order matters: the group draws children in insertion order, so the background goes in first
     * and the buttons last, on top of the paths.
     */
    private void init() {
        initBackground();
        initPath();
        initLevelButton();
    }

    /**
     * Each path Image takes its initial size from its atlas region and is then halved; the
     * positions are fixed coordinates in UI space.
     */
    private void initPath() {
        TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_MAPPING, TextureAtlas.class);
        imgLevelPaths[0] = new Image(atlas.findRegion("mapdongco"));
        imgLevelPaths[0].setPosition(25, 203);
        imgLevelPaths[0].setSize(imgLevelPaths[0].getWidth() / 2, imgLevelPaths[0].getHeight() / 2);
        addActor(imgLevelPaths[0]);

        imgLevelPaths[2] = new Image(atlas.findRegion("mapnuidoc"));
        imgLevelPaths[2].setPosition(304, 200);
        imgLevelPaths[2].setSize(imgLevelPaths[2].getWidth() / 2, imgLevelPaths[2].getHeight() / 2);
        addActor(imgLevelPaths[2]);

        imgLevelPaths[3] = new Image(atlas.findRegion("mapnuibang"));
        imgLevelPaths[3].setPosition(450, 325);
        imgLevelPaths[3].setSize(imgLevelPaths[3].getWidth() / 2, imgLevelPaths[3].getHeight() / 2);
        addActor(imgLevelPaths[3]);

        imgLevelPaths[4] = new Image(atlas.findRegion("mapnuilua"));
        imgLevelPaths[4].setPosition(572, 212);
        imgLevelPaths[4].setSize(imgLevelPaths[4].getWidth() / 2, imgLevelPaths[4].getHeight() / 2);
        addActor(imgLevelPaths[4]);

        imgLevelPaths[5] = new Image(atlas.findRegion("maplaudai"));
        imgLevelPaths[5].setPosition(522, 67);
        imgLevelPaths[5].setSize(imgLevelPaths[5].getWidth() / 2, imgLevelPaths[5].getHeight() / 2);
        addActor(imgLevelPaths[5]);
    }

    /**
     * Walks 60 indices, ten per stage across six stages, turns each into a level code and adds a
     * button only when that level is unlocked. Example: i = 23 gives stage 22 / 10 + 1 = 3 and
     * wave 22 % 10 + 1 = 3, so level 321.
     */
    private void initLevelButton() {
        int stage, wave, level;
        for (int i = 1; i <= 60; i++) {
            stage = ((i - 1) / 10 + 1);
            wave = ((i - 1) % 10 + 1);
            level = getLevelFromIndex(stage, wave);
            if (GameAttributeManager.isUnlockLevel(level)) {
                // Stages are visited in ascending order, so this ends as the stage of the last
                // unlocked level found.
                if (stage > currentStage) currentStage = stage;
                LevelButton levelButton = new LevelButton(level, GameAttributeManager.getStarsInLevel(level));
                addActor(levelButton);
                btLevels.add(levelButton);
                // An unlocked level with no stars gets the pulsing highlight and arrow.
                if (GameAttributeManager.getStarsInLevel(level) == 0)
                    levelButton.setHighLightState();
            }
        }
    }

    /**
     * Maps wave 1..10 to stage * 100 plus a tens digit of (wave + 1) / 2 and a units digit of 1
     * for odd waves or 2 for even ones; stage 2, wave 4 gives 200 + 22 = 222. Any index outside
     * 1..10 returns 0.
     */
    private int getLevelFromIndex(int stage, int index) {
        int level = 0;
        switch (index) {
            case 1:
                level = stage * 100 + 11;
                break;
            case 2:
                level = stage * 100 + 12;
                break;
            case 3:
                level = stage * 100 + 21;
                break;
            case 4:
                level = stage * 100 + 22;
                break;
            case 5:
                level = stage * 100 + 31;
                break;
            case 6:
                level = stage * 100 + 32;
                break;
            case 7:
                level = stage * 100 + 41;
                break;
            case 8:
                level = stage * 100 + 42;
                break;
            case 9:
                level = stage * 100 + 51;
                break;
            case 10:
                level = stage * 100 + 52;
                break;
        }
        return level;
    }

    /**
     * Stretched to the full UI size whatever the texture's own dimensions, anchored at the group's
     * bottom-left corner.
     */
    private void initBackground() {
        imgBackground = new Image(ResourceManager.get(ResourceLoaders.TX_MAPPING, Texture.class));
        imgBackground.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
        imgBackground.setPosition(0, 0);
        addActor(imgBackground);
    }

    /**
     * Chooses the badge art from GameAttributeManager.getLevelCode(level, 0); the atlas is fetched
     * again on every call, once per button.
     */
    private TextureRegion getLevelButtonTextureRegion(int level) {
        TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_MAPPING, TextureAtlas.class);
        String pathName = "";
        switch (GameAttributeManager.getLevelCode(level, 0)) {
            case 1:
                pathName = "huyhieudongco";
                break;

            case 2:
                pathName = "huyhieulaudai";
                break;

            case 3:
                pathName = "huyhieunuibang";
                break;

            case 4:
                pathName = "huyhieunuidoc";
                break;

            case 5:
                pathName = "huyhieunuilua";
                break;

            case 6:
                pathName = "huyhieunuibang";
                break;
        }
        return atlas.findRegion(pathName);
    }

    /**
     * One map marker: badge image, star image and an optional animated arrow, all placed around a
     * per-level anchor point that is also the group's scale origin.
     */
    class LevelButton extends Group {
        Image imgButton;
        Image imgStars;
        SpriteA aniDownArrow;
        int level, stars;

        /**
         * setPosition must run after both images exist because it centres them using their sizes;
         * the listener can go first since it reads level only at click time.
         */
        public LevelButton(int level, int stars) {
            this.level = level;
            this.stars = stars;
            addListener();
            initImgButton();
            initStar();
            setPosition();
        }

        private void initImgButton() {
            imgButton = new Image(getLevelButtonTextureRegion(level));
            imgButton.setSize(imgButton.getWidth() / 2, imgButton.getHeight() / 2);
            addActor(imgButton);
        }

        /**
         * The star art is picked by count, so stars = 2 looks up region "sao2"; it is then halved
         * like the badge.
         */
        private void initStar() {
            TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_MAPPING, TextureAtlas.class);
            imgStars = new Image(atlas.findRegion("sao" + stars));
            imgStars.setSize(imgStars.getWidth() / 2, imgStars.getHeight() / 2);
            addActor(imgStars);
        }

        private void addListener() {
            addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The gem balance is read at click time and must be strictly above 5;
                    // otherwise the player stays on the map and a notification board is pushed.
                    if (GameAttributeManager.getGems() > 5)
                        mappingScreen.setScreen(new PlayScreen(level));
                    else
                        NotificationPusher.pushNotiBoard("You have not enough 5 gems to continue, please get more free gems! You can share facebook to get some gems");
                }
            });
        }

        /**
         * The arrow is a SpriteA, not an actor, so this override advances its animation by the
         * frame delta itself and draws it after the group's children, putting it above the badge
         * and stars.
         */
        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);
            if (aniDownArrow != null) {
                aniDownArrow.update(Gdx.graphics.getDeltaTime());
                aniDownArrow.draw(batch);
            }
        }

        public void hideStars() {
            imgStars.setVisible(false);
        }

        /**
         * Starts at 80% scale and tweens to 110% over one second, yoyoing forever on the shared
         * MappingScreen.tweenManager; scaling happens around the origin set in setPosition, so the
         * marker pulses in place.
         */
        public void setHighLightState() {
            setScale(0.8f);
            initHighLightArrow();
            Tween.to(this, SpriteAccessor.SCALE, 1f).target(1.1f, 1.1f).repeatYoyo(-1, 0).start(MappingScreen.tweenManager);

        }

        /**
         * Reads imgButton's position, so it lines up only when called after setPosition, as
         * initLevelButton does after construction; the arrow is centred horizontally on the badge,
         * 50 units above its bottom edge.
         */
        private void initHighLightArrow() {
            aniDownArrow = new SpriteA(FramesGenerator.getFrameType1(ResourceLoaders.TX_HIGHLIGHT_ARROW, 4));
            aniDownArrow.start(0.1f, 2);
            aniDownArrow.resize(0.55f);
            aniDownArrow.setCenterXY(imgButton.getX() + imgButton.getWidth() / 2, imgButton.getY() + 50);
        }

        /**
         * Looks up hand-placed anchor coordinates by level code; a level with no case keeps the
         * anchor at (0, 0).
         */
        private void setPosition() {
            float anchorX = 0, anchorY = 0;
            switch (level) {
                case 111:
                    anchorX = 29;
                    anchorY = 208;
                    break;

                case 112:
                    anchorX = 77;
                    anchorY = 237;
                    break;

                case 121:
                    anchorX = 44;
                    anchorY = 264;
                    break;

                case 122:
                    anchorX = 60;
                    anchorY = 300;
                    break;

                case 131:
                    anchorX = 92;
                    anchorY = 288;
                    break;

                case 132:
                    anchorX = 132;
                    anchorY = 270;
                    break;

                case 141:
                    anchorX = 190;
                    anchorY = 257;
                    break;

                case 142:
                    anchorX = 238;
                    anchorY = 260;
                    break;

                case 151:
                    anchorX = 220;
                    anchorY = 234;
                    break;

                case 152:
                    anchorX = 174;
                    anchorY = 213;
                    break;

                case 211:
                    anchorX = 610;
                    anchorY = 184;
                    break;

                case 212:
                    anchorX = 579;
                    anchorY = 178;
                    break;

                case 221:
                    anchorX = 543;
                    anchorY = 165;
                    break;

                case 222:
                    anchorX = 528;
                    anchorY = 129;
                    break;

                case 231:
                    anchorX = 535;
                    anchorY = 100;
                    break;

                case 232:
                    anchorX = 574;
                    anchorY = 80;
                    break;

                case 241:
                    anchorX = 628;
                    anchorY = 76;
                    break;

                case 242:
                    anchorX = 683;
                    anchorY = 97;
                    break;

                case 251:
                    anchorX = 664;
                    anchorY = 128;
                    break;

                case 252:
                    anchorX = 638;
                    anchorY = 161;
                    break;

                case 411:
                    anchorX = 351;
                    anchorY = 284;
                    break;

                case 412:
                    anchorX = 311;
                    anchorY = 241;
                    break;

                case 421:
                    anchorX = 339;
                    anchorY = 212;
                    break;

                case 422:
                    anchorX = 384;
                    anchorY = 220;
                    break;

                case 431:
                    anchorX = 416;
                    anchorY = 243;
                    break;

                case 432:
                    anchorX = 436;
                    anchorY = 274;
                    break;

                case 441:
                    anchorX = 468;
                    anchorY = 289;
                    break;

                case 442:
                    anchorX = 514;
                    anchorY = 289;
                    break;

                case 451:
                    anchorX = 540;
                    anchorY = 253;
                    break;

                case 452:
                    anchorX = 552;
                    anchorY = 213;
                    break;

                case 511:
                    anchorX = 693;
                    anchorY = 232;
                    break;

                case 512:
                    anchorX = 655;
                    anchorY = 234;
                    break;

                case 521:
                    anchorX = 624;
                    anchorY = 247;
                    break;

                case 522:
                    anchorX = 588;
                    anchorY = 256;
                    break;

                case 531:
                    anchorX = 581;
                    anchorY = 278;
                    break;

                case 532:
                    anchorX = 620;
                    anchorY = 281;
                    break;

                case 541:
                    anchorX = 658;
                    anchorY = 266;
                    break;

                case 542:
                    anchorX = 690;
                    anchorY = 280;
                    break;

                case 551:
                    anchorX = 725;
                    anchorY = 262;
                    break;

                case 552:
                    anchorX = 736;
                    anchorY = 222;
                    break;

                case 611:
                    anchorX = 456;
                    anchorY = 338;
                    break;

                case 612:
                    anchorX = 524;
                    anchorY = 336;
                    break;

                case 621:
                    anchorX = 581;
                    anchorY = 339;
                    break;

                case 622:
                    anchorX = 629;
                    anchorY = 356;
                    break;

                case 631:
                    anchorX = 656;
                    anchorY = 383;
                    break;

                case 632:
                    anchorX = 626;
                    anchorY = 414;
                    break;

                case 641:
                    anchorX = 590;
                    anchorY = 395;
                    break;

                case 642:
                    anchorX = 533;
                    anchorY = 384;
                    break;

                case 651:
                    anchorX = 500;
                    anchorY = 358;
                    break;

                case 652:
                    anchorX = 580;
                    anchorY = 364;
                    break;
            }

            // The badge is centred on the anchor and the stars are centred horizontally with their
            // bottom edge 10 units above it; anchor (29, 208) with a 40 by 40 badge puts the badge
            // corner at (9, 188).
            imgButton.setPosition(anchorX - imgButton.getWidth() / 2, anchorY - imgButton.getHeight() / 2);
            imgStars.setPosition(anchorX - imgStars.getWidth() / 2, 10 + anchorY);
            // With the origin at the anchor, the highlight tween scales the marker around the
            // badge centre instead of the group's corner.
            setOrigin(anchorX, anchorY);
        }
    }
}
