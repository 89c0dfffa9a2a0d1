/*
 * Boots to the main menu with libGDX audio replaced by fakes that record what the game does to
 * them. All three setting flags start false, and the platform listener is replaced by a
 * DesktopListener whose exit dialog only counts calls, so exits can be checked without leaving.
 * Tests click or tap menu buttons and read the static state in SettingManager and
 * GameAttributeManager.
 */
package layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.audio.MockSound;
import com.badlogic.gdx.files.FileHandle;
import com.gametudia.thanhdia.DesktopListener;

import assets.ResourceLoaders;
import core.BaoVeThanhDia;
import engine.core.MyGame;
import engine.resource.ResourceManager;
import manager.GameAttributeManager;
import manager.SettingManager;
import screen.MainMenuScreen;
import support.Headless;
import support.Menus;

/** Jobs started from the main menu: settings, Facebook share, exit. */
public class MainMenuJobsTest {
	/** The host's part: music that remembers whether it plays. */
	static class Track extends MockMusic {
		/**
		 * Set by play and cleared by stop, so isPlaying reflects only the calls the game made.
		 */
		boolean playing;

		@Override
		public void play() {
			playing = true;
		}

		@Override
		public void stop() {
			playing = false;
		}

		@Override
		public boolean isPlaying() {
			return playing;
		}
	}

	/** The host's part: a sound that notes each play, loop and volume given to it. */
	static class Shot extends MockSound {
		final List<String> calls = new ArrayList<>();

		@Override
		public long play() {
			calls.add("play");
			// Distinct ids for play and loop let the log show which instance each setVolume
			// targets: 1 after play, 2 after loop.
			return 1;
		}

		@Override
		public long loop() {
			calls.add("loop");
			return 2;
		}

		@Override
		public void setVolume(long soundId, float volume) {
			calls.add(soundId + " at " + volume);
		}
	}

	private BaoVeThanhDia game;
	private MainMenuScreenGroup menu;
	private int exits;

	@Before
	public void bootToMenu() {
		Headless.start();
		// Set after Headless.start and before Menus.boot, so the music and sounds loaded from here
		// on are these fakes, as the cast to Shot relies on.
		Gdx.audio = new MockAudio() {
			@Override
			public Music newMusic(FileHandle file) {
				return new Track();
			}

			@Override
			public Sound newSound(FileHandle file) {
				return new Shot();
			}
		};
		// The flags are static and outlive a test, so each test resets them before it boots.
		SettingManager.isMuteMusic = SettingManager.isMuteSound = SettingManager.isVibratable = false;
		game = Menus.boot();
		// Set after the boot, so this counting listener is the one in place when the tests click.
		MyGame.androidListener = new DesktopListener() {
			@Override
			public void showConfirmExitDialog() {
				exits++;
			}
		};
		menu = Menus.find(game.stage, MainMenuScreenGroup.class);
	}

	private void reopenMenu() {
		// A new MainMenuScreen builds a new group, so the menu field must be looked up again.
		Menus.go(game, new MainMenuScreen());
		menu = Menus.find(game.stage, MainMenuScreenGroup.class);
	}

	@Test
	public void settingsCheckBoxesToggleTheFlagsAndTheMusic() {
		Music menuMusic = ResourceManager.get(ResourceLoaders.MU_MAIN_MENU_SCR, Music.class);
		assertSame(menuMusic, SettingManager.musicPlaying);
		assertTrue(menuMusic.isPlaying());

		Headless.click(menu.btSetting);
		assertTrue(menu.settingGroup.isVisible());
		Headless.click(menu.settingGroup.scMusic.checkBox);
		Headless.click(menu.settingGroup.scSound.checkBox);
		Headless.click(menu.settingGroup.scVibrate.checkBox);
		Headless.render(game, 2);
		// Each click flips its flag from false to true: two mute flags and the vibrate flag.
		assertTrue(SettingManager.isMuteMusic && SettingManager.isMuteSound && SettingManager.isVibratable);
		// Muting music stops the menu track.
		assertFalse(menuMusic.isPlaying());
		assertTrue(menu.settingGroup.scMusic.checkBox.isChecked());

		Headless.click(menu.settingGroup.scMusic.checkBox);
		Headless.click(menu.settingGroup.scSound.checkBox);
		Headless.click(menu.settingGroup.scVibrate.checkBox);
		Headless.render(game, 2);
		// A second click on each box flips its flag back, and the track plays again.
		assertFalse(SettingManager.isMuteMusic || SettingManager.isMuteSound || SettingManager.isVibratable);
		assertTrue(menuMusic.isPlaying());
		assertFalse(menu.settingGroup.scVibrate.checkBox.isChecked());

		Headless.click(menu.settingGroup.btBack);
		assertFalse(menu.settingGroup.isVisible());
	}

	@Test
	public void withOnlyTheMusicMutedASoundPlaysOnceAtFullVolume() {
		ResourceManager.manager.load(ResourceLoaders.SO_SHOT.pathName, Sound.class);
		ResourceManager.manager.finishLoading();
		Shot shot = (Shot) ResourceManager.get(ResourceLoaders.SO_SHOT, Sound.class);
		Headless.click(menu.btSetting);
		Headless.click(menu.settingGroup.scMusic.checkBox);

		// With music muted but sound not, each call starts the sound and then sets volume 1.0 on
		// the id it got back.
		SettingManager.playThisSound(ResourceLoaders.SO_SHOT);
		SettingManager.loopThisSound(ResourceLoaders.SO_SHOT);
		// Unmuting music logs nothing more on the shot.
		Headless.click(menu.settingGroup.scMusic.checkBox);
		assertEquals(Arrays.asList("play", "1 at 1.0", "loop", "2 at 1.0"), shot.calls);
	}

	@Test
	public void facebookShareGives50GemsOnceADay() {
		int today = GameAttributeManager.getToday();
		Headless.click(menu.btFacebook);
		// One share adds 50 to the starting 100 gems and records today as the last share day.
		assertEquals(150, GameAttributeManager.getGems());
		assertEquals(today, GameAttributeManager.getLastDayShareFacebook());
		assertTrue(Menus.find(game.stage, NotiBoard.class).getLbNoti().getText().toString().contains("50 gems"));

		// Further taps on the same day, in the same menu or a reopened one, add nothing.
		Headless.click(menu.btFacebook);
		reopenMenu();
		Headless.click(menu.btFacebook);
		assertEquals(150, GameAttributeManager.getGems());

		// Moving the last share back one day makes the next tap pay again: 150 + 50 = 200.
		GameAttributeManager.putLastDayShareFaceBook(today - 1);
		reopenMenu();
		Headless.click(menu.btFacebook);
		assertEquals(200, GameAttributeManager.getGems());
	}

	@Test
	public void openSettingsTakeTheTapsOfTheShareAndExitButtonsUntilClosed() {
		Headless.render(game, 90);
		Headless.click(menu.btSetting);
		// A screen tap, unlike a direct click, goes through the stage's hit testing; with settings
		// open it only closes them.
		tapOn(menu.btFacebook);
		assertFalse(menu.settingGroup.isVisible());
		Headless.click(menu.btSetting);
		// The first exit tap only closes the settings and counts no exit; the second tap reaches
		// the button.
		tapOn(menu.btExit);
		// Gems stay at 100, so the earlier share tap paid nothing.
		assertEquals(100, GameAttributeManager.getGems());
		assertEquals(0, exits);
		tapOn(menu.btExit);
		assertEquals(1, exits);
	}

	private static void tapOn(engine.actor.Button button) {
		// Tap y grows downward while stage y grows upward, so the centre's y is flipped against
		// the UI height.
		Menus.tap((int) button.getCenterX(), MyGame.UI_HEIGHT - (int) button.getCenterY());
	}

	@Test
	public void exitButtonAndBackKeyAskThePlatformToExit() {
		Headless.click(menu.btExit);
		assertEquals(1, exits);
		// BACK sent straight to the game's input processor asks to exit like the button does and
		// leaves the menu screen in place.
		MyGame.myInputProcessor.keyDown(Keys.BACK);
		assertEquals(2, exits);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}
}
