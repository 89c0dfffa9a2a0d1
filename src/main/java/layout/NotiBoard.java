/*
 * Shows a modal message: a dim overlay, a centred board image and a wrapped label, kept hidden and
 * untouchable until push. push rebuilds the children through reset, adds the board to the stage
 * stored by setStage and shows it, so setStage must have been called first. A click anywhere on
 * the group hides it and runs the optional hide callback.
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

public class NotiBoard extends Group {

	protected Label lbNoti;
	protected Image imgBoard;
	protected Image imgDarkScreen;
	protected Stage stage;
	CallBack cbWhenHideBoard;

	public Label getLbNoti() {
		return lbNoti;
	}

	public Image getImgBoard() {
		return imgBoard;
	}

	public Image getImgDarkScreen() {
		return imgDarkScreen;
	}

	public void setCbWhenHideBoard(CallBack cbWhenHideBoard) {
		this.cbWhenHideBoard = cbWhenHideBoard;
	}

	public NotiBoard() {
		initDarkScreenImage();
		initBoardImage();
		initNotiLabel();
		setVisible(false);
		// Disabled while hidden so the invisible board does not catch touches; push enables it
		// again.
		setTouchable(Touchable.disabled);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setVisible(false);
				if (cbWhenHideBoard != null)
					cbWhenHideBoard.handle();
			}
		});
	}

	/**
	 * Only records the stage for push, which adds the board to it on every call.
	 */
	@Override
	public void setStage(Stage stage) {
		this.stage = stage;
	}

	private void initNotiLabel() {
		Label.LabelStyle labelStyle = new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FB, BitmapFont.class), Color.WHITE);
		lbNoti = new Label("", labelStyle);
		final float delta = 30;
		// Insets the text 30 units from the board's left and bottom edges; a 300 by 200 board
		// yields a 270 by 140 label area.
		lbNoti.setBounds(imgBoard.getX() + delta, imgBoard.getY() + delta, imgBoard.getWidth() - delta, imgBoard.getHeight() - 2 * delta);
		lbNoti.setFontScale(0.5f);
		lbNoti.setWrap(true);
	}

	private void initBoardImage() {
		imgBoard = new Image(ResourceLoaders.TX_WARNING_BOARD);
		imgBoard.resize(0.5f);
		imgBoard.setOrigin(imgBoard.getWidth() / 2, imgBoard.getHeight() / 2);
		imgBoard.setPosition(MyGame.UI_WIDTH / 2 - imgBoard.getWidth() / 2, MyGame.UI_HEIGHT / 2 - imgBoard.getHeight() / 2);
	}

	private void initDarkScreenImage() {
		imgDarkScreen = new Image(ResourceLoaders.TX_WHITE_SCREEN);
		// Spans 1800 units starting 200 left of the group's origin, tinted to 30% black.
		imgDarkScreen.setSize(1800, 480);
		imgDarkScreen.moveBy(-200, 0);
		imgDarkScreen.setColor(0.0f, 0.0f, 0.0f, 0.3f);
	}

	public void push(String noti) {
		reset();
		stage.addActor(this);
		setVisible(true);
		setTouchable(Touchable.enabled);
		setOrigin(MyGame.UI_WIDTH / 2, MyGame.UI_HEIGHT / 2);
		// Concatenating with an empty string turns a null message into the text "null" instead of
		// passing null.
		lbNoti.setText("" + noti);
	}

	protected void reset() {
		// clearChildren, not clear: since libGDX 1.x Group.clear() also drops the listeners, which
		// would take the dismissing click listener with it.
		clearChildren();
		imgDarkScreen.setColor(0.0f, 0.0f, 0.0f, 0.3f);
		addActor(imgDarkScreen);
		// Restores the board to half its drawable's minimum size, centred, at scale 1 and white,
		// undoing any change made to it while it was last shown; the label bounds below are then
		// recomputed from these values.
		imgBoard.setBounds(MyGame.UI_WIDTH / 2 - imgBoard.getWidth() / 2, MyGame.UI_HEIGHT / 2 - imgBoard.getHeight() / 2, imgBoard.getDrawable().getMinWidth() / 2, imgBoard.getDrawable().getMinHeight() / 2);
		imgBoard.setOrigin(imgBoard.getWidth() / 2, imgBoard.getHeight() / 2);
		imgBoard.setScale(1f);
		imgBoard.setColor(Color.WHITE);
		addActor(imgBoard);
		final float delta = 30;
		lbNoti.setBounds(imgBoard.getX() + delta, imgBoard.getY() + delta, imgBoard.getWidth() - delta, imgBoard.getHeight() - 2 * delta);
		// Added last so the text draws over the board and overlay.
		addActor(lbNoti);
	}

}
