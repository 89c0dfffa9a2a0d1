/*
 * Lets the tween engine read and write a libGDX Sprite's position, centre, scale, rotation, alpha
 * or colour. getValues fills returnValues and returns how many floats it wrote, and setValues
 * applies the same number of floats back.
 */
package engine.utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Tween types: 1 position x,y; 2 centre x,y; 3 scale x,y; 4 rotation; 5 alpha; 6 colour r,g,b.
 */
public class SpriteAccessor implements TweenAccessor<Sprite> {
	/**
	 * These six numbers are also ActorAccessor's types, and POSITION is also CameraAccesssor's
	 * position type.
	 */
	public static final int POSITION = 1;
	public static final int CENTER = 2;
	public static final int SCALE = 3;
	public static final int ROTATION = 4;
	public static final int ALPHA = 5;
	public static final int COLOR = 6;

	@Override
	public int getValues(Sprite target, int tweenType, float[] returnValues) {
		Color color = target.getColor();
		switch (tweenType) {
			case POSITION: returnValues[0] = target.getX(); returnValues[1] = target.getY(); return 2;
			case CENTER:
				returnValues[0] = target.getX() + target.getWidth() / 2;
				returnValues[1] = target.getY() + target.getHeight() / 2;
				return 2;
			case SCALE: returnValues[0] = target.getScaleX(); returnValues[1] = target.getScaleY(); return 2;
			case ROTATION: returnValues[0] = target.getRotation(); return 1;
			case ALPHA: returnValues[0] = color.a; return 1;
			case COLOR: returnValues[0] = color.r; returnValues[1] = color.g; returnValues[2] = color.b; return 3;
			// -1 for an unknown type; setValues leaves the sprite unchanged for such types.
			default: return -1;
		}
	}

	@Override
	public void setValues(Sprite target, int tweenType, float[] newValues) {
		Color color = target.getColor();
		switch (tweenType) {
			case POSITION: target.setPosition(newValues[0], newValues[1]); break;
			case CENTER:
				// Example: a height of 20 and a centre y of 50 give a y of 40.
				target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
				break;
			case SCALE: target.setScale(newValues[0], newValues[1]); break;
			case ROTATION: target.setRotation(newValues[0]); break;
			// Alpha keeps r, g and b, and the colour tween below keeps alpha.
			case ALPHA: target.setAlpha(newValues[0]); break;
			case COLOR: target.setColor(newValues[0], newValues[1], newValues[2], color.a); break;
		}
	}
}
