/*
 * Lets a test hold keys down: isKeyPressed answers from the pressed set, which the test fills and
 * clears between frames.
 */
package support;

import java.util.HashSet;
import java.util.Set;

import com.badlogic.gdx.backends.headless.mock.input.MockInput;

/**
 * The host's part for the editor tests: libGDX's MockInput with keys that a test can hold down
 * (the map editor polls Escape with Gdx.input.isKeyPressed).
 */
public class EditorInput extends MockInput {
	public final Set<Integer> pressed = new HashSet<>();

	@Override
	public boolean isKeyPressed(int key) {
		return pressed.contains(key);
	}
}
