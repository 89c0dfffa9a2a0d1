/*
 * Lets the player place mines on map tiles and keeps the placed mines updated.
 * activeLocateMineState enters state 1. While the screen is touched, onUpdate snaps a
 * mine-and-blast-radius preview to the tile under the pointer and tints the circle red unless that
 * tile's node is default or stair. On release, state becomes 2, and a valid spot spends the skill
 * and creates a Mine that shares this manager's enemy list.
 */
package skill;

import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import enemy.Enemy;

import engine.actor.Image;
import engine.input.MyInputProcessor;
import engine.resource.ResourceManager;

import java.util.ArrayList;

import manager.UnitDrawManager;

import map.TileMap;
import map.TileMapManager;

import utils.Flag;

public class MineManager extends Skill {
    Image imgAoeCircle, imgMine;
    private TileMapManager tileMapManager;
    /**
     * 1 while the player is choosing a tile and 2 after release; the default is 0. Only 1 draws or
     * handles input.
     */
    byte state;
    private Group grMines = new Group();
    Color clRed = new Color(1, 0, 0, 0.5f);
    /**
     * Result for the tile under the pointer in the last touched frame; read once on release.
     */
    boolean isSetOk = false;
    ArrayList<Enemy>enemies;

    public MineManager(ArrayList<Enemy>enemies) {
        this.enemies = enemies;
        initAoeCircleImg();
        initMineImage();
    }

    private void initMineImage() {
        imgMine = new Image(ResourceLoaders.TX_MINE);
        // Uses 0.15, the same factor Mine applies to its own size.
        imgMine.resize(0.15f);
    }

    public void setTileMapManager(TileMapManager tileMapManager) {
        this.tileMapManager = tileMapManager;
    }

    private void initAoeCircleImg() {
        Texture tex = ResourceManager.get(ResourceLoaders.TX_BUFF_MAGIC_CIRCLE, Texture.class);
        imgAoeCircle = new Image(tex);
        // 160 by 160 is twice the blast radius a mine uses.
        imgAoeCircle.setSize(Mine.EXPLOSION_RADIUS * 2, Mine.EXPLOSION_RADIUS * 2);
        imgAoeCircle.setColor(1, 1, 1, 0.5f);
    }

    @Override
    public void draw(SpriteBatch batch) {
        switch (state) {
            case 1:
                imgMine.draw(batch, 1);
                imgAoeCircle.draw(batch, 1);
                break;
        }
    }

    public void activeLocateMineState() {
        state = 1;
    }

    /**
     * Resolves the tile again from the release point. UnitDrawManager draws the mine and grMines
     * updates it.
     */
    public void createMine(float x, float y) {
        Mine mine = new Mine(enemies);
        TileMap containTM = tileMapManager.getTileMapContainPoint(x, y);
        mine.set(containTM);
        UnitDrawManager.add(mine);
        grMines.addActor(mine);
    }

    @Override
    protected int setCoolDown() {
        return 60;
    }

    @Override
    protected int setManaNeed() {
        return 60;
    }

    @Override
    void onUpdate(float delta) {
        // Placed mines update every frame whatever the placement state.
        grMines.act(delta);
        switch (state) {
            case 1:
                if (Gdx.input.isTouched()) {
                    imgMine.act(delta);
                    Flag.isDrawTileSquare = true;
                    imgAoeCircle.act(delta);
                    float x = MyInputProcessor.getProjectXWithCamera();
                    float y = MyInputProcessor.getProjectYWithCamera();
                    TileMap tileMap = tileMapManager.getTileMapContainPoint(x, y);
                    if (tileMap != null) {
                        imgAoeCircle.setCenterXY(tileMap.getCenterX(), tileMap.getCenterY());
                        imgMine.setCenterXY(tileMap.getCenterX(), tileMap.getCenterY());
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
                    Flag.isDrawTileSquare = false;
                    // Placement ends on release whether or not the spot was valid; an invalid spot
                    // spends nothing.
                    state = 2;
                    if (isSetOk) {
                        active();
                        createMine(MyInputProcessor.getProjectXWithCamera(),
                                MyInputProcessor.getProjectYWithCamera());
                    }

                }
                break;
        }
    }

    /**
     * The cast holds because createMine is the only code shown that adds to grMines. Returns each
     * mine's own blast circle, which stays at zero radius until that mine triggers.
     */
    public Array<Circle> getCircles() {
        Array<Circle>circles = new Array<Circle>();
        for (Actor actor : grMines.getChildren()) {
            circles.add(((Mine) actor).getCirExplosion());
        }
        return circles;
    }
    /**
     * Same as getCircles, but collects each mine's trigger square.
     */
    public Array<Rectangle>getRects(){
        Array<Rectangle>rects = new Array<Rectangle>();
        for (Actor actor : grMines.getChildren()) {
            rects.add(((Mine) actor).bound);
        }
        return rects;
    }
}
