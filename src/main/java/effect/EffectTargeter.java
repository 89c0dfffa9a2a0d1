/*
 * Declares stun and slow operations that take whole-number durations.
 */
package effect;

public interface EffectTargeter {
	public void stun(int duration);
	public void slow(int slowDuration, int slowAmount);
}
