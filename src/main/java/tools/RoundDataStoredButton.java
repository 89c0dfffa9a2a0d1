/*
 * Holds one round's waves as WaveDataInputGroup editors and shows them in a parent group. grRound
 * holds at most one of two groups: the number-of-waves request, or the wave list with one detail
 * editor. Create waves parses the count, builds that many empty editors and switches to the list.
 * loadWavesData does the same from saved waves, and getRoundDescription reads them back. Nothing
 * is seen until addChildren attaches grRound.
 */
package tools;

import java.util.ArrayList;

import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import data.Wave;

import engine.resource.ResourceManager;

/**
 * Toggle button of one round in the rounds editor. It holds the round's waves: while the round
 * has none, its editor asks for the number of waves; then it shows one button per wave and the
 * inputs of the chosen wave.
 */
public class RoundDataStoredButton extends TextButton {
	int roundNo;
	/**
	 * One editor per wave, in wave order; index i is wave i + 1.
	 */
	ArrayList<WaveDataInputGroup> waveDataInputGroups = new ArrayList<WaveDataInputGroup>();
	Group grRound = new Group();
	Group grNumberWaveInputRequest = new Group();
	Group grWaveDetailInput = new Group();
	TextField tfNumberOfWaves;
	/**
	 * The editor now attached under grWaveDetailInput, or null when none is.
	 */
	WaveDataInputGroup showingWaveDataInputGroup;

	public RoundDataStoredButton(String text, Skin skin, int roundNo) {
		super(text, skin, "toggle");
		this.roundNo = roundNo;

		tfNumberOfWaves = new TextField("", skin);
		tfNumberOfWaves.setMessageText("Number of waves?");
		tfNumberOfWaves.setPosition(140, 420);
		grNumberWaveInputRequest.addActor(tfNumberOfWaves);

		TextButton tbtCreateWaves = new TextButton("Create waves", skin);
		tbtCreateWaves.setPosition(140, 380);
		tbtCreateWaves.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				try {
					// Empty or non-numeric input is ignored and the request stays.
					createWaveInputGroups(Integer.parseInt(tfNumberOfWaves.getText()));
					showGroup(grWaveDetailInput);
				} catch (NumberFormatException e) {
				}
			}
		});
		grNumberWaveInputRequest.addActor(tbtCreateWaves);
	}

	/**
	 * Replaces the waves by numberOfWaves empty ones, each with its button, and shows the first.
	 */
	private void createWaveInputGroups(int numberOfWaves) {
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		// Old editors, buttons and the shown editor are dropped before rebuilding, so calling this
		// again replaces the waves rather than adding to them.
		waveDataInputGroups.clear();
		grWaveDetailInput.clear();
		showingWaveDataInputGroup = null;

		Table tbWaves = new Table(skin);
		ButtonGroup<TextButton> waveButtons = new ButtonGroup<TextButton>();
		for (int i = 0; i < numberOfWaves; i++) {
			// final so the click listener below can capture this wave's editor.
			final WaveDataInputGroup waveDataInputGroup = new WaveDataInputGroup();
			waveDataInputGroups.add(waveDataInputGroup);

			TextButton tbtWave = new TextButton("Wave " + (i + 1), skin, "toggle");
			tbtWave.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					showWaveDataInputGroup(waveDataInputGroup);
				}
			});
			// The button group keeps one wave button checked at a time.
			waveButtons.add(tbtWave);
			// row before add puts each button on its own line.
			tbWaves.row();
			tbWaves.add(tbtWave);
		}
		ScrollPane scrollPane = new ScrollPane(tbWaves, skin);
		scrollPane.setPosition(140, 160);
		scrollPane.setSize(100, 300);
		grWaveDetailInput.addActor(scrollPane);

		if (numberOfWaves > 0) {
			showWaveDataInputGroup(waveDataInputGroups.get(0));
		}
	}

	private void showWaveDataInputGroup(WaveDataInputGroup waveDataInputGroup) {
		if (showingWaveDataInputGroup != null) {
			// remove detaches the editor from grWaveDetailInput; the editor and its inputs stay in
			// waveDataInputGroups.
			showingWaveDataInputGroup.remove();
		}
		showingWaveDataInputGroup = waveDataInputGroup;
		grWaveDetailInput.addActor(waveDataInputGroup);
	}

	private void showGroup(Group group) {
		// clearChildren detaches the shown group without emptying it, so switching back shows the
		// same inputs.
		grRound.clearChildren();
		grRound.addActor(group);
	}

	/**
	 * Shows this round's editor in parent: the wave inputs, or the number-of-waves request while
	 * the round has no waves.
	 */
	public void addChildren(Group parent) {
		parent.addActor(grRound);
		// An empty round, including one whose count parsed as 0 or less, shows the request again.
		showGroup(waveDataInputGroups.isEmpty() ? grNumberWaveInputRequest : grWaveDetailInput);
	}

	public void removeChildren() {
		grRound.remove();
	}

	/**
	 * Drops every wave of this round and asks for the number of waves again.
	 */
	public void resetAllActors() {
		waveDataInputGroups.clear();
		grWaveDetailInput.clear();
		showingWaveDataInputGroup = null;
		tfNumberOfWaves.setText("");
		showGroup(grNumberWaveInputRequest);
	}

	public void loadWavesData(RoundDescription roundDescription) {
		// Builds one editor per saved wave, then fills each one by index.
		createWaveInputGroups(roundDescription.waveList.size());
		for (int i = 0; i < roundDescription.waveList.size(); i++) {
			waveDataInputGroups.get(i).loadWaveData(roundDescription.waveList.get(i));
		}
	}

	public void removeNumberWaveInputRequestGroup() {
		// These detach a subgroup from grRound only; the waves stay.
		grNumberWaveInputRequest.remove();
	}

	public void removeWaveDetailInputGroup() {
		grWaveDetailInput.remove();
	}

	/**
	 * The waves of this round, in order. A wave whose inputs don't parse, or whose start tile is
	 * its end tile, throws WaveDataInvalidException with its 1-based number.
	 */
	public RoundDescription getRoundDescription() throws WaveDataInvalidException, EmptyRoundDataException {
		if (waveDataInputGroups.isEmpty()) {
			throw new EmptyRoundDataException();
		}
		ArrayList<Wave> waveList = new ArrayList<Wave>();
		for (int i = 0; i < waveDataInputGroups.size(); i++) {
			try {
				waveList.add(waveDataInputGroups.get(i).getWaveData());
			} catch (Exception e) {
				throw new WaveDataInvalidException(i + 1);
			}
		}
		return new RoundDescription(waveList);
	}
}
