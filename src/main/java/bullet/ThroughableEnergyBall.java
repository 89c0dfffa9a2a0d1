/*
 * A ball that leaves a tower in a straight line in one of four directions and passes through
 * enemies. Each frame it moves, hits every overlapping attackable enemy once, and is absorbed by
 * any other tower whose QuaneFen is an FHActiveFire. Hit enemies are recorded in hitEnemies, which
 * reset clears for reuse. The ball flags itself removable on absorption or once it leaves the
 * screen.
 */
package bullet;

import assets.FramesGenerator;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

import enemy.Enemy;

import engine.core.MyGame;
import engine.utils.MathUtils2;

import quanefen.FHActiveFire;
import quanefen.QuaneFen;

import java.util.ArrayList;

import manager.GameAttributeManager;

import tower.Tower;

public class ThroughableEnergyBall extends Bullet {

    protected float damage;
    public Direction direction;
    private ArrayList<Enemy> enemies;
    private Tower tower;
    /**
     * Records every enemy already hit, so that an enemy staying in the ball's path is not damaged
     * again on every frame.
     */
    private ArrayList<Enemy> hitEnemies = new ArrayList<>();
    private float WIDTH = 40, HEIGHT = 40;
    private float velocity = 300;

    public ThroughableEnergyBall() {
        super(FramesGenerator.getEnergyBallTextureRegion(0));
        setSize(14, 20);
    }

    public ThroughableEnergyBall(TextureRegion region) {
        super(region);
        setSize(14, 20);
    }

    public void setAttributes(ArrayList<Enemy> enemies, Tower tower, Direction direction, float damage) {
        this.enemies = enemies;
        this.tower = tower;
        this.direction = direction;
        this.damage = damage;
        // The ball starts horizontally centred on the tower, with its bottom edge at the tower's
        // centre.
        setX(tower.getCenterX() - getWidth() / 2);
        setY(tower.getCenterY());

    }

    @Override
    public void update(float delta) {
        // Each frame moves the ball velocity × delta along one axis, for example 300 × 0.016 = 4.8
        // pixels.
        switch (this.direction) {
            case UP:
                translateY(velocity * delta);
                break;
            case DOWN:
                translateY(-velocity * delta);
                break;
            case RIGHT:
                translateX(velocity * delta);
                break;
            case LEFT:
                translateX(-velocity * delta);
                break;
        }

        // Each enemy is hit at most once while the ball passes through
        for (Enemy enemy : enemies) {
            if (getBoundingRectangle().overlaps(enemy.getBoundingRectangle()))
                if (!hitEnemies.contains(enemy) && enemy.isAttackable()) {
                    hitEnemies.add(enemy);
                    // Flyers take 75 percent damage.
                    damage(enemy, enemy.isFlyer()?damage*0.75f:damage);
                }
        }

        // Another tower with an active-fire handler absorbs the ball
        for (Tower t : tower.getTowerManager().getListTower()) {
            // The launching tower is skipped, so the ball is not absorbed at its own start.
            if (getBoundingRectangle().overlaps(t.getBoundingRectangle())&&t!=this.tower) {
                QuaneFen quaneFen = t.getQuaneFen();
                if (quaneFen instanceof FHActiveFire) {
                    ((FHActiveFire) quaneFen).addCumulation();
                    // poolMySelf only sets the flag, so the rest of this update still runs.
                    poolMySelf();
                }
            }
        }

        if (isOverScreen()) poolMySelf();
    }

    @Override
    public Rectangle getBoundingRectangle() {
        // Whatever the superclass returns is resized to 20 by 20 and moved down 5 pixels, and this
        // is used for both enemy and tower overlap tests.
        Rectangle rectangle = super.getBoundingRectangle();
        rectangle.width = 20;
        rectangle.height = 20;
        rectangle.y -= 5;
        return rectangle;
    }

    protected void damage(Enemy enemy, float damage) {
        // The flag is true only when upgrade skill 61 is unlocked and a 25 percent roll succeeds.
        boolean isHealthDirection = GameAttributeManager.isUnlockUpgradeSkill(61)
                && MathUtils2.isRandomWithPercent(25);
        enemy.damage(damage, DamageType.MAGIC, isHealthDirection);
    }

    private boolean isOverScreen() {
        // The screen limits are a left edge at -200, the right edge at UI_WIDTH, the top when the
        // ball's bottom minus its height passes UI_HEIGHT, and the bottom at 0.
        return getX() < -200 || getX() > MyGame.UI_WIDTH || getY() - getHeight() > MyGame.UI_HEIGHT || getY() < 0;
    }

    public enum Direction {
        UP, DOWN, RIGHT, LEFT
    }

    public void removeEnemyInHitList(Enemy removedEnemy){
        // Once removed from the list, an enemy can be hit again if it still overlaps the ball.
        hitEnemies.remove(removedEnemy);
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the list lets a reused ball hit every enemy afresh.
        hitEnemies.clear();
    }
}
