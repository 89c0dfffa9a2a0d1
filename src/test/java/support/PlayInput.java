/*
 * Supplies the pointer state that game code reads from Gdx.input and sends touch events into the
 * game, so play tests can tap, drag and drop like a finger. down, drag and up set the public
 * pointer fields first and only then call MyGame.myInputProcessor, so code that polls Gdx.input
 * while handling the event sees the same point. openLevel ties an input to a started level so
 * firstWaveEnemy can reach its screen.
 */
package support;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import core.BaoVeThanhDia;

import engine.core.MyGame;

import data.Wave;

import enemy.Enemy;

import manager.EnemyGenerator;

import map.TileMapManager;

import screen.PlayScreen;

/**
 * The host's part for play tests: a libGDX MockInput that keeps the input processor it is given
 * (the desktop start's), whose pointer the test sets (x, y in screen pixels, y down; touched;
 * justTouched), and one-finger touches delivered through the game's own
 * input processor (MyGame.myInputProcessor), which passes them to the stage and to the game's raw
 * processors, as the backend would. The helpers take UI coordinates (800x480, y up), the ones the
 * stage and the map use.
 */
public class PlayInput extends MockInput {
	/**
	 * Screen pixels, y down, for pointer 0 only.
	 */
	public int x, y;
	public boolean touched, justTouched;

	public PlayScreen screen;
	public BaoVeThanhDia game;
	private InputProcessor processor;

	/** Makes a fresh PlayInput, with the processor of the one before, the game's Gdx.input. */
	public static PlayInput install() {
		PlayInput input = new PlayInput();
		// Read before Gdx.input is replaced, so the game's processor carries over to the new
		// input.
		input.processor = Gdx.input.getInputProcessor();
		Gdx.input = input;
		return input;
	}

	@Override
	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	@Override
	public InputProcessor getInputProcessor() {
		return processor;
	}

	/** An enemy of the level's first wave, put on the map and set on its way. */
	public Enemy firstWaveEnemy() {
		// screen must be set, as openLevel does; otherwise this throws a NullPointerException.
		EnemyGenerator generator = screen.enemyManager.getEnemyGenerator();
		TileMapManager map = screen.getTileMapManager();
		Wave wave = generator.getWaveList().get(0);
		// Runs from the first wave's start tile to its end tile, each looked up by (i, j, k).
		return generator.generateRunner(map.getTileMap(wave.iStart, wave.jStart, wave.kStart),
				map.getTileMap(wave.iEnd, wave.jEnd, wave.kEnd), wave.enemyType);
	}

	/** Headless.startLevel, then a fresh PlayInput installed; screen and game are the level's. */
	public static PlayInput openLevel(int level) {
		PlayScreen screen = Headless.startLevel(level);
		PlayInput input = install();
		input.screen = screen;
		input.game = (BaoVeThanhDia) screen.mGame;
		return input;
	}

	/** openLevel, then a tap that closes the level's start board. */
	public static PlayInput openLevelPastStartBoard(int level) {
		PlayInput input = openLevel(level);
		// 400, 240 is the middle of the 800x480 UI.
		input.down(400, 240);
		input.up(400, 240);
		return input;
	}

	/** Moves the pointer to a UI point without any event. */
	public void at(float uiX, float uiY) {
		x = Math.round(uiX);
		// Flips y: UI y 100 becomes screen y 480 - 100 = 380 with the 800x480 graphics.
		y = Gdx.graphics.getHeight() - Math.round(uiY);
	}

	/** A finger goes down: justTouched stays set until the test clears it or lifts the finger. */
	public void down(float uiX, float uiY) {
		at(uiX, uiY);
		touched = true;
		justTouched = true;
		// Button 0 is the left button.
		MyGame.myInputProcessor.touchDown(x, y, 0, 0);
	}

	public void drag(float uiX, float uiY) {
		at(uiX, uiY);
		// A drag clears justTouched.
		justTouched = false;
		MyGame.myInputProcessor.touchDragged(x, y, 0);
	}

	public void up(float uiX, float uiY) {
		at(uiX, uiY);
		touched = false;
		justTouched = false;
		MyGame.myInputProcessor.touchUp(x, y, 0, 0);
	}

	/** A finger goes down on the actor's centre; returns that point. */
	public Vector2 down(Actor actor) {
		// Stage coordinates are the UI coordinates the other helpers take, so the point can be fed
		// back to them.
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		down(point.x, point.y);
		return point;
	}

	/** A tap (down, then up) on the actor's centre, as a finger on the screen would give it. */
	public void tap(Actor actor) {
		tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
	}

	/** A tap on a point of the actor, in its own coordinates. */
	public void tap(Actor actor, float localX, float localY) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(localX, localY));
		down(point.x, point.y);
		up(point.x, point.y);
	}

	/** Press on the actor, drag over it and on to a UI point, release there (a drag and drop). */
	public void dragAndDrop(Actor actor, float uiX, float uiY) {
		Vector2 point = down(actor);
		// The first drag stays on the press point before moving to the target, so listeners see
		// the drag begin on the actor.
		drag(point.x, point.y);
		drag(uiX, uiY);
		up(uiX, uiY);
	}

	@Override
	public int getX() {
		return x;
	}

	@Override
	public int getX(int pointer) {
		// Only pointer 0 is tracked; other pointers sit at 0 and are never touched.
		return pointer == 0 ? x : 0;
	}

	@Override
	public int getY() {
		return y;
	}

	@Override
	public int getY(int pointer) {
		return pointer == 0 ? y : 0;
	}

	@Override
	public boolean isTouched() {
		return touched;
	}

	@Override
	public boolean isTouched(int pointer) {
		return pointer == 0 && touched;
	}

	@Override
	public boolean justTouched() {
		return justTouched;
	}
}
