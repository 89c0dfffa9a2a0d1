/*
 * Builds the upgrade screen's actor tree: a scrolling list of six skill groups with four skill
 * buttons each, a detail panel for the chosen skill, star and gem counters, and navigation
 * buttons. Clicking a skill button stores its code in upgradeSkillCode and fills the detail panel.
 * The upgrade button then checks unlock conditions and stars through GameAttributeManager and
 * opens a NotiBoard popup to report the result or offer a gem purchase. The outer act advances
 * every TweenManager here, since the screen, each skill button and each popup own separate
 * managers, and it removes a popup once its hide animation has finished.
 */
package screen;

import assets.ResourceLoaders;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.TweenPaths;
import aurelienribon.tweenengine.equations.Bounce;
import aurelienribon.tweenengine.equations.Elastic;
import aurelienribon.tweenengine.equations.Linear;
import aurelienribon.tweenengine.equations.Quad;
import aurelienribon.tweenengine.equations.Quart;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import engine.actor.Button;
import engine.actor.Image;
import engine.core.MyGame;
import engine.core.interfaces.AndroidListener;
import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.SpriteAccessor;

import manager.GameAttributeManager;

import utils.Flag;
import utils.GameString;

public class UpgradeScreenGroup extends Group {

	/**
	 * The constructor derives each group's skill codes from its index in this array, so the codes
	 * run from the 10s up to the 60s.
	 */
	SkillGroup[] skillGroups = new SkillGroup[6];
	Label lbName, lbDetail, lbGems;
	Image imgSkillRepresentation, imgNotiBoard, imgStarsBox, imgGem;
	private Image imgDarkScreen;
	private TweenManager tween;
	private Image btFreeCoin;
	NotiBoard notiBoard;
	ScrollPane sp;
	Button btUpgrade, btBuyGems;
	Label lbStars;
	/**
	 * Stays false until the first touch anywhere on screen; after that act stops auto-scrolling
	 * the list for good.
	 */
	boolean isTouched = false;
	/**
	 * Tens digit is the group number 1 to 6 and units digit the button number 1 to 4, so 23 means
	 * group 2, button 3. It stays 0 until a skill button is clicked, and that click is also the
	 * only place that can make btUpgrade visible.
	 */
	int upgradeSkillCode = 0;
	UpgradeScreen upgradeScreen;

	/**
	 * Order matters: actors draw in the order they are added, so the background goes first and the
	 * representation image last. initRepresentationBoard must precede initButtons because
	 * btUpgrade is placed relative to imgNotiBoard. initStarsBox must precede initLabel because
	 * lbStars is placed from imgStarsBox's centre.
	 */
	public UpgradeScreenGroup(UpgradeScreen upgradeScreen) {
		this.upgradeScreen = upgradeScreen;
		initBackground();

		initRepresentationBoard();
		initDetail();
		initSkillNameLabel();

		initSkillGroup();

		initBars();
		initButtons();
		initStarsBox();
		initLabel();
		initGems();
		initFreeCoinButton();

		initSkillRepresentation();
	}

	private void initGems() {
		imgGem = new Image(ResourceManager.getTexture(ResourceLoaders.TX_GEM_LABEL));
		imgGem.resize(0.5f);
		imgGem.setPosition(10, 5);
		addActor(imgGem);

		Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
		// This act override adds nothing to the label, so the gem count changes on screen only
		// when resetGemLabel is called.
		lbGems = new Label(GameAttributeManager.getGems() + "", style) {
			@Override
			public void act(float delta) {
				super.act(delta);
			}
		};
		lbGems.setText(GameAttributeManager.getGems() + "");
		lbGems.setFontScale(0.6f);

		lbGems.setPosition(80, 5);
		addActor(lbGems);
	}

	/**
	 * Each call creates a new dim overlay and board and overwrites both fields. They are added
	 * after every other actor, so they draw over the whole screen.
	 */
	private void initNotiBoard(int type, Image imgUpgrade) {
		imgDarkScreen = new Image(ResourceManager.getTexture(ResourceLoaders.TX_WHITE_SCREEN));
		imgDarkScreen.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
		// Tinting the white texture black at 0.3 alpha dims the screen behind the popup instead of
		// hiding it.
		imgDarkScreen.setColor(0, 0, 0, 0.3f);
		addActor(imgDarkScreen);
		notiBoard = new NotiBoard(type, imgUpgrade);
		addActor(notiBoard);
	}

	private void initSkillGroup() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Table table = new Table(skin);
		sp = new ScrollPane(table);
		// The negative y lets the list extend below the bottom bar; only the 520-wide left part of
		// the screen scrolls, leaving the right side for the detail panel.
		sp.setBounds(0, -50, 520, 460);
		for (int i = 0; i < skillGroups.length; i++) {
			// For i = 1 this passes codes 21, 22, 23 and 24, one per button in the group.
			skillGroups[i] = new SkillGroup(GameString.getLabelForSkillGroup(i + 1), (i + 1) * 10 + 1, (i + 1) * 10 + 2, (i + 1) * 10 + 3,
					(i + 1) * 10 + 4);
			// The large top padding spaces the groups vertically, and the negative left and large
			// right padding shift each group within its cell.
			table.add(skillGroups[i]).pad(120, -15, 0, 490);
			table.row();
		}
		table.row();
		table.pad(0, 0, 160, 0);

		addActor(sp);
	}

	private void initStarsBox() {
		imgStarsBox = new Image(ResourceManager.get(ResourceLoaders.TX_NUMBOX, Texture.class));
		imgStarsBox.resize(0.5f);
		imgStarsBox.setCenterXY(MyGame.UI_WIDTH / 2 + 100, 30);

		// Only in test mode does tapping the stars box add one star, as a shortcut for trying
		// upgrades.
		if (Flag.isTestMode) {
			imgStarsBox.addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					GameAttributeManager.addStars(1);
				}
			});
		}
		addActor(imgStarsBox);
	}

	private void initRepresentationBoard() {
		imgNotiBoard = new Image(ResourceManager.get(ResourceLoaders.TX_NOTI_BOARD, Texture.class));
		imgNotiBoard.resize(0.5f);
		imgNotiBoard.setPosition(510, 65f);
		addActor(imgNotiBoard);
	}

	private void initLabel() {
		Label.LabelStyle style = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_2, BitmapFont.class), Color.WHITE);
		Label label = new Label("Upgrade", style);
		label.setFontScale(0.8f);
		label.setPosition(MyGame.UI_WIDTH / 2 - label.getWidth() / 2, 415);
		addActor(label);

		Label.LabelStyle ls = new Label.LabelStyle(ResourceManager.getBitmapFont(ResourceLoaders.BF_FONT_1), Color.WHITE);
		// Unlike lbGems, this label re-reads the star count every frame, so star changes made
		// anywhere show up without an explicit refresh.
		lbStars = new Label("" + GameAttributeManager.getStars(), ls) {
			@Override
			public void act(float delta) {
				super.act(delta);
				lbStars.setText("" + GameAttributeManager.getStars());
			}
		};
		// Needs imgStarsBox to exist already, which is why initStarsBox runs before initLabel in
		// the constructor.
		lbStars.setPosition(imgStarsBox.getCenterX() - 5, 0);
		lbStars.setFontScale(0.5f);

		addActor(lbStars);
	}

	private void initButtons() {
		// This manager drives both the screen's button tweens and the skill representation
		// animation; act updates it every frame, so it must be created before moveButtons is
		// called and before the first act.
		tween = new TweenManager();
		TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_BUTTON, TextureAtlas.class);
		Button btReturn = new Button(atlas.findRegion("trolai"));
		btReturn.resize(0.5f);
		btReturn.setPosition(670, 500);
		// Starts above the top edge at y 500 and slides down to 420 over 1.2 seconds.
		moveButtons(btReturn, new Vector2(670, 420), 1.2f);
		btReturn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				upgradeScreen.setScreen(new MappingScreen());
			}
		});
		addActor(btReturn);

		Button btResetPoint = new Button(atlas.findRegion("undo"));
		btResetPoint.resize(0.5f);
		btResetPoint.setPosition(670, 5);
		moveButtons(btResetPoint, new Vector2(670, 5), 1.5f);
		btResetPoint.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Besides restoring points and clearing unlocks, the display is reset: every skill
				// button shows its "b" region and the upgrade button is hidden until the next
				// skill click.
				GameAttributeManager.restoreAllSkillPoint();
				GameAttributeManager.resetUnlockUpgradeSkill();
				setDarkRegionToAllSkillGroup();
				btUpgrade.setVisible(false);
				super.clicked(event, x, y);
			}
		});
		addActor(btResetPoint);

		btUpgrade = new Button(atlas.findRegion("up"));
		btUpgrade.resize(0.5f);
		// Placed relative to imgNotiBoard, so moving that board moves this button with it.
		btUpgrade.setPosition(imgNotiBoard.getX() + 80, imgNotiBoard.getY() + 8);
		btUpgrade.setVisible(false);
		btUpgrade.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Three outcomes in order: the unlock condition fails, so the prerequisites are
				// listed; stars are short, so a gem offer is shown; otherwise the skill is
				// unlocked and its stars are deducted.
				int starsNeed = GameAttributeManager.getStarsNeedToUpgrade(upgradeSkillCode);
				if (!GameAttributeManager.isUpgradeSkillUnlockConditionSatisfied(upgradeSkillCode)) {
					// The condition lookup is split into group and button, e.g. code 23 gives (2,
					// 3). The message names one prerequisite, or two when the returned array has
					// length 2.
					int[] needSkill = GameAttributeManager.getUnlockCondition(upgradeSkillCode / 10, upgradeSkillCode % 10);
					initNotiBoard(NotiBoard.UPGRADE_REQUIRED, null);
					notiBoard.push("Required to upgrade skill \"" + GameString.getUpgradeSkillName(needSkill[0]) + "\""
							+ (needSkill.length == 2 ? " and \"" + GameString.getUpgradeSkillName(needSkill[1]) + "\"" : "") + " already");
				} else if (GameAttributeManager.getStars() < starsNeed) {
					initNotiBoard(NotiBoard.UPGRADE_FAIL, null);
					notiBoard.push("You don’t  get enough necessary stars, do you want to upgrade this skill by " + getGemNeededForStar(starsNeed)
							+ " gems? ");
				} else {
					// Stars are deducted and the button lit only when the unlock call returns
					// true.
					if (GameAttributeManager.unlockUpgradeSkill(upgradeSkillCode)) {
						btUpgrade.setVisible(false);
						Image imgUpgrade = unlockSkillButton(upgradeSkillCode);
						GameAttributeManager.addStars(-starsNeed);

						// A new Image sharing the drawable is built for the popup, because adding
						// the skill group's own image to the board would take it out of its skill
						// group.
						initNotiBoard(NotiBoard.UPGRADE_SUCCESS, new Image(imgUpgrade.getDrawable()));
						notiBoard.push("Upgrade successful!");
					}
				}
			}
		});
		addActor(btUpgrade);
	}

	/**
	 * Besides the stage's own action processing, this advances all tween managers and handles
	 * popup teardown and auto-scroll.
	 */
	public void act(float delta) {
		super.act(delta);
		tween.update(delta);
		for (int i = 0; i < skillGroups.length; i++)
			skillGroups[i].update(delta);

		if (notiBoard != null) {
			notiBoard.update(delta);
			// Once hideBoard's tween completes, the overlay and board are detached and the field
			// cleared, so a later initNotiBoard starts clean and this block is skipped.
			if (notiBoard.getDie()) {
				imgDarkScreen.setVisible(false);
				imgDarkScreen.remove();
				notiBoard.setVisible(false);
				notiBoard.remove();
				notiBoard = null;
			}
		}

		if (!isTouched) {
			// Scrolls the list by 10 units per second, e.g. 0.16 after one 16 ms frame, until the
			// first touch.
			sp.setScrollY(sp.getScrollY() + 10 * delta);
			if (Gdx.input.justTouched())
				isTouched = true;
		}

	}

	/**
	 * Searches every group for the button with this code, switches it to its "a" region and
	 * returns its image for the success popup.
	 */
	private Image unlockSkillButton(int upgradeSkillCode) {
		for (SkillGroup skillGroup : skillGroups)
			for (Actor actor : skillGroup.getChildren()) {
				if (actor instanceof SkillButton) {
					SkillButton skillButton = (SkillButton) actor;
					if (skillButton.code == upgradeSkillCode) {
						skillButton.setLightRegion();
						return skillButton.getImageUpgrade();
					}
				}
			}

		// Reached only if no button carries the code; callers use the result without a null check.
		return null;
	}

	private void setDarkRegionToAllSkillGroup() {
		for (SkillGroup skillGroup : skillGroups)
			for (Actor actor : skillGroup.getChildren()) {
				if (actor instanceof SkillButton) {
					SkillButton skillButton = (SkillButton) actor;
					skillButton.setDarkRegion();
				}
			}
	}

	private void initBars() {
		Image imgBar1 = new Image(ResourceManager.get(ResourceLoaders.TX_BAR, Texture.class));
		Image imgBar2 = new Image(ResourceManager.get(ResourceLoaders.TX_BAR, Texture.class));
		imgBar1.resize(0.5f);
		imgBar2.resize(0.5f);
		// The second bar is aligned flush with the top edge of the UI area; the first stays at the
		// origin.
		imgBar2.setPosition(0, MyGame.UI_HEIGHT - imgBar2.getHeight());
		addActor(imgBar1);
		addActor(imgBar2);
	}

	private void initBackground() {
		Image imgBg = new Image(ResourceManager.get(ResourceLoaders.TX_SHOP_BG, Texture.class));
		imgBg.setBounds(0, 0, MyGame.UI_WIDTH, MyGame.UI_HEIGHT);

		addActor(imgBg);
	}

	private void moveButtons(Button button, Vector2 target, float delay) {
		// Slides the button to the target over the given duration with a Quart.OUT ease, on the
		// screen-level manager updated in act.
		Tween.to(button, SpriteAccessor.POSITION, delay).ease(Quart.OUT).target(target.x, target.y).start(tween);
	}

	private void initSkillRepresentation() {
		imgSkillRepresentation = new Image();
		imgSkillRepresentation.setSize(75, 75);
		// Empty until a skill click sets its drawable; sits inside the right-hand board, 240 units
		// above its base.
		imgSkillRepresentation.setPosition(620, imgNotiBoard.getY() + 240);
		addActor(imgSkillRepresentation);
	}

	private void initDetail() {
		Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FB, BitmapFont.class), Color.WHITE);
		lbDetail = new Label("", labelStyle);
		lbDetail.setPosition(550, 100);
		lbDetail.setWrap(true);
		lbDetail.setAlignment(Align.center);
		lbDetail.setSize(200, 180);
		lbDetail.setFontScale(0.4f);
		addActor(lbDetail);

	}

	private void initSkillNameLabel() {
		Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_1, BitmapFont.class), Color.WHITE);
		lbName = new Label("", labelStyle);
		lbName.setPosition(575, 240);
		lbName.setWrap(true);
		lbName.setAlignment(Align.bottom);
		lbName.setSize(150, 180);
		lbName.setFontScale(0.3f);
		addActor(lbName);
	}

	class SkillGroup extends Group {

		Image imgPackage;
		SkillButton[] skillButtons = new SkillButton[4];

		/**
		 * Expects exactly four codes, since initSkillButton reads indices 0 to 3.
		 */
		public SkillGroup(String strLabel, int... skills) {
			initSkillPackage();
			initLabel(strLabel);
			initSkillButton(skills);
		}

		private void initSkillButton(int... skillsCode) {
			for (int i = 0; i < 4; i++) {
				skillButtons[i] = new SkillButton(skillsCode[i], i);
				// Buttons sit 125 units apart starting at x -30, so x is -30, 95, 220 and 345.
				skillButtons[i].setPosition(i * 125 - 30, -25);
				addActor(skillButtons[i]);
			}
		}

		private void initLabel(String strLabel) {
			Label.LabelStyle style = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_1, BitmapFont.class), Color.WHITE);
			Label label = new Label("", style);
			label.setText(strLabel);
			label.setFontScale(0.35f);
			label.setPosition(25, 63);
			addActor(label);
		}

		private void initSkillPackage() {
			imgPackage = new Image(ResourceManager.get(ResourceLoaders.TX_PACKAGE, Texture.class));
			imgPackage.resize(0.5f);
			addActor(imgPackage);
		}

		public void setPosition(Vector2 vector2) {
			setPosition(vector2.x, vector2.y);

		}

		public void update(float delta) {
			for (int i = 0; i < 4; i++)
				skillButtons[i].update(delta);
		}

	}

	class SkillButton extends Group {
		Image imgSkill;
		int code;
		private TweenManager tween;
		Drawable trdDown, trdUp;
		Label lbStarsNeed;

		/**
		 * The button's index in its group is passed as the delay, so the four buttons fade in one
		 * second apart.
		 */
		public SkillButton(int code, float delay) {
			this.code = code;
			tween = new TweenManager();

			initSkillImage(delay);
			setScale(0.5f);
			// Buttons whose unlock is not stored in preferences start with the "b" region.
			if (!GameAttributeManager.isUnlockUpgradeSkillInPreference(code))
				setDarkRegion();
			addRepresentListener();
			initStarsNeedLabel();
		}

		private void initSkillImage(float delay) {
			imgSkill = new Image(getTextureByName(code + "a"));

			trdDown = new TextureRegionDrawable(getTextureByName(code + "b"));
			trdUp = imgSkill.getDrawable();
			addActor(imgSkill);
			// The group takes the image's size with its origin at the centre, so the 0.5 scale and
			// the click bounce shrink and grow around the middle.
			setSize(imgSkill.getWidth(), imgSkill.getHeight());
			setOrigin(imgSkill.getWidth() / 2, imgSkill.getHeight() / 2);

			// Alpha is forced to 0 at once, the sequence waits for the delay, then fades to fully
			// opaque over one second.
			Timeline.createSequence().push(Tween.set(this, SpriteAccessor.ALPHA).target(0)).pushPause(delay)
					.push(Tween.to(this, SpriteAccessor.ALPHA, 1).target(1, 1).ease(Linear.INOUT)).start(tween);
		}

		public Image getImageUpgrade() {
			return imgSkill;
		}

		private void initStarsNeedLabel() {
			Label.LabelStyle ls = new Label.LabelStyle(ResourceManager.getBitmapFont(ResourceLoaders.BF_FONT_1), Color.WHITE);
			// The cost is read once here, so the label does not follow later changes to that
			// value.
			lbStarsNeed = new Label("" + GameAttributeManager.getStarsNeedToUpgrade(code), ls);
			lbStarsNeed.setPosition(150, -40);
			lbStarsNeed.setFontScale(0.5f);
			addActor(lbStarsNeed);

			Image imgStar = new Image(ResourceManager.getTexture(ResourceLoaders.TX_STAR));
			imgStar.setOrigin(imgStar.getWidth() / 2, imgStar.getHeight() / 2);
			imgStar.setScale(0.15f);
			imgStar.setPosition(70, -100);
			addActor(imgStar);
		}

		public void setLightRegion() {
			imgSkill.setDrawable(trdUp);
		}

		public void setDarkRegion() {
			imgSkill.setDrawable(trdDown);
		}

		private void addRepresentListener() {
			addListener(new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Bounces to 0.8 scale in 0.5 s, then eases back to the resting 0.5 scale over
					// one second.
					Timeline.createSequence().push(Tween.to(SkillButton.this, SpriteAccessor.SCALE, 0.5f).ease(Elastic.OUT).target(0.8f, 0.8f))
							.push(Tween.to(SkillButton.this, SpriteAccessor.SCALE, 1f).ease(Linear.INOUT).target(0.5f, 0.5f)).start(tween);

					upgradeSkillCode = code;
					// The upgrade button appears only for skills not yet unlocked, and the preview
					// shows the matching "a" or "b" region.
					btUpgrade.setVisible(!GameAttributeManager.isUnlockUpgradeSkill(code));
					imgSkillRepresentation.setDrawable(GameAttributeManager.isUnlockUpgradeSkill(code) ? trdUp : trdDown);
					lbDetail.setText(GameString.getUpgradeSkillDescription(code));
					lbName.setText(GameString.getUpgradeSkillName(code));

					//init animation show in and out skill representation
					Timeline.createSequence().push(Tween.set(imgSkillRepresentation, SpriteAccessor.SCALE).target(1, 0))
							.push(Tween.to(imgSkillRepresentation, SpriteAccessor.SCALE, 0.5f).target(1, 1).ease(Quart.OUT)).start(tween);
				}
			});
		}

		public void update(float delta) {
			tween.update(delta);
		}
	}

	/**
	 * Looks up a region by name in the upgrade atlas; skill buttons use their code plus "a" or
	 * "b".
	 */
	public static TextureRegion getTextureByName(String name) {
		return ResourceManager.get(ResourceLoaders.TA_UPGRADE, TextureAtlas.class).findRegion(name);
	}

	/**
	 * Calculates the gems needed in place of the given number of stars.
	 * @param stars
	 * @return gemnecessary
	 */
	private int getGemNeededForStar(int stars) {
		// Equal to 400·log10(stars) + 150, rounded. For 10 stars: 10^4 = 10000, log10 gives 4,
		// times 100 is 400, plus 150 gives 550 gems. For 1 star it is 150, and for 2 stars 120 +
		// 150 = 270.
		return (int) (Math.round(Math.abs(Math.log10(Math.pow(stars, 4.0f)) * 100)) + 150);
	}

	class NotiBoard extends Group {
		/**
		 * These byte constants match the int type passed to the constructor because switch case
		 * labels compare by value.
		 */
		public static final byte UPGRADE_FAIL = 0x01;
		public static final byte UPGRADE_REQUIRED = 0x02;
		public static final byte UPGRADE_SUCCESS = 0x00;

		/**
		 * Distinct from the three outcome types; used for the popup that only offers a close
		 * button.
		 */
		protected static final int ASK_FOR_PURCHASE = 3;

		Image imgBoard;
		Label lbNoti;
		private TweenManager tween = new TweenManager();
		private int type;
		private boolean isDie;
		private Button btDeny;

		/**
		 * The board is built at the origin first so its children can be laid out from imgBoard's
		 * bounds, then the group is moved off screen to slide in.
		 */
		public NotiBoard(int type, Image imgUpgrade) {
			this.type = type;
			isDie = false;
			initBoardImage();
			initNotiLabel(type, imgUpgrade);
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Success and prerequisite popups close on a click anywhere on the board; the
					// gem offer popup does nothing here and closes only through its own buttons.
					switch (NotiBoard.this.type) {
					case UPGRADE_SUCCESS:
					case UPGRADE_REQUIRED:
						hideBoard();
						break;
					case UPGRADE_FAIL:

						break;
					}
				}
			});

			// The tween reads its start values on its first update, which happens in act, so the y
			// 900 set below is where the slide starts. It then drops to the screen centre with an
			// elastic bounce over 0.5 s.
			Tween.to(this, SpriteAccessor.POSITION, 0.5f).ease(Elastic.OUT).target(MyGame.UI_WIDTH / 2 - imgBoard.getWidth() / 2, MyGame.UI_HEIGHT / 2 - imgBoard.getHeight() / 2)
					.start(tween);

			setOrigin(imgBoard.getWidth() / 2, imgBoard.getHeight() / 2);
			setPosition(MyGame.UI_WIDTH / 2 - imgBoard.getWidth() / 2, 900);
		}

		private void addUpgradeByGemButton() {
			TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_BUTTON, TextureAtlas.class);

			Button btUpgradeByGem = new Button(atlas.findRegion("up"));
			btUpgradeByGem.resize(0.5f);
			// The buy and close buttons sit 90 units left and right of the board's centre, 35
			// units above its base.
			btUpgradeByGem.setCenterXY(imgBoard.getCenterX() - 90, imgBoard.getY() + 35);

			btDeny = new Button(atlas.findRegion("trolai"));
			btDeny.resize(0.5f);
			btDeny.setCenterXY(imgBoard.getCenterX() + 90, imgBoard.getY() + 35);

			btDeny.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					hideBoard();
				}
			});

			btUpgradeByGem.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The gem cost is recomputed from the current star cost. This board and its
					// overlay are hidden directly, without hideBoard, because either branch below
					// puts a new board into notiBoard at once.
					int starsNeeded = GameAttributeManager.getStarsNeedToUpgrade(upgradeSkillCode);
					int gems = GameAttributeManager.getGems();
					int gemsNeed = getGemNeededForStar(starsNeeded);
					imgDarkScreen.setVisible(false);
					remove();
					if (gems >= gemsNeed)
						onSuccessUpgradeByGem(gemsNeed);
					else {
						initNotiBoard(ASK_FOR_PURCHASE, null);
						btDeny.setCenterXY(MyGame.UI_WIDTH / 2, imgBoard.getY() + 35);
						notiBoard.push("You don’t have enough gems! Let get more free gems!");
					}
				}
			});

			addActor(btUpgradeByGem);
			addActor(btDeny);
		}

		private void hideBoard() {
			// Squashes the board vertically to zero height over 0.3 s; when the tween completes
			// the callback sets isDie, and the outer act then removes the board.
			Tween.to(this, SpriteAccessor.SCALE, 0.3f).ease(Quad.INOUT).target(1f, 0).path(TweenPaths.catmullRom).setCallback(new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					isDie = true;
				}
			}).start(tween);
		}

		private void initNotiLabel(int type, Image imgUpgrade) {
			Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_TD, BitmapFont.class), Color.WHITE);
			lbNoti = new Label("", labelStyle);
			lbNoti.setBounds(imgBoard.getX(), imgBoard.getY() + 20, imgBoard.getWidth(), imgBoard.getHeight());
			lbNoti.setFontScale(1);
			lbNoti.setWrap(true);
			addActor(lbNoti);

			// Every type gets a wrapped label filling the board. Success also gets the spinning
			// light and the skill image and refreshes the gem label, fail adds the buy and close
			// buttons, and ASK_FOR_PURCHASE adds a single close button.
			switch (type) {
			default:
				lbNoti.setAlignment(Align.center);
				break;
			case UPGRADE_SUCCESS:
				lbNoti.setAlignment(Align.bottom);
				final Image imgLight = new Image(ResourceManager.getTexture(ResourceLoaders.TX_LIGHT));
				imgLight.setOrigin(imgLight.getWidth() / 2, imgLight.getHeight() / 2);
				// Centres the light horizontally on the board, 70 units up, with the skill image
				// above it at 130.
				imgLight.setPosition((imgBoard.getWidth() - imgLight.getWidth()) / 2, 70);
				addActor(imgLight);

				imgUpgrade.setOrigin(imgUpgrade.getWidth() / 2, imgUpgrade.getHeight() / 2);
				imgUpgrade.setPosition((imgBoard.getWidth() - imgUpgrade.getWidth()) / 2, 130);
				addActor(imgUpgrade);

				createTweenUpgrade(0, imgLight, tween);
				createTweenUpgrade(1, imgUpgrade, tween);
				resetGemLabel();
				break;
			case UPGRADE_FAIL:
				addUpgradeByGemButton();
				lbNoti.setAlignment(Align.center);
				break;
			case ASK_FOR_PURCHASE:
				lbNoti.setAlignment(Align.center);
				initPurchaseButton();
				break;
			}
		}

		private void initPurchaseButton() {
			TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_BUTTON, TextureAtlas.class);
			Button btReturn = new Button(atlas.findRegion("trolai"));
			btReturn.resize(0.5f);
			btReturn.setCenterXY(imgBoard.getCenterX(), imgBoard.getY() + 35);
			btReturn.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					hideBoard();
				}
			});
			addActor(btReturn);
		}

		private void createTweenUpgrade(int type, Image img, TweenManager tween) {
			// Type 0 pulses the light's alpha, spin and scale in parallel; type 1 rocks the skill
			// image to 15 degrees and back. Each tween yoyos 1000 times, so it runs for the
			// popup's whole life.
			switch (type) {
			case 0: //image light
				Timeline.createParallel().push(Tween.to(img, SpriteAccessor.ALPHA, 1.5f).ease(Linear.INOUT).target(0.8f).repeatYoyo(1000, 0))
						.push(Tween.to(img, SpriteAccessor.ROTATION, 1.5f).ease(Linear.INOUT).target(360).repeatYoyo(1000, 0))
						.push(Tween.to(img, SpriteAccessor.SCALE, 2f).ease(Linear.INOUT).target(1.5f, 1.5f).repeatYoyo(1000, 0)).start(tween);
				break;
			case 1: //skill image
				Tween.to(img, SpriteAccessor.ROTATION, 2f).ease(Bounce.OUT).target(15).repeatYoyo(1000, 0).start(tween);
				break;
			}
		}

		private void initBoardImage() {
			imgBoard = new Image(ResourceManager.getTexture(ResourceLoaders.TX_WARNING_BOARD));
			imgBoard.resize(0.5f);
			imgBoard.setOrigin(imgBoard.getWidth() / 2, imgBoard.getHeight() / 2);
			addActor(imgBoard);
		}

		public void update(float delta) {
			tween.update(delta);

		}

		/**
		 * Sets the message and makes the board visible and touchable; called right after
		 * construction in every use here.
		 */
		public void push(String noti) {
			setVisible(true);
			setTouchable(Touchable.enabled);
			lbNoti.setText("" + noti);
		}

		public boolean getDie() {
			return isDie;
		}

		public int getType() {
			return type;
		}
	}

	/**
	 * Lights the button and builds the popup from a copy of its image, stores the unlock, spends
	 * the gems and then refreshes the gem label so the new balance shows at once.
	 */
	public void onSuccessUpgradeByGem(int gemsNeed) {
		btUpgrade.setVisible(false);

		initNotiBoard(NotiBoard.UPGRADE_SUCCESS, new Image(unlockSkillButton(upgradeSkillCode).getDrawable()));
		notiBoard.push("Upgrade by gems successful !");
		GameAttributeManager.unlockUpgradeSkill(upgradeSkillCode);
		GameAttributeManager.addGem(-gemsNeed);
		resetGemLabel();
	}

	private void initFreeCoinButton() {
		btFreeCoin = new Image(ResourceLoaders.TX_BUTTON_FREE);
		btFreeCoin.setPosition(250, 5);
		btFreeCoin.resize(0.5f);
		btFreeCoin.setOrigin(btFreeCoin.getWidth() / 2, btFreeCoin.getHeight() / 2);
		// Grows by 0.2 and shrinks back, 0.5 s each way, repeating for as long as the button
		// exists.
		btFreeCoin.addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleBy(0.2f, 0.2f, 0.5f), Actions.scaleBy(-0.2f, -0.2f, 0.5f))));

		btFreeCoin.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Gems are added only when the earn callback reports an amount; the error callback
				// leaves everything unchanged.
				MyGame.androidListener.showTapjoy(new AndroidListener.OnTabjoyListener() {

					@Override
					public void error() {

					}

					@Override
					public void earn(int amount) {
						NotificationPusher.pushNotiBoard("Congratulation! You got " + amount + " gems!");
						GameAttributeManager.addGem(amount);
						resetGemLabel();
					}
				});

			}
		});

		addActor(btFreeCoin);

	}

	/**
	 * The only place the gem label is updated after creation; call it after any change to the gem
	 * count.
	 */
	private void resetGemLabel() {
		lbGems.setText("" + GameAttributeManager.getGems());
	}

}
