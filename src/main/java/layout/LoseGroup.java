/*
 * Builds the defeat overlay for a PlayScreen: a dark half-transparent screen, a banner that drops
 * in with a bounce, then a score row and three buttons that fade in together. The buttons switch
 * the screen to a new PlayScreen for the current level, to a MappingScreen, or to a
 * MainMenuScreen. push refreshes the score text, which the constructor reads once.
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.core.MyGame;
import engine.resource.ResourceManager;

import manager.GameAttributeManager;

import screen.MainMenuScreen;
import screen.MappingScreen;
import screen.PlayScreen;

public class LoseGroup extends Group {
	
	Image imgLose;
	private Label lbScore;
	Button btMenu;
	Button btAgain;
	Button btLevelSelect;
	Image imgGrayScreen;
	PlayScreen playScreen;
	public LoseGroup(PlayScreen playScreen) {
		super();
		this.playScreen=playScreen;
		init();
	}
	private void init() {
		// deltaY is how far above its resting place at y 280 the banner starts; delay is the drop
		// time, which also holds back the score row's fade-in.
		float deltaY=300;
		float delay=1.5f;
		imgGrayScreen=new Image(ResourceManager.get(ResourceLoaders.TX_WHITE_SCREEN, Texture.class));
		imgGrayScreen.setColor(0, 0, 0, 0.5f);
		imgGrayScreen.setWidth(800);
		addActor(imgGrayScreen);
		
		TextureAtlas taWinLose=ResourceManager.get(ResourceLoaders.TA_WIN_LOSE, TextureAtlas.class);
		imgLose = new Image(taWinLose.findRegion("thatbai"));
		imgLose.setSize(imgLose.getWidth(), imgLose.getHeight());
		imgLose.setPosition(MyGame.UI_WIDTH/2-imgLose.getWidth()/2, 280);
		//add action
		imgLose.moveBy(0, deltaY);
		// Moving by -deltaY undoes the 300 offset, ending at y 280 after 1.5 seconds.
		imgLose.addAction(Actions.moveBy(0,-deltaY,delay,Interpolation.bounceOut));
		addActor(imgLose);
		
		//		Add again button
		btAgain = new Button(new TextureRegionDrawable(taWinLose.findRegion("choilai")));
		btAgain.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A fresh PlayScreen is built for the level read at click time from
				// GameAttributeManager.
				playScreen.setScreen(new PlayScreen(GameAttributeManager.getLevel()));
			}
		});
		btAgain.setSize(btAgain.getWidth()/2, btAgain.getHeight()/2);
		btAgain.setPosition(MyGame.UI_WIDTH/2-btAgain.getWidth()/2, 30);
		addActor(btAgain);
		
		//		Add level select button
		btLevelSelect = new Button(new TextureRegionDrawable(taWinLose.findRegion("chonman")));
		btLevelSelect.setSize(btLevelSelect.getWidth()/2, btLevelSelect.getHeight()/2);
		// Placed 180 left of the again button on the same row; the menu button goes 200 to the
		// right.
		btLevelSelect.setPosition(btAgain.getX()-180,btAgain.getY());
		btLevelSelect.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				playScreen.setScreen(new MappingScreen());
			}
		});
		addActor(btLevelSelect);
		
		//		Add menu button
		btMenu = new Button(new TextureRegionDrawable(taWinLose.findRegion("menu")));
		btMenu.setSize(btMenu.getWidth()/2, btMenu.getHeight()/2);
		btMenu.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				playScreen.setScreen(new MainMenuScreen());
			}
		});
		btMenu.setPosition(btAgain.getX()+200,btAgain.getY());
		addActor(btMenu);
		
		//		Add line image
		Image imgLine = new Image(taWinLose.findRegion("line"));
		imgLine.setSize(imgLine.getWidth()/2, imgLine.getHeight()/2);
		imgLine.setPosition(MyGame.UI_WIDTH/2-imgLine.getWidth()/2, 200);
		
		Image imgScore = new Image(taWinLose.findRegion("diem"));
		imgScore.setPosition(imgLine.getX()+60, imgLine.getY()+15);
		
		Label.LabelStyle lbStyle = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_1, BitmapFont.class), Color.WHITE);
		lbScore = new Label(""+GameAttributeManager.getScore(GameAttributeManager.getLevel()), lbStyle);
		lbScore.setPosition(imgScore.getX()+140, imgScore.getY()-20);
		
		// Adding the three buttons here also takes them out of this group, since a scene2d actor
		// has one parent; they then fade with grScore.
		Group grScore = new Group();
		grScore.addActor(imgLine);
		grScore.addActor(imgScore);
		grScore.addActor(lbScore);
		grScore.addActor(btAgain);
		grScore.addActor(btLevelSelect);
		grScore.addActor(btMenu);
		
		// Starts fully transparent; after the 1.5-second drop it fades in over 0.5 seconds, then
		// each button hops 20 up and back in 0.4 seconds, starting 0.25, 0.5 and 0.75 seconds
		// later.
		grScore.setColor(1, 1, 1, 0);
		grScore.addAction(Actions.delay(delay,
				Actions.sequence(Actions.alpha(1,0.5f),
						Actions.run(new Runnable() {
							
							@Override
							public void run() {
								//effect button
								btLevelSelect.addAction(Actions.delay(0.25f,Actions.sequence(Actions.moveBy(0, 20, 0.2f),Actions.moveBy(0, -20, 0.2f))));
								btAgain.addAction(Actions.delay(0.5f,Actions.sequence(Actions.moveBy(0, 20, 0.2f),Actions.moveBy(0, -20, 0.2f))));
								btMenu.addAction(Actions.delay(0.75f,Actions.sequence(Actions.moveBy(0, 20, 0.2f),Actions.moveBy(0, -20, 0.2f),
										Actions.run(new Runnable() {
											
											@Override
											public void run() {
												// Runs when the menu hop ends, about 3.15 seconds
												// (1.5 + 0.5 + 0.75 + 0.4) after the actions start.
												MyGame.androidListener.onShowInterstitial();
											}
										}))));
							}
						}))));
		addActor(grScore);
		
	}
	
	public void push(){
		// Reads the score again so the label matches values changed after construction.
		lbScore.setText(""+GameAttributeManager.getScore(GameAttributeManager.getLevel()));
	}
}
