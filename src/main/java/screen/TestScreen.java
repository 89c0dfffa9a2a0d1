/*
 * Runs a PlayScreen level for the editor tools, with a Back button that returns to a new
 * ToolScreen. Exceptions thrown while showing or drawing are printed and written to the log file
 * instead of propagating.
 */
package screen;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import engine.output.Log;
import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;

public class TestScreen extends PlayScreen {
    TextButton tbtBackToPreviousScreen;
    public TestScreen(int level) {
        super(level);
    }

    public TestScreen(int level, int round) {
        super(level, round);
    }

    @Override
    public void show() {
        try {
            // The default background is set up before the level's show(). If super.show() throws,
            // init() is skipped and no Back button appears.
            Assets.initDefaultBackground();
            super.show();
            init();
        } catch (Exception e) {
            e.printStackTrace();
            Log.writeLogFile(e.getMessage());
        }
    }

    private void init() {
        // The skin is fetched from ResourceManager, so SK_UISKIN must be among the needed
        // resources, which getScreenNeededResource ensures.
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        tbtBackToPreviousScreen = new TextButton("Back", skin);
        tbtBackToPreviousScreen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setScreen(new ToolScreen());
            }
        });
        tbtBackToPreviousScreen.setPosition(150, 5);
        stage.addActor(tbtBackToPreviousScreen);
    }


    @Override
    public void mDraw(float delta) {
        try {
            super.mDraw(delta);
        } catch (Exception e) {
            e.printStackTrace();
            Log.writeLogFile(e.getMessage());
        }

    }


    @Override
    public Array<ResourceLoader> getScreenNeededResource() {
        Array<ResourceLoader> array = super.getScreenNeededResource();
        array.add(ResourceLoaders.SK_UISKIN);
        return array;
    }
}
