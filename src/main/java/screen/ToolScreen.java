/*
 * Entry point of the editor tools. show() loads the attributes of level -1 and creates a
 * StartedGenerateGroup whose callback adds a MapEditInterface to the stage. That editor gets
 * cbSetToolScreen, which replaces this screen with a new ToolScreen. Each frame only notifications
 * update, and the stage is drawn over a gray clear with notifications on top.
 */
package screen;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;

import engine.layout.NotificationPusher;
import engine.resource.ResourceLoader;
import engine.screen.LoadingScreenAbstract;
import engine.screen.MyScreen;
import engine.utils.CallBack;
import engine.utils.D;

import manager.GameAttributeManager;

import tools.MapEditInterface;
import tools.StartedGenerateGroup;

public class ToolScreen extends MyScreen {

    StartedGenerateGroup startedGenerateGroup;

    /**
     * Reloads level -1's attributes before each editor is added, so every MapEditInterface starts
     * from freshly loaded values.
     */
    CallBack cbAddMapEditorGroup = new CallBack() {
        @Override
        public void handle() {
            GameAttributeManager.loadGameAttribute(-1);
            MapEditInterface mapEditInterface = new MapEditInterface(cbSetToolScreen);
            stage.addActor(mapEditInterface);
        }
    };
    CallBack cbSetToolScreen = new CallBack() {
        @Override
        public void handle() {
            setScreen(new ToolScreen());
        }
    };

    @Override
    public void show() {
        // Turns off LoadingScreenAbstract's need-unload setting before this screen's setup; all
        // upgrade skills are locked after it.
        LoadingScreenAbstract.setNeedUnload(false);
        Assets.initDefaultBackground();
        init();


        GameAttributeManager.lockAllUpgradeSkill();
    }


    private void init() {
        // Attributes are loaded before the group is constructed; level -1 enemy attributes are set
        // afterwards.
        GameAttributeManager.loadGameAttribute(-1);
        initStartedGroup();
        GameAttributeManager.initEnemiesAttributes(-1);
    }

    private void initStartedGroup() {
        startedGenerateGroup = new StartedGenerateGroup(this);
        startedGenerateGroup.setCallBack(cbAddMapEditorGroup);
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

    @Override
    public void mUpdate(float delta) {
        D.printTouchPosition();
        NotificationPusher.update(delta);
    }

    @Override
    public void mDraw(float delta) {
        // The clear color is set before glClear, so this frame clears to gray.
        Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        stage.draw();

        batch.begin();
        NotificationPusher.draw(batch);

        batch.end();
    }

    @Override
    public Array<ResourceLoader> getScreenNeededResource() {
        Array<ResourceLoader> resources = new Array<ResourceLoader>();
        resources.addAll(ResourceLoaders.PACK_TOOL);
        resources.addAll(ResourceLoaders.PACK_ENEMY);
        resources.addAll(ResourceLoaders.PACK_TOWER);

        resources.add(ResourceLoaders.TA_EFFECT_BLEEDING_SLOW);
        resources.add(ResourceLoaders.TX_STUN);
        resources.add(ResourceLoaders.TA_EFFECT);
        resources.add(ResourceLoaders.TX_AOE_CIRCLE);
        resources.add(ResourceLoaders.TX_BUFF_MAGIC_CIRCLE);
        resources.add(ResourceLoaders.TA_HEALTH_BAR);



        return resources;
    }


}
