/*
 * Builds the in-game heads-up layer for a play screen: coin, score, stage, health and clock
 * readouts, fast and pause buttons, a collapsible skill menu around a mana chest, one play flag
 * per wave, earned-star images, and the pause, lose, win, help, warning and mana-purchase
 * overlays. Most readouts refresh themselves every frame by overriding act and reading static
 * fields of GameAttributeManager. The clock and stage labels are instead pushed from outside
 * through setTextTimeCount and setTextForStageCountLb. The constructor builds the fixed widgets,
 * but initSkillGroup must be called with a SkillManager before anything touches btChest, lbtMana
 * or skillIcons. Play flags are kept in btPlays and switched between setPlayingState and
 * setWaitingState, and their pop-in runs on the shared PlayScreen.tweenManager rather than as
 * scene2d actions.
 */
package layout;

import assets.ResourceLoaders;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import core.BaoVeThanhDia;

import data.Wave;

import engine.actor.Button;
import engine.actor.Image;
import engine.resource.ResourceManager;
import engine.utils.CallBack;
import engine.utils.SpriteAccessor;

import java.util.ArrayList;

import manager.GameAttributeManager;
import manager.SkillManager;

import map.TileMap;
import map.TileMapManager;

import screen.BuyManaByGemGroup;
import screen.PlayScreen;
import screen.WarningBoardGroup;

import utils.Flag;

public class UILayer extends Group {

	Label lbShowCoin;
	Label lbTime;
	Label lbStageCount;
	Label lbScore;
	Label lbHealth;
	private Image imgHealthBg, imgHealthBg2;
	private Image imgClockBg, imgClockBg2;
	private Image imgWarning;
	CallBack cbPause;
	CallBack cbAgain;
	private Label lbMaxTowerAmount;

	PauseGroup pauseGroup;
	LoseGroup loseGroup;
	WinGroup winGroup;
	HelpGroup helpGroup;
	WarningBoardGroup warningBoardGroup;
	BuyManaByGemGroup buyManaByGemGroup;

	Button btPause, btFast, btSlow;
	/**
	 * Every play flag made by initPlayButtonPosition, in creation order; the per-frame act, the
	 * state setters and the pop-in tween all loop over this list.
	 */
	Array<LabelButton> btPlays = new Array<LabelButton>();
	Group grTime = new Group();
	/**
	 * Fixed slots filled by initSkillGroup: 0 meteor shower, 1 mines, 2 freeze, 3 time stopping;
	 * showSkillGroup and hideSkillGroup stagger their animations by these indices.
	 */
	SkillIcon[] skillIcons = new SkillIcon[4];
	LabelButton btChest, lbtMana;
	Array<Image> arrayImgStars = new Array<Image>();

	/**
	 * Collapsed point where the skill icons and the mana button rest at scale 0; hideSkillGroup
	 * returns them here and showSkillGroup fans them out from it.
	 */
	float anchorX = 755, anchorY = 40;
	

	public PlayScreen playScreen;
	private int level;

	/**
	 * playScreen is assigned before the init calls because initWarningBoardGroup reads
	 * playScreen.stage and initLoseGroup passes the field on immediately.
	 */
	public UILayer(PlayScreen playScreen, int level) {
		this.level = level;
		this.playScreen = playScreen;
		initCallBack();
		initActors();
		initPauseGroup(playScreen);
		initLoseGroup();
		initWinGroup();
		initHelpGroup();
		initWarningBoardGroup();
		initBuyManaByGemGroup();
	}

	private void initBuyManaByGemGroup() {
		buyManaByGemGroup = new BuyManaByGemGroup();		
	}

	/**
	 * The warning mark is built here but only added to the layer by initPlayButtonForRound; its
	 * listener reads warningBoardGroup at click time, so assigning that group after the listener
	 * is attached still works.
	 */
	private void initWarningBoardGroup() {
		imgWarning = new Image(ResourceManager
				.getTexture(ResourceLoaders.TX_WARNING_MARK));
		imgWarning.resize(0.5f);
		// Origin at the center, so the endless pulse below grows and shrinks about the middle: up
		// by 0.1 over 0.5 s, then back over 0.5 s.
		imgWarning.setOrigin(imgWarning.getWidth() / 2,
				imgWarning.getHeight() / 2);
		imgWarning.setPosition(432, 400);
		imgWarning.addAction(Actions.forever(Actions.sequence(Actions.scaleBy(
				0.1f, 0.1f, 0.5f), Actions.scaleBy(-0.1f, -0.1f, 0.5f))));
		imgWarning.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				warningBoardGroup.show();
			}
		});
		warningBoardGroup = new WarningBoardGroup(playScreen.stage);
	}

	public WarningBoardGroup getWarningBoardGroup() {
		return warningBoardGroup;
	}

	/**
	 * Holds the chest checked and untouchable for one second, then re-enables it, unchecks it and
	 * fans the skill menu out; it needs initSkillGroup to have run first because it uses btChest
	 * and the icons.
	 */
	private void initStart() {
		btChest.setChecked(true);
		btChest.setTouchable(Touchable.disabled);
		this.addAction(Actions.delay(1, Actions.run(new Runnable() {
			@Override
			public void run() {
				btChest.setTouchable(Touchable.enabled);
				btChest.setChecked(false);
				showSkillGroup();
			}
		})));
	}

	private void initCallBack() {
		cbPause = new CallBack() {

			@Override
			public void handle() {
				playScreen.pause();
			}
		};

		cbAgain = new CallBack() {
			@Override
			public void handle() {
				// Restarts by building a fresh PlayScreen for the same level and switching to it,
				// rather than resetting the current one.
				playScreen.setScreen(new PlayScreen(level));
			}
		};
	}

	private void initHelpGroup() {
		helpGroup = new HelpGroup();
	}

	/**
	 * Builds the mana chest, four skill icons and the buy-mana button, all starting collapsed at
	 * scale 0 on the anchor point.
	 */
	public void initSkillGroup(final SkillManager skillManager) {
		btChest = new LabelButton(ResourceManager.get(ResourceLoaders.TX_SKILL_BOOK_2, Texture.class),
				ResourceManager.get(ResourceLoaders.TX_SKILL_BOOK_1, Texture.class)
				, new LabelStyle(ResourceManager.getBitmapFont(ResourceLoaders.BF_NUMBER_FONT), Color.WHITE))
		{
			@Override
			public void act(float delta) {
				super.act(delta);
				// Rewritten every frame, so the chest always shows the current value of
				// GameAttributeManager.mana without anyone pushing updates.
				btChest.getLabel().setText(""+GameAttributeManager.mana);
				
			}
		};
		btChest.setOrigin(0, 0);
		btChest.setScale(0.5f);
		btChest.setPosition(720, 5);
		btChest.getLabel().setFontScale(2);
		btChest.getLabel().setPosition(20, 30);
		btChest.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The handler reads the chest's checked state: when checked it collapses the menu,
				// otherwise it expands it.
				if (btChest.isChecked()) {
					hideSkillGroup();
				} else {
					showSkillGroup();
				}
			}
		});
		addActor(btChest);

		final Group grSkill = new Group();
		addActor(grSkill);

		TextureAtlas taGamePlayLayout = ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
		skillIcons[0] = new SkillIcon(
				taGamePlayLayout.findRegion("itemplus1"),
				skillManager.meteorShower);

		skillIcons[0].addClickListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Icons 0 to 2 switch their skill into a placement mode on touchDown, so the mode
				// is already active when the finger lifts.
				skillManager.meteorShower.activeSelectFireRegionState();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		grSkill.addActor(skillIcons[0]);

		skillIcons[1] = new SkillIcon(
				taGamePlayLayout.findRegion("itemplus2"),
				skillManager.mineManager);
		skillIcons[1].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				skillManager.mineManager.activeLocateMineState();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		grSkill.addActor(skillIcons[1]);

		skillIcons[2] = new SkillIcon(
				taGamePlayLayout.findRegion("itemplus3"),
				skillManager.freeze
				);
		skillIcons[2].addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				skillManager.freeze.activeLocateFreezer();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		grSkill.addActor(skillIcons[2]);

		skillIcons[3] = new SkillIcon(taGamePlayLayout.findRegion("itemplus4"), skillManager.timeStopping);
		skillIcons[3].addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Unlike the other three icons, time stopping takes effect on a completed click
				// and needs no target on the map.
				skillManager.timeStopping.setActive(true);
			}
		});
		grSkill.addActor(skillIcons[3]);
		
		lbtMana = new LabelButton(
				ResourceManager.get(ResourceLoaders.TX_SKILL_MANA,
						Texture.class)) {
			@Override
			public void act(float delta) {
				super.act(delta);
				// Visible only while mana is below MANA_DEFAULT, so the buy option disappears once
				// mana is at or above that level.
				if (GameAttributeManager.mana < GameAttributeManager.MANA_DEFAULT) {
					lbtMana.setVisible(true);
				} else {
					lbtMana.setVisible(false);
				}
			}
		};
		lbtMana.setOrigin(0, 0);
		lbtMana.setScale(0);
		lbtMana.setPosition(anchorX, anchorY);
		lbtMana.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Pushes the purchase overlay onto the screen's stage rather than onto this layer.
				buyManaByGemGroup.push(playScreen.stage);
			}
		});
		addActor(lbtMana);
		
		for (int i = 0; i < 4; i++) {
			skillIcons[i].setScale(0);
			skillIcons[i].setPosition(anchorX, anchorY);
		}

		// Left checked while the icons sit collapsed, the same pairing initStart sets up before it
		// unchecks and expands.
		btChest.setChecked(true);
	}

	private void initWinGroup() {
		winGroup = new WinGroup();
	}

	private void showSkillGroup() {
		float duration = 0.3f;
		for (int i = 0; i < 4; i++) {
			// Delay (3 − i) × 0.05 starts icon 3 first and icon 0 at 0.15 s; each ends at y =
			// chest y + (i + 1) × 65, so with the chest at (720, 5) icon 0 lands at (730, 70) and
			// icon 3 at (730, 265).
			skillIcons[i].addAction(Actions.delay((3 - i) * 0.05f,
					Actions.parallel(Actions.scaleTo(1, 1, duration),
							Actions.moveTo(btChest.getX() + 10, btChest.getY()
									+ (i + 1) * 65, duration))));
		}
		// With the anchor at (755, 40), the mana button slides to (645, 0) and grows to 0.6 scale
		// over the same 0.3 s.
		lbtMana.addAction(Actions.parallel(Actions.moveTo(anchorX - 110, anchorY - 40, duration), Actions.scaleTo(0.6f, 0.6f, duration)));
	}

	private void hideSkillGroup() {
		float duration = 0.3f;
		for (int i = 0; i < 4; i++) {
			// Stagger is reversed from showSkillGroup: icon 0 starts at once and icon 3 waits 0.15
			// s, each shrinking to 0 while moving back to the anchor.
			skillIcons[i].addAction(Actions.delay(i * 0.05f, Actions.parallel(
					Actions.scaleTo(0, 0, duration),
					Actions.moveTo(anchorX, anchorY, duration))));
		}
		lbtMana.addAction(Actions.parallel(Actions.moveTo(anchorX, anchorY, duration), Actions.scaleTo(0.0f, 0.0f, duration)));
	}

	private void initLoseGroup() {
		loseGroup = new LoseGroup(playScreen);
	}

	private void initPauseGroup(PlayScreen playScreen) {
		pauseGroup = new PauseGroup(playScreen);
	}
	
	private void initActors() {
		TextureAtlas taGamePlayLayout = ResourceManager
				.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);

		initGoldGroup(taGamePlayLayout);
		initStageCountGroup(taGamePlayLayout);

		initHealthGroup(taGamePlayLayout);

		initTimeCountGroup(taGamePlayLayout);

		// One listener serves both buttons and tells them apart by the event target.
		ClickListener listener = createClickListener();

		TextureRegionDrawable upRegDrw = new TextureRegionDrawable(
				taGamePlayLayout.findRegion("itemfast"));
		TextureRegionDrawable downRegDrw = new TextureRegionDrawable(
				taGamePlayLayout.findRegion("itemfast1"));

		// The down drawable is reused as the checked image, so the fast button keeps its pressed
		// look while toggled.
		btFast = new Button(upRegDrw, downRegDrw, downRegDrw);
		btFast.setBounds(660, 410, 60, 60);
		btFast.addListener(listener);

		TextureRegionDrawable upRegDrw1 = new TextureRegionDrawable(
				taGamePlayLayout.findRegion("itempau"));
		btPause = new Button(upRegDrw1);
		btPause.setBounds(730, 410, 60, 60);
		btPause.addListener(listener);

		addActor(btFast);
		addActor(btPause);

	}

	/**
	 * Builds the clock readout in grTime, where a translucent bar over a round backdrop shrinks as
	 * the remaining time drops.
	 */
	private void initTimeCountGroup(TextureAtlas taGamePlayLayout) {

		imgClockBg = new Image(
				taGamePlayLayout.findRegion("clock-background"));
		imgClockBg.resize(0.5f);
		imgClockBg.setPosition(500, 384);
		imgClockBg.setColor(1, 1, 1, 0.5f);

		imgClockBg2 = new Image(taGamePlayLayout.findRegion("round-background"));
		imgClockBg2.resize(0.5f);
		imgClockBg2.setPosition(imgClockBg.getX(), imgClockBg.getY());
		imgClockBg2.setColor(1, 1, 1, 0.5f);

		final Image imgClock = new Image(taGamePlayLayout.findRegion("clock"));
		imgClock.resize(0.5f);
		imgClock.setPosition(imgClockBg.getX() + 80, imgClockBg.getY() - 10);

		LabelStyle labelStyle2 = new LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_2, BitmapFont.class), Color.WHITE);
		lbTime = new Label("0", labelStyle2) {
			@Override
			public void setText(CharSequence newText) {
				super.setText(newText);
				// The bar length comes from GameAttributeManager.timeCount, not from the text
				// passed in, with 15 as the full bar: timeCount 6 gives 0.4, so the bar is scaled
				// to 0.4 and shifted right by 0.6 of the backdrop width, emptying from the left.
				float percent = GameAttributeManager.timeCount
						/ 15f;
				imgClockBg.setScaleX(percent);
				imgClockBg.setX(imgClockBg2.getX()
						+ (1 - percent) * imgClockBg2.getWidth());
			}
		};
		lbTime.setFontScale(0.4f);
		lbTime.setPosition(imgClock.getX() - 40,
				imgClock.getY() + 8 - 25);

		grTime.addActor(imgClockBg2);
		grTime.addActor(imgClockBg);
		grTime.addActor(imgClock);
		grTime.addActor(lbTime);
		grTime.setOrigin(imgClockBg2.getCenterX(), imgClockBg2.getCenterY());
		grTime.setScale(1);
		// Transform is enabled so the position tweens in setMoveForTimeGroup and any scale apply
		// to the whole group about the backdrop center.
		grTime.setTransform(true);
		addActor(grTime);
	}

	private void initHealthGroup(TextureAtlas taGamePlayLayout) {
		final Group grHealth = new Group();
		final Image imgHealth = new Image(taGamePlayLayout.findRegion("health-label"));
		imgHealth.resize(0.5f);
		imgHealth.setPosition(580, 415);
		imgHealthBg = new Image(taGamePlayLayout.findRegion("health-background"));
		imgHealthBg.setSize(imgHealthBg.getWidth() / 2,
				imgHealthBg.getHeight() / 2);
		imgHealthBg.setPosition(imgHealth.getX() - 80,
				imgHealth.getY() + 7);
		imgHealthBg.setColor(1, 1, 1, 0.5f);

		imgHealthBg2 = new Image(taGamePlayLayout.findRegion("round-background"));
		imgHealthBg2.setSize(imgHealthBg2.getWidth() / 2,
				imgHealthBg2.getHeight() / 2);
		imgHealthBg2.setPosition(imgHealth.getX() - 80,
				imgHealth.getY() + 7);
		imgHealthBg2.setColor(1, 1, 1, 0.5f);

		grHealth.addActor(imgHealthBg2);
		grHealth.addActor(imgHealthBg);
		grHealth.addActor(imgHealth);

		LabelStyle labelStyle2 = new LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_2, BitmapFont.class), Color.WHITE);
		lbHealth = new Label(GameAttributeManager.healthCurrent + "/"
				+ GameAttributeManager.gameAttribute.startHealth, labelStyle2) {
			@Override
			public void act(float delta) {
				super.act(delta);
				setText(GameAttributeManager.healthCurrent + "/"
						+ GameAttributeManager.gameAttribute.startHealth);
			}

			@Override
			public void setText(CharSequence newText) {
				super.setText(newText);
				// Same bar scheme as the clock: health 15 of 20 gives 0.75, so the bar is scaled
				// to 0.75 and moved right by 0.25 of the backdrop width.
				float percent = (float) GameAttributeManager.healthCurrent
						/ GameAttributeManager.gameAttribute.startHealth;
				imgHealthBg.setScaleX(percent);
				imgHealthBg.setX(imgHealthBg2.getX()
						+ (1 - percent) * imgHealthBg2.getWidth());
			}
		};
		lbHealth.setFontScale(0.5f);
		lbHealth.setPosition(imgHealth.getX() - 65,
				imgHealth.getY() + 7 - 25);
		grHealth.addActor(lbHealth);
		grHealth.setOrigin(imgHealthBg2.getCenterX(), imgHealthBg2.getCenterY());
		// Starts invisible at scale 0, then after 0.5 s grows to full size over 1 s with a
		// swing-out overshoot; the gold and round groups use the same pop-in.
		grHealth.setScale(0);
		grHealth.addAction(Actions.delay(0.5f,
				Actions.scaleTo(1, 1, 1, Interpolation.swingOut)));

		addActor(grHealth);
	}

	private void initStageCountGroup(TextureAtlas taGamePlayLayout) {
		Group grRoundCount = new Group();
		Image imgRoundCount = new Image(taGamePlayLayout.findRegion("round-label"));
		imgRoundCount.resize(0.5f);
		imgRoundCount.setPosition(280, 390);
		grRoundCount.addActor(imgRoundCount);
		LabelStyle labelStyle2 = new LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_2, BitmapFont.class), Color.WHITE);
		// Shows "0/0" until setTextForStageCountLb is first called.
		lbStageCount = new Label("0/0", labelStyle2) {
			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
			}
		};
		lbStageCount.setFontScale(0.4f);
		lbStageCount.setPosition(imgRoundCount.getX() + 60,
				imgRoundCount.getY() + 10 - 30);

		// score group
		LabelStyle labelStyle1 = new LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_1, BitmapFont.class), Color.WHITE);
		lbScore = new Label(""
				+ GameAttributeManager.getScore(GameAttributeManager
						.getLevel()), labelStyle1) {
			@Override
			public void act(float delta) {
				super.act(delta);
				setText(""
						+ GameAttributeManager.getScore(GameAttributeManager
								.getLevel()));
			}
		};
		lbScore.setFontScale(0.6f);
		lbScore.setPosition(287, 390);

		grRoundCount.addActor(lbScore);

		grRoundCount.addActor(lbStageCount);
		grRoundCount.setScale(0);
		grRoundCount.setOrigin(imgRoundCount.getCenterX(),
				imgRoundCount.getCenterY());
		grRoundCount.addAction(Actions.delay(0.5f,
				Actions.scaleTo(1, 1, 1, Interpolation.swingOut)));

		addActor(grRoundCount);
		
		
		LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
		lbMaxTowerAmount = new Label("", style){
			@Override
			public void act(float delta) {
				super.act(delta);
				// Appears only when the tower cap is 50 or less, showing the cap minus towers
				// already built; with a cap of 10 and 4 built it reads 6.
				if(GameAttributeManager.gameAttribute.maxTowerAmount<=50){
					lbMaxTowerAmount.setVisible(true);
					lbMaxTowerAmount.setText("Towers you can build : " + (GameAttributeManager.gameAttribute.maxTowerAmount -playScreen.towerManager.getTowerAmount()));
				} else {
					lbMaxTowerAmount.setVisible(false);
				}
			}
		};
		lbMaxTowerAmount.setFontScale(0.2f);
		lbMaxTowerAmount.setAlignment(Align.bottomLeft);
		lbMaxTowerAmount.setPosition(60, 415);
		// Added to grRoundCount, so it also shares that group's delayed pop-in.
		grRoundCount.addActor(lbMaxTowerAmount);
	}

	private void initGoldGroup(TextureAtlas taGamePlayLayout) {
		Group grGold = new Group();
		final Image imgGold = new Image(taGamePlayLayout.findRegion("coin-label"));
		
		imgGold.resize(0.5f);
		// Placed relative to UI_HEIGHT so the coin readout stays near the top-left of the layer.
		imgGold.setPosition(15, BaoVeThanhDia.UI_HEIGHT - 55);
		LabelStyle labelStyle1 = new LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_1, BitmapFont.class), Color.WHITE);

		
		lbShowCoin = new Label(GameAttributeManager.getCoins() + "", labelStyle1) {
			@Override
			public void act(float delta) {
				super.act(delta);
				setText(GameAttributeManager.getCoins() + "");
			}
		};
		lbShowCoin.setFontScale(0.4f);
		lbShowCoin.setPosition(imgGold.getX() + 60,
				imgGold.getY() - 48);

		grGold.addActor(imgGold);
		grGold.addActor(lbShowCoin);
		grGold.setOrigin(imgGold.getCenterX(), imgGold.getCenterY());
		grGold.setScale(0);
		grGold.addAction(Actions.delay(0.5f, Actions.scaleTo(1, 1, 1, Interpolation.swingOut)));
		addActor(grGold);
	}

	private ClickListener createClickListener() {
		ClickListener listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getTarget();
				if (actor == btFast) {
					// Fast mode is only a global flag flip here; whatever reads
					// Flag.isFastButtonClicked applies the speed change.
					Flag.isFastButtonClicked = !Flag.isFastButtonClicked;
				} else if (actor == btPause) {
					cbPause.handle();
				}
			}
		};
		return listener;
	}

	public void setTextTimeCount(int timeCount) {
		lbTime.setText("" + timeCount);
	}

	public void setTextForStageCountLb(int roundCount, int roundSize) {
		lbStageCount.setText(roundCount + "/" + roundSize);
	}
	
	/**
	 * Shows every flag pressed with the enemy count and replays the pop-in; the per-frame act
	 * below overwrites this text with the restorable-mana value on the next frame.
	 */
	public void setPlayingState(int enemyCount){
		for(LabelButton labelButton : btPlays){
			labelButton.setVisible(true);
			labelButton.getButton().setChecked(true);
			labelButton.getLabel().setText("" + enemyCount);
		}
		setScaleActionToPlayButton();
	}

	public void setScaleActionToPlayButton() {
		for(LabelButton labelButton : btPlays){
			// Kills any running tween on this flag so that repeated calls do not stack pop-ins on
			// the same target.
			PlayScreen.tweenManager.killTarget(labelButton);
            // The new tween grows from 0 to the 0.5 that play buttons are created at, with a
            // Back.OUT overshoot, whatever scale a killed pop-in left it at.
            final float oldScale = 0.5f;
            labelButton.setScale(0);
            Timeline.createSequence()
                    .push(Tween.to(labelButton, SpriteAccessor.SCALE, 0.5f).target(oldScale, oldScale).ease(Back.OUT))
                    .start(PlayScreen.tweenManager);
		}
	}
	
	/**
	 * Removes the flags from the layer and empties the list, so later loops over btPlays see
	 * nothing.
	 */
	public void clearAllPlayButtons(){
		for(LabelButton labelButton : btPlays){
			labelButton.remove();
		}
		btPlays.clear();
	}
	
	public void removeWarningImage(){
		imgWarning.remove();
	}
	
	public void addPlayListenerToPlayButton(ClickListener clickListener){
		for(LabelButton labelButton : btPlays){
			labelButton.addListener(clickListener);
		}
	}
	
	public void setWaitingState(){
		for(LabelButton labelButton : btPlays){
			labelButton.setVisible(false);
			labelButton.getButton().setChecked(false);
		}
	}

	/**
	 * Sliding out moves grTime to (300, 0) over 0.5 s, and on completion writes timeSetWhenFinish
	 * to the label, which also resizes the bar through the setText override. Sliding in returns
	 * the group to (0, 0).
	 */
	public void setMoveForTimeGroup(final int timeSetWhenFinish, boolean isOut) {
		if (isOut) {
			Tween.to(grTime, SpriteAccessor.POSITION, 0.5f).target(300, 0).setCallback(new TweenCallback() {
				
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					lbTime.setText(""+timeSetWhenFinish);
				}
			}).start(PlayScreen.tweenManager);
		} else {

			Tween.to(grTime, SpriteAccessor.POSITION, 0.5f).target(0, 0)
					.start(PlayScreen.tweenManager);
		}
	}

	public void showPauseLayout() {
		// The pause and lose overlays are added to this layer, while showWinGroup adds its overlay
		// to the screen's stage instead.
		addActor(pauseGroup);
		pauseGroup.push();
	}

	public void hidePauseLayout() {
		pauseGroup.hide();
	}

	public void showLoseLayout() {
		addActor(loseGroup);
		loseGroup.push();
	}

	public void showWinGroup(int stars) {
		playScreen.stage.addActor(winGroup);
		winGroup.push(stars, playScreen);
	}

	/**
	 * Maps a tile center into layer space by the map zoom, shifting it 10 units right, then
	 * registers the new flag in btPlays so state changes and the per-frame label update reach it.
	 */
	public LabelButton initPlayButtonPosition(float centerX, float centerY) {
		TextureAtlas taGamePlayLayout = ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
		Drawable upRegDrw = new TextureRegionDrawable(taGamePlayLayout.findRegion("flag-label"));
		Drawable downRegDrw = new TextureRegionDrawable(taGamePlayLayout.findRegion("flag-label"));
		
		LabelButton btPlay = new LabelButton(upRegDrw, downRegDrw, null, new LabelStyle(ResourceManager.getBitmapFont(ResourceLoaders.BF_NUMBER_FONT), Color.WHITE));
		btPlay.getLabel().setFontScale(1.2f);
		btPlay.setScale(0.5f, 0.5f);
		btPlay.getLabel().moveBy(75, 10);
		btPlay.setCenter(GameAttributeManager.gameAttribute.zoom * centerX + 10, GameAttributeManager.gameAttribute.zoom * centerY);
		addActor(btPlay);
		btPlays.add(btPlay);
		return btPlay;
	}
	
	
	/**
	 * Builds one pressed flag per wave at its start tile, then adds the warning mark and runs the
	 * pop-in on all flags at once.
	 */
	public void initPlayButtonForRound(ArrayList<Wave> waveList){
		TileMapManager tileMapManager = playScreen.getTileMapManager();
		for(Wave wave : waveList){
			TileMap tileMap = tileMapManager.getTileMap(wave.iStart, wave.jStart, 1);
			LabelButton btPlay = initPlayButtonPosition(tileMap.getCenterX(), tileMap.getCenterY());
			btPlay.setVisible(true);
			btPlay.getButton().setChecked(true);
		}
		
		addActor(imgWarning);
		setScaleActionToPlayButton();
	}

	/**
	 * Stars are shown and recorded only when the result beats GameAttributeManager.currentStar, so
	 * an equal or lower result leaves the display untouched.
	 */
	public void showStarEarnedIfSatisfyCondition(int lastRound) {
		int stars = GameAttributeManager.getStarsWhenGameOver(lastRound);
		if (stars > GameAttributeManager.currentStar) {
			pushStarToLayout(stars);
			GameAttributeManager.currentStar = stars;
		}
	}

	/**
	 * Three star images are always created, but only as many as the count are added. With stars 3,
	 * star 0 sits at (303, 385) and the side stars at (288, 377) and (318, 377). Any value outside
	 * 1 to 3 skips the switch, leaving only star 0 at its default position.
	 */
	private void pushStarToLayout(int stars) {
		Image[] imgStars = new Image[3];
		float anchorX = 303, anchorY = 385;
		for (int i = 0; i < 3; i++) {
			imgStars[i] = new Image(ResourceManager
					.getTexture(ResourceLoaders.TX_STAR));
		}
		float duration = 0.5f;
		// Earlier stars are removed first, so a better result replaces the row instead of adding
		// to it.
		clearImageStars();
		switch (stars) {
		case 1: {
			imgStars[0].setCenterXY(anchorX, anchorY);
			break;
		}
		case 2: {
			imgStars[0].setCenterXY(anchorX + 10, anchorY);
			imgStars[1].setCenterXY(anchorX - 10, anchorY);
			imgStars[1].setScale(0.1f);
			arrayImgStars.add(imgStars[1]);
			addActor(imgStars[1]);
			break;
		}
		case 3: {
			imgStars[0].setCenterXY(anchorX, anchorY);
			imgStars[1].setCenterXY(anchorX - 15, anchorY - 8);
			imgStars[1].setScale(0.1f);
			arrayImgStars.add(imgStars[1]);
			addActor(imgStars[1]);
			imgStars[2].setCenterXY(anchorX + 15, anchorY - 8);
			imgStars[2].setScale(0.1f);
			arrayImgStars.add(imgStars[2]);
			addActor(imgStars[2]);
			break;
		}
		}
		

		// Only star 0 fades in from alpha 0 while shrinking to 0.1 over 0.5 s; the side stars
		// appear at 0.1 immediately.
		imgStars[0].setColor(1,1,1,0);
		imgStars[0].addAction(Actions.parallel(Actions.alpha(1, duration), Actions.scaleTo(0.1f, 0.1f, duration)));	
		arrayImgStars.add(imgStars[0]);
		addActor(imgStars[0]);
	}

	/**
	 * Detaches every tracked star and empties the list, so the next pushStarToLayout starts from a
	 * clean row.
	 */
	private void clearImageStars() {
		for(Image imgStar : arrayImgStars){
			imgStar.remove();
		}
		arrayImgStars.clear();
	}

	public Array<LabelButton> getBtPlays() {
		return btPlays;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for(LabelButton lb: btPlays){
			// Every frame, each flag's label is rewritten with the enemy generator's restorable
			// mana, replacing any text set elsewhere.
			lb.getLabel().setText(""+playScreen.enemyManager.getEnemyGenerator().getManaCanRestore());
		}
	}
	
}
