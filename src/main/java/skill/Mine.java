/*
 * A single placed mine actor. It waits until an enemy overlaps its trigger square, then flashes
 * red for a second. It then deals area damage once and plays a burst of staggered explosion
 * animations before removing itself. MineManager builds it, places it with set(TileMap) and
 * updates it through a Group, while UnitDrawManager draws it using the Unit sort and tile methods.
 * act and draw both switch on the byte state field, which orders these phases.
 */
package skill;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import bullet.DamageType;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import enemy.Enemy;
import enemy.NightmareShipper;

import engine.graphics2d.SpriteA;
import engine.graphics2d.Unit;
import engine.resource.ResourceManager;

import java.util.ArrayList;

import manager.SettingManager;
import manager.UnitDrawManager;

import map.TileMap;

public class Mine extends Image implements Unit {
    /**
     * Used as both side lengths of the trigger square.
     */
    public static int CENSOR_RADIUS = 32;
    public static int EXPLOSION_RADIUS = 80;
    public static int DAMAGE = 75_000;
    /**
     * Number of explosion animations each mine creates.
     */
    private static int size = 10;
    byte state; // 0 = waiting, 1 = triggered, 2 = exploding
    TileMap tileMap_;
    float timeCount = 0;
    boolean isDamageEnemies = false;
    /**
     * Seconds between triggering and dealing damage.
     */
    float delay = 1;
    Array<SpriteA> animations = new Array<SpriteA>();
    Rectangle bound = new Rectangle(0, 0, CENSOR_RADIUS, CENSOR_RADIUS);
    Circle cirExplosion = new Circle();
    ArrayList<Enemy> enemies;

    public Mine(ArrayList<Enemy> enemies) {
        super(ResourceManager.get(ResourceLoaders.TX_MINE, Texture.class));
        this.enemies = enemies;
        // Shrinks the image to 15% of the texture size and sets the origin at its center.
        setSize(getWidth() * 0.15f, getHeight() * 0.15f);
        setOrigin(getWidth() / 2, getHeight() / 2);
        initAnimation();
    }

    /**
     * Overloads the inherited addAction(Action) with a no-argument version. It loops a 0.2 s shift
     * to red and a 0.2 s shift back to white, forever.
     */
    private void addAction() {
        float duration = 0.2f;
        addAction(Actions.forever(
                Actions.sequence(
                        Actions.color(Color.RED, duration),
                        Actions.color(Color.WHITE, duration)
                )
        ));
    }

    private void initAnimation() {
        for (int i = 0; i < size; i++) {
            SpriteA animation = new SpriteA(FramesGenerator.getSkillTextureRegions("mine", 12));
            animation.setScale(0.3f);
            animations.add(animation);
        }
    }

    /**
     * Moves the explosion animations along with the image. The first sits at x+15 with its bottom
     * 60 below y. The others get random offsets from -40 to 40 (EXPLOSION_RADIUS / 2) on each axis
     * around that point, so each burst is scattered differently.
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        animations.get(0).setCenterX(x + 15);
        animations.get(0).setY(y - 60);
        for (int i = 1; i < animations.size; i++) {
            SpriteA animation = animations.get(i);
            animation.setCenterX(MathUtils.random(-EXPLOSION_RADIUS / 2, EXPLOSION_RADIUS / 2) + x + 15);
            animation.setY(MathUtils.random(-EXPLOSION_RADIUS / 2, EXPLOSION_RADIUS / 2) + y - 60);
        }
    }

    @Override
    public void act(float delta) {
        switch (state) {
            case 0:
                // Only states 0 and 1 call super.act, so the flashing color action stops once the
                // explosion starts.
                super.act(delta);
                explosionIfCollisionDetect();
                break;
            case 1:
                super.act(delta);
                timeCount += delta;
                // isDamageEnemies guards against a second hit, and resetting timeCount lets state
                // 2 reuse it for staggering.
                if (timeCount > delay && !isDamageEnemies) {
                    SettingManager.playThisSound(ResourceLoaders.SO_SKILL_MINE);
                    damageEnemies();
                    timeCount = 0;
                    state = 2;
                }
                break;
            case 2:
                // Time runs seven times faster here, so animation i starts when timeCount passes
                // i, that is after i/7 s. The first starts at once and the last (i = 9) after
                // about 1.29 s.
                timeCount += 7 * delta;
                for (int i = 0; i < animations.size; i++) {
                    if (timeCount > i) {
                        SpriteA animation = animations.get(i);
                        animation.update(delta);
                    }
                }
                // The last animation starts last, so its finish marks the end of the burst. The
                // mine then leaves its Group and the draw list.
                if (animations.get(animations.size - 1).isAnimationFinished()) {
                    remove();
                    UnitDrawManager.remove(this);
                }
                break;
        }
    }

    private void explosionIfCollisionDetect() {
        for (Enemy enemy : enemies) {
            if (bound.overlaps(enemy.getBoundingRectangle())) {
                handleWhenCollision();
            }
        }
    }

    /**
     * Starts every animation, enters state 1 and fixes the blast circle at the trigger square's
     * center with radius 80.
     */
    private void handleWhenCollision() {
        for (SpriteA animation : animations) {
            animation.start(0.05f, 0);
        }
        timeCount = 0;
        state = 1;
        cirExplosion.set(bound.x + bound.width / 2, bound.y + bound.height / 2,
                EXPLOSION_RADIUS);
        addAction();
    }

    /**
     * Enemies whose center lies in the blast circle take DAMAGE. A NightmareShipper is sent to its
     * own damageFormMine instead of taking magic damage.
     */
    public void damageEnemies() {
        isDamageEnemies = true;
        for (Enemy affectEnemy : enemies) {
            if (cirExplosion.contains(affectEnemy.getCenterX(), affectEnemy.getCenterY())) {
                if (affectEnemy instanceof NightmareShipper) {
                    ((NightmareShipper) affectEnemy).damageFormMine(DAMAGE);
                } else {
                    affectEnemy.damage(DAMAGE, DamageType.MAGIC);
                }
            }
        }
    }

    public Circle getCirExplosion() {
        return cirExplosion;
    }

    @Override
    public void draw(SpriteBatch batch) {
        switch (state) {
            case 0:
            case 1:
                super.draw(batch, 1);
                break;
            case 2:
                for (int i = 0; i < animations.size; i++) {
                    // Uses the same timeCount test as act, so an animation is drawn only once it
                    // has started updating.
                    if (timeCount > i) {
                        animations.get(i).draw(batch);
                    }
                }
                break;
        }
    }

    /**
     * Centers both the trigger square and the image on (x, y); the overridden setPosition also
     * moves the animations.
     */
    public void set(float x, float y) {
        bound.set(x - bound.width / 2, y - bound.getHeight() / 2, CENSOR_RADIUS, CENSOR_RADIUS);
        setPosition(x - getWidth() / 2, y - getHeight() / 2);
    }

    @Override
    public int getI() {
        return tileMap_.getI();
    }

    @Override
    public int getJ() {
        return tileMap_.getJ();
    }


    @Override
    public float getSortX() {
        return getX();
    }

    @Override
    public float getSortY() {
        return getY();
    }

    @Override
    public int getLayer() {
        return 1;
    }

    /**
     * Stores the tile first, since getI and getJ need it, then centers the mine on that tile.
     */
    public void set(TileMap containTM) {
        tileMap_ = containTM;
        set(containTM.getCenterX(), containTM.getCenterY());
    }
}
