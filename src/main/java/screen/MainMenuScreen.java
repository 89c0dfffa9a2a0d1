/*
 * Shows the main menu: show displays an ad, builds the notification board and the menu group on
 * the stage, and plays the menu music. Any move away goes through setScreen, which stops that
 * music and disables the ad before switching.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.utils.Array;

import engine.core.MyGame;
import engine.layout.NotificationPusher;
import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;

import layout.MainMenuScreenGroup;

import manager.SettingManager;

public class MainMenuScreen extends MyScreen
{
	MainMenuScreenGroup mainMenuScreenGroup ;

	@Override
	public void resize(int width, int height) 
	{
		
	}

	@Override
	public void show() 
	{
		MyGame.androidListener.onDisplayAd();
		init();
		playMusic();
	}

	private void playMusic() 
	{
		SettingManager.playThisMusic(ResourceManager.get(ResourceLoaders.MU_MAIN_MENU_SCR, Music.class));
	}

	private void init() 
	{
		NotificationPusher.initNotiBoard();
		NotificationPusher.setNotiBoardToStage(stage);
		mainMenuScreenGroup = new MainMenuScreenGroup(this);
		stage.addActor(mainMenuScreenGroup);
		
	}

	@Override
	public void hide() 
	{
		
	}

	@Override
	public void pause()
	{
		
	}

	@Override
	public void resume()
	{
		
	}

	@Override
	public void onBackKeyPressed()
	{
		// The back key asks the platform listener for an exit confirmation instead of switching
		// screens.
		MyGame.androidListener.showConfirmExitDialog();
	}

	@Override
	public void mUpdate(float delta)
	{	
		
	}

	@Override
	public void mDraw(float delta) 
	{
		stage.draw();
	}

	@Override
	public Array<ResourceLoader> getScreenNeededResource() 
	{
		// Lists what the loader must have ready before show, including the notification board's
		// own pack and both free-gem textures.
		Array<ResourceLoader> resourceArray = new Array<ResourceLoader>();
		resourceArray.addAll(ResourceLoaders.PACK_MAIN_MENU_SCREEN);
		resourceArray.add(ResourceLoaders.TX_SETTING_CHECK_BOX_A);
		resourceArray.add(ResourceLoaders.TX_WHITE_SCREEN);
		resourceArray.add(ResourceLoaders.TX_WARNING_BOARD);
		resourceArray.add(ResourceLoaders.TX_SETTING_TITLE);
		resourceArray.add(ResourceLoaders.TX_SETTING_ROUND_RECTANGLE);
		resourceArray.add(ResourceLoaders.TX_SETTING_CHECK_BOX_B);
		resourceArray.addAll(ResourceLoaders.PACK_FONT);
		
		resourceArray.addAll(NotificationPusher.getResouceLoaderPackForNotiBoard());
		
		resourceArray.add(ResourceLoaders.TA_BUTTON);
		
		resourceArray.add(ResourceLoaders.TX_FREE_GEM_1);
		resourceArray.add(ResourceLoaders.TX_FREE_GEM_2);
		return resourceArray;
	}
	
	@Override
	public void setScreen(MyScreen nextScreen) 
	{
		// Stops the same music asset that playMusic started, looked up again through its loader.
		SettingManager.stopMusic(ResourceManager.get(ResourceLoaders.MU_MAIN_MENU_SCR, Music.class));
		MyGame.androidListener.onDisableAd();
		super.setScreen(nextScreen);
	}

}
