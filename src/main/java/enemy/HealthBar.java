/*
 * Draws a health bar above one enemy: a background plus a fill whose width scales with the
 * remaining health fraction. The fill uses one image at 40 percent and above and another below
 * that. When the fraction is below zero, only the background is drawn.
 */
package enemy;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import engine.resource.ResourceManager;

public class HealthBar {

    private float tempScale = 0.4f;
    private Image imgBackground, imgHealth1, imgHealth2;
    Enemy enemy;
    private float deltaY;

    public HealthBar(Enemy enemy) {
        TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_HEALTH_BAR, TextureAtlas.class);
        imgBackground = new Image(atlas.findRegion("health-bar-bg"));
        imgHealth1 = new Image(atlas.findRegion("health-bar1"));
        imgHealth2 = new Image(atlas.findRegion("health-bar2"));
        this.enemy = enemy;
        // DarkWarrior and ImmortalDevil bars sit higher; others keep deltaY at 0.
        if (enemy instanceof DarkWarrior) {
            deltaY = 10;
        } else if (enemy instanceof ImmortalDevil) {
            deltaY = 20;
        }
        imgBackground.setScale(tempScale);
        imgHealth1.setScale(tempScale);
        imgHealth2.setScale(tempScale);
    }

    public void draw(SpriteBatch batch) {
        // Centers the 0.4-scaled background on the enemy, 13 pixels plus deltaY above its center.
        float x = enemy.getCenterX() - imgBackground.getWidth() / 2 * tempScale;
        float y = enemy.getCenterY() + 13 + deltaY;
        imgBackground.setPosition(x, y);
        imgBackground.draw(batch, 1);
        float percent = enemy.getHealthPercent();
        if (percent >= 0.4f) {
            imgHealth1.setPosition(x, y);
            // At half health the fill's x scale is 0.4 * 0.5 = 0.2, half its full width.
            imgHealth1.setScaleX(tempScale * percent);
            imgHealth1.draw(batch, 1);
        } else if (percent >= 0) {
            imgHealth2.setPosition(x, y);
            imgHealth2.setScaleX(tempScale * percent);
            imgHealth2.draw(batch, 1);
        }
    }
}
