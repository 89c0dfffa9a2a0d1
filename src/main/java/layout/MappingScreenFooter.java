/*
 * Builds the bottom bar of the map-selection screen as one scene2d Group. It holds a scaled bar
 * image, a centred title ribbon, Upgrade and Info buttons that zoom and fade in before they accept
 * touches, a Back button, a gem counter and a pulsing free-gem button. Clicks switch screens
 * through the MappingScreen passed in, or ask MyGame.androidListener for an offer wall or an
 * interstitial. A successful offer adds gems through GameAttributeManager and refreshes the
 * counter label.
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.actor.Image;
import engine.core.MyGame;
import engine.core.interfaces.AndroidListener;
import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;

import manager.GameAttributeManager;

import screen.InfoScreen;
import screen.MainMenuScreen;
import screen.MappingScreen;
import screen.UpgradeScreen;

public class MappingScreenFooter extends Group {
    // button
    Button btUpgrade, btInfo, btBack;
    // image
    private Image btFreeCoin;
    // text
    public Label lbGems;

    // screen
    private MappingScreen mappingScreen;

    public MappingScreenFooter(MappingScreen mappingScreen) {
        this.mappingScreen = mappingScreen;
        // Actors added later draw on top, so the free-gem button ends up above the gem counter and
        // the bar.
        init();
        initGems();
        initFreeCoinButton();
    }

    private void initFreeCoinButton() {
        this.btFreeCoin = new Image(ResourceLoaders.TX_BUTTON_FREE);
        btFreeCoin.setPosition(165,5);
        btFreeCoin.resize(0.4f);

        // Chay action phong to thu nho lien tuc
        btFreeCoin.setOrigin(btFreeCoin.getWidth()/2,btFreeCoin.getHeight()/2);
        // The origin is set at the centre so the pulse grows and shrinks in place. Each one-second
        // cycle adds 0.2 to the scale, then takes 0.2 back, so the net scale returns to where it
        // started, and repeat(-1) loops it forever.
        btFreeCoin.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleBy(0.2f, 0.2f,0.5f), Actions.scaleBy(-0.2f, -0.2f,0.5f))) );


        // Ket qua
        btFreeCoin.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MyGame.androidListener.showTapjoy(new AndroidListener.OnTabjoyListener() {
                    @Override
                    public void error() {

                    }

                    @Override
                    public void earn(int wonTapPoints) {
                        // Cong gems
                        NotificationPusher.pushNotiBoard("Congratulation! You got "+ wonTapPoints+" gems!");
                        // The wall's reported points are added as gems, and the label is re-read
                        // from GameAttributeManager so it shows the new total.
                        GameAttributeManager.addGem(wonTapPoints);
                        resetGemLabel();
                    }
                });
            }
        });

        addActor(btFreeCoin);
    }

    public void resetGemLabel(){
        // The check covers a call made before initGems has created the label.
        if(lbGems != null) lbGems.setText(GameAttributeManager.getGems() +"");
    }

    private void init(){
        TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_MAPPING, TextureAtlas.class);
        // image: bar
        Image imgBar = new Image(ResourceManager.get(ResourceLoaders.TX_BAR, Texture.class));
        imgBar.setScale(0.5f,0.45f);
        // With a (0,0) origin, the 0.5 x 0.45 scale shrinks the bar toward its bottom-left corner,
        // keeping it flush with the footer's base.
        imgBar.setOrigin(0,0);
        addActor(imgBar);

        // Ribbon Chon man
        Image imgRibbon = new Image(ResourceManager.get(ResourceLoaders.TX_RIBBON_1, Texture.class));
        imgRibbon.setSize(imgRibbon.getWidth()/2,imgRibbon.getHeight()/2);
        // The ribbon is halved, then centred horizontally near the top of the UI at y 430.
        imgRibbon.setPosition(MyGame.UI_WIDTH/2 - imgRibbon.getWidth()/2,430);
        addActor(imgRibbon);

        // Text Chon man
        Image imgRibbonText = new Image(atlas.findRegion("chonman"));
        imgRibbonText.setSize(imgRibbonText.getWidth()/2,imgRibbonText.getHeight()/2);
        // The title text is centred on the ribbon's horizontal midpoint, 10 units above the
        // ribbon's bottom edge.
        imgRibbonText.setPosition(imgRibbon.getX()+imgRibbon.getWidth()/2-imgRibbonText.getWidth()/2,
                imgRibbon.getY()+10);
        addActor(imgRibbonText);

        // btNangCap
        btUpgrade = new Button(new TextureRegionDrawable(atlas.findRegion("nangcap")));
        // Halving and then multiplying by 1.5 leaves the button at 0.75 of its region size.
        btUpgrade.setSize(btUpgrade.getWidth()/2*1.5f,btUpgrade.getHeight()/2*1.5f);
        btUpgrade.setPosition(575,5);
        btUpgrade.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mappingScreen.setScreen(new UpgradeScreen());
            }
        });
        addActor(btUpgrade);
        // The position must already be set, because the fade wrapper copies it.
        addFadeInActionToButton(btUpgrade);

        // btGioiThieu
        btInfo = new Button(new TextureRegionDrawable(atlas.findRegion("gioithieu")));
        btInfo.setSize(btInfo.getWidth()/2*1.5f,btInfo.getHeight()/2*1.5f);
        btInfo.setPosition(700,5);
        btInfo.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mappingScreen.setScreen(new InfoScreen());
            }
        });
        addActor(btInfo);
        addFadeInActionToButton(btInfo);

        // btBack
        btBack = new Button(new TextureRegionDrawable(new TextureRegion(ResourceManager.get(ResourceLoaders.TX_BUTTON_BACK, Texture.class))));
        // setScale does not change getHeight in scene2d, so the bar's visible height is its height
        // times its Y scale, and the Back button is made that tall.
        btBack.setSize(btBack.getWidth() / 2, imgBar.getHeight() * imgBar.getScaleY());
        btBack.setPosition(0,0);
        btBack.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The interstitial request is made first, then the screen switches to the main
                // menu.
                MyGame.androidListener.onShowInterstitial();
                mappingScreen.setScreen(new MainMenuScreen());
            }
        });
        addActor(btBack);
    }

    /** Them hieu ung fade. */
    private void addFadeInActionToButton(Button button){
        float posX = button.getX();
        float posY = button.getY();

        float duration = 0.5f;

        Group group = new Group();
        // Touch stays disabled until the fade-in finishes, so taps during the animation do
        // nothing.
        button.setTouchable(Touchable.disabled);

        group.setPosition(posX, posY);
        group.setOrigin(button.getOriginX(), button.getOriginY());
        group.setColor(1,1,1,0);
        group.setScale(3);
        // After a one-second delay, the wrapper scales from 3 down to 1 while its alpha rises from
        // 0 to 1, both over 0.5 s. Then the run step re-enables the button.
        group.addAction(Actions.sequence(Actions.delay(1, Actions.parallel(Actions.scaleTo(1,1, duration), Actions.alpha(1,duration)) ),
                Actions.run(new Runnable() { @Override public void run() {
                    button.setTouchable(Touchable.enabled);
                }})));
        // Adding the button to the wrapper removes it from this footer, where init first added it,
        // so it draws only through the wrapper.
        group.addActor(button);
        addActor(group);
        // The wrapper now carries the on-screen position, so the button is reset to the wrapper's
        // own origin.
        button.setPosition(0,0);
    }

    private void initGems(){
        // Khung hinh
        Image imgGem = new Image(ResourceManager.getTexture(ResourceLoaders.TX_GEM_LABEL));
        imgGem.resize(0.5f);
        imgGem.setPosition(300,0);
        addActor(imgGem);
        // Noi dung text
        Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
        this.lbGems = new Label(GameAttributeManager.getGems() + "", style);
        lbGems.setText(GameAttributeManager.getGems() +"");
        lbGems.setFontScale(0.6f);
        // The gem count is placed 80 units right of the frame's left edge so it sits inside the
        // frame.
        lbGems.setPosition(imgGem.getX()+80,0);
        addActor(lbGems);
    }

    public Label getLbGems() {
        return lbGems;
    }
}
