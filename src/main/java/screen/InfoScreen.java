/*
 * Info menu screen. It hosts one InfoScreenGroup built with a reference to this screen and plays
 * the info music. The back key stops the music and goes to the mapping screen.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;
import engine.utils.D;

import manager.SettingManager;

public class InfoScreen extends MyScreen{
	
	public InfoScreen() {
	}
	
	InfoScreenGroup infoGroup;
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		// The group gets this screen, so it can act on the screen it lives in.
		infoGroup = new InfoScreenGroup(this);
		stage.addActor(infoGroup);
		SettingManager.playThisMusic(ResourceManager.get(ResourceLoaders.MU_INFO_SCR, Music.class));
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void onBackKeyPressed() {
		SettingManager.stopMusic(ResourceManager.get(ResourceLoaders.MU_INFO_SCR, Music.class));
		// The music is stopped before the switch, because the next screen does not take it over
		// here.
		setScreen(new MappingScreen());
	}

	@Override
	public void mUpdate(float delta) {
	}

	@Override
	public void mDraw(float delta) {
		D.printTouchPosition();
		// Only the stage is drawn; all visible content comes from the group's actors.
		stage.draw();
	}

	@Override
	public Array<ResourceLoader> getScreenNeededResource() {
		// The tutorial textures and button atlas listed here are what the group's widgets use,
		// along with the music played in show().
		Array<ResourceLoader> array = new Array<ResourceLoader>();
		array.add(ResourceLoaders.TX_TUTORIAL_BG);
		array.add(ResourceLoaders.TX_TUTORIAL_ICON);
		array.add(ResourceLoaders.TX_RIBBON_1);
		array.add(ResourceLoaders.TX_TUTORIAL_LABEL_ATTACK);
		array.add(ResourceLoaders.TX_TUTORIAL_LABEL_DEFENSE);
		array.add(ResourceLoaders.TA_BUTTON);
		array.add(ResourceLoaders.MU_INFO_SCR);
		return array;
	}
}
