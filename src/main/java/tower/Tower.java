/*
 * A map tower sprite whose code number selects its frames, scale, vertical offset, frame speed and
 * attributes; init runs on construction and again on each upgrade. Each frame, update advances the
 * buffs, the placement particle effect and quaneFen with a buff-scaled delta, plus the upgrade
 * animation while it runs. draw puts the placement effect and speed buff behind the sprite and the
 * upgrade animation and FHPraying handler in front. setQuaneFen, setTowerManager and
 * setStandingTileMap must come before update, placement-dependent getters, sell or upgrade. Static
 * helpers read the code's digits, and selling or upgrading adjusts coins and per-code stock in
 * GameAttributeManager.
 */
package tower;

import assets.Assets;
import assets.FramesGenerator;
import assets.ResourceLoaders;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

import data.UnitData;

import enemy.Enemy;

import engine.graphics2d.SpriteA;
import engine.graphics2d.Unit;
import engine.utils.Priceable;
import engine.utils.SpriteAccessor;

import quanefen.FHPraying;
import quanefen.QuaneFen;

import java.util.ArrayList;

import layout.TowerTool;

import manager.GameAttributeManager;
import manager.SettingManager;
import manager.TowerManager;

import map.TileMap;

import screen.PlayScreen;

public class Tower extends SpriteA implements Unit,Priceable{
	/**
	 * One instance per tower for its whole life; setAttributes copies values into it, so
	 * references held elsewhere stay valid.
	 */
	protected TowerAttributes towerAttributes=new TowerAttributes();
	/**
	 * Built during field initialisation, before the constructor body, and receives this tower.
	 */
	protected TowerEffect towerEffect=new TowerEffect(this);
	protected ArrayList<Enemy> enemyList;
	protected TowerManager towerManager;
	protected QuaneFen quaneFen;//handles all thing about attack constructing animation, selecting target, ...
										//Nothing about level or see range.
	
	private int towerCode=0;
	/**
	 * Null until setStandingTileMap; getI, getJ, getLayer, the sort positions and the bounding
	 * rectangle all dereference it.
	 */
	private TileMap standingTileMap;
	private TowerTool towerTool;
	/**
	 * Taken from the shared Assets.animationUpgrade array, not created here; drawn and updated
	 * only while isRunUpgradeAnimation is true.
	 */
	private SpriteA animationUpgrade;
	private LocateTowerEffect locateTowerEffect=new LocateTowerEffect();//use when locate tower
	private boolean isRunUpgradeAnimation=false;
	/**
	 * Created on the first setStandingTileMap; upgrade writes its radius, so a tower must be
	 * placed before it is upgraded.
	 */
	private Circle fightableCircle;
	
	public Tower(int towerCode){
		init(towerCode);
	}
	
	/**
	 * Order matters: frames first, then attributes from UnitData, then a fresh TowerTool, then
	 * image offset, scale and frame timing for the same code.
	 */
	private void init(int towerCode){
		this.towerCode=towerCode;
		setKeyFrames(FramesGenerator.getTowerTextureRegions(towerCode));
		UnitData.applyTowerAttributes(this);
		towerTool=new TowerTool(this);
		privateInit();
	}

	private void privateInit(){
		adjustTowerImage();
		adjustFrameDuration();
	}
	/**
	 * Only the listed type-2 codes animate at 0.08 s per frame; every other code uses 0.1 s.
	 */
	private void adjustFrameDuration(){
		switch(towerCode){
			case 2:
			case 21:
			case 211:
			case 212:
			case 2111:
			case 2121:
				setFrameDuration(0.08f);
				break;
			default:
				setFrameDuration(0.1f);
				break;
		}
	}
	
	/**
	 * Codes not listed keep 0.3, for example 51 or 2; 212 gives 0.28 and 4121 gives 0.15.
	 */
	public static float getScaleForEachTowerCode(int towerCode){
		float scale=0.3f;
		switch(towerCode){
			case 1:	scale=0.4f; break;
			case 11: scale=0.5f; break;
			case 3: scale=0.1f;	break;
			case 31: scale=0.1f; break;
			case 111:
			case 112: scale=0.48f; break;
			case 1111:
			case 1121: scale=0.51f; break;
			case 2111: scale=0.28f;	break;
			case 311: scale=0.1f; break;
			case 3111: scale=0.1f;	break;
			case 312: scale=0.1f;	break;
			case 3121: scale=0.1f;	break;
			case 211: scale=0.28f;	break;
			case 4: case 41:
			case 411: case 412: case 4111: case 4121:
				scale=0.15f; break;
			case 212: scale=0.28f;	break;
			case 2121: scale=0.28f;	break;
			default: break;
		}
		return scale;
	}
	
	/**
	 * Listed codes either keep 5 or set 0, and unlisted codes get 10: 211 gives 5, 212 gives 0, 4
	 * gives 10.
	 */
	public static float getAdjustTowerImageY(int towerCode){
		float adjustY=5;
		switch(towerCode){
			case 0: break;
			case 1: adjustY=0; break;
			case 3: break;
			case 31: break;
			case 11: adjustY=0; break;
			case 211: break;
			case 51: break;
			case 52: break;
			case 111:
			case 112: adjustY=0; break;
			case 1111:
			case 1121: adjustY=0; break;
			case 2111: break;
			case 3111: adjustY=0; break;
			case 3121: adjustY=0; break;
			case 212: adjustY=0; break;
			case 2121: adjustY=0; break;
			case 311: break;
			case 312: break;
			case 511:
			case 521: break;
			default: adjustY=10; break;
		}
		return adjustY;
	}
	
	/**
	 * Only code 4121 is tinted; the vertical offset is applied before scaling.
	 */
	private void adjustTowerImage(){
		switch(towerCode){
			case 4121: setColor(Color.PINK); break;
			default: break;
		}
		setAdjustImage(0,getAdjustTowerImageY(towerCode));
		setScale(getScaleForEachTowerCode(towerCode));
	}
	
	/**
	 * Copies only the five given values; timeCount, isActive and amount keep their current values.
	 */
	public void setAttributes(int attackSpeed,float range,int minDamage,int maxDamage,int price){
		this.towerAttributes.attackSpeed=attackSpeed;
		this.towerAttributes.price=price;
		this.towerAttributes.range=range;
		this.towerAttributes.minDam=minDamage;
		this.towerAttributes.maxDam=maxDamage;
	}
	
	public void setAttributes(TowerAttributes towerAttributes){
		this.towerAttributes.attackSpeed=towerAttributes.attackSpeed;
		this.towerAttributes.price=towerAttributes.price;
		this.towerAttributes.range=towerAttributes.range;
		this.towerAttributes.minDam=towerAttributes.minDam;
		this.towerAttributes.maxDam=towerAttributes.maxDam;
	}
	
	public void setQuaneFen(QuaneFen quaneFen){
		this.quaneFen=quaneFen;
	}

	public TowerAttributes getTowerAttributes(){
		return towerAttributes;
	}
	
	/**
	 * Rolls a value between minDam and maxDam, then applies the damage buff and, for mage towers
	 * with skill 64 unlocked, 3% per mage tower. For example, a roll of 15 with a 20% buff gives
	 * 18, and with 5 mage towers that becomes 18 × 1.15 = 20.7. The mage step needs towerManager
	 * set.
	 */
	public float getDamage(){
		float damage=MathUtils.random(towerAttributes.minDam,towerAttributes.maxDam);
		damage*=1+towerEffect.increaseDamageEffect.getIncreasePercent()/100f;
		
		final int MAGE=3;
		if(isBelongTowerType(towerCode, MAGE)){
			if(GameAttributeManager.isUnlockUpgradeSkill(64)){
				damage*=1+(towerManager.getNumberOfMageTower()*0.03f);
			}
		}
		
		return damage;
	}
		

	public ArrayList<Enemy> getEnemyList(){
		return this.enemyList;
	}
	
	public int getTowerCode(){
		return this.towerCode;
	}
	
	/**
	 * Rewinds to the first frame and turns off looping, so the attack animation plays once;
	 * isAttackDurationEnd then waits for it to finish.
	 */
	public void ready(){
		resetFrame();
		setLooping(false);
	}

	@Override
	public void draw(SpriteBatch spriteBatch) {
		drawInBackLayer(spriteBatch);
		
		super.draw(spriteBatch);
		
		drawInFrontLayer(spriteBatch);
	}
		
	protected void drawInFrontLayer(SpriteBatch spriteBatch){
		if(isRunUpgradeAnimation)
			animationUpgrade.draw(spriteBatch);
		
		if(quaneFen instanceof FHPraying){
			((FHPraying)quaneFen).draw(spriteBatch);
		}
	}
	protected void drawInBackLayer(SpriteBatch spriteBatch){
		locateTowerEffect.draw(spriteBatch);
		
		towerEffect.increaseAttackSpeedEffect.draw(spriteBatch);
	}
	
	@Override
	public void update(float delta) {
		towerEffect.update(delta);
		locateTowerEffect.update(delta);
		
		// The attack-speed buff speeds up the fight handler's clock: a 50% buff passes 1.5 x
		// delta. quaneFen must be set before the first update.
		quaneFen.update((1+towerEffect.increaseAttackSpeedEffect.getIncreasePercent()/100f)*delta);
		
		// The flag is cleared on the frame the animation ends, yet that frame still updates it
		// once more.
		if(isRunUpgradeAnimation){
			if(animationUpgrade.isAnimationFinished())
				isRunUpgradeAnimation=false;
			
			animationUpgrade.update(delta);
		}
		
	}
	
	/**
	 * Keeps the given list itself, so later changes to it are visible here.
	 */
	public void setlistEnemy(ArrayList<Enemy> listEnemy){
		enemyList=listEnemy;
	}
	
	public void setTowerManager(TowerManager towerManager){
		this.towerManager=towerManager;
	}
	
	/**
	 * upgrade removes the old tool before init builds a new one, so calling this again adds the
	 * new tool to the stage.
	 */
	public void addTowerToolButtonToStage(){
		towerManager.getStage().addActor(towerTool);
	}
	/**
	 * The refund is half the price in integer division, so a price of 75 returns 37 coins. The
	 * stock of this code and of every lower tier is then raised by one.
	 */
	public void sell() {
		towerManager.removeTower(this);
		// The sold tower is drawn no more, so its effect's textures go with it.
		locateTowerEffect.effect.dispose();
		GameAttributeManager.addCoins(getPrice()/2);
		
		increaseAmountOfChildTower();
		GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(towerCode).amount++;
	}

	@Override
	public int getI() {
		return standingTileMap.getI();
	}

	public TileMap getStandingTileMap(){
		return this.standingTileMap;
	}
	public TowerTool getTowerTool(){
		return towerTool;
	}
	@Override
	public int getJ() {
		return this.standingTileMap.getJ();
	}
	
	/**
	 * Centres the sprite on the tile and sizes the fight circle to the current range. Type-4
	 * towers cast quaneFen to FHPraying, so it must already be set.
	 */
	public void setStandingTileMap(TileMap standingTileMap){
		setX(standingTileMap.getCenterX()-getWidth()/2);
		setY(standingTileMap.getCenterY()-getHeight()/2);
		
		this.standingTileMap=standingTileMap;
		
		if(fightableCircle==null) fightableCircle=new Circle();
		fightableCircle.x=standingTileMap.getCenterX();
		fightableCircle.y=standingTileMap.getCenterY();
		fightableCircle.radius=towerAttributes.range;
		
		//init for magicCircleEffect
		if(isBelongTowerType(towerCode,4))
			((FHPraying)quaneFen).magicCircleEffect.init(this);
	}
	
	public Circle getFightableCircle(){
		return fightableCircle;
	}
	@Override
	public int getPrice() {
		return towerAttributes.price;
	}
	
	public TowerTool getAlliesToolButton(){
		return towerTool;
	}
	
	public TowerEffect getTowerEffect(){
		return towerEffect;
	}
	
	/**
	 * Walks down the tiers until getChildTowerCode returns -1. For 2121 it raises the stock of
	 * 212, 21, 2 and then 0.
	 */
	public void increaseAmountOfChildTower() {
		int childTowerCode=getChildTowerCode(towerCode);
		while(childTowerCode!=-1){
			GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(childTowerCode).amount++;
			childTowerCode=getChildTowerCode(childTowerCode);
		}
	}
	
	/**
	 * Takes back one of the new code from stock, re-runs init under that code and charges only the
	 * price difference: going from 70 to 110 deducts 40. The old price must be read before init,
	 * because getPrice then returns the new price. The fight circle keeps its centre and takes the
	 * new range.
	 */
	public void upgrade(int towerCode){
		SettingManager.playThisSound(ResourceLoaders.SO_TOWER_UPGRADE);
	
		towerTool.remove();
		
		runUpgradeAnimation(towerCode);
		
		int oldPrice=getPrice();
		
		GameAttributeManager.towersAttributes.getTowerAttributeByTowerCode(towerCode).amount--;
		init(towerCode);
		
		if(isBelongTowerType(towerCode, 4)){
			((FHPraying)quaneFen).magicCircleEffect.init(this);
		}
		
		addTowerToolButtonToStage();
		locateTowerEffect.start(getCenterX(), getCenterY());
		GameAttributeManager.decreaseCoins(getPrice()-oldPrice);
		
		fightableCircle.radius=towerAttributes.range;
	}
	
	
	/**
	 * Type 0 plays nothing. Other types use the shared animation for that type, spreading one
	 * second over its frames, so 10 frames last 0.1 s each.
	 */
	private void runUpgradeAnimation(int towerCode){
		float duration=1;
		int type=GameAttributeManager.getTypeOfTowerCode(towerCode);
	    switch (type) {
	        case 0:
	            break;
	        default:
	            animationUpgrade = Assets.animationUpgrade[type - 1];
	            animationUpgrade.setColor(Color.WHITE);
	            animationUpgrade.start(duration/animationUpgrade.getFrames().length);
	            animationUpgrade.setCenterX(getCenterX());
	            animationUpgrade.setCenterY(getCenterY());
	            animationUpgrade.resetFrame();
	
	            // Clears tweens still running on the shared sprite before a new timeline is
	            // started. The sprite rises 40 units over 1 s, then fades over the next second
	            // because of the delay.
	            PlayScreen.tweenManager.killTarget(animationUpgrade);
	            // fade out after the rise while moving the animation up
	            Timeline.createParallel()
	                .beginParallel()
	                    .push(Tween.to(animationUpgrade,SpriteAccessor.ALPHA,duration).target(0).delay(duration))
	                    .push(Tween.to(animationUpgrade,SpriteAccessor.CENTER,duration).target(getCenterX(), getCenterY()+40))
	                .end()
	            .start(PlayScreen.tweenManager);
	
	            isRunUpgradeAnimation=true;
	            break;
	    	}
	}
	
	public void startLocateTowerEffect(float x,float y){
		locateTowerEffect.start(x, y);
	}
	
	@Override
	public void setX(float x){
		super.setX(x);
	}
	@Override
	public void setY(float y){
		super.setY(y);
	}
	
	public TowerManager getTowerManager(){
		return towerManager;
	}
	
	/**
	 * Loads its own particle effect per tower; sell() disposes it. It updates and draws only
	 * between start and completion.
	 */
	static class LocateTowerEffect{
		/**
		 * Loaded in the constructor from the particle file, with images taken from the Particles
		 * folder.
		 */
		ParticleEffect effect=new ParticleEffect();
		boolean isRunning=false;
		
		public LocateTowerEffect(){
			effect.load(Gdx.files.internal("data/Particles/locating-tower.p"), Gdx.files.internal("data/Particles"));
		}
		
		public void start(float x,float y){
			isRunning=true;
			effect.setPosition(x, y);
			effect.start();
		}
		
		public void update(float delta){
			// Once the effect completes it stops updating until start is called again.
			if(isRunning&&!effect.isComplete()){
				effect.update(delta);
			}
		}
		
		public void draw(SpriteBatch batch){
			if(isRunning&&!effect.isComplete()){
				effect.draw(batch);
			}
		}
	}
	
	/**
	 * Returns the first digit of the code, so 3121 gives 3. The four listed monster codes give 0,
	 * while other codes starting with 5 still give 5.
	 */
	public static int getTypeOfTower(int towerCode){
		int type=0;
		switch(towerCode){
			case 51: case 511: break;
			case 52: case 521: break;
			default: type=Integer.parseInt(Character.toString(Integer.toString(towerCode).charAt(0)));
		}
		return type;
	}
	
	//the child of a tower code is the code without its last digit; base towers lead to 0, and 0 has none
	public static int getChildTowerCode(int towerCode){
		// 51 and 52 also map straight to 0, not to 5; 0 returns -1, which ends the loop in
		// increaseAmountOfChildTower.
		int childCode=0;
		switch (towerCode) {
			case 1: case 51:
			case 2: case 52:
			case 3:
			case 4: childCode=0; break;
			case 0: childCode=-1; break; 
			default: childCode=towerCode/10; break;
		}
		return childCode;
	}
	//NLK
	//N is first Number then followed by L,K (maybe more)
	public static boolean isBelongTowerType(int towerCode,int type){
		final int MONSTER=5,HORDE=0;
		boolean result=true;
		switch(type){
			case 1: 
			case 2: 
			case 3: 
			case 4: if(Integer.parseInt(Character.toString(Integer.toString(towerCode).charAt(0)))!=type) result=false; break;
			case MONSTER:
			case HORDE: if((Integer.parseInt(Character.toString(Integer.toString(towerCode).charAt(0)))!=5)&&
				Integer.parseInt((Character.toString(Integer.toString(towerCode).charAt(0))))!=0) result=false; break;
			default: result=false;
		}
		return result;
	}

	/**
	 * Advances the attack timer and the sprite frames; separate from update, which drives buffs
	 * and quaneFen.
	 */
	public void animate(float delta) {
		towerAttributes.timeCount+=delta;
		super.update(delta);
	}
	
	public QuaneFen getQuaneFen(){
		return quaneFen;
	}
	
	@Override
	public Rectangle getBoundingRectangle() {
		// Hit and selection bounds come from the tile, not from the scaled sprite.
		return getStandingTileMap().getBoundingRectangle();
	}
	
	/**
	 * attackSpeed is in milliseconds and timeCount in seconds. With attackSpeed 800, the attack
	 * ends after more than 0.8 s once the animation has finished; stop resets the timer.
	 */
	public boolean isAttackDurationEnd(){
		return ((towerAttributes.timeCount>towerAttributes.attackSpeed/1000f))&&isAnimationFinished();
	}

	@Override
	public int getLayer() {
		// The drawing layer is the tile's K index.
		return getStandingTileMap().getK();
	}
	@Override
	public void stop(){
		super.stop();
		towerAttributes.timeCount=0;
	}
	

	
	public boolean isBelongTowerType(int type){
		return isBelongTowerType(towerCode,type);
	}
	
	@Override
	public float getSortX() {
		// Sorting uses the tile's position, not the sprite's offset position.
		return getStandingTileMap().getX();
	}

	@Override
	public float getSortY() {
		return getStandingTileMap().getY();
	}
}
