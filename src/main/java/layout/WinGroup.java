/*
 * Builds and animates the overlay shown when a level is won: a dimmed backdrop, a star rating with
 * a spinning light behind it, a ribbon, score and best-score rows, a gem reward and three
 * navigation buttons. The constructor lays out the fixed widgets and prepares the light, but push
 * must be called afterwards with the star count and the owning PlayScreen. push picks the star and
 * gem images, wires the buttons, stores the best score and starts a timed sequence. The star
 * bounces in at 0.5s and the score panel fades in at 1.5s. The buttons fade in from 3.5s, and then
 * the gem group starts pulsing and MyGame.androidListener is told to show an interstitial.
 */
package layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;

import manager.GameAttributeManager;

import screen.MainMenuScreen;
import screen.MappingScreen;
import screen.PlayScreen;

import static assets.ResourceLoaders.*;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;
import static engine.core.MyGame.UI_WIDTH;

public class WinGroup extends Group {
    Image imgGrayScreen;
    private Image imgTop, imgFooter, imgGems;
    private Actor imgLine1, imgLine2, imgScore;
    Image imgStar, imgRibbon, imgLight;
    Label lbTop, lbScore, lbGems;
    Button btMenu, btReplay, btNext;
    private Group grButton;
    /**
     * Holds the score rows so they fade in together; built up in addActions.
     */
    Group grScore = new Group();
    /**
     * Stays hidden until the buttons have faded in.
     */
    Group grGems = new Group();


    public WinGroup() {
        init();
        initLight();

    }


    /**
     * Reads imgStar, imgGems and lbGems, so it must run after initStar and initGems, as push does.
     */
    private void addActions() {
        imgStar.setColor(1, 1, 1, 0);
        imgStar.setScale(5);
        float time = 0.5f;
        // The star starts invisible at five times its size. After a 0.5s delay it shrinks to
        // normal size and fades in over 0.5s with a bounce, and only then is the light placed on
        // it.
        imgStar.addAction(sequence(delay(time, parallel(scaleTo(1, 1, time, Interpolation.bounceOut),
                alpha(1, time, Interpolation.bounceOut))), run(new Runnable() {
            @Override
            public void run() {
                imgLight.setCenterXY(imgStar.getCenterX(), imgStar.getCenterY());
                imgLight.setScale(1);
                // Fades the light in over 0.5s and spins it once per second forever. At the same
                // time it grows by 1 and shrinks back each second, so its scale cycles 1, 2, 1.
                imgLight.addAction(parallel(alpha(1, 0.5f), repeat(-1, Actions.rotateBy(360f, 1)),
                        repeat(-1, sequence(Actions.scaleBy(1, 1, 0.5f), Actions.scaleBy(-1, -1, 0.5f)))));
            }
        })));
        imgRibbon.setColor(1, 1, 1, 0);
        imgRibbon.addAction(alpha(1, 1));
        // These actors were added to this group in init; adding them to grScore moves them, so
        // they are drawn and faded with the panel.
        grScore.addActor(imgFooter);
        grScore.addActor(imgLine1);
        grScore.addActor(imgLine2);
        grScore.addActor(imgTop);
        grScore.addActor(imgScore);
        grScore.addActor(lbTop);
        grScore.setColor(1, 1, 1, 0);
        // lbScore is added only after the panel has finished fading, at 2.0s; its count-up starts
        // from then on, because it only acts once it is in the tree.
        grScore.addAction(delay(1.5f, sequence(alpha(1, 0.5f), run(new Runnable() {
            @Override
            public void run() {
                grScore.addActor(lbScore);
            }
        }))));
        addActor(grScore);
        grButton = new Group();
        grButton.addActor(btNext);
        grButton.addActor(btMenu);
        grButton.addActor(btReplay);
        grButton.setColor(1, 1, 1, 0);
        // Buttons fade in from 3.5s to 4.5s before the gem reward appears.
        grButton.addAction(delay(3.5f, sequence(alpha(1, 1), run(new Runnable() {
            @Override
            public void run() {
                showGemGroup();
                MyGame.androidListener.onShowInterstitial();

            }
        }))));
        addActor(grButton);
        grGems.setVisible(false);

    }

    /**
     * Starts the gem group at scale 0.8 and loops it between 0.8 and 1.0, taking 0.4s each way.
     * The origin uses the gem's coordinates directly because grGems stays at (0,0) inside this
     * group.
     */
    public void showGemGroup() {
        grGems.setVisible(true);
        float width = 0.2f;
        float time = 0.4f;
        grGems.addActor(imgGems);
        grGems.addActor(lbGems);
        grGems.setScale(1 - width);
        grGems.setOrigin(imgGems.getX(), imgGems.getCenterY());
        grGems.addAction(repeat(-1, sequence(Actions.scaleBy(width, width, time), Actions.scaleBy(-width, -width, time))));
        addActor(grGems);
    }


    private void init() {
        imgGrayScreen = new Image(ResourceManager.get(TX_WHITE_SCREEN, Texture.class));
        // Tinting the white texture black at half alpha dims whatever lies behind the overlay.
        imgGrayScreen.setColor(0, 0, 0, 0.5f);
        imgGrayScreen.setWidth(800);
        addActor(imgGrayScreen);
        TextureAtlas taWinLose = ResourceManager.get(TA_WIN_LOSE, TextureAtlas.class);
        TextureAtlas taButtons = ResourceManager.get(TA_BUTTON, TextureAtlas.class);


        imgFooter = new Image(taWinLose.findRegion("footer"));
        // Atlas regions here are mostly drawn at half their size.
        imgFooter.setSize(imgFooter.getWidth()/2,imgFooter.getHeight()/2);
        addActor(imgFooter);

        imgLine1 = new Image(taWinLose.findRegion("line"));

        imgLine1.setSize(imgLine1.getWidth()/2,imgLine1.getHeight()/2);
        // Both line images are centred horizontally, at y 140 and y 190, and the labels and icons
        // are placed relative to them.
        imgLine1.setPosition(UI_WIDTH/2-imgLine1.getWidth()/2,140);
        addActor(imgLine1);

        imgLine2= new Image(taWinLose.findRegion("line"));
        imgLine2.setSize(imgLine2.getWidth()/2,imgLine2.getHeight()/2);
        imgLine2.setPosition(UI_WIDTH/2-imgLine2.getWidth()/2,190);
        addActor(imgLine2);

        imgScore = new Image(taWinLose.findRegion("diem"));
        imgScore.setSize(imgScore.getWidth(), imgScore.getHeight());
        imgScore.setPosition(imgLine2.getX() + 40, imgLine2.getY() + 5);
        addActor(imgScore);

        LabelStyle lbStyle = new LabelStyle(ResourceManager.get(BF_FONT_1, BitmapFont.class), Color.WHITE);
        // Label that counts up from zero to the score it is given
        lbScore = new Label(GameAttributeManager.getScore(GameAttributeManager.getLevel()) + "", lbStyle) {
            float count, score;
            boolean isAddScaleAction;

            @Override
            public void setText(CharSequence newText) {
                try {
                    // Text that is not an integer is ignored and leaves the previous target.
                    score = Integer.parseInt(newText + "");
                } catch (Exception e) {

                }
            }

            @Override
            public void act(float delta) {
                super.act(delta);
                if (count < score && !isAddScaleAction) {
                    count += score * delta;
                    super.setText((int) count + "");
                } else if (!isAddScaleAction) {
                    isAddScaleAction = true;
                    count = score;
                    super.setText((int) count + "");
                }
            }
        };
        // Positioned now but added to grScore only after the fade in addActions.
        lbScore.setPosition(imgScore.getX() + 240, imgScore.getY() - 32);
        lbScore.setFontScale(0.75f);

        imgTop = new Image(taWinLose.findRegion("kyluc"));
        imgTop.setSize(imgTop.getWidth(), imgTop.getHeight());

        imgTop.setPosition(imgLine1.getX()+40, imgLine1.getY());
        addActor(imgTop);

        lbTop = new Label(GameAttributeManager.getTopScore(GameAttributeManager.getLevel()) + "", lbStyle);
        lbTop.setFontScale(0.75f);
        lbTop.setPosition(imgTop.getX()+240, imgTop.getY() - 27);
        addActor(lbTop);



        imgRibbon = new Image(taWinLose.findRegion("text1"));
        imgRibbon.setSize(imgRibbon.getWidth()/2, imgRibbon.getHeight()/2);
        imgRibbon.setPosition(UI_WIDTH / 2 - imgRibbon.getWidth() / 2, 250);
        addActor(imgRibbon);



        btMenu = new Button(new TextureRegionDrawable(taWinLose.findRegion("menu")));
        btMenu.setSize(btMenu.getWidth()/2, btMenu.getHeight()/2);
        btMenu.setPosition(UI_WIDTH / 2 - btMenu.getWidth() / 2, 30);
        addActor(btMenu);

        btReplay = new Button(new TextureRegionDrawable(taWinLose.findRegion("choilai")));
        btReplay.setSize(btReplay.getWidth()/2, btReplay.getHeight()/2);
        // Replay sits 270 left of the menu button's centre, and Next sits 100 right of it.
        btReplay.setPosition(btMenu.getX() + btMenu.getWidth() / 2 - 270, btMenu.getY());
        addActor(btReplay);

        btNext = new Button(new TextureRegionDrawable(taButtons.findRegion("tiep")));
        // Scales Next to the menu button's height and keeps its aspect ratio: width times
        // menuHeight over nextHeight.
        btNext.setSize(btNext.getWidth() * btMenu.getHeight() / btNext.getHeight(), btMenu.getHeight());
        btNext.setPosition(btMenu.getX() + btMenu.getWidth() / 2 + 100, btMenu.getY());
        addActor(btNext);


    }

    /**
     * Sets the label targets and then raises the stored top score to the larger of score and top.
     * For example, score 120 with top 90 stores 120, and lbTop shows 120.
     */
    public void push(int star, final PlayScreen playScreen) {
        initStar(star);
        addListener(playScreen);
        lbScore.setText(GameAttributeManager.getScore(GameAttributeManager.getLevel()) + "");
        lbTop.setText(GameAttributeManager.getTopScore(GameAttributeManager.getLevel())+"");
        int level =  GameAttributeManager.getLevel();
        GameAttributeManager.setTopScore(level,Math.max(GameAttributeManager.getScore(level),GameAttributeManager.getTopScore(level)));
        lbTop.setText(GameAttributeManager.getTopScore(GameAttributeManager.getLevel())+"");
        initGems(star);
        addActions();
    }

    /**
     * Stars 1 to 3 choose a gem texture; any other value falls back to the first.
     */
    private void initGems(int star) {
        ResourceLoader gemTexture;
        switch (star) {
            case 1:
                gemTexture = TX_GEM_1;
                break;
            case 2:
                gemTexture = TX_GEM_2;
                break;
            case 3:
                gemTexture = TX_GEM_3;
                break;
            default:
                gemTexture = TX_GEM_1;
        }
        imgGems = new Image(ResourceManager.getTexture(gemTexture));
        imgGems.setCenterXY(640, 350);

        LabelStyle lbStyle = new LabelStyle(ResourceManager.get(BF_FONT_1, BitmapFont.class), Color.WHITE);
        // The reward is ten per star, so 3 stars shows "+ 30" at x 500 (640 - 110 - 30).
        lbGems = new Label("+ " + star*10, lbStyle);
        lbGems.setFontScale(0.75f);
        lbGems.setPosition(imgGems.getCenterX() - 110 - star*10, imgGems.getCenterY() - 55);
    }


    /**
     * Each button replaces the current screen: Replay starts a new PlayScreen for the same level,
     * Next opens MappingScreen and Menu opens MainMenuScreen.
     */
    private void addListener(final PlayScreen playScreen) {
        btReplay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                playScreen.setScreen(new PlayScreen(GameAttributeManager.getLevel()));
            }
        });

        btNext.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                playScreen.setScreen(new MappingScreen());
            }
        });

        btMenu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                playScreen.setScreen(new MainMenuScreen());
            }
        });
    }


    private void initStar(int star) {
        TextureAtlas taWinLose = ResourceManager.get(TA_WIN_LOSE, TextureAtlas.class);

        switch (star) {
            case 1:
                imgStar = new Image(taWinLose.findRegion("sao1"));
                break;
            case 2:
                imgStar = new Image(taWinLose.findRegion("sao2"));
                break;
            case 3:
                imgStar = new Image(taWinLose.findRegion("sao3"));
                break;
            default:
                break;
        }
        imgStar.setSize(imgStar.getWidth()/2, imgStar.getHeight()/2);
        // A centred origin makes the bounce in addActions scale around the star's middle.
        imgStar.setOrigin(imgStar.getWidth()/2,imgStar.getHeight()/2);
        // Centred above the ribbon, 80 units above its bottom edge.
        imgStar.setPosition(imgRibbon.getX() + imgRibbon.getWidth() / 2 - imgStar.getWidth() / 2,
                imgRibbon.getY() + 80);
        // The light is added before the star so it draws behind it.
        addActor(imgLight);
        addActor(imgStar);
    }


    private void initLight() {
        // The light stays invisible until addActions fades it in; its origin is the pivot for both
        // the rotation and the pulse.
        imgLight = new Image(TX_LIGHT);
        imgLight.setOrigin(155, 158);
        imgLight.setColor(1, 1, 1, 0);
    }


}
