/*
 * Shows five tower trees side by side in a horizontal scroll pane over a background, with a
 * TowerInfoGroup panel that each tree is given. show builds the background, the panel and the
 * scroll pane, then starts the music. Later stage actors draw over earlier ones. mUpdate scrolls
 * the pane slowly until the first touch, and every exit goes through setScreen, which stops the
 * music.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;
import engine.utils.D;

import layout.TowerTreeGroup;

import manager.SettingManager;

public class TowerInforScreen extends MyScreen {
    /**
     * Latch for the auto-scroll: once set by a touch it is never cleared, so scrolling stays
     * stopped for this screen instance.
     */
    boolean       isTouched = false;
    ScrollPane       scrollPane;
    TowerInfoGroup towerInfoGroup;
    Music            music;        // play background music

    @Override
    public void show() {
        // The panel must exist before initScrollPane hands it to each TowerTreeGroup, and the
        // background is added first so it draws underneath both.
        initBackground();
        initTowerInfoGroup();
        initScrollPane();
        playMusic();
    }

    private void playMusic() {
        music = ResourceManager.get(ResourceLoaders.MU_INFO_SCR, Music.class);
        SettingManager.playThisMusic(music);
    }

    private void initScrollPane() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        Table table = new Table(skin);
        // Trees for codes 0 to 4, each with 200 px right padding and 150 px top padding.
        table.add(new TowerTreeGroup(0, towerInfoGroup)).padRight(200).padTop(150);
        table.add(new TowerTreeGroup(1, towerInfoGroup)).padRight(200).padTop(150);
        table.add(new TowerTreeGroup(2, towerInfoGroup)).padRight(200).padTop(150);
        table.add(new TowerTreeGroup(3, towerInfoGroup)).padRight(200).padTop(150);
        table.add(new TowerTreeGroup(4, towerInfoGroup)).padRight(200).padTop(150);
        // The 200 px left padding offsets the pane's x of -200, so the first tree starts at the
        // screen's left edge while the pane reaches 200 px past it.
        table.padLeft(200);
        scrollPane = new ScrollPane(table);
        scrollPane.setBounds(-200, 0, 1000,
                480);
        stage.addActor(scrollPane);
    }

    private void initTowerInfoGroup() {
        towerInfoGroup = new TowerInfoGroup();
        stage.addActor(towerInfoGroup);
    }

    private void initBackground() {
        Image imgBg = new Image(
                ResourceManager.get(ResourceLoaders.TX_BACKGROUND_INFO, Texture.class));
        imgBg.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
        stage.addActor(imgBg);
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
        SettingManager.stopMusic(ResourceManager.get(ResourceLoaders.MU_INFO_SCR, Music.class));
        setScreen(new InfoScreen());
    }

    @Override
    public void mUpdate(float delta) {
        D.printTouchPosition();
        // Before the first touch the pane advances 20 px per second, about 0.33 px per frame at 60
        // fps. The touch check comes before the scroll, so the touching frame still scrolls once.
        if (!isTouched) {
            if (Gdx.input.justTouched())
                isTouched = true;
            scrollPane.setScrollX(scrollPane.getScrollX() + 20 * delta);
        }
    }

    @Override
    public void mDraw(float delta) {
        stage.draw();
    }

    @Override
    public Array<ResourceLoader> getScreenNeededResource() {
        // Asset keys this screen and its TowerInfoGroup read through ResourceManager.get; a new
        // lookup in either needs its key added here.
        Array<ResourceLoader> array = new Array<>();
        array.add(ResourceLoaders.TX_BACKGROUND_INFO);
        array.add(ResourceLoaders.TA_INFO);
        array.addAll(ResourceLoaders.PACK_FONT);
        array.add(ResourceLoaders.BF_SHOP_FONT);
        array.add(ResourceLoaders.SK_UISKIN);
        array.add(ResourceLoaders.MU_INFO_SCR);
        array.addAll(ResourceLoaders.PACK_TOWER);
        return array;
    }

    @Override
    public void setScreen(MyScreen nextScreen) {
        // All screen changes, including the back key, pass through here, so the music is stopped
        // before the next screen takes over.
        SettingManager.stopMusic(music);
        super.setScreen(nextScreen);
    }
}
