/*
 * Draws the progress of asset loading: a background from the main menu atlas, a bar that widens
 * with the resource manager's progress, and a percentage label. The atlas and font are opened
 * directly rather than through the resource manager, and they live until dispose. The two bar
 * textures are made in show and freed in hide.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceManager;
import engine.screen.LoadingScreenAbstract;

public class LoadingScreen extends LoadingScreenAbstract {
	Image imgLoadingBarBg, imgBackground;
	Label lbLoading, lbFont ; 
	BitmapFont font;
	TextureAtlas atlas;
	
	/**
	 * Centre y of the loading bar background.
	 */
	float posY = 50 ;
	
	
	public LoadingScreen(MyGame g) {
		super(g);
				
		initBackground();
		initFont();
		
	}

	
	private void initFont() {
		font = new BitmapFont(Gdx.files.internal(ResourceLoaders.BF_FONT_2.pathName), false);
		lbFont = new Label("",new Label.LabelStyle(
				font,
				Color.WHITE))
		{
			@Override
			public void act(float delta) {
				super.act(delta);
				// Progress is truncated to a whole percent, so 0.457 becomes "45 %". The label is
				// not on a stage, so onRender calls act on it each frame.
				lbFont.setText((int)(ResourceManager.manager.getProgress()*100) + " %");
			}
		} ;
		
		lbFont.setFontScale(0.5f);
		lbFont.setPosition(380, 32);
	}

	private void initBackground() {
		atlas = new TextureAtlas(ResourceLoaders.TA_MAIN_MENU.pathName);
		imgBackground = new Image(atlas.findRegion("mainbg"));
		imgBackground.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void show() {
		imgLoadingBarBg = new Image(new Texture("data/Layout/Loading/background.png"));
		imgLoadingBarBg.setCenterXY(MyGame.UI_WIDTH / 2, posY);
		
		loadingBar = new TextureRegion(new Texture(("data/Layout/Loading/main.png")));
		
	}
	

	@Override
	public void hide() {
		// show() makes these two textures again, so each screen change leaves none behind.
		((TextureRegionDrawable) imgLoadingBarBg.getDrawable()).getRegion().getTexture().dispose();
		loadingBar.getTexture().dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		// Frees the atlas and font created in the constructor; hide does not release them.
		atlas.dispose();
		font.dispose();
	}

	@Override
	public void initLoadingBar() {

	}

	@Override
	protected void onSetNewScreen() {

	}

	@Override
	public void onRender(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		Gdx.gl.glClearColor(0, 0, 0, 1);

		MyGame.camera.update();
		mGame.batch.setProjectionMatrix(MyGame.camera.combined);

		// draw background
		mGame.batch.begin();
		imgBackground.draw(mGame.batch,1);
		mGame.batch.end();
		
		// draw loading bar
		mGame.batch.begin();
		imgLoadingBarBg.draw(mGame.batch, 1);
		// The region width follows progress. For example, a background 400 units wide at progress
		// 0.25 shows 100 units of the fill, drawn from the background's left edge.
		loadingBar.setRegionWidth((int) (imgLoadingBarBg.getWidth()* ResourceManager.manager.getProgress()));
		mGame.batch.draw(loadingBar, imgLoadingBarBg.getX() ,
				imgLoadingBarBg.getY(), loadingBar.getRegionWidth(),
				loadingBar.getRegionHeight());
		lbFont.act(delta);
		lbFont.draw(mGame.batch, 1);
		mGame.batch.end();
	}

	

}
