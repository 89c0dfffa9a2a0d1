/*
 * Upgrade screen: show prepares the notification board on the stage, loads skill upgrade data,
 * builds the UpgradeScreenGroup dialog and starts this screen's music. The back key leads to
 * MappingScreen, and every screen change goes through setScreen, which stops the music first. The
 * resource list names the assets fetched for this screen.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

import engine.layout.NotificationPusher;
import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;
import engine.utils.D;

import manager.GameAttributeManager;
import manager.SettingManager;

public class UpgradeScreen extends MyScreen {
    UpgradeScreenGroup upgradeScreenGroup; 	// the main dialog
    Music              music;            	// background music
    @Override
    public void show() {
        // The notification board is set up and attached before the dialog, so it is first among
        // the stage's actors.
        NotificationPusher.initNotiBoard();
        NotificationPusher.setNotiBoardToStage(stage);
        // Runs before init, so anything the dialog reads from GameAttributeManager while it is
        // built is already loaded.
        GameAttributeManager.loadSkillUpgrade();
        init();
        playMusic();
    }
    private void playMusic() {
        music = ResourceManager.get(ResourceLoaders.MU_UPGRADE_SCR, Music.class);
        SettingManager.playThisMusic(music);
    }
    private void init() {
        // The dialog gets a reference to this screen.
        upgradeScreenGroup = new UpgradeScreenGroup(this);
        stage.addActor(upgradeScreenGroup);
    }
    @Override
    public void resize(int width, int height) {
    }
    @Override
    public void hide() {
    }
    @Override
    public void pause() {
    }
    @Override
    public void resume() {
    }
    @Override
    public void onBackKeyPressed() {
        // Goes through the overridden setScreen, so the music stops first.
        setScreen(new MappingScreen());
    }
    @Override
    public void mUpdate(float delta) {
        D.printTouchPosition();
    }
    @Override
    public void mDraw(float delta) {
        stage.draw();
    }
    @Override
    public Array<ResourceLoader> getScreenNeededResource() {
        // Assets loaded for this screen and its dialog; a new asset lookup here needs its key
        // added.
        Array<ResourceLoader> array = new Array<>();
        array.add(ResourceLoaders.SK_UISKIN);
        array.add(ResourceLoaders.TX_SHOP_BG);
        array.add(ResourceLoaders.TX_BAR);
        array.add(ResourceLoaders.TA_BUTTON);
        array.add(ResourceLoaders.TX_PACKAGE);
        array.add(ResourceLoaders.TX_NUMBOX);
        array.add(ResourceLoaders.TX_NOTI_BOARD);
        array.add(ResourceLoaders.TA_UPGRADE);
        array.addAll(ResourceLoaders.PACK_FONT);
        array.add(ResourceLoaders.MU_UPGRADE_SCR);
        array.add(ResourceLoaders.TX_STAR);
        array.add(ResourceLoaders.TX_GEM_LABEL);
        array.add(ResourceLoaders.TX_LIGHT);
        array.add(ResourceLoaders.TX_WHITE_SCREEN);
		array.add(ResourceLoaders.TX_WARNING_BOARD);
		array.add(ResourceLoaders.TX_BUTTON_FREE);
        return array;
    }
    @Override
    public void setScreen(MyScreen nextScreen) {
        // Stops the music before handing over, on every exit path.
        SettingManager.stopMusic(music);
        super.setScreen(nextScreen);
    }
}
