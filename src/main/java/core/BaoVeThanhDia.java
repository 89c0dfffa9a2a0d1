/*
 * Game entry point that passes the platform listener's data to the game's managers and prepares
 * shared engine state before any screen is shown. onCreate reads the preference and the asset
 * manager from the static androidListener, builds the tower code index, grants the starting gem,
 * unlocks level 111, fixes the UI at 800x480, registers the tween accessors and creates the object
 * pools. The two factory overrides give the engine a LoadingScreen bound to this game and a new
 * MainMenuScreen.
 */
package core;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.scenes.scene2d.Actor;

import data.UnitData;

import engine.core.MyGame;
import engine.core.interfaces.AndroidListener;
import engine.graphics2d.Animation25D;
import engine.graphics2d.Sprite;
import engine.graphics2d.SpriteA;
import engine.resource.ResourceManager;
import engine.screen.LoadingScreenAbstract;
import engine.screen.MyScreen;
import engine.utils.ActorAccessor;
import engine.utils.AnimationAccessor;
import engine.utils.CameraAccesssor;
import engine.utils.SpriteAAccessor;
import engine.utils.SpriteAccessor;

import manager.BulletManager;
import manager.GameAttributeManager;
import manager.UnitDrawManager;

import screen.LoadingScreen;
import screen.MainMenuScreen;

public class BaoVeThanhDia extends MyGame {
    public BaoVeThanhDia() {
    }

    /**
     * Registers the listener at once, because onCreate reads androidListener in its first two
     * lines; with the no-argument constructor, registerAndroidInterface must be called before
     * onCreate.
     */
    public BaoVeThanhDia(AndroidListener androidListener) {
        this();
        registerAndroidInterface(androidListener);
    }

    @Override
    public void onCreate() {
        GameAttributeManager.setPrefCalridor(androidListener.getCalridorPreference());
        ResourceManager.setAssetManager(androidListener.getAssetManager());
        GameAttributeManager.initTowerCodeIndexMap();

        GameAttributeManager.giveStartedGem();
        GameAttributeManager.unlockLevel(111);
        setUIResolution(800, 480);

        // register for tween engine
        Tween.registerAccessor(Animation25D.class, new AnimationAccessor());
        Tween.registerAccessor(Actor.class, new ActorAccessor());
        Tween.registerAccessor(SpriteA.class, new SpriteAAccessor());
        Tween.registerAccessor(Sprite.class, new SpriteAccessor());
        Tween.registerAccessor(Camera.class, new CameraAccesssor());

        // Caps the number of waypoints a single tween may hold at five.
        Tween.setWaypointsLimit(5);
        // init object pool
        BulletManager.initMeshPool();
        // Must run before any tower gets a fight handler, because UnitData.quaneFenPool stays
        // null until it does.
        UnitData.initQuaneFenPool();
        UnitDrawManager.clear();
    }

    private void setTestMode() {
        GameAttributeManager.unlockAllLevelInStage(1);
        GameAttributeManager.unlockAllLevelInStage(2);
        GameAttributeManager.unlockAllLevelInStage(4);
        GameAttributeManager.unlockAllLevelInStage(5);
        GameAttributeManager.unlockAllLevelInStage(6);
    }

    public void registerAndroidInterface(AndroidListener androidListener) {
        // The field is static, so the last listener registered is the one that every instance and
        // onCreate see.
        BaoVeThanhDia.androidListener = androidListener;
    }

    @Override
    public MyScreen createStartScreen() {
        return new MainMenuScreen();
    }

    @Override
    public LoadingScreenAbstract createLoadingScreen() {
        return new LoadingScreen(this);
    }
}
