/*
 * Lets the player place a freezing trap on a map tile, then runs each placed trap until it slows
 * nearby enemies and fades out. activeLocateFreezer starts placement. While the screen is touched,
 * onUpdate snaps a preview to the tile under the pointer and tints it red on tiles whose node is
 * neither default nor stair. On release, a valid spot spends the skill through active() and adds a
 * Freezer to grFreezer, which updates it, and to UnitDrawManager, which draws it. Each Freezer
 * waits for an enemy to overlap it, counts down, slows the enemies in its circle, then plays
 * particles and removes itself.
 */
package skill;

import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import enemy.Enemy;

import engine.actor.Image;
import engine.graphics2d.Unit;
import engine.input.MyInputProcessor;
import engine.resource.ResourceManager;

import java.util.ArrayList;

import manager.GameAttributeManager;
import manager.SettingManager;
import manager.UnitDrawManager;

import map.TileMap;
import map.TileMapManager;

import utils.Flag;

public class FreezerManager extends Skill {
    public static final int FREEZE_RADIUS = 80;
    /**
     * Placement state: 1 while the player is choosing a tile and 2 after release; the default 0 is
     * idle. draw and onUpdate only act on 1.
     */
    byte state;
    /**
     * Seconds a triggered Freezer waits before slowing enemies. The inner Freezer class reads it
     * and compares it with a float time count, so a trap fires on the first frame its count
     * exceeds 1.
     */
    int delay = 1;
    boolean isActive = false;
    Image imgAoeCircle, imgIce;
    private TileMapManager tileMapManager;
    private Group grFreezer = new Group();
    private Color clRed = new Color(1, 0, 0, 0.5f);
    ArrayList<Enemy>enemies;
    /**
     * Whether the tile under the pointer in the last touched frame accepts a trap; it is read once
     * on release to decide whether to spend the skill.
     */
    private boolean isSetOk;

    public FreezerManager(ArrayList<Enemy>enemies) {
        this.enemies = enemies;
        initAoeCircleImg();
        initIceImage();
    }

    private void initIceImage() {
        imgIce = new Image(ResourceLoaders.TX_SKILL_ICE);
        imgIce.setSize(32, 32);
    }

    private void initAoeCircleImg() {
        Texture tex = ResourceManager.get(ResourceLoaders.TX_BUFF_MAGIC_CIRCLE, Texture.class);
        imgAoeCircle = new Image(tex);
        // 160 by 160 is twice FREEZE_RADIUS, so the preview circle covers the same area
        // freezeExplosion checks.
        imgAoeCircle.setSize(160, 160);
        imgAoeCircle.setColor(1, 1, 1, 0.5f);
    }

    @Override
    protected int setCoolDown() {
        return GameAttributeManager.FREEZER_COOLDOWN;
    }

    @Override
    protected int setManaNeed() {
        return 40;
    }

    public void setTileMapManager(TileMapManager tileMapManager) {
        this.tileMapManager = tileMapManager;
    }

    @Override
    void onUpdate(float delta) {
        // Placed traps are updated every frame whatever the placement state, so they keep working
        // while the player is idle or placing another trap.
        grFreezer.act(delta);
        switch (state) {
            case 1:
                if (Gdx.input.isTouched()) {
                    // dinh vi
                    imgAoeCircle.act(delta);
                    Flag.isDrawTileSquare = true;
                    float x = MyInputProcessor.getProjectXWithCamera();
                    float y = MyInputProcessor.getProjectYWithCamera();
                    // Null when the pointer is off the map; the preview then keeps its last
                    // position and is tinted red.
                    TileMap tileMap = tileMapManager.getTileMapContainPoint(x, y);
                    if (tileMap != null) {
                        imgAoeCircle.setCenterXY(tileMap.getCenterX(), tileMap.getCenterY());
                        imgIce.setCenterXY(tileMap.getCenterX(), tileMap.getCenterY());
                    }
                    if (tileMap != null && (tileMap.getNode().isDefault() ||
                            tileMap.getNode().isStair())) {
                        isSetOk = true;
                        imgAoeCircle.setColor(1, 1, 1, 0.5f);
                    } else {
                        imgAoeCircle.setColor(clRed);
                        isSetOk = false;
                    }
                } else {
                    // Release ends placement. The tile overlay is switched off and state becomes
                    // 2, so another activeLocateFreezer call is needed to place again. The trap
                    // goes at the pointer's projected position at release, which createFreezer
                    // resolves to its tile again.
                    Flag.isDrawTileSquare = false;
                    state = 2;
                    if (isSetOk) {
                        active();
                        createFreezer(MyInputProcessor.getProjectXWithCamera(),
                                MyInputProcessor.getProjectYWithCamera());
                    }
                }
                break;
        }
    }

    /**
     * Centers a new Freezer on the tile that contains the given world point. grFreezer drives its
     * act calls and UnitDrawManager draws it.
     */
    private void createFreezer(float projectXWithCamera, float projectYWithCamera) {
        Freezer freezer = new Freezer();
        TileMap tileMap = tileMapManager.getTileMapContainPoint(projectXWithCamera, projectYWithCamera);
        freezer.set(tileMap);
        grFreezer.addActor(freezer);
        UnitDrawManager.add(freezer);
    }

    @Override
    public void draw(SpriteBatch batch) {
        // Only the placement preview is drawn here; placed traps are drawn through
        // UnitDrawManager.
        switch (state) {
            case 1:
                imgIce.draw(batch, 1);
                imgAoeCircle.draw(batch, 1);
                break;
        }
    }

    public void activeLocateFreezer() {
        state = 1;
    }

    /**
     * Collects each placed trap's slow circle. The cast holds because createFreezer is the only
     * code shown that adds to grFreezer. The circles are the traps' own objects, and a trap drops
     * out of the result once it has removed itself.
     */
    public Array<Circle> getCircles() {
        Array<Circle>circles = new Array<Circle>();
        for (Actor actor : grFreezer.getChildren()) {
            circles.add(((Freezer) actor).getCirFreeze());
        }
        return circles;
    }
    /**
     * Same as getCircles, but collects each trap's 32 by 32 trigger rectangle.
     */
    public Array<Rectangle>getRects(){
        Array<Rectangle>rects = new Array<Rectangle>();
        for (Actor actor : grFreezer.getChildren()) {
            rects.add(((Freezer) actor).bound);
        }
        return rects;
    }

    /**
     * An inner, non-static class, so it reads the enclosing manager's enemies list and delay
     * field.
     */
    class Freezer extends Image implements Unit {
        public static final int CENSOR_RADIUS = 32;

        /**
         * Trigger area: a square CENSOR_RADIUS on each side, centered on the tile by set; its x
         * and y stay zero until set is called.
         */
        Rectangle bound = new Rectangle(0, 0, CENSOR_RADIUS, CENSOR_RADIUS);
        /**
         * Slow area of radius 80, centered on the tile by set.
         */
        private Circle cirFreeze = new Circle(0, 0, FREEZE_RADIUS);
        byte state; // 0 = waiting, 1 = triggered, 2 = exploding
        float timeCount;
        ParticleEffect particleEffect;
        private TileMap tileMap_;

        public Freezer() {
            super(ResourceManager.get(ResourceLoaders.TX_SKILL_ICE, Texture.class));
            setSize(CENSOR_RADIUS, CENSOR_RADIUS);
            // The origin is at bottom center, so the pulsing scale from addAnimation shrinks
            // toward the base of the icon.
            setOrigin(getWidth() / 2, 0);
            initParticleEffect();
        }

        public Rectangle getBound() {
            return bound;
        }

        public Circle getCirFreeze() {
            return cirFreeze;
        }

        /**
         * Loops forever. Over 0.2 s the icon scales by -0.5 and fades to alpha 0.3, then over 0.2
         * s it scales back by 0.5 to full alpha, giving a 0.4 s pulse. It is added once, when the
         * trap triggers.
         */
        private void addAnimation() {
            float scale = 0.5f;
            float alpha = 0.3f;
            float duration = 0.2f;
            addAction(Actions.forever(
                    Actions.sequence(
                            Actions.parallel(
                                    Actions.scaleBy(-scale, -scale, duration),
                                    Actions.alpha(alpha, duration)
                            ),
                            Actions.parallel(
                                    Actions.scaleBy(scale, scale, duration),
                                    Actions.alpha(1f, duration)
                            )
                    )
            ));
        }

        private void initParticleEffect() {
            particleEffect = new ParticleEffect();
            particleEffect.load(Gdx.files.internal("data/Particles/freezing.p"),
                    Gdx.files.internal("data/Particles"));
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            switch (state) {
                case 0:
                    censor();
                    break;
                case 1:
                    // Counts seconds since the trap triggered. With delay 1 at 60 frames per
                    // second, the slow lands around the 61st frame.
                    timeCount +=delta;
                    if (timeCount > delay){
                        state = 2;
                        freezeExplosion();
                    }
                    break;
                case 2:
                    // The effect was started on trigger but only advances from here, so the
                    // particles begin at the moment the slow is applied.
                    particleEffect.update(delta);

                    // Once finished, the trap leaves grFreezer and UnitDrawManager and its
                    // particle effect is disposed, so it is never updated or drawn again.
                    if (particleEffect.isComplete()) {
                        remove();
                        UnitDrawManager.remove(this);
                        particleEffect.dispose();
                    }
                    break;
            }
        }

        /**
         * Stops at the first overlapping enemy, so readyToExplosion and addAnimation run once.
         * Moving to state 1 then ends further checks.
         */
        private void censor() {
            for (Enemy activeEnemy : enemies) {
                if (bound.overlaps(activeEnemy.getBoundingRectangle())) {
                    readyToExplosion();
                    addAnimation();
                    break;
                }
            }
        }

        private void readyToExplosion() {
            SettingManager.playThisSound(ResourceLoaders.SO_SKILL_FREEZER);
            state = 1;
            particleEffect.start();
        }

        /**
         * Slows each enemy whose center lies inside the radius-80 circle at this moment; an enemy
         * whose bounds only touch the edge is not counted.
         */
        private void freezeExplosion() {
            for (Enemy affectEnemy : enemies) {
                if (cirFreeze.contains(affectEnemy.getCenterX(), affectEnemy.getCenterY())) {
                    affectEnemy.slow(GameAttributeManager.FREEZER_DURATION, 100);
                }
            }
        }

        @Override
        public void draw(SpriteBatch batch) {
            switch (state) {
                case 0:
                case 1:
                    super.draw(batch, 1);
                    break;
                case 2:
                    particleEffect.draw(batch);
                    break;
            }
        }

        /**
         * Must be called before the trap acts or is sorted, since getI and getJ read the stored
         * tile. Example: a tile centered at (200, 120) gives bound (184, 104, 32, 32) and a
         * radius-80 slow circle at (200, 120).
         */
        public void set(TileMap tileMap) {
            this.tileMap_ = tileMap;
            float x = tileMap.getCenterX();
            float y = tileMap.getCenterY();
            setCenterXY(x, y);
            bound.set(x - bound.width / 2, y - bound.getHeight() / 2, CENSOR_RADIUS, CENSOR_RADIUS);
            cirFreeze.set(x, y, FREEZE_RADIUS);
            // Places the emitter at the image's center, which after setCenterXY is the tile
            // center.
            particleEffect.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
        }

        @Override
        public int getI() {
            return tileMap_.getI();
        }

        @Override
        public int getJ() {
            return tileMap_.getJ();
        }

        @Override
        public float getSortX() {
            return getX();
        }

        @Override
        public float getSortY() {
            return getY();
        }

        @Override
        public int getLayer() {
            return 1;
        }
    }
}
