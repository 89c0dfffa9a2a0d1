/*
 * Bestiary screen. A horizontally scrolling row of 15 enemy cards sits above a detail panel. The
 * panel shows the selected enemy's looping walk animation, its name, its description and its
 * health, armor and speed. Clicking a card plays a scale effect on that card and repoints the
 * panel's image, animation, labels and stats at that enemy. mUpdate() advances the stage, every
 * card's tweens and the panel animation, and mDraw() paints the background before the stage. Enemy
 * types are 1-based throughout, and card i shows type i + 1.
 */
package screen;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import enemy.EnemyAttributes;

import engine.core.MyGame;
import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;
import engine.utils.D;
import engine.utils.SpriteAccessor;

import java.text.DecimalFormat;

import manager.GameAttributeManager;
import manager.SettingManager;

import utils.GameString;

public class EnemyInforScreen extends MyScreen {
	private TextureAtlas taInfo;
	private BitmapFont fEnemy;
	private Label lbName;
	private Label lbDetail;
	private Image imgDetailEnemy;
	private EnemyInfo[] enemyInfos;
	private EnemyAttributeShow enemyAttributeShow;
	private Animation<TextureRegion> animation;
	/**
	 * Time fed to the panel animation; it is reset only in show().
	 */
	private float stateTime;
	/**
	 * 1-based type of the enemy shown in the detail panel.
	 */
	private int curEnemy;
	ScrollPane scroll;
	/**
	 * Set once on the first touch anywhere; it stops the row's automatic scrolling.
	 */
	boolean isTouched = false;

	/**
	 * One scroll-row card: the background board, a still first walk frame, a title plate and the
	 * name. It owns a TweenManager that runs its click effect.
	 */
	class EnemyInfo extends Group {
		private TweenManager tween = new TweenManager();
		private boolean isAnimation = false;
		private float stateTime = 0f;
		private Image imgEnemy;
		private Animation<TextureRegion> animation;
		EnemyAttributeShow enemyAttributeShow;

		public EnemyInfo(final int type) {
			Image imgBackground = new Image(taInfo.findRegion("white_board"));
			imgBackground.setSize(imgBackground.getWidth() * 0.45f, imgBackground.getHeight() * 0.45f);
			imgBackground.setPosition(0, 0);
			addActor(imgBackground);
			// The card takes the board's scaled size, so the table lays it out at 45% of the board
			// region.
			setSize(imgBackground.getWidth(), imgBackground.getHeight());

			// Frame 0 of the walk frames is the card's still image; the origin is set at the
			// centre so the scale tween grows it about its middle.
			imgEnemy = new Image(FramesGenerator.getEnemyWalkTextureRegion(type)[0]);
			imgEnemy.setOrigin(imgEnemy.getWidth() / 2, imgEnemy.getHeight() / 2);
			imgEnemy.setPosition((imgBackground.getWidth() - imgEnemy.getWidth()) / 2, (imgBackground.getHeight() / 2 - imgEnemy.getHeight() / 2));
			addActor(imgEnemy);

			Image imgTitle = new Image(taInfo.findRegion("tittle"));
			imgTitle.setSize(imgTitle.getWidth() * 0.7f, imgTitle.getHeight() * 0.6f);
			imgTitle.setPosition((this.getWidth() - imgTitle.getWidth()) / 2, 200);
			addActor(imgTitle);

			Label.LabelStyle lbStyle = new Label.LabelStyle(fEnemy, Color.BLACK);
			Label lbName = new Label(GameString.getNameEnemy(type), lbStyle);
			lbName.setFontScale(0.4f);
			lbName.setPosition((this.getWidth() - lbName.getWidth() * 0.4f) / 2, (imgTitle.getY() - 15));
			addActor(lbName);

			// effect
			animation = new Animation<TextureRegion>(0.1f, FramesGenerator.getEnemyWalkTextureRegion(type));
		}

		/**
		 * Scales the image to 1.2 with an elastic ease over 0.5s, then back to 1 linearly over 1s,
		 * and plays the walk frames while this runs. The callback fires when the timeline
		 * completes, putting back frame 0 and resetting the card's time.
		 */
		public void setEffect() {
			Timeline.createSequence().push(Tween.to(imgEnemy, SpriteAccessor.SCALE, 0.5f).ease(Elastic.OUT).target(1.2f, 1.2f))
					.push(Tween.to(imgEnemy, SpriteAccessor.SCALE, 1f).ease(Linear.INOUT).target(1, 1)).setCallback(new TweenCallback() {
						@Override
						public void onEvent(int type, BaseTween<?> source) {
							isAnimation = false;
							imgEnemy.setDrawable(new TextureRegionDrawable(animation.getKeyFrame(0)));
							stateTime = 0;
						}
					}).start(tween);
			isAnimation = true;
		}

		/**
		 * The tween only advances through this method, so the effect moves only while the screen
		 * calls it each frame.
		 */
		public void update(float delta) {
			tween.update(delta);
			if (isAnimation) {
				stateTime += delta;
				// Looping key frame at 0.1s per frame; for example, 0.35s gives frame 3.
				imgEnemy.setDrawable(new TextureRegionDrawable(animation.getKeyFrame(stateTime, true)));
			}
		}
	}

	public EnemyInforScreen() {
	}

	@Override
	public void resize(int width, int height) {
	}

	private void initEnemyAttributeShow() {
		enemyAttributeShow = new EnemyAttributeShow();
		enemyAttributeShow.setPosition(185, 20);
		enemyAttributeShow.setShowEnemyInfo(1);
		stage.addActor(enemyAttributeShow);
	}

	/**
	 * Group of three stacked labels, for health, armor and speed, 25 units apart. The placeholder
	 * text is replaced by setShowEnemyInfo().
	 */
	class EnemyAttributeShow extends Group {
		Label lbHealth;
		Label lbArmor;
		Label lbSpeed;

		public EnemyAttributeShow() {
			init();
		}

		private void init() {
			Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_TD);

			lbHealth = new Label("Health : 5", style);
			lbHealth.setFontScale(0.5f);
			lbHealth.setAlignment(Align.bottomLeft);
			lbHealth.setPosition(0, 50);

			lbArmor = new Label("Armor : 5", style);
			lbArmor.setPosition(0, 25);
			lbArmor.setFontScale(0.5f);
			lbArmor.setAlignment(Align.bottomLeft);

			lbSpeed = new Label("Speed : 5", style);
			lbSpeed.setPosition(0, 0);
			lbSpeed.setFontScale(0.5f);
			lbSpeed.setAlignment(Align.bottomLeft);

			addActor(lbHealth);
			addActor(lbArmor);
			addActor(lbSpeed);
		}

		public void setShowEnemyInfo(int enemyCode) {
			// enemyCode is 1-based, so code 1 reads list index 0.
			EnemyAttributes enemyAttributes = GameAttributeManager.enemiesAttributes.list.get(enemyCode - 1);
			// The cast drops any fraction of the base health.
			lbHealth.setText("Health : " + (int) enemyAttributes.baseHeath);
			lbArmor.setText("Armor : " + enemyAttributes.amor);
			DecimalFormat decimalFormat = new DecimalFormat("0.00");
			// Shows the reciprocal of speed to two decimals; for example, a speed of 0.5 is shown
			// as "2.00".
			lbSpeed.setText("Speed : " + decimalFormat.format(1f / enemyAttributes.speed));
		}
	}

	@Override
	public void show() {
		GameAttributeManager.initEnemiesAttributes(111);
		SettingManager.playThisMusic(ResourceManager.get(ResourceLoaders.MU_INFO_SCR, Music.class));
		((OrthographicCamera) stage.getCamera()).setToOrtho(false, MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
		// Adds the stage to the input chain, so the cards and the scroll pane receive touches.
		myInputProcessor.addInputProcessor(stage);
		stateTime = 0;
		// Type 1 is shown first, matching the setShowEnemyInfo(1) call in
		// initEnemyAttributeShow().
		curEnemy = 1;

		taInfo = ResourceManager.get(ResourceLoaders.TA_INFO, TextureAtlas.class);
		fEnemy = ResourceManager.get(ResourceLoaders.BF_FB, BitmapFont.class);

		Image imgLine = new Image(taInfo.findRegion("line"));
		imgLine.setSize(imgLine.getWidth() / 2, imgLine.getHeight() / 2);
		imgLine.setPosition((MyGame.UI_WIDTH - imgLine.getWidth()) / 2, 135);
		stage.addActor(imgLine);

		Image imgFrameInfo = new Image(taInfo.findRegion("info_board"));
		imgFrameInfo.setSize(636, 111);
		imgFrameInfo.setPosition((MyGame.UI_WIDTH - imgFrameInfo.getWidth()) / 2, 10);
		stage.addActor(imgFrameInfo);

		// create scroll
		Table table = new Table();
		table.setLayoutEnabled(true);

		enemyInfos = new EnemyInfo[15];
		for (int i = 0; i < enemyInfos.length; i++) {
			enemyInfos[i] = new EnemyInfo(i + 1);
			// Padding is top 20, left 50, bottom 10, right 50 around each card.
			table.add(enemyInfos[i]).pad(20, 50, 10, 50);
			// A final copy of the loop index, so that each listener keeps its own card index.
			final int index = i;
			enemyInfos[index].addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					enemyInfos[index].setEffect();
					curEnemy = index + 1;
					// The detail image is resized to the new enemy's frame size. It is then placed
					// so that its centre falls at x = 150.
					imgDetailEnemy.setSize(FramesGenerator.getEnemyWalkTextureRegion(curEnemy)[0].getRegionWidth(), FramesGenerator
							.getEnemyWalkTextureRegion(curEnemy)[0].getRegionHeight());
					// Swaps the panel's animation; stateTime is not reset, so the new animation
					// starts from the current time.
					animation = new Animation<TextureRegion>(0.1f, FramesGenerator.getEnemyWalkTextureRegion(curEnemy));
					imgDetailEnemy.setPosition(150 - imgDetailEnemy.getWidth() / 2, 20);
					enemyAttributeShow.setShowEnemyInfo(curEnemy);
					// imgDetailEnemy and enemyAttributeShow are created later in show(), and this
					// code only uses them when a card is clicked.
					createDetailEnemy(curEnemy);
				}
			});
		}
		scroll = new ScrollPane(table) {
			@Override
			public void act(float delta) {
				super.act(delta);
				if (!isTouched) {
					// Scrolls 20 units per second of frame time until the first touch.
					scroll.setScrollX(scroll.getScrollX() + delta * 20);
					if (Gdx.input.justTouched())
						isTouched = true;
				}
			}
		};
		scroll.setBounds(0, 140, MyGame.UI_WIDTH, 340);
		scroll.setSmoothScrolling(true);
		// Only horizontal scrolling is enabled; the vertical axis is disabled.
		scroll.setScrollingDisabled(false, true);
		stage.addActor(scroll);

		// create image and label
		imgDetailEnemy = new Image(FramesGenerator.getEnemyWalkTextureRegion(curEnemy)[0]);
		imgDetailEnemy.setPosition(150 - imgDetailEnemy.getWidth() / 2, 20);
		stage.addActor(imgDetailEnemy);
		Label.LabelStyle lbSName = new Label.LabelStyle(ResourceManager.getBitmapFont(ResourceLoaders.BF_FONT_1), Color.WHITE);
		lbName = new Label(GameString.getNameEnemy(curEnemy), lbSName);
		// Horizontal placement uses half the label width, computed before the 0.4 font scale is
		// set.
		lbName.setPosition((680 - lbName.getWidth() * 0.5f) / 2, 30);
		lbName.setFontScale(0.4f);
		stage.addActor(lbName);

		Label.LabelStyle lbSDetail = new Label.LabelStyle(fEnemy, Color.BLACK);
		lbDetail = new Label(GameString.getDetailEnemy(curEnemy), lbSDetail);
		lbDetail.setBounds(300, 0, 399, 120);
		lbDetail.setWrap(true);
		lbDetail.setFontScale(0.35f);
		stage.addActor(lbDetail);

		animation = new Animation<TextureRegion>(0.1f, FramesGenerator.getEnemyWalkTextureRegion(curEnemy));

		// Called last, after the label style font is available; it places the stats panel at (185,
		// 20) showing type 1.
		initEnemyAttributeShow();
	}

	/**
	 * Replaces only the name and description; the image, animation and stats are updated in the
	 * click handler.
	 */
	private void createDetailEnemy(int type) {
		lbName.setText(GameString.getNameEnemy(type));
		lbDetail.setText(GameString.getDetailEnemy(type));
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
		// Stops this screen's music before returning to the info screen.
		setScreen(new InfoScreen());
	}

	@Override
	public void mUpdate(float delta) {
		D.printTouchPosition();
		// Acting the stage drives the scroll pane's automatic scrolling and its click handling.
		stage.act(delta);
		for (int i = 0; i < enemyInfos.length; i++)
			enemyInfos[i].update(delta);
		stateTime += delta;
		// A new drawable is built each frame from the looping key frame of the current animation.
		imgDetailEnemy.setDrawable(new TextureRegionDrawable(animation.getKeyFrame(stateTime, true)));
	}

	@Override
	public void mDraw(float delta) {
		batch.begin();
		// The background is stretched to the full UI size and drawn before the stage, so every
		// stage actor appears on top.
		batch.draw(ResourceManager.getTexture(ResourceLoaders.TX_BACKGROUND_INFO), 0, 0, MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
		// The batch is ended before stage.draw(), so the two drawing passes do not overlap.
		batch.end();
		stage.draw();
	}

	@Override
	public Array<ResourceLoader> getScreenNeededResource() {
		Array<ResourceLoader> array = new Array<ResourceLoader>();
		array.add(ResourceLoaders.TX_BACKGROUND_INFO);
		array.add(ResourceLoaders.TA_INFO);
		array.add(ResourceLoaders.BF_FB);
		array.add(ResourceLoaders.MU_INFO_SCR);
		// Adds whole enemy and font packs, which cover the walk frames and fonts used by the cards
		// and labels.
		array.addAll(ResourceLoaders.PACK_ENEMY);
		array.addAll(ResourceLoaders.PACK_FONT);
		return array;
	}
}
