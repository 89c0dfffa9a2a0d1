/*
 * Builds an editor panel of scene2d widgets for one enemy wave, and converts between those widgets
 * and a Wave object. init lays out several widgets: an enemy-type select box that also animates a
 * preview of the chosen enemy, three numeric fields prefilled with defaults, an enemy-count field,
 * and two flag buttons that open a LocatePointGroup for picking start and end tiles. getWaveData
 * parses the fields and reads the picked tile indices from that group. loadWaveData pushes a Wave
 * back into the same widgets and group. Both depend on init, which the constructor runs.
 */
package tools;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import data.Wave;

import engine.graphics2d.SpriteA;
import engine.resource.ResourceManager;

public class WaveDataInputGroup extends Group{
	
	/**
	 * Created at the end of init, after the flag listeners that use it; those listeners read it
	 * only when clicked, by which time it is set.
	 */
	LocatePointGroup locatePointGroup;
	
	SelectBox sbEnemyTypeSelect;
	TextField tfEnemyNumberInput;
	TextField tfWaveSpawnRateInput;
	TextField tfWaveDelayInput;
	TextField tfWaveHealthModify;
	Button btStartPointInput;
	Button btEndPointInput;
	

	private static final String DEFAULT_SPAWN_RATE = "2.0";
	private static final String DEFAULT_WAVE_DELAY = "4.0";
	private static final String DEFAULT_HEALTH_MODIFY = "1.0";
	
	/**
	 * Preview sprite of the selected enemy type; the select box's act replaces it when the
	 * selection changes, and its draw renders it.
	 */
	SpriteA enemy;

	public WaveDataInputGroup(){
		init();
	}


	private void init(){
		Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);

		sbEnemyTypeSelect = new SelectBox<String> (skin) {
			// Starts at -1, which no selected index equals, so the first act call always builds a
			// preview sprite.
			int lastSelect = -1;
			
			@Override
			public void act(float delta) {
				super.act(delta);
				
				if (enemy != null) {
					enemy.update(delta);
				}
				
				// Rebuilds the preview only on a selection change. Index 0 maps to enemy type 1,
				// matching the +1 in getWaveData and the -1 in loadWaveData; "Butcher" at index 2
				// loads walk frames for type 3.
				if (lastSelect != getSelectedIndex()) {
					lastSelect = getSelectedIndex();
					enemy = new SpriteA(FramesGenerator.getEnemyWalkTextureRegion(lastSelect+1));
					enemy.setOrigin(0, 0);
					enemy.setScale(0.5f);
					enemy.setPosition(400, 280);
					enemy.start(0.1f, 2);
				}
			}
			
			@Override
			public void draw (Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				
				// Drawn after the box itself so the preview sits on top, and hidden together with
				// the box.
				if (enemy != null && isVisible()) {
					enemy.draw(batch);
				}
			}
		};
		// Each name's position is its index, so this list must stay aligned with enemy types 1 to
		// 15.
		sbEnemyTypeSelect.setItems(new String[]{"Runner", "Dark Warrior", "Butcher", "Ghost", "Hell guarder", "Dark Wizard", "Necromancer", "Undead Worm", "Imp", "Wyvern", "Gluton dragon", "Carrier", "Tyrant Dragon", "Nightmare Shipper", "Immortal devil"});
		
		sbEnemyTypeSelect.setPosition(320,420);
		sbEnemyTypeSelect.setWidth(100);
		addActor(sbEnemyTypeSelect);

		tfEnemyNumberInput = new TextField("", skin);
		tfEnemyNumberInput.setMessageText("Number");
		tfEnemyNumberInput.setPosition(480, 290);
		tfEnemyNumberInput.setWidth(100);
		addActor(tfEnemyNumberInput);

		Label lbX = new Label("X", skin);
		lbX.setPosition(450, 290);
		addActor(lbX);

		tfWaveSpawnRateInput = new TextField("", skin);
		tfWaveSpawnRateInput.setMessageText("SpawnRate");
		tfWaveSpawnRateInput.setPosition(440, 420);
		tfWaveSpawnRateInput.setWidth(100);
		tfWaveSpawnRateInput.setText(DEFAULT_SPAWN_RATE);
		addActor(tfWaveSpawnRateInput);

		Label lbSpawnRate = new Label("Spawn rate", skin);
		lbSpawnRate.setPosition(tfWaveSpawnRateInput.getX(), tfWaveSpawnRateInput.getY()-30);
		lbSpawnRate.setColor(Color.GREEN);
		addActor(lbSpawnRate);

		tfWaveDelayInput = new TextField("", skin);
		tfWaveDelayInput.setMessageText("Delay");
		tfWaveDelayInput.setPosition(560, 420);
		tfWaveDelayInput.setWidth(100);
		tfWaveDelayInput.setText(DEFAULT_WAVE_DELAY);
		addActor(tfWaveDelayInput);

		Label lbDelay = new Label("Delay", skin);
		lbDelay.setPosition(tfWaveDelayInput.getX(), tfWaveDelayInput.getY()-30);
		lbDelay.setColor(Color.BLUE);
		addActor(lbDelay);

		tfWaveHealthModify = new TextField("", skin);
		tfWaveHealthModify.setPosition(680, 420);
		tfWaveHealthModify.setWidth(110);
		tfWaveHealthModify.setMessageText("Health modify");
		tfWaveHealthModify.setText(DEFAULT_HEALTH_MODIFY);
		addActor(tfWaveHealthModify);

		Label lbHealthModify = new Label("Health modify", skin);
		lbHealthModify.setPosition(tfWaveHealthModify.getX(), tfWaveHealthModify.getY()-30);
		lbHealthModify.setColor(Color.RED);
		addActor(lbHealthModify);

		// The blue flag button sets the start point and the red one the end point, as the
		// listeners below pass the matching flag image to show.
		Texture txBlueFlag = ResourceManager.get(ResourceLoaders.TX_BLUE_FLAG, Texture.class);
		Texture txRedFlag = ResourceManager.get(ResourceLoaders.TX_RED_FLAG, Texture.class);
		btStartPointInput = new ImageButton(new TextureRegionDrawable(new TextureRegion(txBlueFlag)));
		btEndPointInput = new ImageButton(new TextureRegionDrawable(new TextureRegion(txRedFlag)));

		btStartPointInput.setPosition(320, 280);
		btEndPointInput.setPosition(650, 280);

		btStartPointInput.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				locatePointGroup.show(locatePointGroup.imgBlueFlag);
			}
		});


		btEndPointInput.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {

				locatePointGroup.show(locatePointGroup.imgRedFlag);
			}
		});	

		addActor(btStartPointInput);
		addActor(btEndPointInput);

		
		// Receives this panel as its owner.
		locatePointGroup = new LocatePointGroup(this);
		locatePointGroup.setPosition(385, 120);
		addActor(locatePointGroup);
	}

	/**
	 * Builds a Wave from the current widget contents. The enemy count field has no default, so
	 * leaving it empty makes Integer.parseInt fail. Any parse failure, or start and end points
	 * that coincide, is printed and rethrown as a plain Exception with no message.
	 */
	public Wave getWaveData() throws Exception{
		Wave wave = new Wave();

		try{
			wave.enemyType = sbEnemyTypeSelect.getSelectedIndex()+1;
			wave.enemyTotal = Integer.parseInt(tfEnemyNumberInput.getText());
			wave.spawnRate = Float.parseFloat(tfWaveSpawnRateInput.getText());
			wave.delayStart = Float.parseFloat(tfWaveDelayInput.getText());
			wave.healthModify = Float.parseFloat(tfWaveHealthModify.getText());
			wave.iStart = locatePointGroup.iStart;
			wave.jStart = locatePointGroup.jStart;
			// The third coordinate of both points is always 1; the panel has no input for it.
			wave.kStart = 1;
			wave.iEnd = locatePointGroup.iEnd;
			wave.jEnd = locatePointGroup.jEnd;
			wave.kEnd = 1;

			if (wave.isCoincidenceStartAndEndPoint())
				throw new Exception();
		}catch (Exception e) {
			e.printStackTrace();
			throw new Exception();
		}
		
		return wave;
	}
	
	public LocatePointGroup getLocatePointGroup() {
		return locatePointGroup;
	}
	
	/**
	 * Inverse of getWaveData: copies the tile indices into the locate group and selects index
	 * enemyType - 1. Numbers become text by string concatenation, so a float 2 shows as "2.0".
	 * Changing the selection makes the next act rebuild the preview.
	 */
	public void loadWaveData(Wave wave){
		locatePointGroup.iStart = wave.iStart;
		locatePointGroup.jStart = wave.jStart;
		
		locatePointGroup.iEnd = wave.iEnd;
		locatePointGroup.jEnd = wave.jEnd;
		
		sbEnemyTypeSelect.setSelectedIndex(wave.enemyType - 1);
		tfEnemyNumberInput.setText(wave.enemyTotal+"");
		tfWaveDelayInput.setText(wave.delayStart+"");
		tfWaveSpawnRateInput.setText(wave.spawnRate+"");
		tfWaveHealthModify.setText(wave.healthModify+"");
		locatePointGroup.loadPosition(wave.iStart, wave.jStart, wave.iEnd, wave.jEnd);
	}

}
