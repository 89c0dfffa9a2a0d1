/*
 * Base game class that builds the shared stage, sprite batch, camera and input processor, and
 * sends every screen change through one loading screen. On create it runs the subclass hook first,
 * so a subclass can call setUIResolution before the stage and camera are sized from the UI
 * dimensions. It then builds those objects, asks for the loading screen and hands it the start
 * screen. The camera, input processor and platform listener are static, so other code can read
 * them without a game reference, but they hold values only after create has run.
 */
package engine.core;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import engine.core.interfaces.AndroidListener;
import engine.input.MyInputProcessor;
import engine.screen.LoadingScreenAbstract;
import engine.screen.MyScreen;

import manager.UnitDrawManager;

public abstract class MyGame extends Game {

    /**
     * Virtual UI size in world units; the viewport and camera are sized from these values, so
     * changes must come before create builds them.
     */
    public static int                 UI_WIDTH  = 800;
    public static int                 UI_HEIGHT = 480;

    public Stage                      stage;
    public SpriteBatch                batch;

    public static MyInputProcessor    myInputProcessor;
    public static AndroidListener     androidListener;
    public static OrthographicCamera  camera;

    protected LoadingScreenAbstract   loadingScreen;

    /**
     * Ratio of camera viewport to UI width; a viewport of 1600 over a UI width of 800 gives 2, and
     * the inverse method gives 0.5.
     */
    public static float getZoomWidth() {
        return camera.viewportWidth / UI_WIDTH;
    }//viewportWidth se thay doi neu man hinh bi zoom

    public static  float getZoomHeight() {
        return camera.viewportHeight / UI_HEIGHT;
    }//viewportWidth se thay doi neu man hinh bi zoom

    public static float getZoomWidthInverse() {
        return 1f / getZoomWidth();
    }

    public static float getZoomHeightInverse() {
        return 1f / getZoomHeight();
    }

    /**
     * With the default 800 by 480 this returns about 1.667.
     */
    public static float getScreenRatio() {
        return (float) UI_WIDTH / (float) UI_HEIGHT;
    }

    public abstract void onCreate();

    public abstract LoadingScreenAbstract createLoadingScreen();

    public abstract MyScreen createStartScreen();

    protected void setUIResolution(int UIWidth, int UIHeight) {
        MyGame.UI_WIDTH = UIWidth;
        MyGame.UI_HEIGHT = UIHeight;
    }

    public MyGame() {

    }

    public MyGame(AndroidListener androidListener) {
        MyGame.androidListener = androidListener;
    }

    @Override
    public void create() {

        onCreate();

        Gdx.input.setCatchBackKey(true);

        initGameAttributes();
        // The loading screen must exist before setLoadingScreen, which hands it the next screen.
        loadingScreen = createLoadingScreen();
        setLoadingScreen(createStartScreen());

    }

    private void initGameAttributes() {
        myInputProcessor = new MyInputProcessor();

        batch = new SpriteBatch();
        stage = new Stage(new StretchViewport(UI_WIDTH, UI_HEIGHT));
        camera = new OrthographicCamera(UI_WIDTH, UI_HEIGHT);
        // Integer division centres the camera; at 800 by 480 its position is 400,240.
        camera.position.set(UI_WIDTH / 2, UI_HEIGHT / 2, 0);
        batch.setProjectionMatrix(camera.combined);
        myInputProcessor.addInputProcessor(stage);
    }

    /**
     * Clears the stage actors and input processors, re-adds the stage, clears the unit draw
     * manager and resets the camera to the unzoomed UI view before showing the loading screen.
     * This reset comes before setScreen so that nextScreen starts from a clean stage and camera.
     */
    public void setLoadingScreen(final MyScreen nextScreen) {

        stage.clear();
        myInputProcessor.removeAllInputProcessor();
        myInputProcessor.addInputProcessor(stage);
        UnitDrawManager.clear();
        camera.setToOrtho(false, UI_WIDTH, UI_HEIGHT);
        camera.position.set(UI_WIDTH / 2, UI_HEIGHT / 2, 0);
        camera.zoom = 1;
        batch.setProjectionMatrix(camera.combined);
        loadingScreen.setNextScreen(nextScreen);
        setScreen(loadingScreen);
    }

}
