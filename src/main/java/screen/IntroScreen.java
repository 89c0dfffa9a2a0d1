/*
 * Plays a seven-page intro: show builds full-screen chapter images, a skip button, a fading black
 * overlay and the intro music. Each frame, mUpdate moves to the next page on a touch that is not
 * on the skip button. mDraw paints the current page with the batch before the stage, so the button
 * and overlay lie on top. Leaving by the last touch or by the skip button goes through the
 * overridden setScreen, which stops the music first.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import engine.actor.Button;
import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;

import manager.SettingManager;

public class IntroScreen extends MyScreen {
	Image[] imgIntroChaps = new Image[7];
	Image imgDarkScreen;
	Button btPass;
	/**
	 * Index into imgIntroChaps, kept between 0 and 6.
	 */
	int currentShowChap = 0;
	Music music;
	TextureAtlas taButton;

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		initIntroChapImages();
		initButtons();
		initDarkScreenImage();
		playMusic();
	}

	private void playMusic() {
		music = ResourceManager.get(ResourceLoaders.MU_INTRO_SCR,
				Music.class);
		SettingManager.playThisMusic(music);
	}

	private void initDarkScreenImage() {
		imgDarkScreen = new Image(
				ResourceManager.get(ResourceLoaders.TX_WHITE_SCREEN,
						Texture.class));
		imgDarkScreen.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
		imgDarkScreen.setColor(Color.BLACK);
		// The overlay stays fully black for 2 seconds, fades to transparent over 3 seconds, then
		// removes itself from the stage.
		imgDarkScreen.addAction(Actions.sequence(Actions.delay(2),
				Actions.alpha(0, 3), Actions.run(new Runnable() {
					@Override
					public void run() {
						imgDarkScreen.remove();
					}
				})));

		stage.addActor(imgDarkScreen);
	}

	private void initButtons() {
		taButton = ResourceManager.get(ResourceLoaders.TA_BUTTON, TextureAtlas.class);
		btPass = new Button(taButton.findRegion("boqua"));
		btPass.setPosition(680, 10);
		btPass.setScale(0.5f);
		btPass.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				setScreen(new MainMenuScreen());
			}
		});
		stage.addActor(btPass);
	}

	private void initIntroChapImages() {
		// Page i loads chap(i+1).jpg, so indices 0 to 6 map to chap1 to chap7.
		for (int i = 0; i < 7; i++) {
			Image img = new Image(
					ResourceManager.manager.get("data/Layout/Intro/"
							+ "chap" + (i + 1) + ".jpg", Texture.class));
			img.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
			imgIntroChaps[i] = img;
		}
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

	}
	
	@Override
	public void setScreen(MyScreen nextScreen) {
		SettingManager.stopMusic(music);
		super.setScreen(nextScreen);
	}

	@Override
	public void mUpdate(float delta) {
		// Traced from page 5: a touch makes the index 6 and swaps the button to the "tiep" region.
		// The next touch, seen while already on 6, opens the main menu, and min keeps the index at
		// 6.
		if (Gdx.input.justTouched() && !btPass.isPressed()) {
			if (currentShowChap == 6)
				setScreen(new MainMenuScreen());
			currentShowChap = Math.min(currentShowChap + 1, 6);
			if (currentShowChap == 6)
				btPass.setUpTextureRegion(taButton.findRegion("tiep"));
		}
		stage.act();
	}

	@Override
	public void mDraw(float delta) {
		batch.begin();
		imgIntroChaps[currentShowChap].draw(batch, 1);
		batch.end();

		stage.draw();
	}

	@Override
	public Array<ResourceLoader> getScreenNeededResource() {
		Array<ResourceLoader> array = new Array<ResourceLoader>();
		array.add(ResourceLoaders.TX_WHITE_SCREEN);
		array.addAll(ResourceLoaders.PACK_INTRO);
		array.add(ResourceLoaders.TA_BUTTON);
		array.add(ResourceLoaders.MU_INTRO_SCR);
		return array;
	}

}
