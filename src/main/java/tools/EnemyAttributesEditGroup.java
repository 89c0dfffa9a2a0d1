/*
 * Editor panel for one enemy type: it shows an animated walk sprite of that type and four labelled
 * text fields for health, armour, speed and price. loadData fills the fields from an
 * EnemyAttributes, and getEnemyAttributes parses them back into a new one, so a caller can move
 * values through this panel in both directions. Each field has an icon and a description label
 * placed at fixed offsets from the field's position.
 */
package tools;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import enemy.EnemyAttributes;

import engine.graphics2d.SpriteA;
import engine.resource.ResourceManager;

public class EnemyAttributesEditGroup extends Group{
	SpriteA spaEnemyPresentation;
	Actor spriteUpdater;
	
	TextField tfHealth;
	TextField tfAmor;
	TextField tfSpeed;
	TextField tfPrice;
	public EnemyAttributesEditGroup(int enemyType){
		init();
		
		initEnemyPresentation(enemyType);
	}
	private void initEnemyPresentation(int enemyType) {
		// Types are indexed from zero here, but the frame lookup gets the index plus one, so type
		// 0 requests frames for 1.
		spaEnemyPresentation=new SpriteA(FramesGenerator.getEnemyWalkTextureRegion(enemyType+1));
		spaEnemyPresentation.resize(0.3f);
		spaEnemyPresentation.start(0.1f, 2);
		spaEnemyPresentation.setPosition(260,280);
		// Wrapping the sprite in an anonymous Actor lets the stage's act and draw passes advance
		// and render it along with the rest of the group.
		spriteUpdater=new Actor(){

			@Override
			public void act(float delta) {
				super.act(delta);
				spaEnemyPresentation.update(delta);
			}

			@Override
			public void draw(Batch batch, float parentAlpha) {
				super.draw(batch, parentAlpha);
				spaEnemyPresentation.draw(batch);
			}
			
		};
		addActor(spriteUpdater);
	}
	private void init() {

		Skin skin=ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
		/*Health group*/
		tfHealth=new TextField("",skin);
		tfHealth.setMessageText("Health");
		tfHealth.setPosition(350,350);
		tfHealth.setWidth(80);

		addActor(tfHealth);

		Image imgHealth=new Image(ResourceManager.get(ResourceLoaders.TX_HEATH_LABEL, Texture.class));
		// The icon sits 70 left of and 10 below its field: with the field at (350,350) it lands at
		// (280,340). The label below is offset from the same point.
		imgHealth.setPosition(tfHealth.getX()-70,tfHealth.getY()-10);
		imgHealth.setSize(50,50);
		addActor(imgHealth);

		Label lbHealthDescription=new Label("Health of enemy",skin);
		lbHealthDescription.setPosition(tfHealth.getX()-20,tfHealth.getY()-40);
		addActor(lbHealthDescription);






		/*Armour Group*/
		tfAmor=new TextField("",skin);
		tfAmor.setMessageText("Armour");
		tfAmor.setWidth(80);
		tfAmor.setPosition(550,350);

		addActor(tfAmor);

		Image imgArmour=new Image(ResourceManager.get(ResourceLoaders.TX_ARMOUR_LABEL, Texture.class));
		imgArmour.setPosition(tfAmor.getX()-70,tfAmor.getY()-10);
		imgArmour.setSize(50,50);
		addActor(imgArmour);

		// The damage formula is only display text; nothing in this panel applies it.
		Label lbArmourDescription=new Label("Armour of enemy \n realdam = dam*(1-0.05*(armour))",skin);
		lbArmourDescription.setPosition(tfAmor.getX()-20,tfAmor.getY()-60);
		addActor(lbArmourDescription);





		
		/*Speed Group*/
		tfSpeed=new TextField("",skin);
		tfSpeed.setMessageText("Speed");
		tfSpeed.setWidth(80);
		tfSpeed.setPosition(350,220);

		addActor(tfSpeed);

		Image imgSpeed=new Image(ResourceManager.get(ResourceLoaders.TX_SPEED_LABEL, Texture.class));
		imgSpeed.setPosition(tfSpeed.getX()-70,tfSpeed.getY()-10);
		imgSpeed.setSize(50,50);
		addActor(imgSpeed);

		Label lbSpeedDescription=new Label("Squares is passed by \n enemy per second",skin);
		lbSpeedDescription.setPosition(tfSpeed.getX()-20,tfSpeed.getY()-60);
		addActor(lbSpeedDescription);





		
		/*Price Group*/
		tfPrice=new TextField("",skin);
		tfPrice.setMessageText("Price");
		tfPrice.setWidth(80);
		tfPrice.setPosition(550,220);

		addActor(tfPrice);

		Image imgPrice=new Image(ResourceManager.get(ResourceLoaders.TX_PRICE_LABEL, Texture.class));
		imgPrice.setPosition(tfPrice.getX()-70,tfPrice.getY()-10);
		imgPrice.setSize(50,50);
		addActor(imgPrice);

		Label lbPriceDescription=new Label("Coins that player earn \n per enemy killed",skin);
		lbPriceDescription.setPosition(tfPrice.getX()-20,tfPrice.getY()-60);
		addActor(lbPriceDescription);
		
	}
	/**
	 * Fields are parsed in turn with no fallback, so empty or non-numeric text throws
	 * NumberFormatException to the caller. Armour and price go through Integer.parseInt, so 3.5 is
	 * rejected there.
	 */
	public EnemyAttributes getEnemyAttributes(){
		EnemyAttributes enemyAttributes=new EnemyAttributes();
		enemyAttributes.amor=Integer.parseInt(tfAmor.getText());
		enemyAttributes.baseHeath=Float.parseFloat(tfHealth.getText());
		enemyAttributes.price=Integer.parseInt(tfPrice.getText());
		// Speed is entered in tiles per second, and loadData reads it back in the same unit, so
		// the field round-trips.
		enemyAttributes.setSpeedBaseOnTileMapsPerSecond(Float.parseFloat(tfSpeed.getText()));
		return enemyAttributes;
	}
	public void loadData(EnemyAttributes enemyAttributes){
		tfHealth.setText(""+enemyAttributes.baseHeath);
		tfAmor.setText(""+enemyAttributes.amor);
		tfPrice.setText(""+enemyAttributes.price);
		tfSpeed.setText(""+enemyAttributes.getNumberOfTileMapCanPassPerSecond());
	}
}
