package engine.utils;

/**
 * Tweens Animation25D sprites, with the tween types of SpriteAccessor.
 */
public class AnimationAccessor extends SpriteAccessor {
}
