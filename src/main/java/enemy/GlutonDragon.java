/*
 * Flying enemy that heals by eating another enemy when below half health. Each update, while alive
 * and under 50 percent, it looks for the first living enemy of a basic type whose center lies
 * within 48 pixels of its own. It absorbs that enemy's health up to its own base and plays an eat
 * animation and a heal particle effect. The next meal waits until the eat animation finishes and
 * the fly frames return.
 */
package enemy;

import assets.FramesGenerator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;

public class GlutonDragon extends Enemy {

    /**
     * Reused search area, recentered on each check.
     */
    Circle circle = new Circle(0, 0, 48f);
    ParticleEffect healEffect = new ParticleEffect();
    boolean isDrawHealEffect = false;
    boolean isBeingEatAnimation = false;

    final int healhMarkToEatPercent = 50;

    public GlutonDragon() {
        super(FramesGenerator.getEnemyWalkTextureRegion(11));
        initHealEffect();
    }

    /**
     * Loads the particle file and its images from the Particles folder. reset releases them, so
     * eating reloads the effect when its emitters are empty.
     */
    private void initHealEffect() {
        healEffect.load(Gdx.files.internal("data/Particles/eat-to-heal.p"), Gdx.files.internal("data/Particles"));
    }

    @Override
    protected void privateInit() {
        setFrameDuration(0.15f);
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Checked every frame; isBeingEatAnimation in isEnemyEatable stops repeats until the
        // animation ends.
        if (attributes.health < attributes.baseHeath * 0.5f && !isDefeated()) {
            eatNearestUnitToHealMySelf();
        }

        if (isDrawHealEffect) {
            healEffect.update(delta);
            healEffect.setPosition(getCenterX(), getCenterY());
            if (healEffect.isComplete()) {
                isDrawHealEffect = false;
            }
        }

        // When the eat frames finish, the fly frames return with their 0.15 s duration.
        if (isBeingEatAnimation && isAnimationFinished()) {
            isBeingEatAnimation = false;
            setFlyAnimation();
        }
    }

    private void setFlyAnimation() {
        setKeyFrames(FramesGenerator.getEnemyWalkTextureRegion(11));
        privateInit();
        setPlayMode(2);
    }

    @Override
    public void draw(SpriteBatch batch) {
        super.draw(batch);

        if (isDrawHealEffect) {
            healEffect.draw(batch);
        }
    }

    private void eatNearestUnitToHealMySelf() {
        circle.set(getCenterX(), getCenterY(), 48f);
        // Eats only the first match in list order, then stops.
        for (Enemy enemy : enemyManager.getListEnemy()) {

            if (!isEnemyEatable(enemy)) {
                continue;
            }

            eat(enemy);

            setEatAnimation();

            isDrawHealEffect = true;
            if (healEffect.getEmitters().size == 0)
                initHealEffect();
            healEffect.setPosition(getCenterX(), getCenterY());
            healEffect.start();

            break;
        }
    }

    private void setEatAnimation() {
        // The sprite is set to a quarter of its current size and the frames run at 0.05 s; update
        // waits for isAnimationFinished to end this state.
        setKeyFrames(FramesGenerator.getEatFramesGlutonDragon());
        setSize(getWidth() / 4, getHeight() / 4);
        setFrameDuration(0.05f);
        isBeingEatAnimation = true;
        resetFrame();
        setPlayMode(0);
    }

    private boolean isEnemyEatable(Enemy enemy) {
        return  isEnemyInEatalbeRegion(enemy) &&
                isBaseEnemyType(enemy) &&
                !enemy.isDefeated() &&
                !isBeingEatAnimation;
    }

    /**
     * Enemies of these five types are never eaten.
     */
    private boolean isBaseEnemyType(Enemy enemy) {
        return !(enemy instanceof GlutonDragon) &&
                !(enemy instanceof Carrier) &&
                !(enemy instanceof TyrantDragon) &&
                !(enemy instanceof NightmareShipper) &&
                !(enemy instanceof ImmortalDevil);
    }

    /**
     * Price is zeroed before die so the eaten enemy gives no score or coins. Its health is read
     * before being zeroed: at 300 of 1000, eating an enemy with 150 leaves the dragon at 450,
     * capped at 1000.
     */
    private void eat(Enemy enemy) {
        float eatenHealth = enemy.attributes.health;
        enemy.attributes.price = 0;
        enemy.die();
        enemy.attributes.health = 0;
        this.attributes.health += eatenHealth;
        this.attributes.health = Math.min(this.attributes.health, this.attributes.baseHeath);
    }

    private boolean isEnemyInEatalbeRegion(Enemy enemy) {
        return circle.contains(enemy.getCenterX(), enemy.getCenterY());
    }

    @Override
    public void adjustImageForDieFrames() {

    }

    /**
     * Always drawn on layer 2, whatever tile it is over.
     */
    @Override
    public int getLayer() {
        return 2;
    }

    /**
     * Freed to the pool: the effect's textures go, and the next heal loads it again.
     */
    @Override
    public void reset() {
        super.reset();
        releaseEffect(healEffect);
    }
}
