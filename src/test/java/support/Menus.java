/*
 * Small helpers for menu tests: boot a game, switch screens and run frames until the switch is
 * done, tap through the game's input processor, and read fields by reflection.
 */
package support;

import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import core.BaoVeThanhDia;
import engine.core.MyGame;
import engine.screen.MyScreen;

/**
 * Menu tests' helpers, beside Headless.
 */
public final class Menus {
	public static BaoVeThanhDia boot() {
		return Headless.startGame(false);
	}

	/** Finishes the screen change under way. */
	public static void load(BaoVeThanhDia game) {
		Headless.renderUntilLoaded(game);
	}

	public static void go(BaoVeThanhDia game, MyScreen screen) {
		game.setLoadingScreen(screen);
		load(game);
	}

	/** A tap at screen pixel (x, y), y down, through the game's input processor. */
	public static void tap(int x, int y) {
		// Screen pixels with y down, pointer 0; the pointer that Gdx.input reports is not moved.
		MyGame.myInputProcessor.touchDown(x, y, 0, Buttons.LEFT);
		MyGame.myInputProcessor.touchUp(x, y, 0, Buttons.LEFT);
	}

	/** A field of a screen part that the test's package can't see, e.g. a footer's button. */
	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		// Walks from the runtime class up through its superclasses, so a subclass field hides one
		// of the same name above it; a name found nowhere throws an AssertionError.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return (T) field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** The first visible actor of that type among the stage's top actors. */
	public static <T> T find(Stage stage, Class<T> type) {
		// Only the stage root's direct children are checked, not their descendants, and hidden
		// ones are skipped.
		for (Actor actor : stage.getActors()) {
			if (type.isInstance(actor) && actor.isVisible()) {
				return type.cast(actor);
			}
		}
		return null;
	}
}
