/*
 * Marker type for updatable objects, adding no members beyond Updatable.
 */
package quanefen;

import engine.utils.Updatable;

public interface QuaneFen extends Updatable {

	
}
