/*
 * Represents one 32 by 32 map cell. Its pixel position is kept in a Rectangle, while the grid
 * indices i, j, k and the blocked flag come from the attached Node3D, so setNode must come before
 * those getters, setBlock or update. For each destination tile, the cell stores a link to the next
 * and previous cell on the route, which path code reads through getNextTileMap. The land type
 * selects a per-frame effect on non-flying enemies whose center is inside the cell. Placing a
 * construction blocks the node and shows a landing image chosen by the level.
 */
package map;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import enemy.Enemy;

import engine.actor.Image;
import engine.graph.Node3D;
import engine.graphics2d.Drawable;
import engine.resource.ResourceLoader;
import engine.utils.D;
import engine.utils.Updatable;

import java.util.ArrayList;

import manager.GameAttributeManager;

public class TileMap implements Drawable, Updatable {
	public static final int HEIGHT = 32;
	public static final int WIDTH = 32;
	private Image imgLandingArea, imgPoison;
	private Node3D node;
	private TileMapManager tileMapManager;
	public boolean isNoNeedToDrawTowerLanding = false;
	private byte landType = 0;
	public byte numberOfRunerStandingAt = 0;
	private int lengthPathToDestination = 0;
	/**
	 * Holds the position; the width and height stay 32.
	 */
	private Rectangle rectangle = new Rectangle(0, 0, WIDTH, HEIGHT);
	private boolean isConstructionStandingIn = false;
	/**
	 * One entry per destination tile, matched by reference, holding this cell's next and previous
	 * neighbor on the route to that destination.
	 */
	private ArrayList<DirectionlyTileMapStore> list = new ArrayList<TileMap.DirectionlyTileMapStore>();
	private ArrayList<Enemy> enemies = new ArrayList<Enemy>();

	/**
	 * When the level is 111 the landing image is never drawn, though it is still created.
	 */
	public TileMap() {
		if (GameAttributeManager.getLevel() == 111) {
			isNoNeedToDrawTowerLanding = true;
		}
	}

	public void setTileMapManager(TileMapManager tileMapManager) {
		this.tileMapManager = tileMapManager;
	}

	/**
	 * For land type 1 the smoke image is built and centered right away, so the cell's position
	 * must already be set. Other land types create no image.
	 */
	public void setLandType(byte landType) {
		if (landType == 1) {
			initImgPoison();
		}
		this.landType = landType;
	}

	private void initImgPoison() {
		imgPoison = new Image(ResourceLoaders.TX_LAND_POISON_SMOKE);
		imgPoison.resize(.5f);
		// Alpha goes to 0.3 over half a second and then to 0.7, forever; update advances this only
		// on land type 1.
		imgPoison.addAction(Actions.forever(Actions.sequence(
				Actions.alpha(.3f, .5f), Actions.alpha(.7f, .5f))));
		imgPoison.setCenterXY(getCenterX(), getCenterY());
	}

	public byte getLandType() {
		return landType;
	}

	public void setEnemies(ArrayList<Enemy> enemies) {
		this.enemies = enemies;
	}

	public void setX(float x) {
		this.rectangle.x = x;
	}

	public void setY(float y) {
		this.rectangle.y = y;
	}

	public float getX() {
		return this.rectangle.x;
	}

	public float getY() {
		return this.rectangle.y;
	}

	public boolean isNoTowerLocateIn() {
		return !isConstructionStandingIn;
	}

	public boolean isBlocked() {
		return node.isBlocked();
	}

	public float getCenterX() {
		// WIDTH / 2 is integer division, giving 16.
		return this.getX() + WIDTH / 2;
	}

	public float getCenterY() {
		return this.getY() + HEIGHT / 2;
	}

	public void setCenterX(float x) {
		this.setX(x - WIDTH / 2);
	}

	public void setCenterY(float y) {
		this.setY(y - HEIGHT / 2);
	}

	public void setPosition(float x, float y) {
		this.setX(x);
		this.setY(y);
	}

	public void setNode(Node3D node) {
		this.node = node;
	}

	public void setBlock(boolean b) {
		node.setBlock(b);
	}

	public int getI() {
		return node.getI();
	}

	public int getJ() {
		return node.getJ();
	}

	public int getK() {
		return node.getK();
	}

	/**
	 * Also blocks or unblocks the node, so routing sees the construction. Each true call builds a
	 * new landing image; false keeps the old image, but draw then skips it.
	 */
	public void setConstructionStandingIn(boolean isConstructionStandingIn) {
		this.isConstructionStandingIn = isConstructionStandingIn;
		setBlock(isConstructionStandingIn);
		if (isConstructionStandingIn) {
			initImageLandingArea(this);
		}
	}

	/**
	 * The level code picks the texture: 2, 5, 6 and 4 each have their own, and 1 or any other code
	 * uses the normal one. The origin is set to the image center before scaling to 0.15, so the
	 * shrunken image stays centered on its unscaled box, which is placed 10 units below the tile
	 * center. For a tile at (64, 96), the visible center ends up at (80, 102).
	 */
	private void initImageLandingArea(TileMap standingTileMap) {
		float deltaY = 10;
		ResourceLoader rlLanding;
		switch (GameAttributeManager.getLevelCode(
				GameAttributeManager.getLevel(), 0)) {
		case 2:
			rlLanding = ResourceLoaders.TX_LANDING_CITY;
			break;
		case 5:
			rlLanding = ResourceLoaders.TX_LANDING_FIRE;
			break;
		case 6:
			rlLanding = ResourceLoaders.TX_LANDING_ICE;
			break;
		case 4:
			rlLanding = ResourceLoaders.TX_LANDING_POISON;
			break;
		case 1:
		default:
			rlLanding = ResourceLoaders.TX_LANDING_NORMAL;
			break;
		}
		imgLandingArea = new Image(rlLanding);
		imgLandingArea.setOrigin(imgLandingArea.getWidth() / 2,
				imgLandingArea.getHeight() / 2);
		imgLandingArea.setScale(.15f);
		imgLandingArea.setPosition(standingTileMap.getCenterX()
				- imgLandingArea.getWidth() / 2, standingTileMap.getCenterY()
				- imgLandingArea.getHeight() / 2 - deltaY);
	}

	/**
	 * Updates the entry for this destination if there is one, and otherwise appends a new entry
	 * with no previous link; setPrevTileMap mirrors this. Lookups are linear in the number of
	 * destinations.
	 */
	public void setNextTileMap(TileMap endTileMap, TileMap nextTileMap) {
		for (DirectionlyTileMapStore temp : list) {
			if (temp.endTileMap == endTileMap) {
				temp.nextTileMap = nextTileMap;
				return;
			}
		}
		list.add(new DirectionlyTileMapStore(nextTileMap, null, endTileMap));
	}

	public void setPrevTileMap(TileMap endTileMap, TileMap prevTileMap) {
		for (DirectionlyTileMapStore temp : list) {
			if (temp.endTileMap == endTileMap) {
				temp.prevTileMap = prevTileMap;
				return;
			}
		}
		list.add(new DirectionlyTileMapStore(null, prevTileMap, endTileMap));
	}

	/**
	 * Returns null when there is no entry for endTileMap or its next link was never set.
	 */
	public TileMap getNextTileMap(TileMap endTileMap) {
		for (DirectionlyTileMapStore temp : list) {
			if (temp.endTileMap == endTileMap) {
				return temp.nextTileMap;
			}
		}
		return null;
	}

	public TileMap getPrevTileMap(TileMap endTileMap) {
		for (DirectionlyTileMapStore temp : list) {
			if (temp.endTileMap == endTileMap) {
				return temp.prevTileMap;
			}
		}
		return null;
	}

	public void setLengthPathToDestination(int lengthPathToDestination) {
		this.lengthPathToDestination = lengthPathToDestination;
	}

	public int getLengthPathToDestination() {
		return lengthPathToDestination;
	}

	public void printIJK() {
		D.out(" i : " + this.getI() + "  j : " + this.getJ() + " k : "
				+ this.getK());
	}

	public void printNumberOfEnemyInTileMap(TileMap tileMap) {
		D.out("tileMap :  " + tileMap.getI() + "-" + tileMap.getJ() + " : "
				+ tileMap.numberOfRunerStandingAt);
	}

	/**
	 * The comparisons are strict, so a point on the border counts as outside the cell.
	 */
	public boolean contains(float x, float y) {
		return (x > this.getX() && x < this.getX() + WIDTH && y > this.getY() && y < this
				.getY() + HEIGHT);
	}

	public class DirectionlyTileMapStore {
		TileMap nextTileMap;
		TileMap prevTileMap;
		TileMap endTileMap;

		public DirectionlyTileMapStore(TileMap nextTM, TileMap prevTM,
				TileMap endTM) {
			nextTileMap = nextTM;
			prevTileMap = prevTM;
			endTileMap = endTM;
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		if (isConstructionStandingIn && !isNoNeedToDrawTowerLanding) {
			imgLandingArea.draw(batch, 1);
		}
	}

	/**
	 * Drawn in a pass separate from draw; only land type 1 draws anything here.
	 */
	public void drawInLayer1(SpriteBatch batch) {
		switch (landType) {
		case 1:
			imgPoison.draw(batch, 1);
			break;
		default:
			break;
		}
	}

	public Rectangle getBoundingRectangle() {
		return rectangle;
	}

	public boolean isStair() {
		return node.isStair();
	}

	public Node3D getNode() {
		return node;
	}

	@Override
	public void update(float delta) {
		// Land effects run only while node.isDefault() holds: type 3 burns, 1 poisons and animates
		// its smoke, 2 slows and 4 makes enemies invisible.
		if (node.isDefault()) {
			switch (landType) {
			case 3:
				burnEnemy();
				break;
			case 1:
				imgPoison.act(delta);
				poisonEnemy();
				break;
			case 2:
				slowEnemy();
				break;
			case 4:
				invisibleEnemy();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Runs every frame, so each ground enemy whose center is in the cell keeps receiving
	 * invisible(.1f) while it stays there; flyers are skipped, as in the other effects.
	 */
	private void invisibleEnemy() {
		for (Enemy enemy : enemies) {
			if (rectangle.contains(enemy.getCenterX(), enemy.getCenterY())) {
				if (!enemy.isFlyer()) {
					enemy.invisible(.1f);
				}
			}
		}
	}

	/**
	 * With lastStartRound 0 to 4, num is 1 and burn gets 30; with 5 to 9 it gets 60.
	 */
	private void burnEnemy() {
		// damage grows every 5 rounds
		int num = tileMapManager.getEnemyManager().getEnemyGenerator()
				.getLastStartRound()
				/ 5 + 1;
		for (Enemy enemy : enemies) {
			if (rectangle.contains(enemy.getCenterX(), enemy.getCenterY())) {
				if (!enemy.isFlyer()) {
					enemy.burn(num * 30, 3);
				}
			}
		}
	}

	/**
	 * Called every frame, so enemies inside keep receiving slow(.5f, 30) for as long as they stay.
	 */
	private void slowEnemy() {
		for (Enemy enemy : enemies) {
			if (rectangle.contains(enemy.getCenterX(), enemy.getCenterY())) {
				if (!enemy.isFlyer()) {
					enemy.slow(.5f, 30);
				}
			}
		}
	}

	/**
	 * num is computed as in burnEnemy; rounds 10 to 14 give num 3, so poison's third argument is
	 * 30.
	 */
	private void poisonEnemy() {
		// damage grows every 5 rounds
		int num = tileMapManager.getEnemyManager().getEnemyGenerator()
				.getLastStartRound()
				/ 5 + 1;
		for (Enemy enemy : enemies) {
			if (rectangle.contains(enemy.getCenterX(), enemy.getCenterY())) {
				if (!enemy.isFlyer()) {
					enemy.poison(3, 20, num * 10);
				}
			}
		}
	}

	/**
	 * Type 4 is the same land type that update handles with invisibleEnemy.
	 */
	public boolean isInvisibleLand() {
		return landType == 4;
	}
}
