/*
 * Shows the shop. show() adds a ShopScreenGroup built with this screen to the stage. Each frame,
 * mUpdate advances this screen's own tween manager and mDraw draws only the stage.
 */
package screen;

import assets.ResourceLoaders;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.utils.Array;

import engine.resource.ResourceLoader;
import engine.screen.MyScreen;

import layout.ShopScreenGroup;

public class ShopScreen extends MyScreen {
    ShopScreenGroup shopScreenGroup;


    @Override
    public void show() {
        init();
    }

    private void init() {
        shopScreenGroup = new ShopScreenGroup(this);
        stage.addActor(shopScreenGroup);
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

    }

    /**
     * An instance field, unlike PlayScreen's static one, so tweens started here advance only while
     * this screen updates.
     */
    public TweenManager tweenManager = new TweenManager();

    @Override
    public void mUpdate(float delta) {
        tweenManager.update(delta);
    }

    @Override
    public void mDraw(float delta) {
        stage.draw();

    }

    @Override
    public Array<ResourceLoader> getScreenNeededResource() {
        Array<ResourceLoader> array = new Array<ResourceLoader>();
        // Shop atlas, background, gem label, buttons and two bitmap fonts; nothing depends on a
        // level.
        array.add(ResourceLoaders.TA_SHOP);
        array.add(ResourceLoaders.TX_SHOP_BG);
        array.add(ResourceLoaders.TX_WHITE_SCREEN);
        array.add(ResourceLoaders.TX_GEM_LABEL);
        array.add(ResourceLoaders.TA_BUTTON);

        array.add(ResourceLoaders.BF_FB);
        array.add(ResourceLoaders.BF_FONT_2);

        return array;
    }
}
