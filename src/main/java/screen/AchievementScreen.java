/*
 * Screen that draws one texture, loaded by file path, at the origin each frame. Every lifecycle
 * hook other than drawing is empty.
 */
package screen;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;

public class AchievementScreen extends MyScreen{
	public AchievementScreen() {

	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public void mUpdate(float delta) {
	}

	@Override
	public void mDraw(float delta) {
		batch.begin();
		// Looks the texture up by path on every frame, so this path must match the loader built in
		// getScreenNeededResource().
		batch.draw(ResourceManager.manager.get("data/libgdx.png", Texture.class), 0, 0);
		batch.end();
	}

	@Override
	public Array<ResourceLoader> getScreenNeededResource() {
		Array<ResourceLoader> array = new Array<ResourceLoader>();
		// Builds the loader directly from a path and type instead of using a shared constant.
		array.add(new ResourceLoader("data/libgdx.png", Texture.class));
		return array;
	}
}
