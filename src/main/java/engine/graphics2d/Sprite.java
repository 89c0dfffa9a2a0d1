package engine.graphics2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * libGDX Sprite with center-based position helpers. Centers use the current width and height, so
 * set the size before centering.
 */
public class Sprite extends com.badlogic.gdx.graphics.g2d.Sprite {

	public Sprite(TextureRegion region) {
		super(region);
	}

	public Sprite(Texture texture) {
		super(texture);
	}

	public float getCenterX() {
		return this.getX() + this.getWidth() / 2;
	}

	public float getCenterY() {
		return this.getY() + this.getHeight() / 2;
	}

	public void setCenterX(float x) {
		this.setX(x - this.getWidth() / 2);
	}

	public void setCenterY(float y) {
		this.setY(y - this.getHeight() / 2);
	}

	public void draw(SpriteBatch batch) {
		super.draw(batch);
	}

	// libGDX 1.x sprites draw through a Batch; a SpriteBatch goes on to draw(SpriteBatch), so the
	// subclasses' overrides still run when the caller holds only a Batch.
	@Override
	public void draw(Batch batch) {
		if (batch instanceof SpriteBatch) {
			draw((SpriteBatch) batch);
		} else {
			super.draw(batch);
		}
	}
}
