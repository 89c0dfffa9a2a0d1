/*
 * Declares an empty class in the bullet package with no members.
 */
package bullet;

public class BulletPool {
}
