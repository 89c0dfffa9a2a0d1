/*
 * Base for pooled enemies that walk tile by tile or fly straight to an end tile, take
 * armor-reduced damage, and fade out after dying. Movement is driven by Tweens on the enemy's own
 * TweenManager: each finished walk tween fires moveToNextTileMapCallBack, which picks the next
 * tile and starts the next tween until none remains. update scales that manager's time by the
 * slowest freeze or poison effect and skips it while stunned or time is stopped. reset runs from
 * the constructor and when the pool frees an enemy; it reloads walk frames and attributes, and it
 * clears the tweens and resumes the manager that die() paused.
 */
package enemy;

import assets.FramesGenerator;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import bullet.DamageType;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pool;

import data.UnitData;

import engine.graphics2d.SpriteA;
import engine.graphics2d.Unit;
import engine.utils.SpriteAccessor;

import manager.EnemyEffect;
import manager.EnemyGenerator;
import manager.EnemyManager;
import manager.GameAttributeManager;

import map.TileMap;
import map.TileMapManager;

import screen.PlayScreen;

import utils.Damageable;
import utils.Flag;

public abstract class Enemy extends SpriteA implements Unit, Damageable, Pool.Poolable {

    protected EnemyAttributes attributes = new EnemyAttributes();
    private EnemySpinState enemySpinState = new EnemySpinState();
    protected EnemyManager enemyManager;
    protected TileMap endTileMap;
    protected TileMap stadingTileMap;
    protected TweenManager tweenManager = new TweenManager();
    private HealthBar healthBar = new HealthBar(this);
    /**
     * Set when the enemy has stood still too long, starts on its end tile, or finishes its death
     * fade; read through isRemovable().
     */
    boolean isRemovable = false;
    /**
     * Set by the walk callback when no next tile exists, or by a flyer's tween on arrival.
     */
    boolean isFinishRunning = false;
    /**
     * True from the start of die(), so damage never calls die a second time.
     */
    protected boolean isDieAway = false;
    private Rectangle rectangle = new Rectangle();
    /**
     * Seconds the position has stayed unchanged; see deleteMyselfIfNotAutoRemoveHappen.
     */
    private float timeOfKeepStill = 0f;
    private EnemyEffect enemyEffect = new EnemyEffect(this);
    /**
     * Shared by every walk tween. On arrival it leaves the reached tile's standing count, then
     * either flags the run finished or turns, starts the tween to the following tile and joins
     * that tile's count. This way each walker is counted on the tile it is heading to.
     */
    TweenCallback moveToNextTileMapCallBack = new TweenCallback() {
        @Override
        public void onEvent(int type, BaseTween<?> source) {
            stadingTileMap.numberOfRunerStandingAt--;
            TileMap nextTileMap = stadingTileMap.getNextTileMap(endTileMap);
            if (nextTileMap == null) {
                isFinishRunning = true;
            } else {
                switchState(nextTileMap.getX(), nextTileMap.getY());
                setAutoMoveTween(nextTileMap);
                stadingTileMap = nextTileMap;
                nextTileMap.numberOfRunerStandingAt++;
            }
        }
    };

    public void setEnemyManager(EnemyManager enemyManager) {
        this.enemyManager = enemyManager;
    }

    public Enemy() {
        reset();
    }

    /**
     * Shifts the drawn image by half the current frame width minus 16; a 64 pixel wide frame gives
     * a shift of 16. Subclasses override it, and reset calls it after loading the walk frames it
     * measures.
     */
    protected void privateInit() {
        setAdjustImage(super.getCurrentFrame().getRegionWidth() / 2 - 16, 0);
    }

    public Enemy(TextureRegion[] textureRegion) {
        // reset loads the walk frames and the other configs
        reset();
    }

    /**
     * Copies the base stats and starts health full at the copied base health; isVisible is left as
     * it is.
     */
    public void applyAttributes(EnemyAttributes enemyAttributes) {
        attributes.amor = enemyAttributes.amor;
        attributes.baseHeath = enemyAttributes.baseHeath;
        attributes.price = enemyAttributes.price;
        attributes.speed = enemyAttributes.speed;
        attributes.health = enemyAttributes.baseHeath;
    }

    @Override
    public boolean damage(float amount, DamageType damageType) {
        return damage(amount, damageType, false);
    }

    /**
     * Armor is lowered by any armor-breaking effect, floored at zero, and ignored for
     * isHealthDirection hits; each point takes 5 percent off. For amount 100 and armor 4, realDam
     * is 100 * 0.8 = 80. At armor 20 or more realDam is zero or below, and the hit is rejected
     * with false. It also returns false when the enemy is already defeated.
     */
    public boolean damage(float amount, DamageType damageType, boolean isHealthDirection) {
        if (isDefeated()) {
            return false;
        }

        float armor = Math.max(attributes.amor - enemyEffect.armorBreaking.getDecreasedArmor(), 0);
        if (isHealthDirection) {
            armor = 0;
        }
        double realDam = amount * (1 - 0.05 * armor);

        if (realDam <= 0) {
            return false;
        }

        attributes.health -= realDam;

        // Physical hits start bleeding, even one that leaves the enemy alive.
        if (damageType == DamageType.PHISYCAL) {
            enemyEffect.bleeding.setBleeding(true);
        }

        if (isDefeated() && !isDieAway) {
            die();
        }

        return true;
    }

    @Override
    public void setKeyFrames(TextureRegion[] keyFrame) {
        super.setKeyFrames(keyFrame);
        resize(0.5f);
        // Offsets X by a quarter of the frame width, less 16, so a 64 pixel frame gives an offset
        // of 0 after the half-size resize.
        setAdjX(-keyFrame[0].getRegionWidth() / 4 + 16);
    }

    public boolean isDefeated() {
        return attributes.health <= 0;
    }

    public boolean isAttackable() {
        // Also requires the enemy to still be in the manager's list, so an enemy dropped from it
        // is not targeted; enemyManager must be set.
        return !isInvisible() && !isDefeated() && enemyManager.getListEnemy().contains(this);
    }

    public boolean isInvisible() {
        return attributes.isVisible;
    }

    public boolean isRemovable() {
        return isRemovable;
    }

    public void setInvisible(boolean isInvisible) {
        attributes.isVisible = isInvisible;
    }

    public void setEndTileMap(TileMap endTileMap) {
        this.endTileMap = endTileMap;
    }

    /**
     * Places the enemy on startTileMap and starts its first movement tween. Walkers head to the
     * next tile toward endTileMap and join its standing count; if there is no next tile, they
     * return false without moving. Flyers start a tween and return true. Starting on the end tile
     * also marks the enemy removable.
     */
    public boolean setAutoMoveToNextTileMap(TileMap startTileMap) {
        if (startTileMap == this.endTileMap) {
            this.isRemovable = true;
        }
        if (!isFlyer()) {
            this.stadingTileMap = startTileMap;
            setPosition(startTileMap.getX(), startTileMap.getY());
            TileMap nextTileMap = stadingTileMap.getNextTileMap(this.endTileMap);
            if (nextTileMap != null) {
                switchState(nextTileMap.getX(), nextTileMap.getY());
                setAutoMoveTween(nextTileMap);

                stadingTileMap = nextTileMap;

                stadingTileMap.numberOfRunerStandingAt++;
                return true;
            }
        } else {
            this.stadingTileMap = startTileMap;
            setPosition(startTileMap.getX(), startTileMap.getY());
            // Tile distances on both grid axes; the larger one sets the flight time below.
            int distanceTileMapI = endTileMap.getI() - startTileMap.getI();
            int distanceTileMapJ = endTileMap.getJ() - startTileMap.getJ();
            if (endTileMap.getX() > startTileMap.getX()) {
                // A Carrier takes the opposite facing of other flyers.
                enemySpinState.state = (!(this instanceof Carrier)) ? EnemySpinState.RIGHT : EnemySpinState.LEFT;
            } else {
                enemySpinState.state = (!(this instanceof Carrier)) ? EnemySpinState.LEFT : EnemySpinState.RIGHT;
            }
            flipBySpinState();
            // With speed 0.5 seconds per tile and the end 6 tiles away on one axis and 2 on the
            // other, the flight lasts 6 * 0.5 = 3 seconds.
            int maxDistance = Math.max(Math.abs(distanceTileMapI), Math.abs(distanceTileMapJ));

            // flyers go straight to the end tile
            Tween.to(this, SpriteAccessor.POSITION, maxDistance * getEnemyAttributes().speed)
                    .target(endTileMap.getX(), endTileMap.getY())
                    .ease(Linear.INOUT)
                    .setCallback(new TweenCallback() {
                        @Override
                        public void onEvent(int type, BaseTween<?> source) {
                            stadingTileMap = endTileMap;
                            isFinishRunning = true;
                        }
                    })
                    .start(tweenManager);
            return true;
        }
        return false;
    }

    public boolean isFinishRunning() {
        return isFinishRunning;
    }

    /**
     * Tweens toward nextTileMap in attributes.speed seconds, adding a random offset of -5 to 5
     * pixels along the current facing axis so walkers on one path spread out. switchState must set
     * the facing first, since the facing picks the axis.
     */
    public void setAutoMoveTween(TileMap nextTileMap) {
        int rdX = 0;
        int rdY = 0;
        boolean isEndTileMap = nextTileMap == this.endTileMap;
        // on the end tile, move one tile further in the moving direction
        switch (enemySpinState.state) {
            case EnemySpinState.DOWN:
                rdY = MathUtils.random(-5, 5) + (!isEndTileMap ? 0 : -TileMap.HEIGHT);
                break;
            case EnemySpinState.UP:
                rdY = MathUtils.random(-5, 5) + (!isEndTileMap ? 0 : TileMap.HEIGHT);
                break;
            case EnemySpinState.LEFT:
                rdX = MathUtils.random(-5, 5) + (!isEndTileMap ? 0 : -TileMap.WIDTH);
                break;
            case EnemySpinState.RIGHT:
                rdX = MathUtils.random(-5, 5) + (!isEndTileMap ? 0 : TileMap.WIDTH);
                break;
        }
        // The end-tile tween covers two tile lengths, so its time is doubled to keep the same
        // pace: speed 0.4 gives 0.8 seconds.
        Tween.to(this, SpriteAccessor.POSITION, attributes.speed * (isEndTileMap ? 2 : 1))
                .target(nextTileMap.getX() + rdX, nextTileMap.getY() + rdY)
                .ease(Linear.INOUT)
                .setCallback(moveToNextTileMapCallBack)
                .start(tweenManager);

    }

    /**
     * Adds 5 percent when upgrade skill 12 is unlocked: a price of 20 becomes 21.
     */
    public float getPrice() {
        float price = attributes.price;
        if (GameAttributeManager.isUnlockUpgradeSkill(12)) {
            price += 0.05f * price;
        }
        return price;
    }

    /**
     * Fraction of base health left; it can drop to zero or below after a lethal hit.
     */
    public float getHealthPercent() {
        return attributes.health / attributes.baseHeath;
    }

    public TileMap getStadingTileMap() {
        return stadingTileMap;
    }

    public TileMap getEndTileMap() {
        return endTileMap;
    }

    public TweenManager getTweenManager() {
        return this.tweenManager;
    }

    /**
     * The center is 16 pixels in from the position, matching the 32 by 32 bounding box.
     */
    @Override
    public float getCenterY() {
        return getY() + 16f;
    }

    @Override
    public int getI() {
        // Both read the standing tile, which setAutoMoveToNextTileMap sets.
        return getStadingTileMap().getI();
    }

    @Override
    public int getJ() {
        return getStadingTileMap().getJ();
    }

    /**
     * Faces toward (x, y) relative to the current standing tile. The vertical check comes second,
     * so a diagonal step ends facing UP or DOWN; an equal target keeps the old state.
     */
    protected void switchState(float x, float y) {
        /* AI direction */
        if (x < stadingTileMap.getX()) {
            enemySpinState.state = EnemySpinState.LEFT;
        } else if (x > stadingTileMap.getX()) {
            enemySpinState.state = EnemySpinState.RIGHT;
        }

        if (y > stadingTileMap.getY()) {
            enemySpinState.state = EnemySpinState.UP;
        } else if (y < stadingTileMap.getY()) {
            enemySpinState.state = EnemySpinState.DOWN;
        }
        flipBySpinState();
    }

    /**
     * Only LEFT and RIGHT change the horizontal flip; UP and DOWN keep the last one.
     */
    private void flipBySpinState() {
        switch (enemySpinState.state) {
            case EnemySpinState.LEFT:
                setFlipX(true);
                break;
            case EnemySpinState.RIGHT:
                setFlipX(false);
                break;
        }
    }

    public EnemyAttributes getEnemyAttributes() {
        return this.attributes;
    }

    /**
     * Scales base health by number and refills health to it: base 100 with number 1.5 gives 150 of
     * 150. Health is set first, from the old base.
     */
    public void increaseHealth(float number) {
        attributes.health = attributes.baseHeath * number;
        attributes.baseHeath = (attributes.baseHeath * number);
    }

    @Override
    public void update(float delta) {
        enemyEffect.update(delta);

        final float oldX = getX();
        final float oldY = getY();

        if (!enemyEffect.stunning.isActive() && !Flag.isTimeStopping) {
            // A defeated enemy runs at full speed so its death frames play unslowed. Otherwise the
            // slower of the two effects wins: freezing 0.5 and poison 0.8 give half speed.
            delta *= isDefeated() ? 1 : Math.min(enemyEffect.freezing.getSlowDegree(), enemyEffect.poison.getSlowDegree());
            tweenManager.update(delta);
            super.update(delta);
        }

        // Runs even while stunned or time-stopped, getting the delta as scaled above whenever that
        // branch ran.
        deleteMyselfIfNotAutoRemoveHappen(oldX, oldY, delta);
    }

    private void deleteMyselfIfNotAutoRemoveHappen(float oldX, float oldY, float delta) {
        final float newX = getX();
        final float newY = getY();

        // Standing still while stunned or frozen by a mine does not count. Any other 20 seconds
        // without moving marks the enemy removable, and any movement resets the timer.
        if (newX == oldX && oldY == newY && !enemyEffect.stunning.isActive() && !enemyEffect.freezing.isFreezingByMine()) {
            timeOfKeepStill += delta;
            if (timeOfKeepStill > 20f) {
                isRemovable = true;
            }
        } else {
            timeOfKeepStill = 0f;
        }
    }

    @Override
    public void draw(SpriteBatch batch) {
        // Nothing, including the health bar, is drawn while the center is over invisible land.
        if (isInInvisibleLand()) {
            return;
        }

        // Effects and the health bar are drawn only while alive; bleeding is drawn in any state.
        if (!isDefeated()) {
            enemyEffect.drawInBackLayer(batch);
        }

        super.draw(batch);

        if (!isDefeated()) {
            healthBar.draw(batch);
            enemyEffect.drawInFrontLayer(batch);
        }

        enemyEffect.bleeding.draw(batch);
    }

    /**
     * Returns on the first layer-1 tile that both contains the center and is invisible land; each
     * draw costs up to COLS times ROWS checks.
     */
    private boolean isInInvisibleLand() {
        // Scans the whole map grid on layer index 1.
        TileMap[][][] tileMaps = enemyManager.getEnemyGenerator().getTileMapManager().getTileMaps();
        for (int i = 0; i < TileMapManager.COLS; i++) {
            for (int j = 0; j < TileMapManager.ROWS; j++) {
                TileMap tileMap = tileMaps[i][j][1];
                if (tileMap.contains(getCenterX(), getCenterY())) {
                    if (tileMap.isInvisibleLand()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Lets a freed enemy's effect textures go; the effect is loaded again when next used. A
     * subclass's reset runs from this constructor before its effect is set, hence the null.
     */
    protected static void releaseEffect(ParticleEffect effect) {
        if (effect != null) {
            effect.dispose();
            effect.getEmitters().clear();
        }
    }

    @Override
    public void reset() {
        // Walk frames are loaded before privateInit, because privateInit measures the current
        // frame.
        this.setKeyFrames(FramesGenerator.getEnemyWalkTextureRegion(EnemyGenerator.transformClassToId(getClass())));
        isFinishRunning = false;
        privateInit();
        this.timeOfKeepStill = 0f;
        this.setLooping(true);
        this.setFrameDuration(0.10f);
        isDieAway = false;
        isRemovable = false;
        // Restores health to baseHeath before UnitData applies this type's stats.
        attributes.reset();
        enemyEffect.reset();
        this.resetFrame();
        UnitData.applyEnemyAttributes(this);
        this.start();
        // Kills movement tweens left from the last life and resumes the manager that die() paused.
        tweenManager.killAll();
        tweenManager.resume();
    }

    /**
     * Marks the death before anything else so later damage calls skip it, switches to the death
     * frames, and awards score and coins from getPrice, with the score truncated to int.
     */
    public void die() {
        isDieAway = true;
        this.setKeyFrames(FramesGenerator.getEnemyDieTextureRegion(EnemyGenerator.transformClassToId(getClass())));
        adjustImageForDieFrames();
        this.setPlayMode(0);
        this.resetFrame();
        GameAttributeManager.addScore(GameAttributeManager.getLevel(), (int) getPrice());
        GameAttributeManager.addCoins(getPrice());

        // Pausing the enemy's own manager freezes its movement and other tweens; the fade runs on
        // PlayScreen.tweenManager, so it still plays.
        tweenManager.pause();
        // A walker killed on its way leaves the tile it was heading to, as its walk's end would.
        if (!isFlyer() && tweenManager.containsTarget(this, SpriteAccessor.POSITION)) {
            stadingTileMap.numberOfRunerStandingAt--;
        }
        // fade out, then mark as removable
        Tween.to(this, SpriteAccessor.ALPHA, 1f)
                .delay(0.80f)
                .target(0f)
                .setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> source) {
                        // Reached 1.8 seconds after death: 0.8 seconds of delay plus a 1 second
                        // fade.
                        isRemovable = true;
                    }
                })
                .start(PlayScreen.tweenManager)
        ;
    }

    @Override
    public float getCenterX() {
        return getX() + 16f;
    }

    protected EnemyEffect getEnemyEffect() {
        return this.enemyEffect;
    }

    public abstract void adjustImageForDieFrames();

    /**
     * Returns one reused Rectangle, which the next call overwrites: a 32 by 32 box at the
     * truncated position.
     */
    @Override
    public Rectangle getBoundingRectangle() {
        rectangle.set((int) getX(), (int) getY(), 32f, 32f);
        return rectangle;
    }

    @Override
    public int getLayer() {
        // stair's layer = 2
        TileMap tileMap = getStadingTileMap();
        return tileMap.isStair() ? 2 : getStadingTileMap().getK();
    }

    /**
     * Only these five types fly; setAutoMoveToNextTileMap and die branch on it.
     */
    public boolean isFlyer() {
        return this instanceof Imp || this instanceof Wyvern || this instanceof Carrier || this instanceof GlutonDragon ||
                this instanceof TyrantDragon;
    }

    /**
     * Each of these only forwards to the matching EnemyEffect part; Ghost overrides invisible and
     * slow.
     */
    public void stun(float duration) {
        enemyEffect.stunning.active(duration);
    }

    public void burn(int burnDamage, float duration) {
        enemyEffect.burning.burn(duration, burnDamage);
    }

    public void slow(float slowDuration, int slowAmount) {
        enemyEffect.freezing.slow(slowDuration, slowAmount);
    }

    public void poison(float poisonDuration, int slowPercent, float poisonDamage) {
        enemyEffect.poison.poison(poisonDuration, slowPercent, poisonDamage);
    }

    public void breakArmor(int amor, float duration) {
        enemyEffect.armorBreaking.active(amor, duration);
    }

    public void invisible(float duration) {
        enemyEffect.invisible.active(duration);
    }

    @Override
    public float getSortX() {
        return getX();
    }

    @Override
    public float getSortY() {
        return getY();
    }
}
