package com.gametudia.thanhdia;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import core.BaoVeThanhDia;

import engine.screen.MyScreen;

import screen.ToolScreen;

/**
 * Desktop start, run with the assets folder as working directory. The argument "tool" opens the
 * level editor instead of the main menu.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Bao Ve Thanh Dia");
		config.setWindowedMode(800, 480);
		new Lwjgl3Application(createGame(args.length > 0 && args[0].equals("tool")), config);
	}

	public static BaoVeThanhDia createGame(boolean isTool) {
		if (!isTool) {
			return new BaoVeThanhDia(new DesktopListener());
		}
		return new BaoVeThanhDia(new DesktopListener()) {
			@Override
			public MyScreen createStartScreen() {
				return new ToolScreen();
			}
		};
	}
}
