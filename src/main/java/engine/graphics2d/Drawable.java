package engine.graphics2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Anything that renders itself into a SpriteBatch supplied by the caller.
 */
public interface Drawable {
	/**
	 * Implements entity rendering, the entity itself know how to render.
	 * 
	 * @param batch
	 *            the spritebatch used to draw the entity properly.
	 */
	void draw(SpriteBatch batch); // Draws the entity
}
