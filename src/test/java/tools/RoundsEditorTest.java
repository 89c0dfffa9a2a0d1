/*
 * Drives the rounds editor through its buttons as a user would, and checks that stage.txt is
 * written only once every round holds valid waves. The test makes two rounds and fills waves with
 * the enemy select box, the count field and the map picker (placeFlag). It checks which wave or
 * round blocks saving, adds, deletes and resets rounds, then compares the saved JSON with what was
 * entered. It ends by reopening the file through the Rounds button and saving again. All steps
 * share one Ui.game and depend on the editor state the earlier steps left.
 */
package tools;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Json;

import org.junit.Test;

import data.Wave;
import support.Headless;

public class RoundsEditorTest {
	/** Places a flag of the wave with the mouse: click the flag button, move over tile (i, j), click. */
	private static void placeFlag(WaveDataInputGroup wave, boolean start, int i, int j) {
		// The start or end flag button opens the picker; 15 frames are rendered so whatever the
		// click starts has run before the picker is used.
		Headless.click(start ? wave.btStartPointInput : wave.btEndPointInput);
		Headless.render(Ui.game, 15);
		LocatePointGroup picker = wave.getLocatePointGroup();
		// Adding 5 puts the point inside tile (i, j) rather than on its corner, which neighbouring
		// tiles share.
		Ui.moveMouse(picker.imgBackground, picker.tileMaps[i][j].getX() + 5, picker.tileMaps[i][j].getY() + 5);
		Headless.click(picker.imgBackground);
		Headless.render(Ui.game, 15);
	}

	private static void fillWave(WaveDataInputGroup wave, int type, int count, int[] from, int[] to) {
		// Enemy types count from 1 but the select box from 0, so type 3 selects index 2, and type
		// 10, read back at the end, shows index 9.
		wave.sbEnemyTypeSelect.setSelectedIndex(type - 1);
		wave.tfEnemyNumberInput.setText("" + count);
		placeFlag(wave, true, from[0], from[1]);
		placeFlag(wave, false, to[0], to[1]);
	}

	@Test
	public void roundsAreEditedCheckedSavedAndLoadedBack() throws Exception {
		Stage stage = Ui.start();
		// Deleted first so each exists check below reflects only what this run wrote.
		FileHandle file = new FileHandle("stage.txt");
		file.delete();
		// The first text field on the menu takes the number of rounds; 2 gives the two round
		// buttons used below.
		Headless.find(stage.getRoot(), TextField.class).setText("2");
		Ui.click(stage.getRoot(), "New rounds");
		StageEditGroup editor = Headless.find(stage.getRoot(), StageEditGroup.class);
		RoundDataStoredButton round1 = editor.roundDataStoredButtons.get(0);

		Ui.click(editor, "Round 1");
		round1.tfNumberOfWaves.setText("2");
		Ui.click(editor, "Create waves");
		// Wave 1 is type 3 with 7 enemies, from tile (0, 4) to (24, 4); wave 2 stays blank.
		fillWave(round1.waveDataInputGroups.get(0), 3, 7, new int[] {0, 4}, new int[] {24, 4});
		Ui.click(editor, "Generate file");
		assertFalse(file.exists());
		// The blank wave 2 blocks saving, and its index is reported counting from 1.
		try {
			round1.getRoundDescription();
			fail();
		} catch (WaveDataInvalidException e) {
			assertEquals(2, e.waveIndex);
		}
		Ui.click(editor, "Wave 2");
		// Start and end on the same tile (1, 1) still count as invalid, so nothing is written.
		fillWave(round1.waveDataInputGroups.get(1), 10, 2, new int[] {1, 1}, new int[] {1, 1});
		Ui.click(editor, "Generate file");
		assertFalse("start equal to end", file.exists());
		// Moving only the end flag to (20, 14) makes wave 2 valid; the saved wave later runs from
		// 1, 1 to 20, 14.
		placeFlag(round1.waveDataInputGroups.get(1), false, 20, 14);

		// Round 2 is still empty: nothing is written.
		Ui.click(editor, "Generate file");
		assertFalse(file.exists());
		try {
			editor.roundDataStoredButtons.get(1).getRoundDescription();
			fail();
		} catch (EmptyRoundDataException e) {
		}

		// Add a round after round 1, reset and delete rounds.
		Ui.click(editor, "Round 1");
		// With round 1 selected, the new round goes in after it, so the empty round that was
		// second becomes Round 3 and is the one deleted next.
		Ui.click(editor, "Add new round");
		assertEquals(3, editor.roundDataStoredButtons.size());
		RoundDataStoredButton added = editor.roundDataStoredButtons.get(1);
		assertEquals("Round 2", added.getText().toString());
		assertEquals("Round 3", editor.roundDataStoredButtons.get(2).getText().toString());
		Ui.click(editor, "Round 3");
		Ui.click(editor, "Delete this round");
		assertEquals(2, editor.roundDataStoredButtons.size());
		Ui.click(editor, "Round 2");
		assertSame(added, editor.getSelectingRoundButton());
		added.tfNumberOfWaves.setText("1");
		Ui.click(editor, "Create waves");
		// Reset drops the created waves, so the count must be entered and Create waves clicked
		// again.
		Ui.click(editor, "Reset this round");
		assertTrue(added.waveDataInputGroups.isEmpty());
		added.tfNumberOfWaves.setText("1");
		Ui.click(editor, "Create waves");
		fillWave(added.waveDataInputGroups.get(0), 15, 1, new int[] {2, 3}, new int[] {5, 6});
		added.waveDataInputGroups.get(0).tfWaveHealthModify.setText("1.5");

		Ui.click(editor, "Generate file");
		StageDescription saved = new Json().fromJson(StageDescription.class, Gdx.files.internal("stage.txt"));
		assertEquals(2, saved.roundList.size());
		Wave w = saved.roundList.get(0).waveList.get(0);
		assertEquals(3, w.enemyType);
		assertEquals(7, w.enemyTotal);
		// Spawn rate 2, delay 4 and layer 1 were never entered, so they are the values the editor
		// writes by itself.
		assertEquals(2f, w.spawnRate, 0);
		assertEquals(4f, w.delayStart, 0);
		assertArrayEquals(new int[] {0, 4, 1, 24, 4, 1}, new int[] {w.iStart, w.jStart, w.kStart, w.iEnd, w.jEnd, w.kEnd});
		w = saved.roundList.get(0).waveList.get(1);
		// Order: type, count, start i, start j, end i, end j; the end is the moved flag, not (1,
		// 1).
		assertArrayEquals(new int[] {10, 2, 1, 1, 20, 14}, new int[] {w.enemyType, w.enemyTotal, w.iStart, w.jStart, w.iEnd, w.jEnd});
		w = saved.roundList.get(1).waveList.get(0);
		assertArrayEquals(new int[] {15, 1, 2, 3, 5, 6}, new int[] {w.enemyType, w.enemyTotal, w.iStart, w.jStart, w.iEnd, w.jEnd});
		assertEquals(1.5f, w.healthModify, 0);

		// Loaded rounds: Back, then Rounds reads stage.txt into a new editor.
		Ui.click(editor, "Back");
		Ui.click(stage.getRoot(), "Rounds");
		StageEditGroup loaded = Headless.find(stage.getRoot(), StageEditGroup.class);
		assertNotSame(editor, loaded);
		Ui.click(loaded, "Round 1");
		WaveDataInputGroup wave2 = loaded.roundDataStoredButtons.get(0).waveDataInputGroups.get(1);
		assertEquals("2", wave2.tfEnemyNumberInput.getText());
		// Index 9 is enemy type 10, one below it as when it was selected.
		assertEquals(9, wave2.sbEnemyTypeSelect.getSelectedIndex());
		// Deleting before saving from the loaded editor makes this a fresh write, whose round 2
		// end i must still be 5.
		file.delete();
		Ui.click(loaded, "Generate file");
		assertEquals(saved.roundList.get(1).waveList.get(0).iEnd,
				new Json().fromJson(StageDescription.class, file).roundList.get(1).waveList.get(0).iEnd);
	}
}
