/*
 * Modal tutorial overlay: a dim full-width layer and a centred board, hidden and ignoring input
 * until push. push adds the group to the stage held by setStage and slides it in from the left. It
 * then attaches the first actor of the tutorials array. Each click swaps in the next actor; the
 * click after the last one removes the group and runs cbWhenHideBoard. setStage and setTutorials
 * must be called before push.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

public class TutorialGroup extends Group {
	CallBack cbWhenHideBoard;       // xử lý khi bấm vào board, remove nó lên
	// để có thể can thiệp đc từ bên ngoài
	protected Image imgBoard;

	/**
	 * Starts invisible and untouchable, so it takes no clicks until push enables it.
	 */
	public TutorialGroup() {
		initDarkScreenImage();
		initBoardImage();

		setVisible(false);
		setTouchable(Touchable.disabled);

		addClickListener();
	}

	private void addClickListener() {
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// addTutorial returns false only when the actors are used up. With three
				// tutorials, push shows the first, two clicks show the second and third, and the
				// third click closes the board.
				if (!addTutorial()) {
					remove();
					if (cbWhenHideBoard != null)
						cbWhenHideBoard.handle();
				}
			}
		});
	}

	public void setCbWhenHideBoard(CallBack cbWhenHideBoard) {
		this.cbWhenHideBoard = cbWhenHideBoard;
	}

	Stage stage;

	@Override
	public void setStage(Stage stage) {
		this.stage = stage;
	}

	/**
	 * Defaults to an empty array; then push attaches nothing and the first click closes the board.
	 */
	Array<Actor> tutorials = new Array<>();

	public void setTutorials(Array<Actor> tutorials) {
		this.tutorials = tutorials;
	}

	private void initBoardImage() {
		imgBoard = new Image(ResourceManager.getTexture(ResourceLoaders.TX_WARNING_BOARD));
		imgBoard.resize(0.5f);
		imgBoard.setOrigin(imgBoard.getWidth() / 2, imgBoard.getHeight() / 2);
		imgBoard.setPosition(MyGame.UI_WIDTH / 2 - imgBoard.getWidth() / 2,
				MyGame.UI_HEIGHT / 2 - imgBoard.getHeight() / 2);
		addActor(imgBoard);
	}

	Image imgDarkScreen;

	private void initDarkScreenImage() {
		imgDarkScreen = new Image(ResourceManager.getTexture(ResourceLoaders.TX_WHITE_SCREEN));
		// 1800 px wide and shifted 200 px left, so the 30% black layer covers past both screen
		// edges; it moves with the group during the slide-in.
		imgDarkScreen.setSize(1800, 480);
		imgDarkScreen.moveBy(-200, 0);
		imgDarkScreen.setColor(0, 0, 0, 0.3f);
		addActor(imgDarkScreen);
	}

	public void push() {
		stage.addActor(this);
		setVisible(true);
		setTouchable(Touchable.enabled);
		setOrigin(MyGame.UI_WIDTH / 2, MyGame.UI_HEIGHT / 2);
		// Jumps 800 px left and animates back 800 px over one second with swingOut's overshoot,
		// ending where it started.
		moveBy(-800, 0);
		addAction(Actions.moveBy(800, 0, 1, Interpolation.swingOut));

		addTutorial();
	}

	/**
	 * Count of actors shown so far; the one at index - 1 is currently attached. It is never reset
	 * here, so a second push continues from the current position.
	 */
	int index = 0;

	/** @return true if not remove this tutorial */
	public boolean addTutorial() {
		// Same test as index < tutorials.size. Only the previous actor is detached before the next
		// is added.
		if (index + 1 <= tutorials.size) {
			if (index != 0) {
				tutorials.get(index - 1).remove();
			}
			addActor(tutorials.get(index));

			index++;
			return true;
		}
		return false;
	}

	/** set the bound of which actor to be the same to the board */
	public void setBoundToAlignBoard(Actor actor) {
		// Copies the board's bounds in this group's coordinates, so the actor lies exactly over
		// the board.
		actor.setBounds(imgBoard.getX(), imgBoard.getY(), imgBoard.getWidth(), imgBoard.getHeight());
	}
}
