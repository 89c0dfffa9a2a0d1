/*
 * Builds one headless libGDX application per JVM and replaces its graphics, input and GL so the
 * game runs with no window: a fixed 800x480 size, a fixed frame time, a PlayInput, and a GL whose
 * calls return fixed answers. Tests then start the game, run its frames by calling render
 * themselves and fire touch events at actors. startGame must come before the render or click
 * helpers, since it makes the application through start and calls the game's create.
 */
package support;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.function.Predicate;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

import core.BaoVeThanhDia;

import engine.resource.ResourceManager;
import engine.screen.LoadingScreenAbstract;

import com.gametudia.thanhdia.DesktopLauncher;
import com.gametudia.thanhdia.DesktopListener;

/**
 * The host's part for tests: a headless libGDX application with an 800x480 screen, a PlayInput, and a GL that draws nothing (shaders compile and link, every
 * other call answers zero), in which the game is started and its frames are run by hand.
 */
public final class Headless {
	/**
	 * Returned as delta time, so each render advances the game by 1/30 s and 30 frames make one
	 * second.
	 */
	public static final float FRAME = 1 / 30f;
	private static HeadlessApplication app;

	public static synchronized void start() {
		// The application and its replacements are made once; later tests reuse them, which is why
		// startGame clears the preferences itself.
		if (app != null) {
			return;
		}
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// A negative rate stops the backend's own loop from updating, so frames run only when a
		// test calls render.
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs-test/";
		// The backend's listener does nothing; the game is created and rendered by hand in
		// startGame.
		app = new HeadlessApplication(new ApplicationAdapter() {
		}, config);
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() {
				return 800;
			}

			@Override
			public int getHeight() {
				return 480;
			}

			@Override
			public int getBackBufferWidth() {
				return 800;
			}

			@Override
			public int getBackBufferHeight() {
				return 480;
			}

			@Override
			public float getDeltaTime() {
				return FRAME;
			}
		};
		// Gdx.input becomes a PlayInput before the game exists; later installs carry over whatever
		// processor the game has set on it.
		PlayInput.install();
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
				(proxy, method, args) -> {
					String name = method.getName();
					// Compile and link status queries answer 1 so shaders count as built; any
					// other shader or program query answers 0. The write uses the buffer's
					// position without moving it.
					if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) && args[2] instanceof IntBuffer) {
						int pname = (Integer) args[1];
						IntBuffer out = (IntBuffer) args[2];
						out.put(out.position(), pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
						return null;
					}
					Class<?> type = method.getReturnType();
					if (type == int.class) {
						// Object creation and name generation return 1 so no handle is zero; every
						// other int result is 0.
						return name.startsWith("glCreate") || name.startsWith("glGen") ? 1 : 0;
					}
					if (type == boolean.class) {
						return false;
					}
					if (type == float.class) {
						return 0f;
					}
					// Void calls and other reference results get null.
					return type == String.class ? "" : null;
				});
	}

	/**
	 * Starts the game as the desktop start does (the level editor when isTool), with fresh
	 * preferences, and runs frames until its first screen is on.
	 */
	public static BaoVeThanhDia startGame(boolean isTool) {
		start();
		// Both preference files are cleared because the shared application keeps them between
		// tests.
		Gdx.app.getPreferences("baovethanhdia-engver").clear();
		Gdx.app.getPreferences(DesktopListener.CALRIDOR_PREFERENCES).clear();
		BaoVeThanhDia game = DesktopLauncher.createGame(isTool);
		// Called by hand because the application's listener is not the game.
		game.create();
		renderUntilLoaded(game);
		return game;
	}

	/**
	 * Runs frames until the loading screen has handed over to the next screen.
	 */
	public static void renderUntilLoaded(BaoVeThanhDia game) {
		// Blocks until the asset queue is loaded, so the loading screen can hand over within a few
		// frames; 2000 frames with no change count as a failure.
		ResourceManager.manager.finishLoading();
		for (int i = 0; i < 2000 && game.getScreen() instanceof LoadingScreenAbstract; i++) {
			game.render();
		}
		if (game.getScreen() instanceof LoadingScreenAbstract) {
			throw new AssertionError("the screen did not finish loading");
		}
	}

	/**
	 * Starts the game and opens the level from the main menu's game, as a level badge does.
	 */
	public static screen.PlayScreen startLevel(int level) {
		BaoVeThanhDia game = startGame(false);
		game.setLoadingScreen(new screen.PlayScreen(level));
		renderUntilLoaded(game);
		return (screen.PlayScreen) game.getScreen();
	}

	public static void render(BaoVeThanhDia game, int frames) {
		for (int i = 0; i < frames; i++) {
			game.render();
		}
	}

	/**
	 * The first actor of the type under root that passes the test, depth first (for the game's
	 * unnamed actors).
	 */
	public static <T extends Actor> T find(Group root, Class<T> type, Predicate<T> test) {
		// Pre-order: a matching group is returned before anything inside it, and an earlier
		// sibling's subtree is searched before later siblings.
		for (Actor actor : root.getChildren()) {
			if (type.isInstance(actor) && test.test(type.cast(actor))) {
				return type.cast(actor);
			}
			T found = actor instanceof Group ? find((Group) actor, type, test) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static <T extends Actor> T find(Group root, Class<T> type) {
		return find(root, type, actor -> true);
	}

	/**
	 * A click on the actor's centre, delivered through its stage as a touch down and up.
	 */
	public static void click(Actor actor) {
		// The centre in stage coordinates, set on the event so listeners that read stage positions
		// see a point inside the actor.
		com.badlogic.gdx.math.Vector2 point = actor.localToStageCoordinates(
				new com.badlogic.gdx.math.Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
			InputEvent event = new InputEvent();
			event.setType(type);
			event.setStage(actor.getStage());
			event.setStageX(point.x);
			event.setStageY(point.y);
			event.setPointer(0);
			event.setButton(0);
			// Fired on the actor directly rather than hit-tested by the stage, so it arrives even
			// where another actor covers this one; touch down then up lets a ClickListener on it
			// report a click.
			actor.fire(event);
		}
	}
}
