/*
 * Shows short text notifications that drift up and fade out, and passes messages to one shared
 * notice board. Labels are pooled: a push takes an idle label with the same style or builds a new
 * one, starts a move-and-fade action on it, and adds it to the active list. update advances those
 * actions and moves fully transparent labels back to the idle list, while draw renders the active
 * ones. initNotiBoard must run before setNotiBoardToStage or pushNotiBoard, since both use the
 * static board.
 */
package engine.layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import engine.core.MyGame;
import engine.resource.ResourceLoader;
import engine.utils.CallBack;

import java.util.ArrayList;

import layout.NotiBoard;
import layout.TutorialHand;

public class NotificationPusher {
	private static NotiBoard notiBoard;
	private static Stage stage;

	/**
	 * Labels still animating; update and draw walk this list each frame.
	 */
	private static ArrayList<Label> usingLbList = new ArrayList<Label>();
	/**
	 * Labels whose fade has ended, kept so later pushes can reuse them by style.
	 */
	private static ArrayList<Label> usedLbList = new ArrayList<Label>();

	public static void initNotiBoard() {
		notiBoard = new NotiBoard();
	}

	public static void setNotiBoardToStage(Stage stage) {
		NotificationPusher.stage = stage;
		notiBoard.setStage(stage);
	}

	public static TutorialHand createTutorialHand(float x1, float y1, float x2,
			float y2, float duration) {
		TutorialHand tutorialHand = new TutorialHand();
		tutorialHand.move(x1, y1, x2, y2, duration);

		return tutorialHand;
	}

	public static NotiBoard pushNotiBoard(String noti) {
		return pushNotiBoard(noti, null);
	}

	/**
	 * The board is shared, so each push replaces the hide callback; the one-argument form clears
	 * it with null.
	 */
	public static NotiBoard pushNotiBoard(String noti, CallBack cb) {
		notiBoard.setCbWhenHideBoard(cb);
		notiBoard.push(noti);
		return notiBoard;
	}

	public static void pushPullUpNotification(String text, LabelStyle lbStyle,
			float centerX, float centerY) {
		pushPullUpNotification(text, lbStyle, centerX, centerY, 1f);
	}

	/**
	 * Rise and fade run in parallel over duration; e.g. a 40x10 label centred at (100, 50) starts
	 * at (80, 45) and ends at (80, 65) with alpha 0.
	 */
	public static Label pushPullUpNotification(String text, LabelStyle lbStyle,
			float centerX, float centerY, float duration) {
		Label suitableLb = getSuitableLabel(lbStyle);
		if (suitableLb == null) {
			suitableLb = new Label(text, lbStyle);
		}

		// A reused label still has alpha 0 from its last fade, and update would drop it again at
		// once without this reset.
		suitableLb.setFontScale(1f);
		suitableLb.setColor(Color.WHITE);
		suitableLb.setText(text);
		// A reused label keeps its old size, so it is sized to the new text before centring.
		suitableLb.setSize(suitableLb.getPrefWidth(), suitableLb.getPrefHeight());
		suitableLb.setPosition(
				centerX - suitableLb.getWidth() / 2,
				// centre position
				centerY - suitableLb.getHeight() / 2);

		Action action = Actions
				.parallel(
						Actions.moveTo(suitableLb.getX(),
								suitableLb.getY() + 20, duration),
						Actions.alpha(0, duration));
		suitableLb.addAction(action);
		usingLbList.add(suitableLb);
		return suitableLb;
	}

	public static void pushPullUpNotification2(String text,
			LabelStyle lbStyle, float centerX, float centerY, float pauseTime) {
		Label suitableLb = getSuitableLabel(lbStyle);
		if (suitableLb == null) {
			suitableLb = new Label(text, lbStyle);
		}

		suitableLb.setColor(Color.WHITE);
		suitableLb.setText(text);
		suitableLb.setSize(suitableLb.getPrefWidth(), suitableLb.getPrefHeight());
		suitableLb.setPosition(centerX - suitableLb.getWidth() / 2, centerY
				- suitableLb.getHeight() / 2);

		// Rise 20 units over 1 s, hold for pauseTime, then fade over 0.5 s, so the label stays for
		// 1.5 + pauseTime seconds.
		Action action = Actions.sequence(Actions.moveTo(suitableLb.getX(),
				suitableLb.getY() + 20, 1f), Actions.delay(pauseTime), Actions
				.alpha(0, 0.5f));
		suitableLb.addAction(action);
		usingLbList.add(suitableLb);
	}

	public static void pushPullUpNotification2Reduce(String text,
			LabelStyle lbStyle) {
		// Centres on half the UI width and height, each divided by the matching MyGame zoom value,
		// with a one-second pause.
		pushPullUpNotification2(text, lbStyle, MyGame.UI_WIDTH / 2
				/ MyGame.getZoomWidthInverse(), MyGame.UI_HEIGHT / 2
				/ MyGame.getZoomHeightInverse(), 1f);
	}

	/**
	 * Matches styles by reference, so an equal but separately built LabelStyle finds nothing;
	 * returns null when no idle label matches.
	 */
	private static Label getSuitableLabel(LabelStyle lbStyle) {
		Label lb = null;
		for (Label candidateLb : usedLbList) {
			if (candidateLb.getStyle() == lbStyle) {
				lb = candidateLb;
				// Removing inside the for-each is only allowed because the loop breaks right
				// after.
				usedLbList.remove(candidateLb);
				break;
			}
		}
		return lb;
	}

	public static void draw(SpriteBatch batch) {
		for (Label label : usingLbList) {
			label.draw(batch, 1f);
		}
	}

	public static void update(float delta) {
		// An index loop with i-- is used because removing shifts the next label into slot i, which
		// would otherwise be skipped.
		for (int i = 0; i < usingLbList.size(); i++) {
			Label lb = usingLbList.get(i);
			lb.act(delta);

			// when label fades out then remove it
			if (lb.getColor().a == 0) {
				usingLbList.remove(lb);
				usedLbList.add(lb);
				i--;
			}
		}
	}

	/**
	 * Builds a new array on each call with the three assets the notice board needs.
	 */
	public static ResourceLoader[] getResouceLoaderPackForNotiBoard() {
		ResourceLoader[] loaderContainer = {
				ResourceLoaders.TX_WARNING_BOARD,
				ResourceLoaders.BF_FB,
				ResourceLoaders.TX_WHITE_SCREEN
		};

		return loaderContainer;
	}
}
