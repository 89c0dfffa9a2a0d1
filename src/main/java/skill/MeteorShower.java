/*
 * Drives a meteor strike skill through a byte state: 0 idle, 1 aiming, 2 falling, 3 finishing and
 * 4 done. activeSelectFireRegionState begins aiming, and the area circle then follows the touch
 * point. Release places three meteor animations around that point and spends the skill. Once 0.5 s
 * of timeCount has passed, every enemy whose center is inside the circle takes magic damage once.
 * The cast ends when the third meteor animation finishes.
 */
package skill;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import bullet.DamageType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import enemy.Enemy;

import engine.graphics2d.SpriteA;
import engine.input.MyInputProcessor;
import engine.resource.ResourceManager;

import java.util.ArrayList;

import manager.GameAttributeManager;
import manager.SettingManager;

public class MeteorShower extends Skill {
    private static final float TIME_TO_DAMAGE = 0.5f;
    Image imgAoeCircle;
    public float radius = 96;
    /**
     * Created with the base radius. onUpdate resets it with the current radius while aiming, so
     * upgrades still apply.
     */
    Circle circle = new Circle(0, 0, radius);
    int damage = 100_000;
    byte state = 0;
    SpriteA[] meteors = new SpriteA[3];
    float timeCount = 0;
    ArrayList<Enemy> enemies;

    public MeteorShower(ArrayList<Enemy> enemies) {
        initAnimation();
        // Must run before initAoeCircle so the preview image is sized with the upgraded radius.
        increasePowerIfHaveSkill();
        initAoeCircle();
        this.enemies = enemies;
    }

    private void initAnimation() {
        for (int i = 0; i < 3; i++) {
            this.meteors[i] = new SpriteA(FramesGenerator.getSkillTextureRegions("meteorshower", 15));
        }
    }

    /**
     * Upgrade 13 widens the radius by a quarter, so 96 becomes 120. Upgrade 14 raises damage by
     * half using integer math, so 100000 becomes 150000.
     */
    private void increasePowerIfHaveSkill() {
        if (GameAttributeManager.isUnlockUpgradeSkill(13)) {
            this.radius += (this.radius * 25) / 100;
        }
        if (GameAttributeManager.isUnlockUpgradeSkill(14)) {
            this.damage += (this.damage * 50) / 100;
        }
    }

    private void initAoeCircle() {
        Texture tex = ResourceManager.get(ResourceLoaders.TX_BUFF_MAGIC_CIRCLE, Texture.class);
        this.imgAoeCircle = new Image(tex);
        this.imgAoeCircle.setSize(radius * 2, radius * 2);
    }

    public void activeSelectFireRegionState() {
        this.state = 1;
        this.timeCount = 0;
        for (int i = 0; i < 3; i++) {
            meteors[i].start();
        }
    }

    /**
     * Places the three meteor animations relative to the aimed circle: x offsets of -40, 0 and
     * +40, with their bottoms 30, 80 and 50 below its center. Called once on release, after circle
     * was last set.
     */
    private void initParticleEffect() {
        for (int i = 0; i < meteors.length; i++) {
            meteors[i].setScale(0.5f);
            meteors[i].setFrameDuration(0.1f);
            meteors[i].start();
            meteors[i].scale(0.6f);
        }
        meteors[0].setCenterX(circle.x - 40);
        meteors[0].setY(circle.y - 30);
        meteors[1].setCenterX(circle.x);
        meteors[1].setY(circle.y - 80);
        meteors[2].setCenterX(circle.x + 40);
        meteors[2].setY(circle.y - 50);
    }

    @Override
    public void draw(SpriteBatch batch) {
        // Only the preview shows while aiming, the meteors show in states 2 and 3, and nothing is
        // drawn in states 0 or 4.
        switch (this.state) {
            case 1:
                this.imgAoeCircle.draw(batch, 1);
                break;
            case 2:
            case 3:
                for (int i = 0; i < 3; i++) {
                    meteors[i].draw(batch);
                }
                break;
        }
    }

    @Override
    public int getManaNeed() {
        return manaNeed;
    }

    @Override
    protected int setCoolDown() {
        return 120;
    }

    @Override
    protected int setManaNeed() {
        return 90;
    }

    @Override
    void onUpdate(float delta) {
        switch (this.state) {
            case 1:// select the target region while touching
                if (Gdx.input.isTouched()) {
                    imgAoeCircle.act(delta);
                    // Centers the preview on the pointer by moving its lower-left corner back by
                    // half its size.
                    imgAoeCircle.setPosition(MyInputProcessor.getProjectXWithCamera() - imgAoeCircle.getWidth() / 2,
                            MyInputProcessor.getProjectYWithCamera() - imgAoeCircle.getHeight() / 2);
                    circle.set(MyInputProcessor.getProjectXWithCamera(), MyInputProcessor.getProjectYWithCamera(), this.radius);
                } else {
                    this.state = 2;
                    initParticleEffect();
                    active();
                }
                break;
            case 2:
                this.timeCount += delta;
                // The meteors start staggered: the first at once, the second once timeCount passes
                // 0.5 s and the third once it passes 0.8 s.
                meteors[0].update(delta);
                if (this.timeCount > 0.5f) {
                    meteors[1].update(delta);
                }
                if (this.timeCount > 0.8f) {
                    meteors[2].update(delta);
                }
                // Damage is dealt only on the move into state 3, so each enemy inside the circle
                // is hit once per cast.
                if (this.timeCount >= TIME_TO_DAMAGE) {
                    SettingManager.playThisSound(ResourceLoaders.SO_SKILL_METEOR_SHOWER);
                    this.state = 3;
                    for (Enemy enemy : enemies) {
                        if (this.circle.contains(enemy.getCenterX(),
                                enemy.getCenterY())) {
                            enemy.damage(damage, DamageType.MAGIC);
                        }
                    }
                }
                break;
            case 3:
                this.timeCount += delta;
                meteors[0].update(delta);
                if (this.timeCount > 0.5f) {
                    meteors[1].update(delta);
                }
                if (this.timeCount > 0.8f) {
                    meteors[2].update(delta);
                }
                // Only the third meteor's finish ends the cast.
                if (meteors[2].isAnimationFinished()) {
                    this.state = 4;
                }
                break;
        }
    }

}
