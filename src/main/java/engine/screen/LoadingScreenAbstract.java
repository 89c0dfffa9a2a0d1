/*
 * Screen shown between game screens. setNextScreen clears the asset manager and queues the next
 * screen's assets; render draws the subclass's loading view and steps loading each frame, then
 * hands the game to the next screen once loading is done. Any exception is logged and ends the
 * process.
 */
package engine.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;

import engine.core.MyGame;
import engine.output.Log;
import engine.resource.ResourceManager;

public abstract class LoadingScreenAbstract implements Screen {
	private MyScreen nextScreen;

	/**
	 * When true, the assets of the current screen are unloaded on every
	 * screen transition.
	 */
	static boolean isNeedUnload = true;

	public static void setNeedUnload(boolean isNeedUnload) {
		LoadingScreenAbstract.isNeedUnload = isNeedUnload;
	}

	public boolean isNeedUnload() {
		return isNeedUnload;
	}

	protected float x, y, width, height;

	protected TextureRegion loadingBg;
	protected TextureRegion loadingBar;
	protected TextureRegion lamp;

	protected MyGame mGame;

	private SpriteBatch batch;
	private Stage stage;

	/**
	 * initLoadingBar runs inside this constructor, before any subclass field initialisers have
	 * run.
	 */
	public LoadingScreenAbstract(MyGame game) {
		this.mGame = game;
		this.batch = game.batch;
		this.stage = game.stage;
		initLoadingBar();
	}

	public abstract void initLoadingBar();

	public void setNextScreen(MyScreen nextScreen) {
		// Unloads the previously set screen's assets only when one exists and the flag is on;
		// clear then removes every asset anyway.
		if (this.nextScreen != null && isNeedUnload) {
			ResourceManager.unloadScreenAssets(this.nextScreen
					.getScreenNeededResource());
		}

		ResourceManager.manager.clear();
		System.gc();
		// Must be called before render, which dereferences nextScreen.
		ResourceManager.loadScreenAssets(nextScreen.getScreenNeededResource());
		this.nextScreen = nextScreen;
	}

	@Override
	public void render(float delta) {
		try {
			onRender(delta);

			/** switch screens only once all assets have finished loading */
			if (!ResourceManager.updateManager())
				return;

			// Runs once, after loading completes and just before the switch.
			onSetNewScreen();

			nextScreen.setGame(mGame);
			mGame.setScreen(nextScreen);
		} catch (Exception e) {
			Log.writeLogFile(e.getMessage());
			e.printStackTrace();

			System.exit(1);
		}

	}

	public abstract void onRender(float delta);

	protected abstract void onSetNewScreen();

}
