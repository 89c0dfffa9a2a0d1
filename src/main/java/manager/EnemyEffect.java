/*
 * Bundles seven status effects for a single enemy, each built around that enemy, and fans the
 * update, reset and draw calls out to them.
 */
package manager;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import effect.ArmorBreaking;
import effect.Bleeding;
import effect.Burning;
import effect.Freezing;
import effect.Stunning;

import enemy.Enemy;

import engine.utils.Resetable;
import engine.utils.Updatable;

public class EnemyEffect implements Updatable, Resetable {

    public Freezing freezing;
    public Bleeding bleeding;
    public Burning burning;
    public Stunning stunning;
    public ArmorBreaking armorBreaking;
    public Poison poison;
    public Invisible invisible;

    /**
     * Each effect is created once here and lives as long as this object; reset reuses the same
     * instances instead of replacing them.
     */
    public EnemyEffect(Enemy enemy) {
        freezing = new Freezing(enemy);
        bleeding = new Bleeding(enemy);
        burning = new Burning(enemy);
        stunning = new Stunning(enemy);
        armorBreaking = new ArmorBreaking(enemy);
        poison = new Poison(enemy);
        invisible = new Invisible(enemy);
    }

    @Override
    public void update(float deltaTime) {
        // All seven effects are ticked unconditionally, in this fixed order.
        freezing.update(deltaTime);
        armorBreaking.update(deltaTime);
        bleeding.update(deltaTime);
        burning.update(deltaTime);
        stunning.update(deltaTime);
        poison.update(deltaTime);
        invisible.update(deltaTime);
    }

    @Override
    public void reset() {
        freezing.reset();
        // Bleeding is cleared through setBleeding(false) rather than through a reset call like the
        // other six.
        bleeding.setBleeding(false);
        poison.reset();
        armorBreaking.reset();
        invisible.reset();
        stunning.reset();
        burning.reset();
    }

    /**
     * Only four of the seven effects are drawn, split across two calls so a caller can render
     * other sprites between the back and front layers.
     */
    public void drawInBackLayer(SpriteBatch spriteBatch) {
        armorBreaking.draw(spriteBatch);
        freezing.draw(spriteBatch);
    }

    public void drawInFrontLayer(SpriteBatch spriteBatch) {
        burning.draw(spriteBatch);
        stunning.draw(spriteBatch);
    }

}
