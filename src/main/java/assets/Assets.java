/*
 * Holds the game's shared static resources (fonts, label styles, a screen overlay image, default
 * data file names, direction tables and upgrade animations) for other code to read directly. The
 * fonts, label styles and overlay image are created when the class is first loaded. The background
 * texture and the upgrade animations stay unset until their init methods run. Because the static
 * initializers call Gdx.files.internal, the class must first be referenced after the libGDX
 * application has set up Gdx.files.
 */
package assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import engine.actor.Image;
import engine.graphics2d.SpriteA;

public class Assets {
	public static final String GAME_ATTRIBUTE_DEFAULT_LOCATE = "game.txt";
	public static BitmapFont numberFont = new BitmapFont(
			Gdx.files.internal("fonts/Font/font-number.fnt"), false);
	public static Label.LabelStyle numberLbStyle = new Label.LabelStyle(numberFont,
			Color.WHITE);

	public static BitmapFont textFont = new BitmapFont(
			Gdx.files.internal("fonts/Font/UTMCookies.fnt"), false);
	public static BitmapFont font1 = new BitmapFont(
			Gdx.files.internal("fonts/Font/font1.fnt"), false);

	public static BitmapFont fontFb = new BitmapFont(
			Gdx.files.internal(ResourceLoaders.BF_FB.pathName), false);

	public static Image imgDarkScreen = new Image(
			ResourceLoaders.TX_WHITE_SCREEN.pathName);

	/**
	 * Stays null until initDefaultBackground runs.
	 */
	public static Texture txDefaultBackground;

	/**
	 * Uses textFont drawn white at half opacity (alpha .5f).
	 */
	public static Label.LabelStyle textLbStyle = new Label.LabelStyle(textFont, new Color(1, 1, 1,
			.5f));

	public static String TOWER_DATA_LOCATION_DEFAULT = "tower.txt",
			ENEMY_DATA_LOCATION_DEFAULT = "enemy.txt",
			STAGE_DATA_LOCATION_DEFAULT = "stage.txt",
			MAP_DATA_LOCATION_DEFAULT = "map.txt",
			UPGRADE_SKILL_DATA_LOCATION_DEFAULT = "skill.txt",
			BACKGROUND_DEFAULT_LOCATION_DEFAULT = "background.jpg";

	public static int[] DIRECTION_DEFAULT = new int[] { 2, 4, 6, 8, 12, 14, 16,
			18, 22, 24, 26, 28 };
	public static int[] DIRECTION_BLOCK = new int[] {};

	/**
	 * Has one slot for each of the four upgrade levels filled by initUpgradeAnimation; every slot
	 * is null before that call.
	 */
	public static SpriteA[] animationUpgrade = new SpriteA[4];

	/**
	 * Loads the texture from the default background path; calling it again creates a new Texture
	 * and replaces the reference without disposing the old one.
	 */
	public static void initDefaultBackground() {
		txDefaultBackground = new Texture(BACKGROUND_DEFAULT_LOCATION_DEFAULT);
	}

	/**
	 * Requires the effect atlas to be loaded in ResourceManager, because getSkillTextureRegions
	 * reads it. Frames are looked up as "upgrade-N-1" through "upgrade-N-count", so slot 0 uses
	 * upgrade-1-1 to upgrade-1-21.
	 */
	public static void initUpgradeAnimation() {
		Assets.animationUpgrade[0] = new SpriteA(
				FramesGenerator.getSkillTextureRegions("upgrade-1", 21));
		Assets.animationUpgrade[1] = new SpriteA(
				FramesGenerator.getSkillTextureRegions("upgrade-2", 16));
		Assets.animationUpgrade[2] = new SpriteA(
				FramesGenerator.getSkillTextureRegions("upgrade-3", 12));
		Assets.animationUpgrade[3] = new SpriteA(
				FramesGenerator.getSkillTextureRegions("upgrade-4", 16));
	}
}
