/*
 * Groups four skills built on one enemy list, steps and draws them in a fixed order each frame,
 * and gathers freezer and mine shapes for callers.
 */
package manager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import enemy.Enemy;

import engine.utils.Updatable;

import java.util.ArrayList;

import skill.FreezerManager;
import skill.MeteorShower;
import skill.MineManager;
import skill.TimeStopping;

public class SkillManager extends Group implements Updatable {
	Array<Rectangle> rects = new Array<>();
	Array<Circle> circles = new Array<>();

	ArrayList<Enemy> enemies = new ArrayList<>();
	public MeteorShower meteorShower;
	public MineManager mineManager;
	public FreezerManager freeze;
	public TimeStopping timeStopping;

	/**
	 * Every skill gets this same list, so all four see the same enemies as it changes.
	 */
	public SkillManager(ArrayList<Enemy> enemies) {
		meteorShower = new MeteorShower(enemies);
		mineManager = new MineManager(enemies);
		freeze = new FreezerManager(enemies);
		timeStopping = new TimeStopping(enemies);
	}

	public void update(float delta) {
		meteorShower.update(delta);
		mineManager.update(delta);
		freeze.update(delta);
		timeStopping.update(delta);
	}

	@Override
	public void draw(Batch batch, float alpha) {
		// Children are drawn at full alpha whatever alpha is passed. The casts below need a
		// SpriteBatch, or a ClassCastException is thrown.
		super.draw(batch, 1f);
		meteorShower.draw((SpriteBatch) batch);
		mineManager.draw((SpriteBatch) batch);
		freeze.draw((SpriteBatch) batch);
		timeStopping.draw((SpriteBatch) batch);
	}

	/**
	 * One Array is cleared and refilled on each call, so an earlier result changes. Freezer shapes
	 * come before mine shapes.
	 */
	public Array<Rectangle> getElementRectangle() {
		rects.clear();
		rects.addAll(freeze.getRects());
		rects.addAll(mineManager.getRects());
		return rects;
	}

	public Array<Circle> getElementCircles() {
		circles.clear();
		circles.addAll(freeze.getCircles());
		circles.addAll(mineManager.getCircles());
		return circles;
	}
}
