package manager;

import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import data.Wave;

import enemy.Butcher;
import enemy.Carrier;
import enemy.DarkWarrior;
import enemy.DarkWizard;
import enemy.Enemy;
import enemy.Ghost;
import enemy.GlutonDragon;
import enemy.HellGuarder;
import enemy.ImmortalDevil;
import enemy.Imp;
import enemy.Necromancer;
import enemy.NightmareShipper;
import enemy.Runner;
import enemy.TyrantDragon;
import enemy.UndeadWorm;
import enemy.Wyvern;

import engine.layout.NotificationPusher;
import engine.output.Log;
import engine.resource.ResourceManager;
import engine.utils.CallBack;
import engine.utils.DependentInitializer;
import engine.utils.Factory;
import engine.utils.MeshPool;

import quanefen.FHRuinShot;

import java.util.ArrayList;

import layout.EnemyIntroBoard;
import layout.NotificationManager;
import layout.UILayer;

import map.PathShowerManager;
import map.TileMap;
import map.TileMapManager;

import tools.RoundDescription;
import tools.StageDescription;

import tower.Tower;

/**
 * Drives the stage round by round, with roundCount as a 0-based index into
 * stageDescription.roundList, and builds enemies for its own MeshPool through newObject.
 */
public class EnemyGenerator implements Factory, DependentInitializer {
	private static EnemyIntroBoard enemyIntroBoard;
	private EnemyManager enemyManager;
	private CallBack cbWin;
	private int roundCount = 0;
	// style cua label hien so mana duoc hoi
	private Label.LabelStyle lsShowManaCanRestore;
	private MeshPool enemyPool = new MeshPool(this);
	private TileMapManager tileMapManager;
	private UILayer uiLayer;
	private boolean isGenerateEnemies = false;
	public StageDescription stageDescription;
	private boolean isHandleWinCallBack = false;
	private TowerManager towerManager;
	public Array<StartEndTileMapPair> pairs = new Array<StartEndTileMapPair>();
	private float manaRestoreTimeCount;
	/**
	 * Static, so it is shared by every generator; the constructor sets it back to 0 and it holds
	 * 1-based round numbers.
	 */
	public static int lastStartRound;

	public EnemyGenerator(int level, CallBack cbWin) {
		this.cbWin = cbWin;
		lastStartRound = 0;
		roundCount = 0;
		// Must run before initStartEndTileMapPair, which reads stageDescription.
		generateStageDescriptionFromStage(level);
		initStartEndTileMapPair();
	}

	public void initShowManaCanRestoreLabelStyle() {
		lsShowManaCanRestore = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
	}

	// nap het cac start va end cua tung wave vao 1 mang
	// de khi kiem tra ko phai lap di lap lai thuat toan tinh duong di
	private void initStartEndTileMapPair() {
		// Flyer waves get no pair, and waves sharing the same start and end add only one pair, so
		// each route is checked once.
		for (RoundDescription roundDescription : stageDescription.roundList) {
			for (Wave wave : roundDescription.waveList) {
				if (!wave.isFlyerType() && !isPairContainThisWave(wave)) {
					pairs.add(new StartEndTileMapPair(wave.iStart, wave.jStart, wave.kStart,
							wave.iEnd, wave.jEnd, wave.kEnd));
				}
			}
		}
	}

	// kiem tra xem cap pa thu nghiem nay da ton tai chua
	private boolean isPairContainThisWave(Wave wave) {
		// A pair matches only when all six coordinates are equal.
		for (StartEndTileMapPair startEndTileMapPair : pairs) {
			int i1 = startEndTileMapPair.i1;
			int i2 = startEndTileMapPair.i2;
			int j1 = startEndTileMapPair.j1;
			int j2 = startEndTileMapPair.j2;
			int k1 = startEndTileMapPair.k1;
			int k2 = startEndTileMapPair.k2;
			if (i1 == wave.iStart && i2 == wave.iEnd && k1 == wave.kStart && j1 == wave.jStart && j2 == wave.jEnd && k2 == wave.kEnd)
				return true;
		}
		return false;
	}

	private void generateStageDescriptionFromStage(int level) {
		// The level argument is not used; the description comes from the shared
		// GameAttributeManager state.
		stageDescription = GameAttributeManager.stageDescription;
	}

	public void update(float delta) {
		if (!isFinishStage()) {
			// kiem tra max roundCount
			if (roundCount < stageDescription.roundList.size()) {
				// neu khong dang sinh quai
				if (!isGenerateEnemies) {
					// Counts idle time between rounds; getManaCanRestore reads it and
					// activeGenerateEnemies sets it back to 0.
					manaRestoreTimeCount += delta;
					// khi da tieu diet het quai va khong co quai can sinh ra
					if (enemyManager.getListEnemy().size() == 0) {
						// khi con thoi gian
						if (GameAttributeManager.timeCount >= 0) {
							// tai muc thoi gian nay se hien play button
							if (GameAttributeManager.timeCount == GameAttributeManager.DEFAULT_WAITING_ROUND_TIME_COUNT) {
								// khoi tao cac play button cho round nay; flags already shown
								// when the last round finished spawning are replaced, not doubled
								uiLayer.clearAllPlayButtons();
								uiLayer.initPlayButtonForRound(stageDescription.roundList.get(roundCount).waveList);
								// This block runs only when timeCount is exactly 15, as
								// resetTimeCount sets it; the 0.01 nudge below stops it matching
								// again next frame.
								uiLayer.addPlayListenerToPlayButton(clPlay);
									uiLayer.setMoveForTimeGroup(GameAttributeManager.DEFAULT_WAITING_ROUND_TIME_COUNT, false);
									// giam nhe de khong vao lai nhanh nay
									GameAttributeManager.timeCount -= 0.01f;
								// neu du so sao de danh sao
								uiLayer.showStarEarnedIfSatisfyCondition(roundCount + 1);
								// push tutorial neu can
								handlePushTutorial();
							}
							// The countdown only moves while no enemy is on the map; once it drops
							// below 0 the next frame starts the round by itself.
							GameAttributeManager.timeCount -= delta;
							// The cast truncates, so 14.99 shows as 14.
							uiLayer.setTextTimeCount((int) GameAttributeManager.timeCount);
						} else {
							// goi den ham tuong duong voi viec nhan vao play button
							activeGenerateEnemies();
							// thay doi lai trang thai clock
							uiLayer.setMoveForTimeGroup(0, true);
						}
					}
				}
				// khi nhan play
				else {
					// tao quai theo thoi gian delay
					generateEnemies(delta);
					// neu ket thuc tao quai thi ko tao nua
					if (isCurrentWavesGenerationFinish()) {
						isGenerateEnemies = false;
						// After the last round this equals roundList.size(), which isFinishStage
						// needs once the map is empty.
						roundCount++;
						// neu hoan thanh round, chuan bi vao round moi
						if (roundCount < stageDescription.roundList.size()) {
							// tao duong di cho round tiep theo
							generatePath();
							// On level 111, rounds below 7 and rounds 12 and 14 get no play button
							// here; && binds before ||.
							if (GameAttributeManager.getLevel() != 111 || roundCount >= 7 && roundCount != 12 && roundCount != 14) {
								uiLayer.initPlayButtonForRound(stageDescription.roundList.get(roundCount).waveList);
								uiLayer.addPlayListenerToPlayButton(clPlay);
							}
						}
					}
				}
			}
		} else {
			// Ensures cbWin and the lastStartRound bump happen only once.
			if (!isHandleWinCallBack) {
				lastStartRound++;
				cbWin.handle();
				isHandleWinCallBack = true;
			}
		}
	}

	// cac tutorial trong game
	private void handlePushTutorial() {
		if (GameAttributeManager.getLevel() == 111) {
			switch (roundCount) {
				case 1:
				case 3:
				case 4:
				case 5:
				case 7:
				case 8:
				case 12:
				case 14:
					NotificationManager.pushTutorial(roundCount);
					break;
			}
		}
	}

	public int getRoundCount() {
		return roundCount;
	}

	/**
	 * Must be exactly 15 for the play-button check in update to fire.
	 */
	private void resetTimeCount() {
		GameAttributeManager.timeCount = GameAttributeManager.DEFAULT_WAITING_ROUND_TIME_COUNT;
		uiLayer.setMoveForTimeGroup((int) GameAttributeManager.timeCount, true);
	}

	private void setStageCountLbShow(int roundCount) {
		uiLayer.setTextForStageCountLb(roundCount, stageDescription.roundList.size());
	}

	public TileMapManager getTileMapManager() {
		return tileMapManager;
	}

	/**
	 * At most one enemy per wave per frame. spawnTimeCount also grows during the delay, so with
	 * delayStart 2 and spawnRate 1 the first enemy spawns as soon as the delay ends.
	 */
	private void generateEnemies(float delta) {
		// lay ra danh sach cac wave cua round nay, round count luon bat dau tu 0
		for (Wave wave : stageDescription.roundList.get(roundCount).waveList) {
			// tang thoi gian spawn
			wave.spawnTimeCount += delta;
			// cho het thoi gian delay truoc khi bat dau spawn
			if (wave.delayStartTimeCount < wave.delayStart) {
				wave.delayStartTimeCount += delta;
			} else {
				// neu dat thoi gian spawn, va so quai spawn dc van chua du thi add quai
				if (wave.spawnTimeCount >= wave.spawnRate && wave.enemyCount < wave.enemyTotal) {
					// dat lai thoi gian spawn ve 0
					wave.spawnTimeCount = 0;
					wave.enemyCount++;
					generateRunner(wave);
				}
			}
		}
	}

	private void generateRunner(Wave currentWave) {
		TileMap startPoint = tileMapManager.getTileMap(currentWave.iStart,
				currentWave.jStart, currentWave.kStart);
		TileMap endPoint = tileMapManager.getTileMap(currentWave.iEnd,
				currentWave.jEnd, currentWave.kEnd);
		// tang them mau cho quai
		Enemy enemy = generateRunner(startPoint, endPoint,
				currentWave.enemyType);
		// Applied after the pooled enemy is set up, so it stacks on the base health of that type.
		enemy.increaseHealth(currentWave.healthModify);
	}

	// tao ra 1 Enemy moi
	public Enemy generateRunner(TileMap startTileMap, TileMap endTileMap,
	       int enemyType) {
		// The object may be one reused from the pool, so state from its earlier life is cleared
		// below. Unknown ids give DarkWarrior.
		Enemy enemy = (Enemy) enemyPool.obtain(transformIdToClass(enemyType));
		deleteRuinShotEffectInEnemy(enemy);
		privateInitForEnemy(enemy);
		BulletManager.deleteMarkEnemyThroughableEnergyBall(enemy);
		enemy.setEnemyManager(enemyManager);
		// cho quai biet no di den dau
		enemy.setEndTileMap(endTileMap);
		// bat dau tai vi tri start cua quai
		enemy.setAutoMoveToNextTileMap(startTileMap);
		// Also registers the enemy with UnitDrawManager.
		enemyManager.addEnemyToList(enemy);
		// danh dau da hien thong bao cho loai quai nay
		if (!GameAttributeManager.isShowEnemyNotification(enemyType)) {
			GameAttributeManager.setShowEnemyNotification(enemyType, true);
		}
		return enemy;
	}

	// xoa enemy khoi danh sach trung ruin shot cua cac tower
	private void deleteRuinShotEffectInEnemy(Enemy enemy) {
		for (Tower tower : towerManager.getListTower()) {
			if (tower.getQuaneFen() instanceof FHRuinShot) {
				FHRuinShot fhRuinShot = (FHRuinShot) tower.getQuaneFen();
				fhRuinShot.getShotEnemies().removeEnemy(enemy);
			}
		}
	}

	// gan danh sach enemy cho cac loai quai can dung no
	private void privateInitForEnemy(Enemy enemy) {
		// The cast requires TyrantDragon to be a HellGuarder.
		if (enemy instanceof HellGuarder || enemy instanceof TyrantDragon)
			((HellGuarder) enemy).setListEnemy(enemyManager.getListEnemy());
	}

	public void setTileMapManager(TileMapManager tileMapManager) {
		this.tileMapManager = tileMapManager;
	}

	/**
	 * Stops at the first route with no path and logs only that one; the success line is written
	 * only if every pair finds a path.
	 */
	public void checkErrorWave() {
		// kiem tra voi tung cap pa duoc danh dau
		Array<StartEndTileMapPair> pairs = enemyManager.getEnemyGenerator().pairs;
		for (StartEndTileMapPair se : pairs) {
			if (!tileMapManager.generatePathFrom(se.i1, se.j1, se.k1, se.i2, se.j2, se.k2)) {
				writeErrorWaveToLogFile(se);
				return;
			}
		}
		Log.writeLogFile("Khong co loi gi ca!");
	}

	// ghi ra log wave khong hop le
	private void writeErrorWaveToLogFile(StartEndTileMapPair seError) {
		// dua vao cap cho truoc de kiem tra lai 1 lan nua voi tung trong so wave
		StageDescription stageDescription = enemyManager.getEnemyGenerator().stageDescription;
		// Logs only the first matching wave, with 1-based wave and round numbers.
		outer: for (RoundDescription roundDescription : stageDescription.roundList) {
			for (Wave wave : roundDescription.waveList) {
				if (!wave.isFlyerType()) {
					if (wave.iStart == seError.i1 && wave.jStart == seError.j1 && wave.kStart == seError.k1 && wave.iEnd == seError.i2 && wave.jEnd == seError.j2 && wave.kEnd == seError.k2) {
						Log.writeLogFile("Wave : " + (roundDescription.waveList.indexOf(wave) + 1) + " tai round : " + (stageDescription.roundList.indexOf(roundDescription) + 1) + " khong hop le! Hay kiem tra lai ngay!");
						break outer;
					}
				}
			}
		}
	}

	/**
	 * Uses the current roundCount, so it must run after roundCount is advanced.
	 */
	public void generatePath() {
		// khoi tao hien round detail
		uiLayer.getWarningBoardGroup().initShowRoundDetail(stageDescription.roundList.get(roundCount));
		// tim duong cho tat ca cac wave di bo cua round nay
		PathShowerManager pathShowerManager = tileMapManager.pathShowerManager;
		// xoa het cac path shower trong manager
		pathShowerManager.reset();
		for (Wave wave : getWaveList()) {
			if (!wave.isFlyerType())
				tileMapManager.generatePathFrom(wave.iStart, wave.jStart,
						wave.kStart, wave.iEnd, wave.jEnd, wave.kEnd);
		}
		// tao thanh cac shower tuong ung
		tileMapManager.createNewPathShowerFromAllPath();
		pathShowerManager.setColor(true);
	}

	// listener cho play button
	ClickListener clPlay = new ClickListener() {
		// The mana shown is read before activeGenerateEnemies resets manaRestoreTimeCount, so it
		// matches the amount restored.
		public void clicked(InputEvent event, float x, float y) {
			// khi nhan play button thi hien thong bao hoi mana va bat dau sinh quai
			NotificationPusher
					.pushPullUpNotification(
							"+ " + getManaCanRestore() + " mana",
							lsShowManaCanRestore,
							550
									/ GameAttributeManager.gameAttribute.zoom
									* 1.5f,
							40f
									/ GameAttributeManager.gameAttribute.zoom,
							3f).setFontScale(0.25f);
			activeGenerateEnemies();
		}
	};

	public void setEnemyManager(EnemyManager enemyManager) {
		this.enemyManager = enemyManager;
	}

	/**
	 * Inverse of transformIdToClass for ids 1 to 15; any other class gives 0, and 0 maps back to
	 * DarkWarrior.
	 */
	public static int transformClassToId(Class clazz) {
		return clazz == DarkWarrior.class ? 2
		     : clazz == Runner.class ? 1
		     : clazz == Butcher.class ? 3
		     : clazz == Ghost.class ? 4
		     : clazz == HellGuarder.class ? 5
		     : clazz == DarkWizard.class ? 6
		     : clazz == Necromancer.class ? 7
		     : clazz == UndeadWorm.class ? 8
		     : clazz == Imp.class ? 9
		     : clazz == Wyvern.class ? 10
		     : clazz == GlutonDragon.class ? 11
		     : clazz == Carrier.class ? 12
		     : clazz == TyrantDragon.class ? 13
		     : clazz == NightmareShipper.class ? 14
		     : clazz == ImmortalDevil.class ? 15
		     : 0;
	}

	/**
	 * Ids outside 1 to 15 fall back to DarkWarrior, the same as id 2.
	 */
	public static Class transformIdToClass(int id) {
		Class clazz = DarkWarrior.class;
		switch (id) {
			case 1:
				clazz = Runner.class;
				break;
			case 2:
				clazz = DarkWarrior.class;
				break;
			case 3:
				clazz = Butcher.class;
				break;
			case 4:
				clazz = Ghost.class;
				break;
			case 5:
				clazz = HellGuarder.class;
				break;
			case 6:
				clazz = DarkWizard.class;
				break;
			case 7:
				clazz = Necromancer.class;
				break;
			case 8:
				clazz = UndeadWorm.class;
				break;
			case 9:
				clazz = Imp.class;
				break;
			case 10:
				clazz = Wyvern.class;
				break;
			case 11:
				clazz = GlutonDragon.class;
				break;
			case 12:
				clazz = Carrier.class;
				break;
			case 13:
				clazz = TyrantDragon.class;
				break;
			case 14:
				clazz = NightmareShipper.class;
				break;
			case 15:
				clazz = ImmortalDevil.class;
				break;
			default:
				break;
		}
		return clazz;
	}

	@Override
	public Object newObject(Class clazz) {
		try {
			return clazz.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return null;
	}

	public MeshPool getMeshPool() {
		return enemyPool;
	}

	/**
	 * An empty wave list counts as finished.
	 */
	public boolean isCurrentWavesGenerationFinish() {
		for (Wave wave : stageDescription.roundList.get(roundCount).waveList) {
			if (wave.enemyCount != wave.enemyTotal)
				return false;
		}
		return true;
	}

	public void setUiLayer(UILayer uiLayer) {
		this.uiLayer = uiLayer;
	}

	public static void initIntroBoard(Stage stage) {
		enemyIntroBoard = new EnemyIntroBoard();
		enemyIntroBoard.setStage(stage);
	}

	@Override
	public void dependentInit() {
		setStageCountLbShow(roundCount);
		setPlayBtListener();
	}

	private void setPlayBtListener() {
		uiLayer.addPlayListenerToPlayButton(clPlay);
	}

	// bat dau sinh quai cho round hien tai
	private void activeGenerateEnemies() {
		// xoa tat ca cac nut va canh bao
		uiLayer.clearAllPlayButtons();
		uiLayer.removeWarningImage();
		restoreMana();
		// dat lai gia tri bien dem thoi gian thanh 0
		manaRestoreTimeCount = 0;
		// 1-based: starting roundCount 0 stores 1.
		lastStartRound = roundCount + 1;
		// neu du so sao de danh sao
		uiLayer.showStarEarnedIfSatisfyCondition(lastStartRound);
		resetTimeCount();
		isGenerateEnemies = true;
		uiLayer.setWaitingState();
		setStageCountLbShow(roundCount + 1);
	}

	private void restoreMana() {
		GameAttributeManager.restoreMP(getManaCanRestore());
	}

	/**
	 * Worked values with enemies left after round 0: t=2 gives 5, t=4 gives 4, t=8 gives 3, t=13
	 * or later gives 2. Otherwise 1.
	 */
	public int getManaCanRestore() {
		// khi con quai tren map thi mana hoi tu 5 giam dan, toi thieu la 2,
		// nguoc lai chi hoi 1
		return roundCount != 0 && enemyManager.getListEnemy().size() > 0 ? manaRestoreTimeCount <= 3.0f ? GameAttributeManager.MANA_RESTORE_MAX
				: Math.max(2,GameAttributeManager.MANA_RESTORE_MAX - ((int) ((manaRestoreTimeCount - 3.0f) / 5) + 1)) : 1;
	}

	public ArrayList<Wave> getWaveList() {
		return stageDescription.roundList.get(roundCount).waveList;
	}

	public void setTowerManager(TowerManager towerManager) {
		this.towerManager = towerManager;
	}

	public int getTotalEnemyInRound(int roundCount) {
		int total = 0;
		for (Wave wave : stageDescription.roundList.get(roundCount).waveList) {
			total += wave.enemyTotal;
		}
		return total;
	}

	/**
	 * Takes a 1-based round; setRound(1) sets roundCount to 0.
	 */
	public void setRound(int roundCount) {
		this.roundCount = roundCount - 1;
	}

	// khi sinh quai xong va quai bi det het
	public boolean isFinishStage() {
		// Uses ==, so a roundCount beyond the list size never finishes the stage.
		return enemyManager.getListEnemy().size() == 0
				&& !isGenerateEnemies && roundCount == stageDescription.roundList.size();
	}

	// khi da qua het cac round
	public boolean isEndRound() {
		return roundCount >= stageDescription.roundList.size();
	}

	public int getLastStartRound() {
		return lastStartRound;
	}

	/**
	 * Constructor arguments are start i, j, k then end i, j, k, a different order from the fields.
	 */
	public class StartEndTileMapPair {
		public int i1;
		public int i2;
		public int j1;
		public int j2;
		public int k1;
		public int k2;

		public StartEndTileMapPair(int i1, int j1, int k1, int i2, int j2, int k2) {
			this.i1 = i1;
			this.i2 = i2;
			this.j1 = j1;
			this.j2 = j2;
			this.k1 = k1;
			this.k2 = k2;
		}

		@Override
		public String toString() {
			return i1 + "-" + j1 + "-" + k1 + "---------" + i2 + "-" + j2 + "-" + k2;
		}
	}

}
