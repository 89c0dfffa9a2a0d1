/*
 * Cuts sprite sheets and atlas regions from ResourceManager into TextureRegion frame arrays for
 * enemies, towers, projectiles and effects. Switch statements map numeric enemy and tower codes to
 * a texture and a layout, and unknown codes fall back to a default sheet. Sheets use one of two
 * layouts: a single horizontal strip (getFrameType1) or a grid read row by row (getFrameType2).
 * Each call builds new regions over the texture the manager returns, so the required textures and
 * atlases must already be loaded there.
 */
package assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;

public class FramesGenerator {
	/**
	 * All members are static, so instances carry no state.
	 */
	public FramesGenerator() {
	}

	public static TextureRegion getArrowTextureRegion() {
		Texture tex = ResourceManager.get(ResourceLoaders.TX_ARROW,
				Texture.class);
		return new TextureRegion(tex);
	}

	/**
	 * Enemy codes 1 to 15 each pick a walk or fly sheet and its layout. Any other code gets the
	 * runner's 3x2 grid. Grid sheets give columns*rows frames (3x2 gives 6), and strips give their
	 * frame count.
	 */
	public static TextureRegion[] getEnemyWalkTextureRegion(int enemyType) {
		TextureRegion[] keyFrames;
		switch (enemyType) {
		case 1:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_RUNNER_WALK, 3, 2);
			break;
		case 2:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_DARK_WARRIOR_WALK,
					4, 2);
			break;
		case 3:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_BUTCHER_WALK, 3, 2);
			break;
		case 4:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_GHOST_WALK, 3, 2);
			break;
		case 5:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_HELL_GUARDER_WALK,
					3, 2);
			break;
		case 6:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_DARK_WIZARD_WALK, 5);
			break;
		case 7:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_NECROMANCER_WALK,
					3, 2);
			break;
		case 8:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_UNDEAD_WORM_WALK, 5);
			break;
		case 9:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_IMP_FLY, 3, 2);
			break;
		case 10:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_WYVERN_FLY, 3, 2);
			break;
		case 11:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_GLUTON_DRAGON_FLY,
					3, 2);
			break;
		case 12:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_CARRIER_FLY, 3, 2);
			break;
		case 13:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_TYRANT_DRAGON_FLY,
					3, 2);
			break;
		case 14:
			keyFrames = getFrameType2(
					ResourceLoaders.TX_EN_NIGHTMARE_SHIPPER_WALK, 3, 2);
			break;
		case 15:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_IMMORTAL_DEVIL_WALK,
					6);
			break;
		default:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_RUNNER_WALK, 3, 2);
			break;
		}
		return keyFrames;
	}

	/**
	 * Uses the same code mapping as the walk frames but with death sheets, and any unknown code
	 * falls back to the runner's five-frame strip.
	 */
	public static TextureRegion[] getEnemyDieTextureRegion(int enemyType) {
		TextureRegion[] keyFrames;
		switch (enemyType) {
		case 1:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_RUNNER_DIE, 5);
			break;
		case 2:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_DARK_WARRIOR_DIE, 3, 2);
			break;
		case 3:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_BUTCHER_DIE, 4, 2);
			break;
		case 4:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_GHOST_DIE, 3, 2);
			break;
		case 5:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_HELL_GUARDER_DIE, 3, 2);
			break;
		case 6:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_DARK_WIZARD_DIE, 5);
			break;
		case 7:
			keyFrames = getFrameType2(ResourceLoaders.TX_EN_NECROMANCER_DIE, 4,
					2);
			break;
		case 8:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_UNDEAD_WORM_DIE, 6);
			break;
		case 9:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_IMP_DIE, 5);
			break;
		case 10:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_WYVERN_DIE, 5);
			break;
		case 11:
			keyFrames = getFrameType1(
					ResourceLoaders.TX_EN_GLUTON_DRAGON_DIE, 3);
			break;
		case 12:
			// The carrier's death is built from two sheets: its six egg-drop frames come first,
			// then its five death frames, making eleven in total. The copy loops hard-code 6 and
			// 5, so they must match the 3x2 grid and the 5-frame strip, or the copies overrun or
			// leave null slots.
			keyFrames = new TextureRegion[11];
			TextureRegion[] keyFrames1 = getFrameType1(
					ResourceLoaders.TX_EN_CARRIER_DIE, 5);
			TextureRegion[] keyFrames2 = getFrameType2(
					ResourceLoaders.TX_EN_CARRIER_DROP_EGGS, 3, 2);
			int i;
			for (i = 0; i < 6; i++) {
				keyFrames[i] = keyFrames2[i];
			}
			for (i = 0; i < 5; i++) {
				keyFrames[i + 6] = keyFrames1[i];
			}
			break;
		case 13:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_TYRANT_DRAGON_DIE,
					4);
			break;
		case 14:
			keyFrames = getFrameType1(
					ResourceLoaders.TX_EN_NIGHTMARE_SHIPPER_DIE, 5);
			break;
		case 15:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_IMMORTAL_DEVIL_DIE,
					6);
			break;
		default:
			keyFrames = getFrameType1(ResourceLoaders.TX_EN_RUNNER_DIE, 5);
			break;
		}
		return keyFrames;
	}

	/**
	 * The public entry point for strip slicing. It fetches the Texture from ResourceManager and
	 * hands it to the private overload.
	 */
	public static TextureRegion[] getFrameType1(ResourceLoader resourceLoader,
			int length) {
		Texture texture = ResourceManager.get(resourceLoader, Texture.class);
		return getFrameType1(texture, length);
	}

	/**
	 * Treats the texture as one row of length equal frames. Integer division drops leftover
	 * pixels: a 605-pixel-wide sheet with length 5 gives 121-pixel frames at x = 0, 121, ..., 484.
	 * A length of 0 throws ArithmeticException.
	 */
	private static TextureRegion[] getFrameType1(Texture texture, int length) {
		int width = texture.getWidth() / length;
		int height = texture.getHeight();
		TextureRegion[] textureRegions = new TextureRegion[length];
		for (int i = 0; i < length; i++) {
			// width*i is adjustX, 0 is adjustY
			textureRegions[i] = new TextureRegion(texture, width * i, 0, width,
					height);
		}
		return textureRegions;
	}

	/**
	 * Grid slicing by resource: size1 is the column count and size2 the row count.
	 */
	private static TextureRegion[] getFrameType2(ResourceLoader resourceLoader,
			int size1, int size2) {
		Texture texture = ResourceManager.get(resourceLoader, Texture.class);
		return getFrameType2(texture, size1, size2);
	}

	private static TextureRegion[] getFrameType2(ResourceLoader resourceLoader,
			int size1, int size2, int adjX, int adjY, float width, int height) {
		Texture texture = ResourceManager.get(resourceLoader, Texture.class);
		return getFrameType2(texture, size1, size2, adjX, adjY, width, height);
	}

	/**
	 * Uses tile size as region size with no offset. For example, a 300x200 sheet cut 3x2 gives
	 * 100x100 tiles.
	 */
	private static TextureRegion[] getFrameType2(Texture texture, int size1,
			int size2) {
		int width = texture.getWidth() / size1;
		int height = texture.getHeight() / size2;
		return getFrameType2(texture, size1, size2, 0, 0, width, height);
	}

	/**
	 * Steps across the sheet by the tile size derived from the texture, but each region's size
	 * comes from width and height, and adjX/adjY shift every region's origin. Frames are ordered
	 * row by row at index i*size1+j. With 3 columns, frame 4 is row 1, column 1, at
	 * (tileWidth+adjX, tileHeight+adjY). The float width is truncated to int.
	 */
	private static TextureRegion[] getFrameType2(Texture texture, int size1,
			int size2, int adjX, int adjY, float width, int height) {
		int tileWidth = texture.getWidth() / size1;
		int tileHeight = texture.getHeight() / size2;
		TextureRegion[] textureRegions = new TextureRegion[size1 * size2];
		for (int i = 0; i < size2; i++) {
			for (int j = 0; j < size1; j++) {
				textureRegions[i * size1 + j] = new TextureRegion(texture, j
						* tileWidth + adjX, i * tileHeight + adjY, (int) width,
						height);
			}
		}
		return textureRegions;
	}

	/**
	 * Slices the whole four-frame strip and returns only its first frame.
	 */
	public static TextureRegion getEnergyBallTextureRegion(int i) {
		return getEnergyBallAnimation(i)[0];
	}

	public static TextureRegion[] getBleedingTextureRegions() {
		TextureAtlas atlas = ResourceManager.get(
				ResourceLoaders.TA_EFFECT_BLEEDING_SLOW, TextureAtlas.class);
		// split cuts the region into 87x84 tiles and returns them as [row][column]. Index 0 keeps
		// only the first row.
		return atlas.findRegion("blood").split(87, 84)[0];
	}

	/**
	 * Tower codes map to a sheet and a layout. Cases that pass a Texture fetched here get the same
	 * slicing as the resource overload. Codes with one frame return the whole texture as a single
	 * region, and any unlisted code falls back to tower 2's 4x2 grid.
	 */
	public static TextureRegion[] getTowerTextureRegions(int towerCode) {
		TextureRegion[] textureRegions;
		switch (towerCode) {
		case 0:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_0, 6);
			break;
		case 1:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_1, 5);
			break;
		case 2:
			textureRegions = getFrameType2(ResourceManager.get(
					ResourceLoaders.TX_TOWER_2, Texture.class), 4, 2);
			break;
		case 3:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_3, 5);
			break;
		case 4:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_4, 1);
			break;
		case 11:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_11, 5);
			break;
		case 21:
			textureRegions = getFrameType2(ResourceManager.get(
					ResourceLoaders.TX_TOWER_21, Texture.class), 4, 2);
			break;
		case 31:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_31, 5);
			break;
		case 41:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_41, 1);
			break;
		case 51:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_51, 6);
			break;
		case 52:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_52, 6);
			break;
		case 111:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_111, 5);
			break;
		case 112:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_112, 5);
			break;
		case 211:
			textureRegions = getFrameType1(ResourceManager.get(
					ResourceLoaders.TX_TOWER_211, Texture.class), 1);
			break;
		case 212:
			textureRegions = getFrameType2(ResourceManager.get(
					ResourceLoaders.TX_TOWER_212, Texture.class), 4, 2);
			break;
		case 311:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_311, 5);
			break;
		case 312:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_312, 5);
			break;
		case 411:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_411, 1);
			break;
		case 412:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_412, 1);
			break;
		case 511:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_511, 6);
			break;
		case 521:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_521, 6);
			break;
		case 1111:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_1111, 5);
			break;
		case 1121:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_1121, 5);
			break;
		case 2111:
			textureRegions = getFrameType1(ResourceManager.get(
					ResourceLoaders.TX_TOWER_2111, Texture.class), 1);
			break;
		case 2121:
			textureRegions = getFrameType2(ResourceManager.get(
					ResourceLoaders.TX_TOWER_2121, Texture.class), 4, 2);
			break;
		case 3111:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_3111, 5);
			break;
		case 3121:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_3121, 5);
			break;
		case 4111:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_4111, 1);
			break;
		case 4121:
			textureRegions = getFrameType1(ResourceLoaders.TX_TOWER_4121, 1);
			break;
		default:
			textureRegions = getFrameType2(ResourceManager.get(
					ResourceLoaders.TX_TOWER_2, Texture.class), 4, 2);
			break;
		}
		return textureRegions;
	}

	/**
	 * Names are numbered from 1, while the array is 0-based, so regions[0] is name-1.
	 * TextureAtlas.findRegion returns null for a missing name, so gaps in the atlas leave null
	 * entries in the result.
	 */
	public static TextureRegion[] getSkillTextureRegions(String name, int size) {
		TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_EFFECT,
				TextureAtlas.class);
		TextureRegion[] regions = new TextureRegion[size];
		for (int i = 1; i <= size; i++) {
			regions[i - 1] = atlas.findRegion((name + "-" + i));
		}
		return regions;
	}

	public static TextureRegion[] getObstacleTextureRegion() {
		// Wraps the whole obstacle texture as a single frame so callers can treat it like any
		// other frame array.
		TextureRegion[] textureRegions = new TextureRegion[] { new TextureRegion(
				ResourceManager
						.get(ResourceLoaders.TX_OBSTACLE, Texture.class)) };
		return textureRegions;
	}

	public static TextureRegion[] getEatFramesGlutonDragon() {
		return getFrameType2(ResourceLoaders.TX_EN_GLUTON_DRAGON_EAT, 3, 2);
	}

	/**
	 * Slices the tower's full sheet and returns only its first frame. Unknown codes therefore give
	 * the default tower's first frame.
	 */
	public static TextureRegion getFirstFrameOfTower(int towerCode) {
		return FramesGenerator.getTowerTextureRegions(towerCode)[0];
	}

	public static TextureRegion[] getCarrierBornAnimation() {
		return getFrameType2(ResourceLoaders.TX_EN_CARRIER_DROP_EGGS, 3, 2);
	}

	/**
	 * Type 0 selects the blue ball, and every other value selects the green one. Both are
	 * four-frame strips.
	 */
	public static TextureRegion[] getEnergyBallAnimation(int type) {
		return type == 0 ? getFrameType1(ResourceLoaders.TX_BALL_BLUE, 4)
				: getFrameType1(ResourceLoaders.TX_BALL_GREEN, 4);
	}
}
