/*
 * Helpers that let the editor tests act on a headless game as a user would: find a button by its
 * label, click it, move the mouse. start() must run first, since every method renders or looks up
 * through the shared game it sets.
 */
package tools;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;


import core.BaoVeThanhDia;
import engine.screen.MyScreen;
import support.Headless;

/** Finds the editors' actors on the stage, as a user sees them. */
final class Ui {
	/**
	 * Set by start() and shared by every test in the package; stage() and click() read it.
	 */
	static BaoVeThanhDia game;

	static Stage start() {
		game = Headless.startGame(true);
		return stage();
	}

	static void waitLoaded() {
		Headless.renderUntilLoaded(game);
	}

	static Stage stage() {
		// Valid only while the current screen is a MyScreen; each screen has its own stage, so
		// call again after a screen change.
		return ((MyScreen) game.getScreen()).stage;
	}

	static TextButton button(Group root, String text) {
		// getText gives a CharSequence, so contentEquals compares its characters where equals
		// would also compare types.
		return Headless.find(root, TextButton.class, button -> text.contentEquals(button.getText()));
	}

	/** The text field under root that shows this hint while empty. */
	static TextField field(Group root, String messageText) {
		return Headless.find(root, TextField.class, field -> messageText.equals(field.getMessageText()));
	}

	/** Clicks the button with this text under root, and runs a frame. */
	static void click(Group root, String text) {
		TextButton button = button(root, text);
		// Failing with the label names the missing button instead of a NullPointerException inside
		// click.
		if (button == null) {
			throw new AssertionError("no button " + text);
		}
		Headless.click(button);
		// One frame lets the click's effects run before the caller checks them.
		Headless.render(game, 1);
	}

	/** The mouse moving over actor at its local (x, y). */
	static void moveMouse(Actor actor, float x, float y) {
		// InputEvent carries stage coordinates, so the local point is converted first.
		com.badlogic.gdx.math.Vector2 p = actor.localToStageCoordinates(new com.badlogic.gdx.math.Vector2(x, y));
		InputEvent event = new InputEvent();
		event.setType(InputEvent.Type.mouseMoved);
		event.setStage(actor.getStage());
		event.setStageX(p.x);
		event.setStageY(p.y);
		// fire delivers straight to this actor and its ancestors, skipping the stage's hit test.
		actor.fire(event);
	}
}
