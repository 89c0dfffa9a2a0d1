/*
 * Wraps the scene2d button with constructors that build drawables from textures or regions, and
 * adds positioning by centre. The one-image forms set only an up image. The two-image forms reuse
 * the second image for both the pressed and the checked state. Sizing changes width and height
 * directly, and the centre setters read the current size, so resize a button before centring it.
 */
package engine.actor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Button extends com.badlogic.gdx.scenes.scene2d.ui.Button {
    public Button(TextureRegion upRegion) {
        super(new TextureRegionDrawable(upRegion));

    }

    /**
     * The down region is wrapped twice and passed as both the pressed drawable and the checked
     * drawable.
     */
    public Button(TextureRegion upRegion, TextureRegion downRegion) {
        super(new TextureRegionDrawable(upRegion), new TextureRegionDrawable(downRegion), new TextureRegionDrawable(downRegion));
    }

    public Button(TextureRegionDrawable upRegDrw, TextureRegionDrawable checkedRegDrw, TextureRegionDrawable seqMagicWandDrw) {
        super(upRegDrw, checkedRegDrw, seqMagicWandDrw);
    }

    public Button(Texture texture) {
        this(new TextureRegion(texture));
    }

    public Button(TextureRegionDrawable upRegDrw) {
        super(upRegDrw);
    }

    public Button(Texture upTexture, Texture downTexture) {
        this(new TextureRegion(upTexture), new TextureRegion(downTexture));
    }

    /**
     * Changes width and height instead of the actor's scale fields, so calls compound: scaling a
     * 100x40 button by 2 twice gives 400x160.
     */
    @Override
    public void setScale(float scale) {
        this.setWidth(this.getWidth() * scale);
        this.setHeight(this.getHeight() * scale);
    }

    public void resize(float scale) {
        this.setWidth(this.getWidth() * scale);
        this.setHeight(this.getHeight() * scale);
    }

    public float getCenterX() {
        return this.getX() + this.getWidth() / 2;
    }

    public float getCenterY() {
        return this.getY() + this.getHeight() / 2;
    }

    /**
     * Derives the left edge from the current width; with a width of 60, a centre of 130 puts x at
     * 100.
     */
    public void setCenterX(float x) {
        this.setX(x - this.getWidth() / 2);
    }

    public void setCenterY(float y) {
        this.setY(y - this.getHeight() / 2);
    }

    public void setCenterXY(float x, float y) {
        setCenterX(x);
        setCenterY(y);
    }

    /**
     * Replaces only the up drawable of the current style, so the pressed and checked images stay
     * as they were.
     */
    public void setUpTextureRegion(TextureRegion upTexReg) {
        this.getStyle().up = new TextureRegionDrawable(upTexReg);
    }
}
