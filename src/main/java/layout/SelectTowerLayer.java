/*
 * Builds the tower and obstacle bar shown at the bottom of the play screen and runs drag-and-drop
 * placement from it. Touching a tower button creates a preview tower in tempTower, and touching
 * the obstacle button sets Flag.isDrawObstacle with a preview obstacle. The group's own listener
 * then dims the bar, shows the path display and blocks further touches. As an InputProcessor,
 * touchDragged snaps the preview to the tile under the pointer and records in
 * locateTowerTool.result whether that tile accepts a construction. touchUp commits the placement
 * only if that record is true, recomputes paths and returns everything to the idle state.
 * draw(SpriteBatch) has one parameter, so it is not scene2d's draw(Batch, float) and the owner
 * must call it explicitly.
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import core.BaoVeThanhDia;

import data.UnitData;

import engine.actor.Image;
import engine.core.MyGame;
import engine.input.MyInputProcessor;
import engine.resource.ResourceManager;

import manager.GameAttributeManager;
import manager.ObstacleManager;
import manager.TowerManager;

import map.TileMap;
import map.TileMapManager;

import obstacle.Obstacle;

import tower.Tower;

import utils.Flag;

public class SelectTowerLayer extends Group implements InputProcessor {
	/**
	 * Range preview: touching a tower button first sets it to 32x32, then the group listener
	 * resizes it to the tower's diameter as the event bubbles up.
	 */
	Sprite aoeCircle;
	LabelButton btObstacle;
	/**
	 * Tile evaluated by the latest drag step; touchDragged recomputes placement only when the
	 * pointer enters a different tile.
	 */
	private TileMap lastSelectedTileMap;
	LocateTowerTool locateTowerTool;
	Obstacle obstacle;
	TileMapManager tileMapManager;
	Texture tileMapTexture;
	TowerManager towerManager;
	/**
	 * Non-null only while a tower is being placed; draw, touchDragged and touchUp branch on it.
	 */
	Tower tempTower = null;
	/**
	 * X of the first tower button; tower button i sits at anchorX + i*80 (i=2 gives 360) and the
	 * obstacle button at anchorX - 75.
	 */
	private int anchorX = 200;
	/**
	 * Receives touches that bubble up from any button, so it runs after the button's own listener
	 * has created tempTower or the obstacle. Disabling the group keeps the bar from taking more
	 * touches until resetToDefaultState re-enables it.
	 */
	ClickListener groupListener = new ClickListener() {
		public boolean touchDown(InputEvent event, float x, float y, int pointer,
				int button) {
			setFadeIn(false);
			tileMapManager.pathShowerManager.fadeIn();
			setTouchable(Touchable.disabled);
			Flag.isNotLocatingAllies = false;

			if (tempTower != null) {
				// Diameter is twice the tower radius, replacing the 32x32 size the button listener
				// set.
				aoeCircle.setSize(
						tempTower.getTowerAttributes().getRadius() * 2,
						tempTower.getTowerAttributes().getRadius() * 2);

				updateAoeCirclePosition(tileMapManager.getTileMapContainPoint(
						MyInputProcessor.getProjectedX(),
						MyInputProcessor.getProjectedY()));

			}

			return super.touchDown(event, x, y, pointer, button);
		}
	};

	private int level;
	ObstacleManager obstacleManager;
	private OrthographicCamera camera;

	public SelectTowerLayer(TileMapManager tileMapManager,
			TowerManager alliesManager, ObstacleManager obstacleManager,
			int level, OrthographicCamera camera) {
		this.level = level;
		this.obstacleManager = obstacleManager;
		this.camera = camera;
		// The remaining setup reads loaded assets from ResourceManager, and the drag and release
		// handlers rely on locateTowerTool and aoeCircle being created here.
		addToMyInputProcessor();

		initLocateTowerTool();
		initAoeCircle();
		initTileMapTexture();
		addListener(groupListener);
		setTileMapManager(tileMapManager);
		setTowerManager(alliesManager);
		addChooseTowerButton();
	}

	private void initTileMapTexture() {
		tileMapTexture = ResourceManager
				.get(ResourceLoaders.TX_SQUARE, Texture.class);
	}

	private void initAoeCircle() {
		aoeCircle = new Sprite(new TextureRegion(
				ResourceManager.get(ResourceLoaders.TX_AOE_CIRCLE,
						Texture.class)));
	}

	public void setTowerManager(TowerManager alliesManager) {
		this.towerManager = alliesManager;
	}

	public void initLocateTowerTool() {
		locateTowerTool = new LocateTowerTool();
	}

	public void addChooseTowerButton() {
		TextureAtlas atlas = ResourceManager.get(
				ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
		Texture texShowUnitAmount = ResourceManager.get(
				ResourceLoaders.TX_SHOW_UNIT_AMOUNT_CIRCLE, Texture.class);
		initObstacleSelectButton(atlas);

		initTowerSelectButton(atlas, texShowUnitAmount);

	}

	/**
	 * Codes 0 to 4 map to atlas regions, so the default branch is never reached. Each button
	 * starts below the screen at y -290 and slides to y 10 after a staggered delay of i*0.1 + 1
	 * seconds. For example, i=3 starts moving at 1.3 s toward x = anchorX + 240.
	 */
	private void initTowerSelectButton(TextureAtlas atlas, Texture texShowUnitAmount) {
		for (int i = 0; i <= 4; i++) {
			// add tower select button
			String regionName = "";

			switch (i) {
			case 0:
				regionName = "simple-tower-label";
				break;

			case 1:
				regionName = "canon-tower-label";
				break;

			case 2:
				regionName = "ballista-tower-label";
				break;

			case 3:
				regionName = "magic-tower-label";
				break;

			case 4:
				regionName = "soul-tower-label";
				break;

			default:
				break;
			}
			UnitSelectButton btTowerSelect = new UnitSelectButton(i,
					atlas.findRegion(regionName), texShowUnitAmount);
			btTowerSelect.setPosition(anchorX + i * 80, -290);
			btTowerSelect
					.addAction(Actions.delay(
							i * 0.1f + 1,
							Actions.moveTo(anchorX + i * 80, 10, 1f,
									Interpolation.sineOut)));
			addActor(btTowerSelect);
		}
	}

	/**
	 * The button re-evaluates itself every frame. It fades to alpha 0.3 and stops taking touches
	 * when no obstacles remain or coins are below Obstacle.PRICE, and its count label is kept
	 * centred on x 114.
	 */
	private void initObstacleSelectButton(TextureAtlas atlas) {
		// add obstacle select button
		btObstacle = new LabelButton(new TextureRegionDrawable(
				atlas.findRegion("obstacle")), new Label.LabelStyle(
				ResourceManager.get(ResourceLoaders.BF_NUMBER_FONT,
						BitmapFont.class), Color.WHITE)) {
			@Override
			public void act(float delta) {
				super.act(delta);
				if (GameAttributeManager.gameAttribute.obstacleAmount <= 0
						|| GameAttributeManager.getCoins() < Obstacle.PRICE) {
					setColor(1, 1, 1, 0.3f);
					setTouchable(Touchable.disabled);
				} else {
					setColor(Color.LIGHT_GRAY);
					setTouchable(Touchable.enabled);
				}

				getLabel().setText(
						"" + GameAttributeManager.gameAttribute.obstacleAmount);
				getLabel().setPosition(
						114 - getLabel().getMinWidth() / 2,
						10);
			}
		};
		btObstacle.setOrigin(0, 0);

		btObstacle.setScale(0.5f);
		btObstacle.getLabel().setFontScale(1f);
		btObstacle.addListener(new ClickListener() {
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// The obstacle is created lazily and kept between attempts. It is only dropped
				// after a successful placement.
				if (obstacle == null)
					obstacle = new Obstacle();

				obstacle.setCenterX(MyInputProcessor.getProjectXWithCamera());
				obstacle.setCenterY(MyInputProcessor.getProjectYWithCamera());

				Flag.isDrawObstacle = true;
				// Returning false leaves the touch unhandled by this listener, but the event still
				// bubbles to groupListener.
				return false;
			}
		});
		btObstacle.getLabel().setText(
				GameAttributeManager.gameAttribute.obstacleAmount + "");
		// Slides up from y -297 to y 3 after 0.9 s, just ahead of the first tower button at 1.0 s.
		btObstacle.setPosition(anchorX - 75, -297);
		btObstacle.addAction(Actions.delay(0.9f,
				Actions.moveTo(anchorX - 75, 3, 1f, Interpolation.swingOut)));
		Label.LabelStyle labelStyle = ResourceManager
				.getLabelStyle(ResourceLoaders.BF_FONT_1);

		Label lbPrice = new Label("", labelStyle);
		lbPrice.setFontScale(0.5f);
		lbPrice.setBounds(40, 55, 50, 10);
		lbPrice.setWrap(true);
		lbPrice.setText("5");

		btObstacle.addActor(lbPrice);
		addActor(btObstacle);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	/**
	 * Covers a 25x15 grid of 32-pixel tiles on layer 1 and shades only tiles that allow towers and
	 * hold none. Alpha alternates in a checkerboard: (3,5) sums to 8 and gets 0.8, while (3,4)
	 * gets 1. The batch colour is left at whatever the last tile set.
	 */
	private void drawTileSquare(SpriteBatch batch) {
		for (int i = 0; i < 25; i++) {
			for (int j = 0; j < 15; j++) {
				TileMap tileMap = tileMapManager.getTileMap(i, j, 1);
				if (tileMap != null) {
					if (tileMapManager.getTowerLocatable()[i][j][1]
							&& tileMap.isNoTowerLocateIn()) {
						if ((i + j) % 2 == 0){
							batch.setColor(1, 1, 1, 0.8f);
						} else{
							batch.setColor(1, 1, 1, 1);
						}
						batch.draw(tileMapTexture, i * 32, j * 32, 32, 32);
					}
				}
			}
		}
	}

	public void draw(SpriteBatch batch) {
		// Tile squares appear during any placement, or whenever Flag.isDrawTileSquare is set
		// elsewhere.
		if (tempTower != null || Flag.isDrawObstacle || Flag.isDrawTileSquare)
			drawTileSquare(batch);
		if (tempTower != null) {
			// Resets the tint left by drawTileSquare before drawing the previews.
			batch.setColor(1, 1, 1, 1);
			drawAoeCircle(tempTower, batch);
			drawTempAllies(batch);
		}
		if (Flag.isDrawObstacle) {

			// The obstacle exists here because its button listener creates it before setting the
			// flag.
			obstacle.draw(batch);
		}
	}

	/**
	 * Centres the circle on the tile. For a tile centre of (80,48) and a 64-pixel circle, the
	 * corner goes to (48,16).
	 */
	private void updateAoeCirclePosition(TileMap tileMap) {
		float x = tileMap.getCenterX();
		float y = tileMap.getCenterY();
		aoeCircle.setPosition(x - aoeCircle.getWidth() / 2, y
				- aoeCircle.getHeight() / 2);
	}

	private void updateAlliesPosition() {
		// Uses the projected coordinates without the camera variants, unlike the drag handler.
		float x = MyInputProcessor.getProjectedX();
		float y = MyInputProcessor.getProjectedY();
		TileMap tileMap = tileMapManager.getTileMapContainPoint(x, y);
		tempTower.setX(tileMap.getCenterX());
		tempTower.setY(tileMap.getCenterY());
	}

	private void drawAoeCircle(Tower tower, SpriteBatch batch) {
		aoeCircle.draw(batch, 0.5f);
	}

	private void drawTempAllies(SpriteBatch batch) {
		tempTower.draw(batch);
	}

	/**
	 * Ends a placement attempt, whether committed or cancelled, by hiding paths, re-enabling
	 * touches, clearing the previews and the per-tile results, and restoring full opacity. An
	 * obstacle that was not placed stays cached for the next attempt.
	 */
	public void resetToDefaultState() {
		tileMapManager.pathShowerManager.fadeOut();
		setTouchable(Touchable.enabled);
		tempTower = null;
		Flag.isDrawObstacle = false;
		setFadeIn(true);
		locateTowerTool.reset();

	}

	public void setFadeIn(boolean b) {
		// True gives alpha 1 and false gives 0.3; the alpha is inherited by every button in the
		// group.
		setColor(1, 1, 1, (b) ? 1 : 0.3f);
	}

	public void addToMyInputProcessor() {
		BaoVeThanhDia.myInputProcessor.addInputProcessor(this);
	}

	public void setTileMapManager(TileMapManager tileMapManager) {
		this.tileMapManager = tileMapManager;
	}

	/**
	 * Holds per-tile 25x15 scratch grids for one gesture. touchDragged writes result and touchUp
	 * reads it.
	 */
	public class LocateTowerTool {
		public boolean[][] isFoundPathFromTileMap = new boolean[25][15];
		public boolean result[][] = new boolean[25][15];

		public LocateTowerTool() {

		}

		public void reset() {
			for (int i = 0; i < 25; i++) {
				for (int j = 0; j < 15; j++) {
					isFoundPathFromTileMap[i][j] = false;
					result[i][j] = false;
				}
			}
		}

	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Each new touch starts with no tile marked placeable, so a tap without dragging commits
		// nothing.
		locateTowerTool.reset();
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (Flag.isDrawObstacle || tempTower != null) {
			Flag.isNotLocatingAllies = true;

			float x = MyInputProcessor.getProjectedX();
			float y = MyInputProcessor.getProjectedY();
			// Scales UI coordinates into camera viewport units by the viewport-to-UI ratio; a
			// ratio of 2 doubles x.
			float xProject = x * (camera.viewportWidth / MyGame.UI_WIDTH);
			float yProject = y * (camera.viewportHeight / MyGame.UI_HEIGHT);
			TileMap tileMap = tileMapManager.getTileMapContainPoint(xProject,
					yProject);
			// Releasing outside the grid cancels the placement.
			if (tileMap == null) {
				resetToDefaultState();
			} else {
				int i = tileMap.getI();
				int j = tileMap.getJ();

				if (tempTower != null) {
					tempTower.setX(tileMap.getCenterX() + 16);
					tempTower.setY(tileMap.getY());
					// Commits only if the last drag over this tile marked it placeable.
					if (locateTowerTool.result[i][j]) {
						towerManager.addTowerInTileMap(tempTower, tileMap);
					}
				} else if (Flag.isDrawObstacle) {
					if (locateTowerTool.result[i][j]) {
						obstacleManager.addObstacle(obstacle, tileMap);
						// Coins and obstacle stock are charged only after the obstacle is handed
						// to the manager. The field is cleared so the next touch builds a fresh
						// one.
						GameAttributeManager.decreaseCoins(Obstacle.PRICE);
						GameAttributeManager.gameAttribute.obstacleAmount--;
						obstacle = null;
					}
				}

				// Paths are rebuilt after every release inside the grid, even when nothing was
				// placed. Enemy-tile paths and start-point paths come before the path display
				// built from them.
				tileMapManager.findPathFromAllHasEnemyTileMap();
				tileMapManager.findPathFromStartPoints();
				tileMapManager.createNewPathShowerFromAllPath();
				resetToDefaultState();
			}

		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		boolean isLocatable = true;
		if (Flag.isDrawObstacle || tempTower != null) {
			int xProject = MyInputProcessor.getProjectXWithCamera();
			int yProject = MyInputProcessor.getProjectYWithCamera();

			TileMap tileMap = tileMapManager.getTileMapContainPoint(xProject,
					yProject);
			// Dragging off the grid cancels the whole placement, not just this step.
			if (tileMap == null) {
				Flag.isNotLocatingAllies = true;
				resetToDefaultState();
			} else {
				int i = tileMap.getI();
				int j = tileMap.getJ();

				if (tileMap != lastSelectedTileMap) {
					// remember whether a construction can be placed on this tile
					locateTowerTool.result[i][j] = ((tileMapManager
							.isConstructionLocatable(tileMap)) && tileMapManager
							.getTowerLocatable()[i][j][1]);

					lastSelectedTileMap = tileMap;

					if (tempTower != null) {
						tempTower.setCenterXY(tileMap.getCenterX(),
								tileMap.getCenterY());
					}

					if (Flag.isDrawObstacle) {
						obstacle.setCenterX(tileMap.getCenterX());
						obstacle.setCenterY(tileMap.getCenterY());

						// White marks a valid spot and red an invalid one, mirroring the range
						// circle's colouring.
						if (locateTowerTool.result[i][j]) {
							obstacle.setColor(Color.WHITE);
						} else {
							obstacle.setColor(Color.RED);
						}
					}
					// Simplifies to result && towerLocatable && isLocatable. Since result already
					// includes towerLocatable and isLocatable is still true here, the circle
					// colour follows result.
					changeColorAoeCircle(!(!locateTowerTool.result[i][j]
							|| !tileMapManager.getTowerLocatable()[i][j][1])
							&& isLocatable);

					updateAoeCirclePosition(tileMap);
				}
			}

		}
		return false;
	}

	private void changeColorAoeCircle(boolean result) {
		if (result) {
			aoeCircle.setColor(Color.WHITE);
		} else {
			aoeCircle.setColor(Color.RED);
		}
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

	/**
	 * One button per tower code, with a price tag, a count bubble and a track image that covers
	 * the button while the tower is inactive.
	 */
	private class UnitSelectButton extends LabelButton {
		Image imgTrack;
		Label lbPrice;
		int towerCode;

		public UnitSelectButton(int code, TextureRegion trMainImage,
				Texture texLabel) {
			this.towerCode = code;
			// The same region is used for both button states, so pressing shows no visual change.
			initButton(new TextureRegionDrawable(trMainImage),
					new TextureRegionDrawable(trMainImage));
			initPriceShowImage();
			initPriceLabel();
			initTrackImage();
			initLabelImage(texLabel);
			initLabel(new Label.LabelStyle(ResourceManager.get(
					ResourceLoaders.BF_NUMBER_FONT, BitmapFont.class),
					Color.WHITE));
			setAttributes();
			setBasePosition();
		}

		private void initTrackImage() {
			imgTrack = new Image(ResourceLoaders.TX_TRACKS);
			addActor(imgTrack);
		}

		private void initPriceLabel() {
			Label.LabelStyle labelStyle = ResourceManager
					.getLabelStyle(ResourceLoaders.BF_FONT_1);

			lbPrice = new Label("", labelStyle);
			lbPrice.setFontScale(0.5f);

			lbPrice.setBounds(35, 40, 50, 10);
			lbPrice.setWrap(true);
			lbPrice.setText(""
					+ GameAttributeManager.towersAttributes
							.getTowerAttributeByTowerCode(towerCode).price);

			addActor(lbPrice);
		}

		private void initPriceShowImage() {
			Image imgTowerPrice = new Image(
					ResourceManager.getTexture(ResourceLoaders.TX_TOWER_PRICE));
			addActor(imgTowerPrice);
		}

		private void setAttributes() {
			getLabel().setFontScale(1f);
			setScale(0.5f);
			addListener(new ClickListener() {
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Creates the preview from this button's code and snaps it to the tile under
					// the pointer. Returning super.touchDown lets the event bubble on to
					// groupListener.
					tempTower = towerManager.createTower(towerCode);

					updateAlliesPosition();
					// Temporary size, replaced by the real range diameter once the group listener
					// runs.
					aoeCircle.setSize(32, 32);

					int xProject = MyInputProcessor.getProjectXWithCamera();
					int yProject = MyInputProcessor.getProjectYWithCamera();

					TileMap tileMap = tileMapManager.getTileMapContainPoint(
							xProject, yProject);

					tempTower.setCenterX(tileMap.getCenterX());
					tempTower.setCenterY(tileMap.getCenterY());

					return super.touchDown(event, x, y, pointer, button);
				}
			});
			getLabel().setText("");
		}

		private void setBasePosition() {
			// Shifts the count bubble to the button's right side.
			getImgLabel().moveBy(90, -15);
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			// An inactive tower shows the track image, sits at alpha 0.8 and ignores touches. An
			// active one is usable only if coins cover the UnitData price, stock is above zero and
			// the tower limit is not reached. With 100 coins and a price of 120, for example, it
			// drops to alpha 0.3 and is disabled.
			if (GameAttributeManager.towersAttributes
					.getTowerAttributeByTowerCode(towerCode).isActive) {
				imgTrack.setVisible(false);
				setTouchable(Touchable.enabled);
				if (GameAttributeManager.getCoins() >= UnitData
						.getTowersAttributes(towerCode).price
						&& GameAttributeManager.towersAttributes
								.getTowerAttributeByTowerCode(towerCode).amount > 0
						&& !towerManager.isEnoughTower()) {
					setColor(1, 1, 1, 1);
					setTouchable(Touchable.enabled);
				} else {
					setColor(1, 1, 1, 0.3f);
					setTouchable(Touchable.disabled);
				}
				getLabel().setText(
						GameAttributeManager.towersAttributes
								.getTowerAttributeByTowerCode(towerCode).amount
								+ "");

				getLabel().setPosition(114 - getLabel().getMinWidth() / 2, -3);

			} else {
				imgTrack.setVisible(true);
				setColor(1, 1, 1, 0.8f);
				setTouchable(Touchable.disabled);
			}
		}
	}

}
