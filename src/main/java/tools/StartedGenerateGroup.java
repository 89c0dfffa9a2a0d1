/*
 * Builds the tool's start menu as one group on the stage, with a row for each editor: new or
 * existing rounds, enemies, test play, map, game attributes, towers and upgrade skills. Each menu
 * button takes the menu group off the stage and puts an editor or screen in its place. The editors
 * receive cbSetToolScreen, which puts the menu back. initCreateNewGroup must run first in the
 * constructor, since it creates the menu group and adds it to the stage, and all later steps add
 * to that group.
 */
package tools;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;

import engine.core.MyGame;
import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

import screen.TestScreen;
import screen.ToolScreen;

public class StartedGenerateGroup {
	/**
	 * Set through setCallBack; it must be set before the Map button is clicked.
	 */
	CallBack cbAddEditMapGroup;
	ToolScreen toolScreen;
	Group grStartedgroup;
	Stage stage;
	StageEditGroup stageEditGroup; // null until a round editor is opened
	/**
	 * Shared return path for editors opened from this menu: re-adds the menu and removes the round
	 * editor. stageEditGroup keeps the last round editor, so after one was opened this runs on
	 * every return; removing an actor that has no parent does nothing in scene2d.
	 */
	CallBack cbSetToolScreen = new CallBack() {

		@Override
		public void handle() {
			stage.addActor(grStartedgroup);
			if (stageEditGroup != null) {
				stageEditGroup.remove();
			}
		}
	};

	public StartedGenerateGroup(ToolScreen toolScreen) {
		this.toolScreen = toolScreen;
		// Menu actors go straight onto the tool screen's stage.
		this.stage = toolScreen.stage;
		initCreateNewGroup();
		initStageEditGroup();
		initEnemyEditorGroup();
		initChangeToPlayScreenGroup();
		initEditMapsComponent();
		initEditGameAttributeGroup();
		initEditTowerAttributeGroup();
		initEditUpgradeSkillGroup();

	}

	private void initEditUpgradeSkillGroup() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbAnnounce = new Label("Upgrade skill", skin);
		lbAnnounce.setPosition(38, 80);
		lbAnnounce.setColor(Color.YELLOW);
		grStartedgroup.addActor(lbAnnounce);

		TextButton tbtEditUpgradeSkill = new TextButton("Upgrade skill", skin);
		tbtEditUpgradeSkill.setPosition(230, 80);
		tbtEditUpgradeSkill.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A new editor is built on each click, so no editor state carries over between
				// visits; the same holds for the other editor rows.
				stage.addActor(new UpgradeSkillGroup(cbSetToolScreen));
				grStartedgroup.remove();
			}
		});
		grStartedgroup.addActor(tbtEditUpgradeSkill);
	}

	private void initEditTowerAttributeGroup() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbAnnounce = new Label("Tower", skin);
		lbAnnounce.setPosition(38, 130);
		lbAnnounce.setColor(Color.YELLOW);
		grStartedgroup.addActor(lbAnnounce);

		TextButton tbtEditTowerAttributes = new TextButton("Tower", skin);
		tbtEditTowerAttributes.setPosition(230, 130);
		tbtEditTowerAttributes.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addActor(new TowersAttributeEditGroup(cbSetToolScreen));
				grStartedgroup.remove();
			}
		});
		grStartedgroup.addActor(tbtEditTowerAttributes);
	}

	private void initEditGameAttributeGroup() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbAnnounce = new Label("Edit game attribute", skin);
		lbAnnounce.setPosition(38, 170);
		lbAnnounce.setColor(Color.YELLOW);
		grStartedgroup.addActor(lbAnnounce);

		TextButton tbtEditGameAttributes = new TextButton("Game attributes", skin);
		tbtEditGameAttributes.setPosition(230, 170);
		tbtEditGameAttributes.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				stage.addActor(new GameAttributeEditGroup(cbSetToolScreen));
				grStartedgroup.remove();
			}
		});
		grStartedgroup.addActor(tbtEditGameAttributes);
	}

	public void setCallBack(CallBack callBack) {
		this.cbAddEditMapGroup = callBack;
	}

	private void initEditMapsComponent() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbAnnounce = new Label("Map", skin);
		lbAnnounce.setPosition(40, 210);
		lbAnnounce.setColor(Color.YELLOW);
		grStartedgroup.addActor(lbAnnounce);

		TextButton tbtEditmap = new TextButton("Map", skin);
		tbtEditmap.setPosition(230, 210);
		tbtEditmap.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The map editor is supplied by whoever called setCallBack.
				cbAddEditMapGroup.handle();
				grStartedgroup.remove();
			}
		});
		grStartedgroup.addActor(tbtEditmap);
	}

	private void initChangeToPlayScreenGroup() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		// Round number for the test screen, prefilled with 1.
		final TextField tfRound = new TextField("", skin);
		tfRound.setPosition(290, 260);
		tfRound.setWidth(40);
		tfRound.setHeight(25);
		tfRound.setText("1");
		grStartedgroup.addActor(tfRound);

		TextButton tbtChangeToPlayScreen = new TextButton("Test", skin);
		tbtChangeToPlayScreen.setPosition(230, 260);
		tbtChangeToPlayScreen.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// An empty or non-numeric round is reported, and the menu stays.
				try {
					toolScreen.setScreen(new TestScreen(-1, Integer.parseInt(tfRound.getText())));
				} catch (NumberFormatException e) {
					NotificationPusher.pushPullUpNotification2Reduce("Du lieu khong hop le", Assets.textLbStyle);
				}
			}
		});
		grStartedgroup.addActor(tbtChangeToPlayScreen);

		Label lbAnnounce = new Label("Test", skin);
		lbAnnounce.setPosition(40, 260);
		lbAnnounce.setColor(Color.YELLOW);
		grStartedgroup.addActor(lbAnnounce);

	}

	private void initEnemyEditorGroup() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbAnnounce = new Label("Enemy", skin);
		lbAnnounce.setPosition(40, 300);
		lbAnnounce.setColor(Color.YELLOW);
		grStartedgroup.addActor(lbAnnounce);

		TextButton btEnter = new TextButton("Enemy", skin);
		btEnter.setPosition(230, 300);
		btEnter.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The order of these two steps differs from the other rows, but both happen in the
				// same click with the same result.
				grStartedgroup.remove();
				stage.addActor(new EnemyAttributesEditInterface(cbSetToolScreen));
			}
		});
		grStartedgroup.addActor(btEnter);

	}

	private void initStageEditGroup() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		Label lbAnnounce2 = new Label("Rounds", skin);
		lbAnnounce2.setPosition(40, 364);
		lbAnnounce2.setColor(Color.YELLOW);

		grStartedgroup.addActor(lbAnnounce2);

		TextButton tbtEdit = new TextButton("Rounds", skin);
		tbtEdit.setPosition(230, 350);
		tbtEdit.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				// If the stage file cannot be read or parsed, the exception is printed and nothing
				// else changes: the editor is only created after parsing succeeds, so the menu
				// stays on screen.
				try {
					FileHandle fileHandle = new FileHandle(Assets.STAGE_DATA_LOCATION_DEFAULT);
					Json json = new Json();
					StageDescription stageDescription = json.fromJson(StageDescription.class, fileHandle);

					stageEditGroup = new StageEditGroup(cbSetToolScreen);
					stage.addActor(stageEditGroup);
					grStartedgroup.remove();

					// Loaded after the editor is on the stage; it builds one button per saved
					// round.
					stageEditGroup.loadFromExistStageDescription(stageDescription);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		grStartedgroup.addActor(tbtEdit);

	}

	private void initCreateNewGroup() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		grStartedgroup = new Group();
		Label lbAnnounce = new Label("This is the tool which edit attributes in game Kingdom Defend!\n", skin);
		// Centres the title: its left edge is half the UI width minus half the label width.
		lbAnnounce.setPosition(MyGame.UI_WIDTH / 2 - lbAnnounce.getWidth() / 2, 450);
		lbAnnounce.setColor(Color.YELLOW);
		grStartedgroup.addActor(lbAnnounce);

		Label lbAnnounce1 = new Label("New rounds", skin);
		lbAnnounce1.setPosition(35, 408);
		lbAnnounce1.setColor(Color.YELLOW);
		grStartedgroup.addActor(lbAnnounce1);

		final TextField tfRoundInput = new TextField("", skin);
		tfRoundInput.setPosition(233, 405);
		// The hint text shows only while the field is empty.
		tfRoundInput.setMessageText("Number of round?");
		grStartedgroup.addActor(tfRoundInput);

		TextButton tbtEnter = new TextButton("New rounds", skin);
		tbtEnter.setPosition(400, 405);
		tbtEnter.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
					// Parsing happens before any change to the screen, so a non-numeric entry is
					// swallowed by the empty catch and the menu stays; zero or a negative count
					// opens an editor with no rounds.
					int numberOfRounds = Integer.parseInt(tfRoundInput.getText());
					grStartedgroup.remove();
					stageEditGroup = new StageEditGroup(cbSetToolScreen);
					stage.addActor(stageEditGroup);
					stageEditGroup.initScrollPane(numberOfRounds);
				} catch (Exception e) {
				}
			}
		});
		grStartedgroup.addActor(tbtEnter);

		// Makes the menu visible as soon as the object is constructed.
		stage.addActor(grStartedgroup);
	}
}
