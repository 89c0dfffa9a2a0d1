/*
 * Fires piercing energy balls when an enemy is inside the tower's fighting circle and also lies in
 * the row or column of the tile the tower stands on. reset must run before update. It binds the
 * tower and moves the two strip rectangles onto that tile. Charges added through addCumulation
 * force a shot once they reach MAX_CUMULATION, with or without a target.
 */
package quanefen;

import com.badlogic.gdx.math.Rectangle;

import enemy.Enemy;

import engine.core.MyGame;

import java.util.ArrayList;

import manager.BulletManager;

import map.TileMap;

import tower.Tower;

public class FHActiveFire implements QuaneFen {
	Tower tower;
	public static int MAX_CUMULATION = 3;
	int cumulation = 0;
	
	/**
	 * This strip is one tile wide and MyGame.UI_HEIGHT tall; reset moves only its x.
	 */
	protected Rectangle columnRectangle = new Rectangle(0,0,TileMap.WIDTH,MyGame.UI_HEIGHT);
	protected Rectangle rowRectangle = new Rectangle(0,0,MyGame.UI_HEIGHT,TileMap.HEIGHT);

	public void reset(Tower tower) {
		this.tower=tower;
		TileMap tileMap = tower.getStandingTileMap();
		rowRectangle.setY( tileMap.getY());
		columnRectangle.setX(tileMap.getX());
	}

	public void fire() {
		BulletManager.createThroughableEnergyBalls(tower, tower.getDamage());
	}
	
	@Override
	public void update(float delta) {
		if (!tower.isRunning()) {
			// For example, after three addCumulation calls a shot fires even with no enemy in
			// line, and the count then drops back to 0.
			if (isFireable()||cumulation >= MAX_CUMULATION) {
				tower.ready();
				tower.start();
				tower.animate(delta);
				fire();
			}
			if (cumulation >= MAX_CUMULATION) 
				cumulation = 0;
		} else {
			tower.animate(delta);
			if (tower.isAttackDurationEnd())
				tower.stop();
		}
	}
	public boolean isFireable() {
		ArrayList<Enemy> enemies = tower.getEnemyList();
		for(Enemy enemy : enemies ){
			if (tower.getFightableCircle().contains(enemy.getCenterX(), enemy.getCenterY())
					&& isEnemyInLine(enemy) && enemy.isAttackable())
				return true;				
		}
		return false;
	}
	
	public boolean isEnemyInLine(Enemy enemy){
		return 	columnRectangle.contains(enemy.getCenterX()-10, enemy.getCenterY()+16) ||
				rowRectangle.contains(enemy.getCenterX()-10, enemy.getCenterY()+16) ;
	}
	
	public void addCumulation(){
		cumulation++;		
	}
}
