/*
 * Builds an information menu as one scene2d group: a background, an icon, two pulsing
 * ribbon-and-label entries and a back button. The constructor runs init before addListenerToImage
 * because the listeners regroup images that init creates. Clicking the attack or defence entry has
 * the owning InfoScreen switch to an enemy or tower information screen. The back button stops the
 * info music and returns to the mapping screen.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import engine.actor.Button;
import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceManager;

import manager.SettingManager;

public class InfoScreenGroup extends Group
{
	Image[] imgRibbons = new Image[2];	// 1 cho Enemy, 2 cho Tower
	
	Image imgBackground, imgIcon, imgDefenseLabel, imgAttackLabel ;
	
	Button btBack;
	/**
	 * The owning screen; every screen change from this group goes through its setScreen.
	 */
	private InfoScreen infoScreen ;
	
	public InfoScreenGroup(InfoScreen screen )
	{
		infoScreen = screen ;
		init();
		addListenerToImage();
	}

	/**
	 * Moves the already added ribbon 0 and attack label into one clickable group, because scene2d
	 * removes an actor from its old parent when it is added to another. The defence group takes
	 * only its label, so ribbon 1 stays a direct child of this group.
	 */
	private void addListenerToImage() 
	{
		Group grAttack = new Group() ;
		grAttack.addActor(imgRibbons[0]);
		grAttack.addActor(imgAttackLabel);
		grAttack.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Replace this instance of MyScreen to this tutorial 
				infoScreen.setScreen(new EnemyInforScreen());
				
				
			}
		});
		addActor(grAttack);
		
		Group grDefense = new Group();
		grDefense.addActor(imgDefenseLabel);
		grDefense.addListener(new ClickListener() {
			
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				// Replace this instance of MyScreen to this tutorial 
				infoScreen.setScreen(new TowerInforScreen());
				
			}
		});
		addActor(grDefense);
	}
	
	private void init() {
		imgBackground = new Image(ResourceLoaders.TX_TUTORIAL_BG);
		imgBackground.resize(0.5f);
		addActor(imgBackground);
		
		imgIcon = new Image(ResourceLoaders.TX_TUTORIAL_ICON);
		imgIcon.resize(0.5f);
		imgIcon.setCenterXY(MyGame.UI_WIDTH/4 + 30 , MyGame.UI_HEIGHT/2);
		addActor(imgIcon);
		
		for ( int i = 0 ; i < 2 ; i++)
		{
			imgRibbons[i] = new Image(ResourceLoaders.TX_RIBBON_1);
			imgRibbons[i].resize(0.35f);
			// Ribbon i is centred at x 570 and y 350 minus 120 times i, so ribbon 0 sits at y 350
			// and ribbon 1 at y 230.
			imgRibbons[i].setCenterXY(570,350 - 120*i);
			// A centre origin makes the scale pulse grow and shrink around the middle instead of
			// around the bottom-left corner.
			imgRibbons[i].setOrigin(imgRibbons[i].getWidth()/2 ,
					imgRibbons[i].getHeight()/2 );
			addScaleActions(imgRibbons[i]);
			addActor(imgRibbons[i]);
		}
		
		
		
		imgAttackLabel = new Image(ResourceLoaders.TX_TUTORIAL_LABEL_ATTACK);
		imgAttackLabel.resize(0.5f);
		// Each label is centred 3 units below its ribbon's centre, so the labels must be placed
		// after the ribbons exist.
		imgAttackLabel.setCenterXY(imgRibbons[0].getCenterX() ,
				imgRibbons[0].getCenterY() -3);
		imgAttackLabel.setOrigin(imgAttackLabel.getWidth()/2 ,
				imgAttackLabel.getHeight()/2);
		
		addActor(imgAttackLabel);
		
		imgDefenseLabel = new Image(ResourceLoaders.TX_TUTORIAL_LABEL_DEFENSE);
		imgDefenseLabel.resize(0.5f);
		imgDefenseLabel.setCenterXY(imgRibbons[1].getCenterX() ,
				imgRibbons[1].getCenterY() -3);
		imgDefenseLabel.setOrigin(imgDefenseLabel.getWidth()/2 ,
				imgDefenseLabel.getHeight()/2);
		addActor(imgDefenseLabel);
		
		addScaleActions(imgAttackLabel);
		addScaleActions(imgDefenseLabel);
		
		btBack = new Button(new TextureRegion(ResourceManager.get(ResourceLoaders.TA_BUTTON,TextureAtlas.class).findRegion("trolai")));
		btBack.resize(0.5f);
		btBack.setPosition(510, 60);
		btBack.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				SettingManager.stopMusic(ResourceManager.get(ResourceLoaders.MU_INFO_SCR, Music.class));
				infoScreen.setScreen(new MappingScreen());
			}
		});
		addActor(btBack);
		

	}
	/**
	 * Loops forever. The scale grows by 0.1 on both axes over one second, then shrinks by 0.1 over
	 * one second, so each pulse lasts two seconds and ends at the starting scale.
	 */
	public void addScaleActions(Actor actor)
	{
		float scaleFactor = 0.1f;
		float time = 1;
		
		actor.addAction(Actions.forever(Actions.sequence(
				Actions.scaleBy(scaleFactor, scaleFactor, time),
				Actions.scaleBy(-scaleFactor, -scaleFactor, time))));

	}

}
