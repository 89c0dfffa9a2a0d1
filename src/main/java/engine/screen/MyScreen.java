/*
 * Base for game screens. setGame wires in MyGame's shared stage, batch, input processor and camera
 * and registers the screen for back-key events. render updates the camera, runs the subclass's
 * mUpdate, advances the stage, clears the buffers, then calls mDraw. setScreen sends transitions
 * through the game's loading screen, which loads the list from getScreenNeededResource first.
 */
package engine.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;

import engine.core.MyGame;
import engine.input.MyInputProcessor;
import engine.input.OnBackMenuKeyListener;
import engine.output.Log;
import engine.resource.ResourceLoader;
import engine.utils.AppManager;
import engine.utils.D;

public abstract class MyScreen implements Screen, OnBackMenuKeyListener {
	public MyGame mGame;
	/**
	 * Static, so all screens share the camera passed in by the latest setBaseObject call.
	 */
	protected static OrthographicCamera camera;
	protected MyInputProcessor myInputProcessor;
	public SpriteBatch batch;
	public Stage stage;	

	// for check performance
	private static int anchorTime = 300;
	/**
	 * Counters are floats so that dividing by their total gives a fraction.
	 */
	public static float numFPSLessIn40_50 = 0;
	public static float numFPSLessIn30_40 = 0;
	public static float numFPSLessIn50_60 = 0;
	public static float numFPSLessIn0_10 = 0;
	public static float numFPSLessIn10_20 = 0;
	public static float numFPSLessIn20_30 = 0;
	public static float timeCount = 0;

	/**
	 * Must run before render, which needs camera, batch and stage; the loading screen calls it
	 * just before switching.
	 */
	public void setGame(MyGame game) {
		this.mGame = game;
		setBaseObject(game.stage, game.batch, MyGame.myInputProcessor, MyGame.camera);		
	}

	public void setBaseObject(Stage stage, SpriteBatch batch,
			MyInputProcessor myInputProcessor, OrthographicCamera camera) {
		this.stage = stage;
		this.batch = batch;
		this.myInputProcessor = myInputProcessor;
		MyScreen.camera = camera;
		myInputProcessor.addBackKeyListener(this);
	}

	/**
	 * Does not switch at once: the game's loading screen loads the target's assets first.
	 */
	public void setScreen(MyScreen nextScreen) {
		mGame.setLoadingScreen(nextScreen);
	}

	@Override
	public void render(float delta) {
		try {
			if(AppManager.isPrintJavaHeap) {	
				D.out("heap : " + Gdx.app.getJavaHeap() / 1024  + " KB");
			}
			
			if(AppManager.isPrintFPS) {
				D.out(" fps : " + Gdx.graphics.getFramesPerSecond());
			}
		
			camera.update();// quan trong
			batch.setProjectionMatrix(camera.combined);
			mUpdate(delta);
			stage.act(delta);
			// The clear uses the colour already set, so the grey set next takes effect from the
			// following frame's clear.
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
			Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 1);
			mDraw(delta);
		} catch (Exception e) {
			e.printStackTrace();
			Log.writeLogFile(e.getLocalizedMessage());
			System.exit(1);
		}
	}
	
	public Stage getStage() {
		return this.stage;
	}

	/**
	 * Samples FPS on each call until 300 seconds of delta have built up, counting into ten-wide
	 * buckets, with 60 or more counted nowhere. It then prints each bucket's share once; e.g. 120
	 * of 200 samples in 50-60 gives 0.6. Setting timeCount to -1 stops both branches from running
	 * again.
	 */
	private void printFPSInfo(float delta) {
		if (timeCount < anchorTime && timeCount >= 0) {// timeCount < 0 =>
														// thong ke xong r
			timeCount = timeCount + delta;
			int fps = Gdx.graphics.getFramesPerSecond();
			D.out("fps : " + fps);
			// thong ke cac con so
			if (fps < 10)
				numFPSLessIn0_10++;
			else if (fps < 20)
				numFPSLessIn10_20++;
			else if (fps < 30)
				numFPSLessIn20_30++;
			else if (fps < 40)
				numFPSLessIn30_40++;
			else if (fps < 50)
				numFPSLessIn40_50++;
			else if (fps < 60)
				numFPSLessIn50_60++;
		} else if (timeCount >= anchorTime) {
			timeCount = -1; // report only once
			float total = (numFPSLessIn0_10 + numFPSLessIn10_20
					+ numFPSLessIn20_30 + numFPSLessIn30_40 + numFPSLessIn40_50 + numFPSLessIn50_60);
			D.out("FPS in 0-10 : " + numFPSLessIn0_10 + " percent : "
					+ numFPSLessIn0_10 / total);
			D.out("FPS in 10-20 : " + numFPSLessIn10_20 + " percent : "
					+ numFPSLessIn10_20 / total);
			D.out("FPS in 20-30 : " + numFPSLessIn20_30 + " percent : "
					+ numFPSLessIn20_30 / total);
			D.out("FPS in 30-40 : " + numFPSLessIn30_40 + " percent : "
					+ numFPSLessIn30_40 / total);
			D.out("FPS in 40-50 : " + numFPSLessIn40_50 + " percent : "
					+ numFPSLessIn40_50 / total);
			D.out("FPS in 50-60 : " + numFPSLessIn50_60 + " percent : "
					+ numFPSLessIn50_60 / total);
		}	
	}
	
	/************ Important ********************
	 * Implement method below them we declare here
	 * to force implemented them **************/
	public abstract Array<ResourceLoader> getScreenNeededResource();
	public abstract void mDraw(float delta);
	public abstract void mUpdate(float delta);

	@Override
	public void dispose() {
		// do nothing
	}
}
