/*
 * Lets the tween engine read and write a scene2d Actor's position, centre, scale, rotation, alpha
 * or colour as float arrays, using SpriteAccessor's type numbers; getValues returns how many
 * floats it filled.
 */
package engine.utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tween types as in SpriteAccessor: 1 position, 2 centre, 3 scale, 4 rotation, 5 alpha, 6 colour.
 */
public class ActorAccessor implements TweenAccessor<Actor> {

	@Override
	public int getValues(Actor target, int tweenType, float[] returnValues) {
		Color color = target.getColor();
		switch (tweenType) {
			case SpriteAccessor.POSITION: returnValues[0] = target.getX(); returnValues[1] = target.getY(); return 2;
			case SpriteAccessor.CENTER:
				returnValues[0] = target.getX() + target.getWidth() / 2;
				returnValues[1] = target.getY() + target.getHeight() / 2;
				return 2;
			case SpriteAccessor.SCALE: returnValues[0] = target.getScaleX(); returnValues[1] = target.getScaleY(); return 2;
			case SpriteAccessor.ROTATION: returnValues[0] = target.getRotation(); return 1;
			case SpriteAccessor.ALPHA: returnValues[0] = color.a; return 1;
			case SpriteAccessor.COLOR: returnValues[0] = color.r; returnValues[1] = color.g; returnValues[2] = color.b; return 3;
			// -1 tells the tween engine the type is not supported; setValues ignores such types.
			default: return -1;
		}
	}

	@Override
	public void setValues(Actor target, int tweenType, float[] newValues) {
		Color color = target.getColor();
		switch (tweenType) {
			case SpriteAccessor.POSITION: target.setPosition(newValues[0], newValues[1]); break;
			case SpriteAccessor.CENTER:
				// The centre is turned back into the lower-left corner: a width of 40 and a centre
				// x of 100 give an x of 80.
				target.setPosition(newValues[0] - target.getWidth() / 2, newValues[1] - target.getHeight() / 2);
				break;
			case SpriteAccessor.SCALE: target.setScale(newValues[0], newValues[1]); break;
			case SpriteAccessor.ROTATION: target.setRotation(newValues[0]); break;
			// Alpha and colour tweens each take the other channels from the actor's current
			// colour.
			case SpriteAccessor.ALPHA: target.setColor(color.r, color.g, color.b, newValues[0]); break;
			case SpriteAccessor.COLOR: target.setColor(newValues[0], newValues[1], newValues[2], color.a); break;
		}
	}
}
