/*
 * Starts the game in an 800 by 480 desktop window with a DesktopListener for platform calls.
 * createGame wraps the game so that the first argument picks the start screen, and so that key
 * presses pass through an Escape filter before they reach the game's own input processor.
 */
package com.gametudia.thanhdia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import core.BaoVeThanhDia;

import engine.core.MyGame;
import engine.screen.MyScreen;

import screen.ToolScreen;

/**
 * Desktop start, run with the assets folder as working directory. The argument "tool" opens the
 * level editor instead of the main menu. Escape is the desktop's back key.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bao Ve Thanh Dia");
		config.setWindowedMode(800, 480);
		// Only an exact, case-sensitive first argument of tool opens the editor; no arguments, or
		// any other word, opens the game's usual start screen.
		new Lwjgl3Application(createGame(args.length > 0 && args[0].equals("tool")), config);
	}

	public static BaoVeThanhDia createGame(final boolean isTool) {
		return new BaoVeThanhDia(new DesktopListener()) {
			@Override
			public void create() {
				super.create();
				// Escape also reaches the game as itself, so the editor keeps its own use of it.
				Gdx.input.setInputProcessor(new InputMultiplexer(new InputAdapter() {
					@Override
					public boolean keyDown(int keycode) {
						// Returning false hands the key on to the game's processor in the
						// multiplexer; it returns true only when the key is Escape and the game's
						// processor also answered true to Back.
						return keycode == Keys.ESCAPE && MyGame.myInputProcessor.keyDown(Keys.BACK);
					}
				}, MyGame.myInputProcessor));
			}

			@Override
			public MyScreen createStartScreen() {
				return isTool ? new ToolScreen() : super.createStartScreen();
			}
		};
	}
}
