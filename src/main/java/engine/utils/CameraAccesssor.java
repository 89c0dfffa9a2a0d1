/*
 * Lets the tween engine move a camera in x and y while keeping z, or change an orthographic
 * camera's zoom.
 */
package engine.utils;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * Tween types: 1 position x,y; 7 zoom (orthographic cameras).
 */
public class CameraAccesssor implements TweenAccessor<Camera> {
	/**
	 * 7 follows SpriteAccessor's 1 to 6, so the numbers don't overlap.
	 */
	public static final int ZOOM = 7;

	@Override
	public int getValues(Camera target, int tweenType, float[] returnValues) {
		switch (tweenType) {
			case SpriteAccessor.POSITION:
				returnValues[0] = target.position.x;
				returnValues[1] = target.position.y;
				return 2;
			// Zoom needs an OrthographicCamera; any other camera throws ClassCastException.
			case ZOOM: returnValues[0] = ((OrthographicCamera) target).zoom; return 1;
			default: return -1;
		}
	}

	@Override
	public void setValues(Camera target, int tweenType, float[] newValues) {
		switch (tweenType) {
			case SpriteAccessor.POSITION: target.position.set(newValues[0], newValues[1], target.position.z); break;
			case ZOOM: ((OrthographicCamera) target).zoom = newValues[0]; break;
		}
	}
}
