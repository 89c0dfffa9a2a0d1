/*
 * The base for projectile sprites that are updated each frame and can be recycled through a libGDX
 * Pool. poolMySelf only sets a removable flag, which isRemovable reports and reset clears, so a
 * bullet's owner decides when it is actually removed.
 */
package bullet;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pool;

import engine.graphics2d.Sprite;
import engine.utils.Updatable;

public abstract class Bullet extends Sprite implements Updatable, Pool.Poolable {
    boolean isRemovale = false;

    public Bullet(Texture texture) {
        super(texture);
    }

    public Bullet(TextureRegion region) {
        super(region);
    }

    @Override
    public void reset() {
        isRemovale = false;
    }

    public boolean isRemovable(){
        return isRemovale;
    }

    public void setRemovable(boolean removable) {
        isRemovale = removable;
    }

    public void poolMySelf() {
        setRemovable(true);
    }
}
