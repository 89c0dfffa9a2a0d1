/*
 * Screen that draws one bomb texture at a fixed point. It declares the texture as its needed
 * resource, reads it from the resource manager in show(), and draws it every frame; all other
 * lifecycle hooks are empty.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;

public class AScreen extends MyScreen{
	private Texture bomb;

	public AScreen() {

	}
	
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Read here rather than in the constructor, and under the same loader that
		// getScreenNeededResource() declares.
		bomb = ResourceManager.getTexture(ResourceLoaders.TX_BOMB);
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
		// Drawn with its lower-left corner at (100, 100) and its natural size.
		batch.draw(bomb, 100, 100);
		batch.end();
	}

	@Override
	public Array<ResourceLoader> getScreenNeededResource() {
		Array<ResourceLoader> array = new Array<ResourceLoader>();
		array.add(ResourceLoaders.TX_BOMB);
		return array;
	}
}
