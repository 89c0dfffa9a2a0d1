/*
 * Runs one level of the game. The constructor loads the level's static attributes and builds the
 * tile map and enemy managers. show() builds the rest in three passes, because later passes read
 * objects made by earlier ones. Each frame, mUpdate advances tweens and, unless gameplay is
 * paused, the map, obstacles, skills, enemy generator, enemies, towers and bullets, with time
 * scaled while fast mode is on; mDraw paints them back to front before the stage. Static managers
 * and Flag fields are reset at the start of each level. When the generator signals the end,
 * cbEndLevel grades the level and shows the win or lose layout.
 */
package screen;

import assets.Assets;
import assets.ResourceLoaders;

import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import enemy.Enemy;

import engine.core.MyGame;
import engine.layout.NotificationPusher;
import engine.resource.ResourceLoader;
import engine.screen.MyScreen;
import engine.utils.CallBack;
import engine.utils.D;

import layout.MapLayout;
import layout.NotiBoard;
import layout.NotificationManager;
import layout.SelectTowerLayer;
import layout.UILayer;

import manager.BulletManager;
import manager.EnemyGenerator;
import manager.EnemyManager;
import manager.GameAttributeManager;
import manager.ObstacleManager;
import manager.SettingManager;
import manager.SkillManager;
import manager.TowerManager;
import manager.UnitDrawManager;

import map.TileMapManager;

import utils.Flag;

public class PlayScreen extends MyScreen {
    public EnemyManager enemyManager;
    public TowerManager towerManager;

    private SelectTowerLayer selectTowerLayer;
    private SkillManager skillManager;
    private ObstacleManager obstacleManager;
    private TileMapManager tileMapManager;
    private MapLayout layoutMap;
    private UILayer uiLayer;
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    /**
     * Multiplier applied to delta while the fast button is on. The constructor overwrites it with
     * 10 in test mode or 2 otherwise, so the initializer value is only a default.
     */
    private float speedFast = 2;
    /**
     * Handed to EnemyManager and its generator as the end-of-level hook. It sets isEndGame first,
     * which makes mUpdate return early from then on, then records the stars and pays 10 gems per
     * star. With 3 stars that is 30 gems, the next level is unlocked and the win group shows 3
     * stars; with 0 stars it pays 0 gems and shows the lose layout.
     */
    private CallBack cbEndLevel = new CallBack() {
        @Override
        public void handle() {
            Flag.isEndGame = true;
            int stars = setStarsInLevel();
            GameAttributeManager.addGem(stars * 10);

            if (stars > 0) {
                // Unlocking is skipped for level -1, the level the editor tools load, but the win
                // group still shows.
                if (level != -1)
                    GameAttributeManager.unlockNextLevel(level);
                uiLayer.showWinGroup(stars);
            } else {
                uiLayer.showLoseLayout();
            }

        }
    };

    public int level;

    /**
     * Grades from the last round the generator started, stores the result for this level and
     * returns it so cbEndLevel can pay gems and pick the layout.
     */
    private int setStarsInLevel() {
        int stars = GameAttributeManager.getStarsWhenGameOver(enemyManager.getEnemyGenerator().getLastStartRound());
        GameAttributeManager.setStarsWhenEndLevel(level, stars);
        return stars;
    }

    /**
     * The managers are built only after this level's static attributes are loaded and Flag.reset
     * has cleared flags left by a previous game. TileMapManager is created before EnemyManager
     * because EnemyManager's constructor takes it.
     */
    public PlayScreen(int level) {
        this.level = level;

        // init attributes

        GameAttributeManager.setLevel(level);
        GameAttributeManager.initEnemiesAttributes(level);
        GameAttributeManager.initTowersAttributes(level);
        GameAttributeManager.loadGameAttribute(level);
        GameAttributeManager.initMapDescription(level);
        GameAttributeManager.initStageDescription(level);
        GameAttributeManager.setDefaultAttribute();
        GameAttributeManager.resetSkillAttributeForUpgradeSkill();

        Flag.reset();
        initTileMapManager(level);
        initEnemyManager(level);

        initEnemyGenerator();

        // Test mode fast-forwards at 10x instead of 2x.
        if (Flag.isTestMode)
            speedFast = 10;
        else
            speedFast = 2;
    }

    /**
     * Starts the level at a later round and adds the gold a player would have earned in the
     * earlier rounds to the starting coins, e.g. 100 coins plus 300 earned before the round gives
     * 400.
     */
    public PlayScreen(int level, int round) {
        this(level);
        enemyManager.getEnemyGenerator().setRound(round);
        GameAttributeManager.setCoins(GameAttributeManager.getCoins() + GameAttributeManager.getTotalGoldEarnBeforeRounds(round));
    }

    private void initEnemyGenerator() {
        enemyManager.initGenerator(tileMapManager, cbEndLevel);
    }


    /**
     * Static, so one TweenManager is shared by every PlayScreen instance and subclass instance,
     * and tweens left in it survive a screen change.
     */
    public static TweenManager tweenManager = new TweenManager();

    @Override
    public void show() {
        // Entering the level costs 5 gems each time show() runs.
        GameAttributeManager.addGem(-5);

        resetStaticObjects();

        // Order matters. independentInit creates uiLayer, skillManager and towerManager,
        // setLinkToEachOther hands them to the other managers, and dependentInit relies on both,
        // e.g. towerManager.setStage and the skills' tile map.
        independentInit(level);
        setLinkToEachOther();
        dependentInit();

        // Runs after either constructor, so the 20% bonus is computed on coins that already
        // include any earlier-round gold.
        initForUpgradeSkill();


        Assets.initUpgradeAnimation();


        SettingManager.playBackgroundMusicByLevel(level);

        // Level 111 is the one PlayTutorialScreen starts; it gets a tutorial instead of the start
        // board.
        if (level == 111)
            NotificationManager.pushTutorial(0);
        else
            pushStartedNotificationBoard();
    }

    private void test() {
        uiLayer.showWinGroup(3);
    }

    /**
     * Raises isShowingNotificationBoard until the board's callback clears it. The tower limit is
     * mentioned only when maxTowerAmount is 50 or less, e.g. "This game, you have 20 life and can
     * build max : 10 tower!"; with 60 the message ends after the life count.
     */
    private void pushStartedNotificationBoard() {
        Flag.isShowingNotificationBoard = true;
        String message = "This game, you have " + GameAttributeManager.gameAttribute.startHealth + " life";
        if (GameAttributeManager.gameAttribute.maxTowerAmount <= 50)
            message = message + " and can build max : " + GameAttributeManager.gameAttribute.maxTowerAmount + " tower!";
        NotiBoard notiBoard = NotificationPusher.pushNotiBoard(message, new CallBack() {
            @Override
            public void handle() {
                Flag.isShowingNotificationBoard = false;

            }
        });
        // The label is fitted into a fixed centered box and the board image is squashed to 40%
        // height for this short message.
        notiBoard.getLbNoti().setBounds(292.5f, 180, 205, 140);
        notiBoard.getLbNoti().setAlignment(Align.center);
        notiBoard.getImgBoard().setScaleY(0.4f);
    }

    /**
     * BulletManager keeps static pools that outlive a screen, so they are emptied before this
     * level creates bullets; the level's score also starts at 0.
     */
    private void resetStaticObjects() {
        BulletManager.getMeshPool().clear();
        BulletManager.getUsableBulletArray().clear();
        Assets.initUpgradeAnimation();
        GameAttributeManager.setScore(level, 0);
    }

    /**
     * With upgrade skill 11 unlocked the player starts with 20% more coins, truncated: 250 becomes
     * 300, and 333 becomes 399.
     */
    private void initForUpgradeSkill() {
        if (GameAttributeManager.isUnlockUpgradeSkill(11)) {
            GameAttributeManager.addCoins((int) (GameAttributeManager.getCoins() * 0.2f));
        }
    }

    /**
     * Runs after setLinkToEachOther. The tower manager gets the stage before the generator builds
     * paths, and wave checking runs only for level -1. The mine and freeze skills get the tile map
     * here, since SkillManager is built only from the enemy list.
     */
    private void dependentInit() {
        enemyManager.getEnemyGenerator().dependentInit();
        towerManager.setStage(stage);
        enemyManager.getEnemyGenerator().generatePath();
        if (level == -1)
            enemyManager.getEnemyGenerator().checkErrorWave();

        enemyManager.getEnemyGenerator().setTowerManager(towerManager);
        skillManager.mineManager.setTileMapManager(tileMapManager);
        skillManager.freeze.setTileMapManager(tileMapManager);

    }

    /**
     * Wires uiLayer and skillManager, both created in independentInit, into the generator, tile
     * map and enemy manager; calling this any earlier would pass nulls.
     */
    private void setLinkToEachOther() {
        enemyManager.getEnemyGenerator().setUiLayer(uiLayer);
        tileMapManager.setEnemyManager(enemyManager);
        tileMapManager.setUiLayer(uiLayer);
        uiLayer.initSkillGroup(skillManager);
        enemyManager.setUiLayer(uiLayer);
    }


    public TileMapManager getTileMapManager() {
        return tileMapManager;
    }

    /**
     * Builds objects that need only the constructor's managers. towerManager and obstacleManager
     * must exist before initSelectTowerLayer, which passes both to SelectTowerLayer.
     */
    public void independentInit(int level) {
        tileMapManager.setLandType();
        initTowerManager(level);
        initObstacleManager();
        // The layer receives the camera object itself, which initCamera configures a few lines
        // later.
        initSelectTowerLayer(level, camera);
        initUILayer(level);
        initLayoutMap(level);
        initCamera(level);
        initSkillManager(level);
        initShapeRender();
        initNotificationBoard();
        EnemyGenerator.initIntroBoard(stage);

        enemyManager.getEnemyGenerator().initShowManaCanRestoreLabelStyle();
    }

    private void initNotificationBoard() {
        NotificationPusher.initNotiBoard();
        NotificationPusher.setNotiBoardToStage(stage);
    }

    private void initShapeRender() {
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());

    }

    private void initObstacleManager() {
        obstacleManager = new ObstacleManager();
        obstacleManager.setStage(stage);
        obstacleManager.setTileMapManager(tileMapManager);
    }

    private void initSkillManager(int level) {
        skillManager = new SkillManager(enemyManager.getListEnemy());
    }

    private void initCamera(int level) {
        // The viewport is the UI size divided by the level's zoom, and the camera is centered on
        // it. At zoom 2 it shows half the width and height, with the camera at a quarter of the UI
        // width and height.
        camera.setToOrtho(false, MyGame.UI_WIDTH / GameAttributeManager.gameAttribute.zoom, MyGame.UI_HEIGHT / GameAttributeManager.gameAttribute.zoom);
        camera.position.set(MyGame.UI_WIDTH / GameAttributeManager.gameAttribute.zoom / 2, MyGame.UI_HEIGHT / GameAttributeManager.gameAttribute.zoom / 2, 0);
    }


    private void initLayoutMap(int level) {
        layoutMap = new MapLayout(level);
    }

    private void initUILayer(int level) {
        uiLayer = new UILayer(this,level);
        stage.addActor(uiLayer);
    }

    private void initSelectTowerLayer(int level, OrthographicCamera camera) {
        selectTowerLayer = new SelectTowerLayer(tileMapManager, towerManager, obstacleManager, level, camera);
        stage.addActor(selectTowerLayer);
    }

    private void initTileMapManager(int level) {
        tileMapManager = new TileMapManager(level);
    }

    private void initTowerManager(int level) {
        // Takes the list returned by getListEnemy, so enemyManager must already exist from the
        // constructor.
        towerManager = new TowerManager(enemyManager.getListEnemy(), tileMapManager, level);
    }

    private void initEnemyManager(int level) {
        enemyManager = new EnemyManager(tileMapManager, level, cbEndLevel);
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        shapeRenderer.dispose();
    }

    /**
     * Opens the pause layout only once. The flag stops a second call, e.g. from the back key, from
     * reopening it, and nothing happens after the game has ended.
     */
    @Override
    public void pause() {
        if (Flag.isPauseButtonClicked == false && Flag.isEndGame == false) {
            Flag.isPauseButtonClicked = true;
            uiLayer.showPauseLayout();
        }
    }

    @Override
    public void resume() {
        D.out("resume");
    }

    @Override
    public void mUpdate(float delta) {
        D.printTouchPosition();
        // Once the level has ended nothing updates, not even notifications, but mDraw keeps
        // drawing.
        if (Flag.isEndGame) return;


        NotificationPusher.update(delta);


        // Any new touch hides every tower's AOE circle.
        if (Gdx.input.justTouched()) {
            towerManager.hideAoeCircleAllTower();
        }


        // This local factor shadows the field. It is 1 normally and the field's 2 (or 10 in test
        // mode) while fast is on, so a delta of 0.016 becomes 0.032.
        float speedFast = 1;
        if (Flag.isFastButtonClicked)
            speedFast = this.speedFast;

        // Tweens advance even while gameplay is paused.
        tweenManager.update(delta * speedFast);

        if (Flag.isNotPauseGameplay()) {
            // Map and obstacles get the unscaled delta; everything below is sped up.
            tileMapManager.update(delta);
            obstacleManager.update(delta);
            skillManager.update(delta * speedFast);

            // While time is stopped no new enemies are spawned, but existing enemies still update.
            if (Flag.isTimeStopping == false)
                enemyManager.updateEnemyGenerator(delta * speedFast);
            enemyManager.update(delta * speedFast);
            towerManager.update(delta * speedFast);
            BulletManager.update(delta * speedFast);
        }

    }

    @Override
    public void mDraw(float delta) {
        // Back-to-front order: map layer 0, tiles, obstacles, layer 1 units, tile and map layer 1,
        // then layer 2 units, tower selection, bullets and skills. Layer 2 units therefore cover
        // the map's layer 1.
        batch.begin();

        layoutMap.drawLayer0(batch);
        tileMapManager.draw(batch);
        obstacleManager.draw(batch);
        UnitDrawManager.drawUnits(batch, 1);
        tileMapManager.drawInLayer1(batch);
        layoutMap.drawLayer1(batch);
        UnitDrawManager.drawUnits(batch, 2);
        selectTowerLayer.draw(batch);
        BulletManager.draw(batch);
        skillManager.draw(batch, 1);


        // The batch is closed around stage.draw() and reopened so that notifications appear above
        // the stage's actors.
        batch.end();
        stage.draw();
        batch.begin();
        NotificationPusher.draw(batch);

        batch.end();

    }


    private void drawDebug() {
        shapeRenderer.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        for (Rectangle r : skillManager.getElementRectangle())
            shapeRenderer.rect(r.getX() * GameAttributeManager.gameAttribute.zoom, r.getY() * GameAttributeManager.gameAttribute.zoom, r.getWidth() * GameAttributeManager.gameAttribute.zoom, r.getHeight() * GameAttributeManager.gameAttribute.zoom);

        for (Enemy enemy : enemyManager.getListEnemy()) {
            Rectangle r = enemy.getBoundingRectangle();
            shapeRenderer.rect(r.getX() * GameAttributeManager.gameAttribute.zoom, r.getY() * GameAttributeManager.gameAttribute.zoom, r.getWidth() * GameAttributeManager.gameAttribute.zoom, r.getHeight() * GameAttributeManager.gameAttribute.zoom);
        }

    }

    @Override
    public void onBackKeyPressed() {
        // The back key acts like losing focus and opens the pause layout when allowed.
        pause();
    }

    @Override
    public Array<ResourceLoader> getScreenNeededResource() {
        // Level-specific assets and music are chosen by level; the rest is shared by every level.
        Array<ResourceLoader> resources = new Array<ResourceLoader>();
        resources.add(ResourceLoaders.TA_GAME_PLAY_LAYOUT);
        resources.add(ResourceLoaders.TA_EFFECT);
        resources.add(ResourceLoaders.TA_BUTTON);
        resources.add(ResourceLoaders.TX_WHITE_SCREEN);
        resources.add(ResourceLoaders.TX_SQUARE);
        resources.add(ResourceLoaders.TX_STAR);
        resources.add(ResourceLoaders.TA_WIN_LOSE);
        resources.add(ResourceLoaders.TX_PATH_DIRECTION);

        resources.addAll(ResourceLoaders.getPrivateResource(level));
        resources.addAll(ResourceLoaders.PACK_FONT);
        resources.addAll(ResourceLoaders.PACK_SKILL);
        resources.addAll(ResourceLoaders.PACK_MESH);
        resources.addAll(ResourceLoaders.PACK_TOWER);
        resources.addAll(ResourceLoaders.PACK_ENEMY);
        resources.addAll(ResourceLoaders.PACK_GAMEPLAY_LAYOUT);
        resources.addAll(ResourceLoaders.PACK_GAMEPLAY_SOUND);
        resources.add(ResourceLoaders.TX_OBSTACLE);
        resources.add(ResourceLoaders.TX_TOOL_LAND_POISON);
        resources.add(ResourceLoaders.TX_TOOL_FREEZE_LAND);
        resources.add(ResourceLoaders.TX_TOOL_FIRE_LAND);
        resources.add(ResourceLoaders.TX_TOOL_GRASS_LAND);
        resources.add(ResourceLoaders.TX_WARNING_BOARD);
        resources.add(ResourceLoaders.TX_WARNING_MARK);
        resources.add(ResourceLoaders.SK_UISKIN);
        resources.add(ResourceLoaders.TX_TOWER_PRICE);
        resources.add(ResourceLoaders.TX_TRACKS);
        resources.add(ResourceLoaders.TX_LIGHT);

        resources.add(ResourceLoaders.TX_GEM_1);
        resources.add(ResourceLoaders.TX_GEM_2);
        resources.add(ResourceLoaders.TX_GEM_3);

        resources.addAll(ResourceLoaders.PACK_ENEMY_EFFECT);

        resources.add(ResourceLoaders.getGamePlayBackgroundMusicByLevel(level));

        return resources;
    }

    @Override
    public void setScreen(MyScreen nextScreen) {
        // Stops this level's music before switching so it doesn't carry into the next screen.
        SettingManager.stopBackgroundMusicByLevel(level);
        super.setScreen(nextScreen);
    }


}
