package engine.utils;

/**
 * Tweens SpriteA animations, with the tween types of SpriteAccessor.
 */
public class SpriteAAccessor extends SpriteAccessor {
}
