/*
 * Something drawn through a SpriteBatch that reports sort coordinates, two integer indices and a
 * layer.
 */
package engine.graphics2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Unit {
	void draw(SpriteBatch batch);

	float getSortX();

	float getSortY();

	int getI();

	int getJ();

	int getLayer();
}
