/*
 * Base for player skills: update() counts a cooldown timer down by dt and then calls the
 * subclass's onUpdate, while active() restarts that timer at coolDown and subtracts manaNeed from
 * the shared GameAttributeManager.mana.
 */
package skill;

import engine.graphics2d.Drawable;
import engine.utils.Updatable;

import manager.GameAttributeManager;

public abstract class Skill implements Updatable,Drawable{
	/**
	 * Filled by subclass hooks while the base constructor runs, before subclass fields are set, so
	 * overrides must return values that don't read them.
	 */
	protected int coolDown = setCoolDown();
	/**
	 * s
	 */
	private float timeCount = 0;
	protected int manaNeed = setManaNeed();

	public boolean isCompleteResetCoolDown() {
		return timeCount <= 0;
	}

	/**
	 * update trạng thái của skill
	 */
	public void update(float dt) {
		if (timeCount > 0) {
			timeCount -= dt;
		}
		onUpdate(dt);
	}

	abstract void onUpdate(float dt);

	public float getTimeCountForPrint() {
		return timeCount <= 0 ? coolDown : timeCount;
	}

	/**
	 * Cool down chỉ tính bằng s(second)
	 * 
	 */
	public int getCoolDown() {
		return coolDown;
	}

	public int getManaNeed() {
		return manaNeed;
	}

	/**
	 * set cool down sau khi active
	 */
	protected void active() {
		timeCount = coolDown;
		GameAttributeManager.mana -= getManaNeed();
	}

	protected abstract int setCoolDown();

	protected abstract int setManaNeed();
	
}
