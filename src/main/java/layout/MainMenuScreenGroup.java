/*
 * Builds the main menu as one scene2d group: a background, a title that grows in, buttons that
 * slide in after a one-second delay, a hidden settings overlay and a two-frame highlight animation
 * over the share button. The constructor compares today with the last share day from
 * GameAttributeManager. When today is later, isConditionSatisfy turns on the highlight, and a
 * completed share grants bonus gems once, stores today and clears the flag. The nested
 * SettingGroup shows a dimmed board whose checkboxes flip static SettingManager flags and mirror
 * them every frame.
 */
package layout;

import static assets.ResourceLoaders.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import engine.actor.Button;
import engine.actor.Image;
import engine.core.MyGame;
import engine.graphics2d.SpriteA;
import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.D;

import manager.GameAttributeManager;
import manager.SettingManager;

import screen.MainMenuScreen;
import screen.MappingScreen;

public class MainMenuScreenGroup extends Group {

	Image imgBackground;
	Image imgTitle;

	Button btPlay;
	Button btSetting;
	Button btFacebook;
	Button btHighScore;
	Button btExit;

	SpriteA aniFacebook;
	private MainMenuScreen mainMenuScreen;
	/**
	 * Cached at construction so the reward stores the same day the condition was computed from.
	 */
	private int today;
	/**
	 * Guards every use of aniFacebook, which is only created when this is true at construction.
	 */
	private boolean isConditionSatisfy;

	/**
	 * These strings go unchanged to the share dialog, except description, which gets the score
	 * appended at construction.
	 */
	private String message = "What's on your mine";
	private String slogan = "Kingdom Defense! Let's play";
	private String description = "Play with me!";
	private String caption = "Kingdom Defense";
	private String iconLink = "http://www.upsieutoc.com/images/2014/03/07/72.png";
	private String downloadLink = "https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER";
	/**
	 * Field initializers run before the constructor body, so the overlay already exists when
	 * initButtons adds it.
	 */
	SettingGroup settingGroup = new SettingGroup();

	public MainMenuScreenGroup(final MainMenuScreen mainMenuScreen) {
		this.mainMenuScreen = mainMenuScreen;

		// Added first so the background draws beneath every later actor.
		initBackground();
		initButtons();
		// Must run before the highlight check below, which reads the flag it sets.
		setConditionSatisfy();
		setDescription();
		if(isConditionSatisfy)setHighLightFacebookButton();

	}

	private void setDescription() {
		description += " I have just got " + GameAttributeManager.getTotalScore() + " score! ";
	}

	@SuppressWarnings("unused")
	private void test() {
		isConditionSatisfy = true;
	}

	private void setHighLightFacebookButton() {

		Texture up = ResourceManager.getTexture(TX_FREE_GEM_1);
		Texture down = ResourceManager.getTexture(TX_FREE_GEM_2);
		TextureRegion[] regions = { new TextureRegion(up),
				new TextureRegion(down) };
		aniFacebook = new SpriteA(regions);
		aniFacebook.resize(0.5f);
		aniFacebook.start(0.3f, 2);
		// Kept invisible until the share button finishes sliding in; its run action then places it
		// and turns it white.
		aniFacebook.setColor(Color.CLEAR);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Children draw first, so the animation is painted over them.
		super.draw(batch, parentAlpha);
		if (isConditionSatisfy) {
			// Advances by the frame delta only while the flag is on, so it stops once a reward is
			// given.
			aniFacebook.update(Gdx.graphics.getDeltaTime());
			aniFacebook.draw(batch);
		}
	}

	public void setConditionSatisfy() {

		int dateLastShare = GameAttributeManager
				.getLastDayShareFacebook();
		today = GameAttributeManager.getToday();
		// With a last share day of 5 and today 6 the flag turns on. On the same day it stays off.
		// Nothing here ever sets it back to false.
		if (today > dateLastShare) {
			isConditionSatisfy = true;
		}
	}

	private void initButtons() {

		// Every slide waits this second, while the title scales in.
		float delay = 1;

		TextureAtlas atlas = ResourceManager.get(TA_BUTTON,
				TextureAtlas.class);

		btPlay = new Button(new TextureRegionDrawable(
				atlas.findRegion("Choi")));
		btPlay.setSize(btPlay.getWidth() / 2, btPlay.getHeight() / 2);
		// Starts at y 900 and the moveBy of -800 brings it to rest at y 100.
		btPlay.setPosition(MyGame.UI_WIDTH / 2 - btPlay.getWidth() / 2, 900);
		btPlay.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainMenuScreen.setScreen(new MappingScreen());
			}
		});
		btPlay.addAction(Actions.sequence(Actions.delay(delay),
				Actions.moveBy(0, -800, 1, Interpolation.elastic)));
		addActor(btPlay);

		btSetting = new Button(new TextureRegionDrawable(
				atlas.findRegion("setting")));
		btSetting.setSize(btSetting.getWidth() / 2, btSetting.getHeight() / 2);
		// Slides 200 right, from x -175 to 25.
		btSetting.setPosition(-175, 20);
		btSetting.addAction(Actions.sequence(Actions.delay(delay),
				Actions.moveBy(200, 0, 1, Interpolation.bounceOut)));
		btSetting.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The overlay comes above the buttons added after it, so it takes their taps.
				settingGroup.toFront();
				settingGroup.setVisible(true);
			}
		});
		addActor(btSetting);

		// Added above the setting button but below the buttons added after it. It stays hidden
		// until the setting button is clicked.
		addActor(settingGroup);
		settingGroup.setVisible(false);

		btFacebook = new Button(new TextureRegionDrawable(
				atlas.findRegion("face")));
		btFacebook.setSize(btFacebook.getWidth() / 2,
				btFacebook.getHeight() / 2);
		// Slides from x -95 to 105.
		btFacebook.setPosition(-95, 20);
		btFacebook.addAction(Actions.sequence(Actions.delay(delay),
				Actions.moveBy(200, 0, 1, Interpolation.bounceOut),
				Actions.run(new Runnable() {
					public void run() {
						// Checked because aniFacebook is null when the flag was off at
						// construction. The animation is centred 20 units below the button's
						// centre.
						if (isConditionSatisfy) {

							aniFacebook.setCenterXY(btFacebook.getCenterX(),
									btFacebook.getCenterY() - 20);
							aniFacebook.setColor(Color.WHITE);

						}
					}
				})));
		btFacebook.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				D.out("facebook button click");
				super.clicked(event, x, y);
				// The four callbacks run on start, error, cancel and completion of the share, as
				// their log text shows. Only completion changes game state.
				mainMenuScreen.mGame.androidListener
						.postWallDialog(message, slogan, description, caption,
								iconLink, downloadLink, new Runnable() {
									public void run() {
										D.out("Facebook sysout : start connect");
									}
								}, new Runnable() {
									public void run() {
										D.out("Facebook sysout : connect error");
									}
								}, new Runnable() {
									public void run() {
										D.out("Facebook sysout : connect cancel");
									}
								}, new Runnable() {
									public void run() {
										// Because the reward clears this flag, a second share from
										// the same screen gives nothing more.
										if (isConditionSatisfy) {
											giveBonusGemWhenShareFacebook();
										}
										D.out("Facebook sysout : connect complete");
									}

									private void giveBonusGemWhenShareFacebook() {
										GameAttributeManager
												.addBonusGemForShareFB();
										// Storing today makes today equal the last share day, so a
										// menu built again the same day keeps the flag off.
										GameAttributeManager
												.putLastDayShareFaceBook(today);
										NotiBoard notiBoard = NotificationPusher
												.pushNotiBoard("You have just got 50 gems by share facebook today!");
										notiBoard.getLbNoti().setAlignment(Align.center);
										// The label is shifted by half its width minus 200. A
										// width of 600 moves it 100 to the right.
										notiBoard.getLbNoti().moveBy(notiBoard.getLbNoti().getWidth() / 2 - 200, 0);
										addCongratulationLabelToNotiboard(notiBoard);
										// Also stops draw from updating and painting the
										// highlight.
										isConditionSatisfy = false;
									}
								});
			}

		});

		addActor(btFacebook);

		btHighScore = new Button(new TextureRegionDrawable(
				atlas.findRegion("diemcao")));
		btHighScore
				.setSize(btHighScore.getWidth() / 2, btHighScore.getHeight() / 2);
		// Slides from x 910 to 660.
		btHighScore.setPosition(910, 20);
		btHighScore.addAction(Actions.sequence(Actions.delay(delay),
				Actions.moveBy(-250, 0, 1, Interpolation.bounceOut)));

		btExit = new Button(new TextureRegionDrawable(
				atlas.findRegion("thoat")));
		btExit.setSize(btExit.getWidth() / 2, btExit.getHeight() / 2);
		btExit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mainMenuScreen.mGame.androidListener.showConfirmExitDialog();
			}
		});
		// Slides from x -50 to 180.
		btExit.setPosition(-50, 20);
		btExit.addAction(Actions.sequence(Actions.delay(delay),
				Actions.moveBy(230, 0, 1, Interpolation.bounceOut)));
		addActor(btExit);

	}

	private void addCongratulationLabelToNotiboard(NotiBoard notiBoard) {
		
		LabelStyle style = ResourceManager.getLabelStyle(BF_FONT_1);
		Label title = new Label("Congratulation!", style);
		title.setFontScale(0.55f);
		// Centred horizontally from its measured text width, at y 260 in the notification board's
		// coordinates.
		title.setPosition(MyGame.UI_WIDTH / 2 - title.getMinWidth() / 2, 260);
		notiBoard.addActor(title);
	}

	private void initBackground() {

		TextureAtlas atlas = ResourceManager.get(TA_MAIN_MENU,
				TextureAtlas.class);

		imgBackground = new Image(atlas.findRegion("mainbg"));
		imgBackground.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
		addActor(imgBackground);

		imgTitle = new Image(atlas.findRegion("tengame"));
		imgTitle.setSize(imgTitle.getWidth() / 2, imgTitle.getHeight() / 2);
		// The origin is set after halving the size, so it is the centre of the displayed image.
		imgTitle.setOrigin(imgTitle.getWidth() / 2, imgTitle.getHeight() / 2);
		imgTitle.setScale(0);
		imgTitle.setPosition(MyGame.UI_WIDTH / 2 - imgTitle.getWidth() / 2, 300);
		// Scale goes from 0 to 1 over one second, growing out from that centre.
		imgTitle.addAction(Actions.scaleBy(1, 1, 1, Interpolation.bounceOut));
		addActor(imgTitle);
	}

	/**
	 * A modal settings panel: a dimmed full screen, a centred board, a title, three toggle rows
	 * and a back button, stacked in the order they are added.
	 */
	class SettingGroup extends Group {

		Button btBack;
		SettingChild scMusic;
		SettingChild scSound;
		SettingChild scVibrate;
		Image imgMiniBoard;
		Image imgBoardBg;
		Image imgTitle;
		Image imgDarkScreen;

		public SettingGroup() {
			init();
		}

		private void init() {
			// The order matters: the dark screen must be added first to sit beneath the rest, and
			// later steps read the positions of the board and the mini board.
			initDarkScreen();
			initBoard();
			initMiniBoard();
			initTitle();
			initSettingChildren();
			initBackButton();
		}

		private void initBackButton() {
			TextureAtlas atlas = ResourceManager.get(TA_BUTTON,
					TextureAtlas.class);
			btBack = new Button(atlas.findRegion("trolai"));
			btBack.resize(0.5f);
			btBack.setCenterX(MyGame.UI_WIDTH / 2);
			// Placed 5 units above the board's bottom edge, so initBoard must already have run.
			btBack.setY(imgBoardBg.getY() + 5);
			btBack.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// ClickListener has no setVisible, so this hides the enclosing SettingGroup,
					// closing the whole overlay.
					setVisible(false);
				}
			});
			addActor(btBack);
		}

		private void initMiniBoard() {
			imgMiniBoard = new Image(TX_SETTING_ROUND_RECTANGLE);
			imgMiniBoard.resize(0.5f);
			imgMiniBoard.setCenterX(MyGame.UI_WIDTH / 2);
			// Shares the board's bottom edge.
			imgMiniBoard.setY(imgBoardBg.getY());
			addActor(imgMiniBoard);
		}

		private void initBoard() {
			imgBoardBg = new Image(TX_WARNING_BOARD);
			imgBoardBg.resize(0.5f);
			imgBoardBg.setCenterXY(MyGame.UI_WIDTH / 2, MyGame.UI_HEIGHT / 2);
			addActor(imgBoardBg);
		}

		private void initTitle() {
			imgTitle = new Image(TX_SETTING_TITLE);
			imgTitle.resize(0.5f);
			imgTitle.setCenterX(MyGame.UI_WIDTH / 2);
			// Sits right on top of the mini board, so initMiniBoard must run first.
			imgTitle.setY(imgMiniBoard.getY() + imgMiniBoard.getHeight());
			addActor(imgTitle);

		}

		private void initSettingChildren() {

			float anchorX = 230;
			// Rows step down by 50, landing at y 266, 216 and 166.
			float anchorY = 266;
			scMusic = new SettingChild("Music") {

				@Override
				public void act(float delta) {
					super.act(delta);
					// Rewrites the box from the flag every frame, so the flag alone decides what
					// the box shows, even when it is changed elsewhere.
					scMusic.checkBox
							.setChecked(SettingManager.isMuteMusic);
				}

			};
			scMusic.checkBox.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					SettingManager.isMuteMusic = !SettingManager.isMuteMusic;
					// The flag is toggled first, so true here means the player just muted. The
					// current track is stopped, or played again on unmute. Nothing happens when no
					// track is set.
					if (SettingManager.isMuteMusic) {
						if (SettingManager.musicPlaying != null) {
							SettingManager.musicPlaying.stop();
						}
					} else if (SettingManager.musicPlaying != null) {
						SettingManager.musicPlaying.play();
					}
				}

			});
			scMusic.setPosition(anchorX, anchorY);

			scSound = new SettingChild("Sound") {

				@Override
				public void act(float delta) {
					super.act(delta);
					scSound.checkBox
							.setChecked(SettingManager.isMuteSound);
				}

			};
			scSound.checkBox.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					SettingManager.isMuteSound = !SettingManager.isMuteSound;
				}
			});
			scSound.setPosition(anchorX, anchorY - 50);

			scVibrate = new SettingChild("Vibrate") {

				@Override
				public void act(float delta) {
					super.act(delta);
					scVibrate.checkBox
							.setChecked(SettingManager.isVibratable);
				}

			};
			scVibrate.checkBox.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					SettingManager.isVibratable = !SettingManager.isVibratable;
				}
			});
			scVibrate.setPosition(anchorX, anchorY - 100);

			addActor(scMusic);
			addActor(scSound);
			addActor(scVibrate);

		}

		private void initDarkScreen() {
			imgDarkScreen = new Image(TX_WHITE_SCREEN);
			imgDarkScreen.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
			// Tints the white texture black at half alpha to dim the menu behind the board.
			imgDarkScreen.setColor(0, 0, 0, 0.5f);
			imgDarkScreen.addListener(new ClickListener() {

				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Taps on the dimmed area close the overlay the same way the back button does.
					setVisible(false);
				}

			});
			addActor(imgDarkScreen);
		}

		////////////////////////// Inner class////////////////////////
		class SettingChild extends Group {
			public Button checkBox;
			Label lbTitle;

			public SettingChild(String title) {
				initLabel(title);
				initCheckBox();
				addListener();

			}

			private void addListener() {
				lbTitle.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// A tap on the label is a tap on the box: its listeners change the setting too.
						for (EventListener listener : checkBox.getListeners()) {
							if (listener instanceof ClickListener) {
								((ClickListener) listener).clicked(event, x, y);
							}
						}

					}
				});

			}

			private void initCheckBox() {
				checkBox = new Button(
						ResourceManager.getTexture(TX_SETTING_CHECK_BOX_A),
						ResourceManager.getTexture(TX_SETTING_CHECK_BOX_B));
				checkBox.resize(0.6f);
				// Places the box 290 units right of the row's origin, beside the label.
				checkBox.moveBy(290, 0);
				addActor(checkBox);
			}

			private void initLabel(String title) {
				LabelStyle style = ResourceManager.getLabelStyle(BF_FONT_2);
				lbTitle = new Label(title, style);
				lbTitle.setFontScale(0.6f);
				// Gives the label a 300 by 30 hit area, so taps across the row's text width reach
				// the forwarding listener.
				lbTitle.setBounds(0, 15, 300, 30);
				addActor(lbTitle);
			}

		}

	}

}
