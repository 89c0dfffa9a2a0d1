package tools;

import engine.graph.Node3DRepresentation;

/**
 * map description
 * 
 */
public class MapDescription {
	public byte[][] landTypes;
	public boolean[][][] towerLocatableBooleans;
	public Node3DRepresentation[][][] node3dRepresentations;

	/**
	 * Clears the tower flag in layer 1 of every tile; unlockTowerLocation reopens single tiles.
	 */
	public void blockAllTowerLocation() {
		for (int i = 0; i < 25; ++i) {
			for (int j = 0; j < 15; ++j) {
				towerLocatableBooleans[i][j][1] = false;
			}
		}
	}

	public void unlockTowerLocation(int i, int j) {
		towerLocatableBooleans[i][j][1] = true;
	}

}
