/*
 * Reads or sets an animation's current frame index and exposes its key frames.
 */
package engine.graphics2d;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public interface Animator2 {
    void resetFrame();
    void setFrameIndex(int frameIndex);
    int getFrameIndex();
    TextureRegion[] getKeyFrames();
}
