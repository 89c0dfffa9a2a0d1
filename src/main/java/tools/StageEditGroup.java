/*
 * Edits a stage as an ordered list of round buttons shown in a scrolling table. It has buttons to
 * reset, delete or insert rounds and to write the whole stage to disk as JSON. The list
 * roundDataStoredButtons and the table tbRounds hold the same buttons in the same order, and at
 * most one button is kept checked; each round action works on that checked button, found with
 * getSelectingRoundButton. initScrollPane, called directly or through
 * loadFromExistStageDescription, must run before any round action, because the table and scroll
 * pane are created there. Round labels are renumbered by list position after each insert or
 * delete.
 */
package tools;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.SnapshotArray;

import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.CallBack;
import engine.utils.D;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

public class StageEditGroup extends Group {

	Table tbRounds;

	/**
	 * Kept in the same order as the rows of tbRounds; the list index decides each label number and
	 * where new rounds are inserted.
	 */
	ArrayList<RoundDataStoredButton> roundDataStoredButtons = new ArrayList<RoundDataStoredButton>();
	TextButton tbtGenerateFile;
	ScrollPane scrollPane;
	CallBack cbBackToParent;
	TextButton tbtResetRoundData;
	TextButton tbtBackToParent;
	TextButton tbtAddNewRound, tbtDeleteRound;

	public StageEditGroup(CallBack cbBackToParent) {
		super();

		this.cbBackToParent = cbBackToParent;

		// Order matters: the delete and add buttons are positioned relative to the reset button,
		// so initResetRoundDataButton must run before them.
		initWriteFileButton();
		initResetRoundDataButton();
		initBackButton();
		initAddNewRoundButton();
		initDeleteRoundButton();
	}

	private void initDeleteRoundButton() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		tbtDeleteRound = new TextButton("Delete this round", skin);
		// With the reset button at (10, 120) this lands at (10, 80), and the add button below it
		// at (10, 40).
		tbtDeleteRound.setPosition(tbtResetRoundData.getX(), tbtResetRoundData.getY() - 40);
		tbtDeleteRound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (getSelectingRoundButton() != null) {
					// Removing the actor leaves its table cell behind, so the table is rebuilt
					// from the remaining buttons; passing null inserts nothing.
					tbRounds.removeActor(getSelectingRoundButton());
					addNewRoundButtonAtIndex(0, null);
					// Takes away the editing widgets this button placed on the group when it was
					// selected, before it leaves the list.
					getSelectingRoundButton().removeChildren();
					roundDataStoredButtons.remove(getSelectingRoundButton());
					// Renumbers the rest, e.g. deleting Round 2 of three turns the old Round 3
					// into Round 2.
					resetNameAllRoundButton();
				}
			}
		});
		addActor(tbtDeleteRound);
	}

	private void initAddNewRoundButton() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		tbtAddNewRound = new TextButton("Add new round", skin);
		tbtAddNewRound.setPosition(tbtResetRoundData.getX(), tbtResetRoundData.getY() - 80);
		tbtAddNewRound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
				RoundDataStoredButton roundDataStoredButton = getSelectingRoundButton();
				if (roundDataStoredButton != null) {
					// The new round goes right after the checked one.
					int index = roundDataStoredButtons.indexOf(roundDataStoredButton);
					// The label and index given here are temporary; resetNameAllRoundButton below
					// sets the label from the final position.
					RoundDataStoredButton newRoundDataStoredButton = new RoundDataStoredButton("Round " + index, skin, index);
					newRoundDataStoredButton.addListener(new RoundButtonListener(newRoundDataStoredButton));
					// Example: with three rounds and the third checked, index is 2 and 2 + 1 == 3,
					// so the button becomes a new last row; with the first checked it is inserted
					// at position 1, giving Round 1, new, Round 2, Round 3 before renaming.
					if (index + 1 == roundDataStoredButtons.size()) {
						tbRounds.row();
						tbRounds.add(newRoundDataStoredButton);
						roundDataStoredButtons.add(newRoundDataStoredButton); // add new in last
					} else { // add new button in between
						addNewRoundButtonAtIndex(index + 1, newRoundDataStoredButton);
						roundDataStoredButtons.add(index + 1, newRoundDataStoredButton);
					}
					resetNameAllRoundButton();
				}
			}
		});
		addActor(tbtAddNewRound);
	}

	private void initBackButton() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		tbtBackToParent = new TextButton("Back", skin);
		tbtBackToParent.setPosition(600, 10);
		tbtBackToParent.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				cbBackToParent.handle();
			}
		});
		addActor(tbtBackToParent);
	}

	private void initResetRoundDataButton() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		tbtResetRoundData = new TextButton("Reset this round", skin);
		tbtResetRoundData.setPosition(10, 120);
		tbtResetRoundData.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Does nothing when no round is checked.
				if (getSelectingRoundButton() != null) {
					getSelectingRoundButton().resetAllActors();
				}
			}
		});
		addActor(tbtResetRoundData);
	}

	private void initWriteFileButton() {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		tbtGenerateFile = new TextButton("Generate file", skin);
		tbtGenerateFile.setPosition(650, 10);
		tbtGenerateFile.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ArrayList<RoundDescription> roundList = new ArrayList<RoundDescription>();
				// Declared outside the loop so the catch blocks can name the round whose
				// description failed, reported 1-based as i + 1.
				int i = 0;
				try {
					for (; i < roundDataStoredButtons.size(); i++) {
						// The two checked exceptions caught below come from here and stop the
						// export before any file is opened.
						roundList.add(roundDataStoredButtons.get(i).getRoundDescription());
					}
					StageDescription stageDescription = new StageDescription();
					stageDescription.setRoundList(roundList);

					Json json = new Json();
					// Writes UTF-8 text to the same default stage data path that the start menu
					// reads back when editing existing rounds.
					try (Writer writer = new BufferedWriter(
							new OutputStreamWriter(new FileOutputStream(Assets.STAGE_DATA_LOCATION_DEFAULT), "utf-8"))) {
						writer.write(json.toJson(stageDescription, StageDescription.class));
						writer.close();
						// Both outcomes of the write are reported by a notification; a failed
						// write also prints its stack trace.
						NotificationPusher.pushPullUpNotification2Reduce("Ghi ra file thành công!", Assets.textLbStyle);
					} catch (Exception e) {
						e.printStackTrace();
						NotificationPusher.pushPullUpNotification2Reduce("Ghi ra file thất bại!", Assets.textLbStyle);
					}
				} catch (WaveDataInvalidException e) {
					// The wave index comes from the exception, while the round number comes from
					// the loop counter.
					NotificationPusher.pushPullUpNotification2Reduce("Dữ liệu ở wave " + e.waveIndex + "\n round " + (i + 1) + " chưa hợp lệ!", Assets.textLbStyle);
				} catch (EmptyRoundDataException e) {
					NotificationPusher.pushPullUpNotification2Reduce("Round " + (i + 1) + " chưa có dữ liệu", Assets.textLbStyle);
					e.printStackTrace();
				}

			}
		});
		addActor(tbtGenerateFile);
	}

	/**
	 * Builds one button per round, labelled and numbered from 1, each with a listener that makes
	 * it the single checked round; zero or a negative count gives an empty table.
	 */
	public void initScrollPane(int numberOfRound) {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		tbRounds = new Table(skin);

		for (int i = 0; i < numberOfRound; i++) {
			tbRounds.row();
			roundDataStoredButtons.add(new RoundDataStoredButton("Round " + (i + 1), skin, (i + 1)));
			roundDataStoredButtons.get(i).addListener(new RoundButtonListener(roundDataStoredButtons.get(i)));
			tbRounds.add(roundDataStoredButtons.get(i));
		}
		// This placement and size are repeated in addNewRoundButtonAtIndex, which replaces this
		// pane.
		scrollPane = new ScrollPane(tbRounds, skin);
		scrollPane.setPosition(20, 160);
		scrollPane.setSize(100, 300);

		addActor(scrollPane);
	}

	public void loadFromExistStageDescription(StageDescription stageDescription) {
		// Buttons are created first, so entry i of the description is loaded into button i and
		// both lists share indices.
		initScrollPane(stageDescription.roundList.size());
		loadRoundDataToRoundButton(stageDescription.roundList);
	}

	/**
	 * load the wave data of every round into its round button and hide the
	 * button's input groups
	 */
	private void loadRoundDataToRoundButton(ArrayList<RoundDescription> roundList) {
		for (int i = 0; i < roundList.size(); i++) {
			roundDataStoredButtons.get(i).loadWavesData(roundList.get(i));
			// After loading, the button's editing widgets are taken away so no round shows its
			// inputs until it is clicked.
			roundDataStoredButtons.get(i).removeChildren();
			roundDataStoredButtons.get(i).removeNumberWaveInputRequestGroup();
			roundDataStoredButtons.get(i).removeWaveDetailInputGroup();
		}
	}

	private void resetNameAllRoundButton() {
		for (int i = 0; i < roundDataStoredButtons.size(); i++) {
			roundDataStoredButtons.get(i).setText("Round " + (i + 1));
		}
	}

	/**
	 * return the first round button which is checked, or null
	 * 
	 * @return
	 */
	public RoundDataStoredButton getSelectingRoundButton() {
		// Relies on the single-checked rule kept by RoundButtonListener; if several were checked,
		// the first in list order would win.
		for (int i = 0; i < roundDataStoredButtons.size(); i++) {
			if (roundDataStoredButtons.get(i).isChecked()) {
				return roundDataStoredButtons.get(i);
			}
		}
		return null;
	}

	/**
	 * this will return a checked round button other than the
	 * selectingRoundDataStoredButton, or null
	 * 
	 * @param selectingRoundDataStoredButton
	 * @return
	 */
	public RoundDataStoredButton getSelectedRoundButton(RoundDataStoredButton selectingRoundDataStoredButton) {
		// Finds the previously checked round while another is being clicked; each non-matching
		// button is logged through D.out.
		for (int i = 0; i < roundDataStoredButtons.size(); i++) {
			if (roundDataStoredButtons.get(i).isChecked() && roundDataStoredButtons.get(i) != selectingRoundDataStoredButton) {
				return roundDataStoredButtons.get(i);
			} else {
				D.out("false : ");
			}
		}
		return null;
	}

	private void setCheckedFalseAllRoundButton() {
		for (int i = 0; i < roundDataStoredButtons.size(); i++) {
			roundDataStoredButtons.get(i).setChecked(false);
		}
	}

	// *****************inner classes*******************************
	class RoundButtonListener extends ClickListener {
		RoundDataStoredButton roundDataStoredButton;

		public RoundButtonListener(RoundDataStoredButton roundDataStoredButton) {
			this.roundDataStoredButton = roundDataStoredButton;
		}

		/**
		 * Makes the clicked round the only checked one and shows its editing widgets on the
		 * enclosing group.
		 */
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Looked up before unchecking everything, so the previous round's widgets can still be
			// found and removed.
			RoundDataStoredButton selectedRoundDataStoredButton = getSelectedRoundButton(roundDataStoredButton);

			if (selectedRoundDataStoredButton != null) {
				selectedRoundDataStoredButton.removeChildren();
			}
			setCheckedFalseAllRoundButton();

			roundDataStoredButton.setChecked(true);
			roundDataStoredButton.addChildren(StageEditGroup.this);
		}
	}

	/**
	 * Rebuilds tbRounds and its scroll pane with an optional button inserted before the old row at
	 * index; with null it only re-rows the existing buttons.
	 */
	private void addNewRoundButtonAtIndex(int index, RoundDataStoredButton roundDataStoredButton) {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		// Live child array of the old table; adding an actor to the new table takes it out of the
		// old one, so this array shrinks by one on each pass.
		SnapshotArray<Actor> actors = tbRounds.getChildren();
		// detach the old table
		tbRounds.remove();
		tbRounds = new Table(skin); // new tb

		int i = 0;
		// add actor from array to tb with new element inserted
		while (actors.size != 0) {// actors will change after removing
			// Example: old rows A, B, C and index 1 give A, new, B, C. Index must be below the old
			// row count for the button to be placed at all.
			if (i == index && roundDataStoredButton != null) {
				tbRounds.row();
				tbRounds.add(roundDataStoredButton);
			}
			// Always takes the head, since the previous head has already moved to the new table.
			Actor actor = actors.get(0);
			tbRounds.row();
			tbRounds.add(actor);
			i++;
		}

		// The old pane still wraps the detached table, so it is replaced by a new pane with the
		// same position and size.
		scrollPane.remove();
		scrollPane = new ScrollPane(tbRounds, skin);
		scrollPane.setPosition(20, 160);
		scrollPane.setSize(100, 300);

		addActor(scrollPane);
	}
}
