/*
 * Builds a map editor grid: a background image with one tile representation per cell and layer,
 * resting small at a fixed corner and enlarged by show. Only one layer's tiles are attached as
 * actors at a time, chosen by addLayerToGroup. The ToAllTileMap methods push one editing mode to
 * the tiles, the get methods copy tile state into fresh arrays, and the load methods write such
 * arrays back, so a map can be saved and restored.
 */
package tools;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.core.MyGame;
import engine.graph.Node3DRepresentation;
import engine.resource.ResourceManager;

import manager.GameAttributeManager;

import map.TileMapManager;

public class MapEditGroup extends Group {
	ClickListener clickListener;
	TileMapRepresentation[][][] imgTileMaps;

	Image imgBackground;

	private float originScale = 0.3f;
	private float originPosX = 480f, originPosY = 160f;

	Color clBlock = new Color(0, 0, 0, 0.1f);
	Color clPassable = new Color(1, 1, 1, 0.4f);

	int width = 32, height = 32, cols = TileMapManager.COLS, rows = TileMapManager.ROWS, layers = TileMapManager.LAYERS;

	// constructor
	public MapEditGroup() {
		init();
		// Starts with layer 1 visible; the tiles of every other layer stay detached.
		addLayerToGroup(1);
	}

	private void init() {
		setSizeIfZoom();
		initGroup();
		initBackground();
		initTileMaps();
	}

	private void setSizeIfZoom() {
		// Scales the tile size by zoom and shrinks the visible count: at zoom 2 a 32-pixel tile
		// becomes 64 and cols becomes COLS / 2 plus one, the extra cell covering a partly visible
		// tile; the increment is skipped when the count already reaches the full count.
		width = (int) (width * GameAttributeManager.gameAttribute.zoom);
		height = (int) (height * GameAttributeManager.gameAttribute.zoom);
		
		cols = (int) (cols / GameAttributeManager.gameAttribute.zoom);
		rows = (int) (rows / GameAttributeManager.gameAttribute.zoom);
		
		if (cols < TileMapManager.COLS) {
			cols++;
		}
		if (rows < TileMapManager.ROWS) {
			rows++;
		}
	}

	private void initGroup() {
		setScale(originScale);
		setPosition(originPosX, originPosY);
	}

	private void initBackground() {
		// background
		TextureRegion trBackground = new TextureRegion(
				Assets.txDefaultBackground);
		imgBackground = new Image(trBackground);
		imgBackground.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
		addActor(imgBackground);
	}

	public void initTileMaps() {
		// tile map
		TextureRegion trTileMap = new TextureRegion(ResourceManager.get(
				ResourceLoaders.TX_TILEMAP, Texture.class));
		imgTileMaps = new TileMapRepresentation[TileMapManager.COLS][TileMapManager.ROWS][TileMapManager.LAYERS];
		for (int i = 0; i < TileMapManager.COLS; i++) {
			for (int j = 0; j < TileMapManager.ROWS; ++j) {
				for (int k = 0; k < TileMapManager.LAYERS; ++k) {
					imgTileMaps[i][j][k] = new TileMapRepresentation(trTileMap);
					imgTileMaps[i][j][k].setSize(width, height);
					// Each tile is offset by one pixel from its grid cell and starts with BLOCK
					// selected, after which changeState is applied once.
					imgTileMaps[i][j][k].setPosition(width * i + 1, height * j
							+ 1);
					imgTileMaps[i][j][k].setColor(1, 1, 1, 0.5f);

					imgTileMaps[i][j][k]
							.setSelect(TileMapRepresentation.TMTypeSelect.BLOCK);
					imgTileMaps[i][j][k].changeState();
				}
			}
		}
	}

	public void reset() {
		for (int i = 0; i < TileMapManager.COLS; i++) {
			for (int j = 0; j < TileMapManager.ROWS; ++j) {
				for (int k = 0; k < TileMapManager.LAYERS; ++k) {
					imgTileMaps[i][j][k].reset();
				}
			}
		}
	}

	public void addLayerToGroup(int layer) {
		for (int i = 0; i < TileMapManager.COLS; i++) {
			for (int j = 0; j < TileMapManager.ROWS; ++j) {
				for (int k = 0; k < TileMapManager.LAYERS; ++k) {
					// Only the chosen layer's tiles end up attached; remove on a tile that has no
					// parent has no effect.
					if (k == layer) {
						addActor(imgTileMaps[i][j][k]);
					} else {
						imgTileMaps[i][j][k].remove();
					}
				}
			}
		}
	}

	public void show() {
		float duration = 0.5f;
		addAction(Actions.parallel(Actions.scaleTo(1f, 1f, duration),
				Actions.moveTo(0f, 0f, duration)));
	}

	public void hide() {
		float duration = 0.5f;
		addAction(Actions.parallel(Actions.scaleTo(originScale, originScale, duration),
				Actions.moveTo(originPosX, originPosY, duration)));
	}

	public boolean isHideable() {
		// True while enlarged or animating; scaleTo ends exactly on originScale, so this turns
		// false once hide's animation finishes.
		return getScaleX() != originScale;
	}

	public void setSelectionToAllTileMap(TileMapRepresentation.TMTypeSelect select) {
		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		int layers = TileMapManager.LAYERS;
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; ++j) {
				for (int k = 0; k < layers; ++k) {
					imgTileMaps[i][j][k].setSelect(select);
				}
			}
		}

	}

	public TileMapRepresentation.TMTypeSelect getTMTypeSelecting() {
		// Reads the mode from a single tile, which matches every tile as long as modes are set
		// through the ToAllTileMap methods.
		return imgTileMaps[0][0][0].getSelect();
	}

	public void setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType tmDirectionType) {

		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		int layers = TileMapManager.LAYERS;
		for (int i = 0; i < cols; i++) {
			for (int j = 0; j < rows; ++j) {
				for (int k = 0; k < layers; ++k) {
					// Choosing a direction also switches every tile to DIRECTION mode.
					imgTileMaps[i][j][k].setSelect(TileMapRepresentation.TMTypeSelect.DIRECTION);
					imgTileMaps[i][j][k].setDirectionType(tmDirectionType);
				}
			}
		}
	}

	/** The image loadBackground last loaded, disposed when the next one replaces it. */
	Texture txLoadedBackground;

	public void loadBackground(String pathName) {
		// The new texture is created before the old one is disposed, so a failed load leaves the
		// current background in place; the default background from init is never held in this
		// field and so never disposed here.
		Texture texture = new Texture(pathName);
		if (txLoadedBackground != null) {
			txLoadedBackground.dispose();
		}
		txLoadedBackground = texture;
		imgBackground.setDrawable(new TextureRegionDrawable(
				new TextureRegion(texture)));
		imgBackground.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
	}

	public Node3DRepresentation[][][] getNode3dRepresentations() {
		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		int layers = TileMapManager.LAYERS;
		Node3DRepresentation[][][] node3dRepresentations = new Node3DRepresentation[cols][rows][layers];
		for (int i = 0; i < cols; ++i) {
			for (int j = 0; j < rows; ++j) {
				for (int k = 0; k < layers; ++k) {
					node3dRepresentations[i][j][k] = imgTileMaps[i][j][k]
							.getNodeRepresentation();
				}
			}
		}
		return node3dRepresentations;
	}

	public boolean[][][] getTowerLocatableBooleans() {
		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		int layers = TileMapManager.LAYERS;
		boolean towerLocatableBooleans[][][] = new boolean[cols][rows][layers];
		for (int i = 0; i < cols; ++i) {
			for (int j = 0; j < rows; ++j) {
				for (int k = 0; k < layers; ++k) {
					// Copies the tiles' primitive isTowerLocatable flags, so later edits to the
					// tiles do not change the returned array.
					towerLocatableBooleans[i][j][k] = imgTileMaps[i][j][k].isTowerLocatable;
				}
			}
		}
		return towerLocatableBooleans;
	}

	public byte[][] getLandType() {
		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		byte[][] landTypes = new byte[cols][rows];
		for (int i = 0; i < cols; ++i) {
			for (int j = 0; j < rows; ++j) {
				// Land type is read only from the default layer, so the result has two dimensions
				// instead of three.
				landTypes[i][j] = imgTileMaps[i][j][TileMapManager.DEFAULT_LAYER]
						.getLandTypeByte();
			}
		}
		return landTypes;
	}

	public void loadNode3dRepresentation(
			Node3DRepresentation[][][] node3dRepresentations) {
		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		int layers = TileMapManager.LAYERS;
		for (int i = 0; i < cols; ++i) {
			for (int j = 0; j < rows; ++j) {
				for (int k = 0; k < layers; ++k) {
					// The input must be at least COLS by ROWS by LAYERS, or indexing throws
					// ArrayIndexOutOfBoundsException.
					imgTileMaps[i][j][k]
							.loadNode3DRepresentation(node3dRepresentations[i][j][k]);
				}
			}
		}

	}

	public void loadTowerLocatableBooleans(boolean[][][] locatable) {
		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		int layers = TileMapManager.LAYERS;
		for (int i = 0; i < cols; ++i) {
			for (int j = 0; j < rows; ++j) {
				for (int k = 0; k < layers; ++k) {
					imgTileMaps[i][j][k].isTowerLocatable = locatable[i][j][k];
				}
			}
		}
	}

	public void loadLandType(byte[][] landTypes) {
		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		for (int i = 0; i < cols; ++i) {
			for (int j = 0; j < rows; ++j) {
				// Only default-layer tiles receive land types; tiles on other layers keep their
				// current values.
				imgTileMaps[i][j][TileMapManager.DEFAULT_LAYER]
						.setLandType(landTypes[i][j]);
			}
		}
	}

	public void setLandTypeSelectingToAllTileMap(
			TileMapRepresentation.LandType landTypeSelecting) {
		int cols = TileMapManager.COLS;
		int rows = TileMapManager.ROWS;
		for (int i = 0; i < cols; ++i) {
			for (int j = 0; j < rows; ++j) {
				// Only default-layer tiles get the land type to paint with, matching where
				// getLandType reads it.
				imgTileMaps[i][j][TileMapManager.DEFAULT_LAYER]
						.setLandTypeSelecting(landTypeSelecting);
			}
		}

	}
}
