/*
 * Builds the pop-up tool shown over a placed tower: a translucent attack-range circle, a sell
 * button, and zero, one or two upgrade buttons chosen from the tower's code. Children are added in
 * a fixed order: the circle first, then the sell button, then the upgrades. The push methods and
 * initAoeCircle find these children by that index order. Each frame, act toggles the group when
 * the tower's tile is tapped. push centres the buttons on the tile and tweens them outward, and
 * isPushing blocks a new push while a callback-bearing animation runs.
 */
package layout;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import data.UnitData;

import engine.actor.Image;
import engine.core.MyGame;
import engine.input.MyInputProcessor;
import engine.resource.ResourceManager;
import engine.utils.D;
import engine.utils.SpriteAccessor;

import manager.GameAttributeManager;

import map.TileMap;

import screen.PlayScreen;

import tower.Tower;

import utils.Flag;

public class TowerTool extends Group {
	Tower tower;
	/**
	 * Upgrade buttons in the order of their codes; the switch in initButton fills at most the
	 * first two slots.
	 */
	UpgradeButton[] btUpgrades = new UpgradeButton[4];
	
	/**
	 * Set while a push timeline with a completion callback is running, so taps during that
	 * animation do not restart it.
	 */
	boolean isPushing = false;

	public TowerTool(Tower tower){
		// The tower must be set before anything else, because initButton reads its code and the
		// sell button reads its price. createAoeCircle must run before initButton so the circle
		// stays child 0.
		this.setTower(tower);
		this.createAoeCircle();
		initButton();
		// Hidden until the first tap on the tower's tile.
		this.setVisible(false);
	}

	private void initButton(){
		// Maps the tower's code to the codes it can upgrade into. For example, 11 offers 111 and
		// 112, 111 offers only 1111, and unlisted codes get a sell button alone. The counts here
		// must match the grouping in push, which reads exactly that many buttons after the circle.
		switch (tower.getTowerCode()) {
		case 0:
			initButtonWithNumberOfUpgradeButton(51,52);
			break;
		case 1:
			initButtonWithNumberOfUpgradeButton(11);
			break;
		case 2:
			initButtonWithNumberOfUpgradeButton(21);
			break;
		case 3:
			initButtonWithNumberOfUpgradeButton(31);
			break;
		case 4:
			initButtonWithNumberOfUpgradeButton(41);
			break;
		case 11:
			initButtonWithNumberOfUpgradeButton(111,112);
			break;
		case 21:
			initButtonWithNumberOfUpgradeButton(211,212);
			break;
		case 31:
			initButtonWithNumberOfUpgradeButton(311,312);
			break;
		case 41:
			initButtonWithNumberOfUpgradeButton(411,412);
			break;
		case 51:
			initButtonWithNumberOfUpgradeButton(511);
			break;
		case 52:
			initButtonWithNumberOfUpgradeButton(521);
			break;
		case 111:
			initButtonWithNumberOfUpgradeButton(1111);
			break;
		case 112:
			initButtonWithNumberOfUpgradeButton(1121);
			break;
		case 211:
			initButtonWithNumberOfUpgradeButton(2111);
			break;
		case 212:
			initButtonWithNumberOfUpgradeButton(2121);
			break;
		case 311:
			initButtonWithNumberOfUpgradeButton(3111);
			break;
		case 312:
			initButtonWithNumberOfUpgradeButton(3121);
			break;
		case 411:
			initButtonWithNumberOfUpgradeButton(4111);
			break;
		case 412:
			initButtonWithNumberOfUpgradeButton(4121);
			break;

		default:
			initButtonWithNumberOfUpgradeButton();
			break;
		}
	}
	/**
	 * Shows the tool and animates the buttons out, then resizes the range circle to the tower's
	 * current radius. Does nothing while a previous animation is still flagged as running.
	 */
	public void push(){
		if(isPushing==false){
			this.setVisible(true);

			// Groups codes by how many upgrade buttons initButton created for them: 0, 11, 21, 31
			// and 41 have two, the other listed codes have one, and all other codes have none.
			switch (tower.getTowerCode()) {
			case 0:
				pushToolButtonWith2UpgradeButton();
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 51:
			case 52:
			case 111:
			case 112:
			case 211:
			case 212:
			case 311:
			case 312:
			case 411:
			case 412:
				pushToolButtonWith1UpgradeButton();
				break;
			case 11:
			case 21:
			case 31:
			case 41:
				pushToolButtonWith2UpgradeButton();
				break;			
			default:
				pushToolButtonWithNoUpgradeButton();
				break;
			}
			initAoeCircle();
		}
	}
	/**
	 * Always adds the sell button first, priced at half the tower price using integer division (a
	 * price of 75 sells for 37). It then adds one upgrade button per code.
	 */
	private void initButtonWithNumberOfUpgradeButton( int...upgradeCodes){
		SellButton btSell = new SellButton(tower.getPrice()/2);
		addActor(btSell);
		for(int i=0;i<upgradeCodes.length;i++){
			// Copied into a final local so each listener captures its own iteration's code.
			final int code = upgradeCodes[i];
			btUpgrades[i] = new UpgradeButton(code);
			btUpgrades[i].addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					tower.upgrade(code);

				};
			});
			addActor(btUpgrades[i]);
		}
	}

	public void act(float delta){
		super.act(delta);
		// On a fresh touch while gameplay is not paused, the touch is projected through the camera
		// and tested against the tower's tile. A hit shows the tool if it is hidden and hides it
		// otherwise; touches outside the tile change nothing.
		if(Gdx.input.justTouched()&&Flag.isNotPauseGameplay()){
			float xProjected = MyInputProcessor.getProjectXWithCamera();
			float yProjected = MyInputProcessor.getProjectYWithCamera();

			if(tower.getStandingTileMap().contains(xProjected, yProjected)){
				if(isVisible()==false)push();
				else setVisible(false);
			}
		}
	}
	private void createAoeCircle() {
		// Added before any button, so it is child 0; its size and position are set later by
		// initAoeCircle.
		Image aoeCircle = new Image(new TextureRegion(ResourceManager.get(ResourceLoaders.TX_AOE_CIRCLE,Texture.class)));
		addActor(aoeCircle);
		aoeCircle.setColor(1, 1, 1, 0.5f);
	}
	public void setTower(Tower tower){
		this.tower = tower;
	}

	/**
	 * Only the sell button (child 1) moves, starting at the tile centre and sliding 50 units down
	 * over half a second.
	 */
	private void pushToolButtonWithNoUpgradeButton(){
		float duration = 0.5f;
		Actor[] buttons = new Actor[1];
		TileMap tmTowerStandingIn = tower.getStandingTileMap();
		// The tile centre is scaled by the inverse zoom factors, and every push method fans its
		// buttons out from this same origin.
		float cenX = tmTowerStandingIn.getCenterX()*MyGame.getZoomWidthInverse();
		float cenY = tmTowerStandingIn.getCenterY()*MyGame.getZoomHeightInverse();

		for(int i=0;i<buttons.length;i++){
			// Index i+1 skips the range circle at child 0.
			buttons[i] = getChildren().get(i+1);
			buttons[i].setPosition(cenX-buttons[i].getWidth()/2
					, cenY-buttons[i].getHeight()/2);
		}


		Timeline.createParallel()
		.beginParallel()
		.push(Tween.to(buttons[0], SpriteAccessor.POSITION, duration).target(buttons[0].getX(), buttons[0].getY()-50))
		.start(PlayScreen.tweenManager);
	}
	/**
	 * The sell button slides 50 units down and the single upgrade button 50 units up, in parallel;
	 * the completion callback clears isPushing.
	 */
	private void pushToolButtonWith1UpgradeButton(){
		float duration = 0.5f;
		Actor[] buttons = new Actor[2];
		TileMap tmTowerStandingIn = tower.getStandingTileMap();
		float cenX = tmTowerStandingIn.getCenterX()*MyGame.getZoomWidthInverse();
		float cenY = tmTowerStandingIn.getCenterY()*MyGame.getZoomHeightInverse();

		for(int i=0;i<buttons.length;i++){
			buttons[i] = getChildren().get(i+1);
			buttons[i].setPosition(cenX-buttons[i].getWidth()/2
					, cenY-buttons[i].getHeight()/2);
		}
		

		isPushing = true;

		Timeline.createSequence().beginParallel()
		.push(Tween.to(buttons[0], SpriteAccessor.POSITION, duration).target(buttons[0].getX(), buttons[0].getY()-50))
		.push(Tween.to(buttons[1], SpriteAccessor.POSITION, duration).target(buttons[1].getX(), buttons[1].getY()+50))
		.end().setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				isPushing = false;
			}
		}).start(PlayScreen.tweenManager);
	}

	/**
	 * The sell button goes 50 units down, and the two upgrade buttons go 50 units up and 30 units
	 * to the left and right, forming a triangle around the tile.
	 */
	private void pushToolButtonWith2UpgradeButton(){
		D.out("actors size : "+getChildren().size);
		float duration = 0.5f;
		Actor[] buttons = new Actor[3];
		TileMap tmTowerStandingIn = tower.getStandingTileMap();
		float cenX = tmTowerStandingIn.getCenterX()*MyGame.getZoomWidthInverse();
		float cenY = tmTowerStandingIn.getCenterY()*MyGame.getZoomHeightInverse();

		for(int i=0;i<buttons.length;i++){
			buttons[i] = getChildren().get(i+1);
			buttons[i].setPosition(cenX-buttons[i].getWidth()/2
					, cenY-buttons[i].getHeight()/2);
		}

		isPushing = true;

		Timeline.createSequence().beginParallel()
		.push(Tween.to(buttons[0], SpriteAccessor.POSITION, duration).target(buttons[0].getX(), buttons[0].getY()-50))
		.push(Tween.to(buttons[1], SpriteAccessor.POSITION, duration).target(buttons[1].getX()-30, buttons[2].getY()+50))
		.push(Tween.to(buttons[2], SpriteAccessor.POSITION, duration).target(buttons[2].getX()+30, buttons[2].getY()+50))
		.end().setCallback(new TweenCallback() {
			@Override
			public void onEvent(int type, BaseTween<?> source) {
				isPushing = false;
			}
		}).start(PlayScreen.tweenManager);
	}
	/**
	 * Sizes the circle to the tower's diameter and puts its lower-left corner at the fighting
	 * circle's centre minus the radius, both scaled by inverse zoom. With radius 60, centre (300,
	 * 200) and factors of 1, it becomes 120 by 120 at (240, 140).
	 */
	public void initAoeCircle(){
		getChildren().get(0).setSize(tower.getTowerAttributes().getRadius()*2*MyGame.getZoomWidthInverse()
				, tower.getTowerAttributes().getRadius()*2*MyGame.getZoomHeightInverse());
		getChildren().get(0).setPosition((tower.getFightableCircle().x-tower.getTowerAttributes().getRadius())
				*MyGame.getZoomWidthInverse()
				, (tower.getFightableCircle().y-tower.getTowerAttributes().getRadius())
				*MyGame.getZoomHeightInverse());
	}

	/**
	 * Coin button showing the refund; tapping it sells the tower. Its size comes from the coin
	 * image alone, so the push methods centre it by that image.
	 */
	class SellButton extends Group{
		Image imgCoin;

		Label lbPrice;
		int price;

		public SellButton(int price){
			this.price = price;
			init();
		}

		private void init(){
			initImage();
			initPriceLabel();
			addSellListener();
		}

		private void addSellListener() {
			addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					tower.sell();
				};
			});
		}

		private void initPriceLabel(){
			Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
			lbPrice = new Label(""+price, style);
			lbPrice.setFontScale(0.25f);
			lbPrice.setBounds(20, 20, 30, 10);
			lbPrice.setWrap(true);
			addActor(lbPrice);
		}
		private void initImage( ){
			imgCoin = new Image(ResourceLoaders.TX_BUTTON_SELL);

			imgCoin.resize(0.5f);
			addActor(imgCoin);
		}
		public float getWidth(){
			return imgCoin.getWidth();
		}
		public float getHeight(){
			return imgCoin.getHeight();
		}
	}
	/**
	 * Shows the target tower's first frame on a background, the extra coins needed, and a track
	 * image while the target is locked.
	 */
	class UpgradeButton extends Group{
		Image imgBg,imgTower,imgTrack;
		Label lbPrice;
		int towerCode;

		public UpgradeButton(int towerCode){
			init(towerCode);
		}
		public void setChecked(boolean b){
			if(b){
				imgTower.setColor(Color.WHITE);
			}else{
				imgTower.setColor(Color.GRAY);
			}
		}
		private void init(int towerCode){
			this.towerCode = towerCode;

			initBackground();
			initMainTower();
			initPriceLabel();
			initTrackImage();

		}
		private void initPriceLabel(){
			Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
			// Shows the upgrade's price minus the current tower's price, the same amount act
			// checks against coins; for example, 200 minus 120 shows 80.
			lbPrice = new Label(""+(UnitData.getTowersAttributes(towerCode).price-tower.getPrice()), style);
			lbPrice.setFontScale(0.25f);
			lbPrice.setBounds(20, 20, 30, 10);
			lbPrice.setWrap(true);
			addActor(lbPrice);
		}
		private void initMainTower(){
			imgTower = new Image(FramesGenerator.getTowerTextureRegions(towerCode)[0]);
			imgTower.resize(Tower.getScaleForEachTowerCode(towerCode));
			// Centred on the background, then shifted vertically by the per-code adjustment from
			// Tower.
			imgTower.setCenterX(imgBg.getCenterX());
			imgTower.setCenterY(imgBg.getCenterY());
			imgTower.moveBy(0, Tower.getAdjustTowerImageY(towerCode));
			addActor(imgTower);
		}

		private void initTrackImage(){
			imgTrack = new Image(ResourceLoaders.TX_TRACKS);
			imgTrack.resize(0.38f);
			imgTrack.setOrigin(imgTrack.getWidth()/2, imgTrack.getHeight()/2);
			imgTrack.moveBy(5,5);
			addActor(imgTrack);		
		}
		private void initBackground( ){
			Texture txBg = ResourceManager.get(ResourceLoaders.TX_ALARM_1,Texture.class);
			imgBg = new Image(txBg);
			imgBg.resize(0.55f);
			addActor(imgBg);
		}
		/**
		 * Size comes from the background, so the button is centred by it rather than by the
		 * overlapping tower and label images.
		 */
		public float getWidth(){
			return imgBg.getWidth();
		}
		public float getHeight(){
			return imgBg.getHeight();
		}
		@Override
		public void act(float delta) {
			super.act(delta);
			// A locked target shows the track image and ignores touches. An unlocked one is full
			// colour and touchable only when coins cover the price difference and the target's
			// amount is above zero; otherwise it is grayed and disabled.
			if(UnitData.isTowerUnLock(towerCode)){
				imgTrack.setVisible(false);
				setTouchable(Touchable.enabled);
				if(GameAttributeManager.getCoins()>=UnitData.getTowersAttributes(towerCode).price-tower.getPrice()
						&&GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(towerCode).amount>0){
					setChecked(true);
					setTouchable(Touchable.enabled);
				}else{
					setChecked(false);
					setTouchable(Touchable.disabled);
				}
			}else{
				imgTrack.setVisible(true);
				setTouchable(Touchable.disabled);
			}
		}
	}

}
