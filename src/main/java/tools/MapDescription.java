/*
 * Holds a map's per-tile data in public arrays; the two tower methods edit only the default layer
 * and need towerLocatableBooleans assigned first.
 */
package tools;

import engine.graph.Node3DRepresentation;

import map.TileMapManager;

/**
 * map description
 * 
 */
public class MapDescription {
	public byte[][] landTypes;
	public boolean[][][] towerLocatableBooleans;
	public Node3DRepresentation[][][] node3dRepresentations;

	public void blockAllTowerLocation() {
		for (int i = 0; i < TileMapManager.COLS; ++i) {
			for (int j = 0; j < TileMapManager.ROWS; ++j) {
				towerLocatableBooleans[i][j][TileMapManager.DEFAULT_LAYER] = false;
			}
		}
	}

	public void unlockTowerLocation(int i, int j) {
		towerLocatableBooleans[i][j][TileMapManager.DEFAULT_LAYER] = true;
	}

}
