/*
 * Extends the scene2d image with constructors that take a path, texture, region, drawable or
 * resource loader, and adds positioning by centre, in-place resizing and alpha control. The
 * texture constructors, including the path one that delegates to them, put the origin at the image
 * centre so rotation and scaling pivot there. The region, drawable and empty constructors keep the
 * default origin.
 */
package engine.actor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;

public class Image extends com.badlogic.gdx.scenes.scene2d.ui.Image {

    public Image(TextureRegion region) {
        super(region);
    }

    /**
     * Creates a new texture from the path on each call instead of going through the resource
     * manager.
     */
    public Image(String pathName) {
        this(new Texture(pathName));
    }

    public Image() {
        super();

    }

    public Image(Texture texture) {
        super(texture);
        this.setOrigin(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Fetches the texture from the resource manager, keyed by the loader, then centres the origin
     * as the texture constructor does.
     */
    public Image(ResourceLoader resourceLoader) {
        super(ResourceManager.<Texture>get(resourceLoader, Texture.class));
        this.setOrigin(getWidth() / 2, getHeight() / 2);
    }

    public Image(Drawable drawable) {
        super(drawable);
    }

    /**
     * Multiplies width and height but leaves the origin in place; a 100x50 image scaled by 1.5
     * becomes 150x75 while its origin stays at 50,25.
     */
    public void resize(float scale) {
        this.setWidth(this.getWidth() * scale);
        this.setHeight(this.getHeight() * scale);
    }

    public void setDrawable(Texture texture) {
        setDrawable(new TextureRegionDrawable(new TextureRegion(texture)));
    }

    public void setCenterX(float x) {
        this.setX(x - this.getWidth() / 2);
    }

    public void setCenterY(float y) {
        this.setY(y - this.getHeight() / 2);
    }

    public float getCenterX() {
        return this.getX() + this.getWidth() / 2;
    }

    public float getCenterY() {
        return this.getY() + this.getHeight() / 2;
    }

    public void setCenterXY(float x, float y) {
        setCenterX(x);
        setCenterY(y);
    }

    public void setDrawable(TextureRegion texReg) {
        setDrawable(new TextureRegionDrawable(texReg));
    }

    /**
     * Changes only the alpha of the current tint and keeps its red, green and blue.
     */
    public void setAlpha(float alpha) {
        Color color = getColor();
        color.a = alpha;
        setColor(color);
    }

}
