/*
 * Plays sounds and music under static mute flags shared by the game. Every method returns at once
 * when its flag is set, and level background music is looked up by level number through the
 * resource loaders.
 */
package manager;

import assets.ResourceLoaders;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;

public class SettingManager {

	public static boolean isMuteMusic = false;
	public static boolean isMuteSound = false;
	public static boolean isVibratable= false;
	/**
	 * Set only by playThisMusic, to the last music it started.
	 */
	public static Music musicPlaying ;
	
	public static void playThisSound(ResourceLoader rlSound){
		if(isMuteSound == true){
			return;
		}
		Sound sound = ResourceManager.get(rlSound, Sound.class);
		// The mute check above has already returned by here, so the volume given to the new play
		// instance is always 1.0.
		sound.setVolume(sound.play(), isMuteSound==true ? 0.0f : 1.0f);
	}
	
	public static void loopThisSound(ResourceLoader rlSound){
		if(isMuteSound == true){
			return;
		}
		Sound sound = ResourceManager.get(rlSound, Sound.class);
		// loop() returns the id of a looping instance, which is not kept anywhere.
		sound.setVolume(sound.loop(), isMuteSound==true ? 0.0f : 1.0f);
	}
	
	public static void playThisMusic(Music music){
		if(isMuteMusic == true){
			return;
		}
		music.setLooping(true);
		music.setVolume(isMuteMusic==true ? 0.0f : 1.0f);
		music.play();
		musicPlaying = music;
	}
	
	public static void stopMusic(Music music){
		if(isMuteMusic == true){
			return;
		}
		music.stop();
	}
	
	public static void playBackgroundMusicByLevel(int level){
		if(isMuteMusic == true){
			return;
		}
		Music music = getMusicByLevel(level);
		music.setLooping(true);
		music.setVolume(isMuteMusic==true ? 0.0f : 1.0f);
		music.play();
	}
	
	
	public static void stopBackgroundMusicByLevel(int level){
		if(isMuteMusic == true){
			return;
		}
		Music music = getMusicByLevel(level);
		music.setLooping(true);
		music.stop();
	}
	
	/**
	 * Each call asks ResourceManager again, so play and stop for the same level reach the same
	 * Music.
	 */
	private static Music getMusicByLevel(int level){
		return ResourceManager.get(ResourceLoaders.getGamePlayBackgroundMusicByLevel(level) , Music.class);
	}
}
