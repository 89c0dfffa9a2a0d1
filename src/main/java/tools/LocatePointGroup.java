/*
 * Shows a small preview of the map with a blue start flag and a red end flag over a grid of tiles,
 * and lets the user move one of them by pointing. loadPosition places both flags from tile
 * indices. show enlarges the group and listens on the background, so mouse movement snaps the
 * chosen flag to the tile under the pointer and updates its indices. A touch calls hide, which
 * shrinks the group back and stops listening.
 */
package tools;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import engine.core.MyGame;
import engine.resource.ResourceManager;
import engine.utils.D;

import manager.GameAttributeManager;

import map.TileMapManager;

public class LocatePointGroup extends Group {

	// tile map
	private float width, height;
	Image[][] tileMaps;
	int cols = MyGame.UI_WIDTH / 32;
	int rows = MyGame.UI_HEIGHT / 32;

	Image imgBackground;
	float orgPosX, orgPosY, groupScale = 0.3f;
	WaveDataInputGroup waveDataInputGroup;
	// image location
	public Image imgBlueFlag, imgRedFlag;
	public Image chosenFlag;

	/**
	 * Tile indices of the start and end flags; loadPosition sets all four, and mouseMoved updates
	 * only the pair that belongs to the chosen flag.
	 */
	int iStart, jStart, iEnd, jEnd;

	// constructor
	public LocatePointGroup(WaveDataInputGroup waveDataInputGroup) {
		init();
		this.waveDataInputGroup = waveDataInputGroup;
		setScale(groupScale);
	}

	private void init() {
		Texture txBackground = Assets.txDefaultBackground;
		Texture txBlueFlag = ResourceManager.get(ResourceLoaders.TX_BLUE_FLAG,
				Texture.class);
		Texture txRedFlag = ResourceManager.get(ResourceLoaders.TX_RED_FLAG,
				Texture.class);

		// image background
		imgBackground = new Image(txBackground);
		imgBackground.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
		addActor(imgBackground);

		// start flag
		imgBlueFlag = new Image(txBlueFlag);
		// Flags and tiles are drawn over the background but ignore touches, so pointer events fall
		// through to the background, where the listener is attached.
		imgBlueFlag.setTouchable(Touchable.disabled);
		addActor(imgBlueFlag);

		// end flag
		imgRedFlag = new Image(txRedFlag);
		imgRedFlag.setTouchable(Touchable.disabled);
		addActor(imgRedFlag);

		// tile map
		tileMaps = new Image[cols][rows];

		width = 32f * GameAttributeManager.gameAttribute.zoom;
		height = 32f * GameAttributeManager.gameAttribute.zoom;
		for (int i = 0; i < TileMapManager.COLS; ++i) {
			for (int j = 0; j < TileMapManager.ROWS; ++j) {
				tileMaps[i][j] = new Image(ResourceManager.get(
						ResourceLoaders.TX_TILEMAP, Texture.class));
				tileMaps[i][j].setSize(width, height);
				tileMaps[i][j].setTouchable(Touchable.disabled);
				tileMaps[i][j].setPosition(i * width, j * height);
				// Every tile is built and positioned, but only those where i + j is even are added
				// as faint overlays, giving a checkerboard; the rest still serve as position
				// references for setImgFlagInIndex.
				if ((i + j) % 2 == 0) {
					tileMaps[i][j].setColor(1f, 1f, 1f, 0.2f);
					addActor(tileMaps[i][j]);
				}
			}
		}

	}

	/**
	 * Centres the flag on tile (i, j): with 32-pixel tiles, tile (3, 2) has centre (112, 80), so a
	 * 20-pixel flag is placed at (102, 70).
	 */
	public void setImgFlagInIndex(Image imgFlag, int i, int j) {
		float cenX = tileMaps[i][j].getX() + tileMaps[i][j].getWidth()
				/ 2;
		float cenY = tileMaps[i][j].getY() + tileMaps[i][j].getHeight()
				/ 2;
		imgFlag.setPosition(cenX - imgFlag.getWidth() / 2,
				cenY - imgFlag.getHeight() / 2);
	}

	// load position
	public void loadPosition(int iStart, int jStart, int iEnd, int jEnd) {
		this.iStart = iStart;
		this.jStart = jStart;
		this.iEnd = iEnd;
		this.jEnd = jEnd;
		setImgFlagInIndex(imgBlueFlag, iStart, jStart);
		setImgFlagInIndex(imgRedFlag, iEnd, jEnd);
	}

	public void show(Image chosenFlag) {
		this.chosenFlag = chosenFlag;
		// The resting position is captured here and restored by hide, so hide depends on a prior
		// show; before any show it would move the group to (0, 0).
		orgPosX = getX();
		orgPosY = getY();
		float duration = 0.2f;
		addAction(Actions.parallel(Actions.scaleTo(1, 1, duration),
				Actions.moveTo(0, 0, duration)));

		imgBackground.addListener(inputListener);
	}

	public void hide() {
		float duration = 0.2f;
		addAction(Actions.parallel(Actions.scaleTo(groupScale, groupScale, duration),
				Actions.moveTo(orgPosX, orgPosY, duration)));

		imgBackground.removeListener(inputListener);
	}

	InputListener inputListener = new InputListener() {
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {

			hide();

			return true;
		}

		@Override
		public boolean mouseMoved(InputEvent event, float x, float y) {

			D.out("x : " + x + " y : " + y + "  w : " + width + " h : "
					+ height);

			if (chosenFlag == imgBlueFlag) {
				// The local pointer position is divided by the tile size and truncated, so x = 100
				// with 32-pixel tiles gives column 3.
				iStart = (int) (x / width);
				jStart = (int) (y / height);
				setImgFlagInIndex(chosenFlag, iStart, jStart);
			} else if (chosenFlag == imgRedFlag) {
				iEnd = (int) (x / width);
				jEnd = (int) (y / height);
				setImgFlagInIndex(chosenFlag, iEnd, jEnd);
			}

			return true;
		}

	};
}
