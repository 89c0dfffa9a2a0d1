/*
 * A bare screen that loads only the enemy pack and, each frame, clears to gray and opens and
 * closes the batch without drawing anything; every lifecycle hook is empty.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Array;

import engine.resource.ResourceLoader;
import engine.screen.MyScreen;

public class SpriterTestScreen extends MyScreen {

    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {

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
    public void mUpdate(float delta) {

    }

    @Override
    public void mDraw(float delta) {
        // glClearColor runs after glClear, so the gray set here is used by the next frame's clear.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        Gdx.gl.glClearColor(0.5f, 0.5f, 0.5f, 1f);

        batch.begin();

        batch.end();

    }

    @Override
    public Array<ResourceLoader> getScreenNeededResource() {
        Array<ResourceLoader> resources = new Array<ResourceLoader>();

        resources.addAll(ResourceLoaders.PACK_ENEMY);


        return resources;
    }
}
