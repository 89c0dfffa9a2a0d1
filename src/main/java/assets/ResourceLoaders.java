/*
 * Declares the game's asset catalogue as public static ResourceLoader constants, each pairing an
 * asset path with the libGDX type it is read as: Music, Sound, Texture, TextureAtlas, Skin or
 * BitmapFont. Further down, arrays bundle these constants into groups for a screen or feature, so
 * a caller can pass a whole group at once. Three static methods choose assets per level.
 * getGamePlayBackgroundMusicByLevel and getPrivateResource switch on
 * GameAttributeManager.getLevelCode(level, 0). getPrivateResource also calls
 * getPlayScreenBackground, which builds a background path from the level number itself.
 */
package assets;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import engine.resource.ResourceLoader;

import manager.GameAttributeManager;

/**
 * Holds no instance state. Every member is static and initialised in declaration order the first
 * time the class is used, so each pack array sees the descriptors declared above it already set.
 * The name prefix matches the type passed to the constructor: MU Music, SO Sound, TX Texture, TA
 * TextureAtlas, SK Skin, BF BitmapFont.
 */
public class ResourceLoaders {
	// ================== MUSICS ==================
	public static final ResourceLoader MU_MAIN_MENU_SCR = new ResourceLoader(
			"Sound&Music/Music/Sound_track_Main_Menu.mp3", Music.class);
	/**
	 * The screen tracks and the Game_Play tracks are all .mp3 files read as Music.
	 * getGamePlayBackgroundMusicByLevel chooses among the Game_Play entries by level code, and
	 * PACK_MAIN_MENU_SCREEN carries MU_MAIN_MENU_SCR.
	 */
	public static final ResourceLoader MU_INFO_SCR = new ResourceLoader(
			"Sound&Music/Music/Sound_track_info.mp3", Music.class);
	public static final ResourceLoader MU_MAPPING_SCR = new ResourceLoader(
			"Sound&Music/Music/Sound_track_Chon_Map.mp3", Music.class);
	public static final ResourceLoader MU_INTRO_SCR = new ResourceLoader(
			"Sound&Music/Music/Sound_track_Gioi_Thieu_Nhan_Vat.mp3",
			Music.class);
	public static final ResourceLoader MU_UPGRADE_SCR = new ResourceLoader(
			"Sound&Music/Music/Sound_track_Nang_Cap.mp3", Music.class);
	/**
	 * Gameplay tracks sit in their own Game_Play subfolder. MU_PLAIN_MAP is also the fallback that
	 * getGamePlayBackgroundMusicByLevel returns for a level code it has no case for.
	 */
	public static final ResourceLoader MU_PLAIN_MAP = new ResourceLoader(
			"Sound&Music/Music/Game_Play/Sound_track_Game_Play_Dong_Co.mp3",
			Music.class);
	public static final ResourceLoader MU_FOREST_MAP = new ResourceLoader(
			"Sound&Music/Music/Game_Play/Sound_track_Game_Play_Cao_Nguyen.mp3",
			Music.class);
	public static final ResourceLoader MU_VOLCANO_MAP = new ResourceLoader(
			"Sound&Music/Music/Game_Play/Sound_track_Game_Play_Nui_Lua.mp3",
			Music.class);
	public static final ResourceLoader MU_POISON_FOREST_MAP = new ResourceLoader(
			"Sound&Music/Music/Game_Play/Sound_track_Game_Play_Rung_Hoang.mp3",
			Music.class);
	public static final ResourceLoader MU_FREEZE_LAND_MAP = new ResourceLoader(
			"Sound&Music/Music/Game_Play/Sound_track_Game_Play_Thung_Lung_Tuyet.mp3",
			Music.class);
	public static final ResourceLoader MU_CITY_MAP = new ResourceLoader(
			"Sound&Music/Music/Game_Play/Sound_track_Game_Play_Thanh_Pho.mp3",
			Music.class);
	
	// =============== SOUNDS ===================
	
	// chieu thuat
	public static final ResourceLoader SO_SKILL_MINE = new ResourceLoader("Sound&Music/Sound/Items/Bom_Hen_Gio_No.ogg", Sound.class);
	/**
	 * Sound effects are .ogg files read as Sound, unlike the .mp3 Music above. Each of the eight
	 * SO_ constants appears once in PACK_GAMEPLAY_SOUND, so a new effect must be added there too
	 * if it should load with that pack.
	 */
	public static final ResourceLoader SO_SKILL_FREEZER = new ResourceLoader("Sound&Music/Sound/Items/Bom_Bang_No.ogg", Sound.class);
	public static final ResourceLoader SO_SKILL_METEOR_SHOWER = new ResourceLoader("Sound&Music/Sound/Items/Mua_Thien_Thach_No.ogg", Sound.class);
	
	// tru
	public static final ResourceLoader SO_TOWER_LOCATE = new ResourceLoader("Sound&Music/Sound/Items/Dat_Tru.ogg", Sound.class);
	/**
	 * Tower placement and upgrade sounds, followed by one firing sound per projectile kind, all
	 * kept under the Items folder.
	 */
	public static final ResourceLoader SO_TOWER_UPGRADE = new ResourceLoader("Sound&Music/Sound/Items/Nang_Cap_Tru.ogg", Sound.class);
	public static final ResourceLoader SO_SHOT = new ResourceLoader("Sound&Music/Sound/Items/Tru_Ban/Mui_Ten.ogg", Sound.class);
	public static final ResourceLoader SO_THROW_BOMB = new ResourceLoader("Sound&Music/Sound/Items/Tru_Ban/Dai_Bac.ogg", Sound.class);
	public static final ResourceLoader SO_THROW_MAGIC_BALL = new ResourceLoader("Sound&Music/Sound/Items/Tru_Ban/Phep_Thuat.ogg", Sound.class);
	// =============== TEXTURES ===============
	public static final ResourceLoader TX_TUTORIAL_BG = new ResourceLoader(
			"data/Layout/Tutorial/bg.jpg", Texture.class);
	/**
	 * Tutorial and setting textures are plain images. None of them is listed in any pack array
	 * here, so each is requested on its own rather than through a group.
	 */
	public static final ResourceLoader TX_TUTORIAL_ICON = new ResourceLoader(
			"data/Layout/Tutorial/gioithieu.png", Texture.class);
	public static final ResourceLoader TX_TUTORIAL_LABEL_DEFENSE = new ResourceLoader(
			"data/Layout/Tutorial/phongthu.png", Texture.class);
	public static final ResourceLoader TX_TUTORIAL_LABEL_ATTACK = new ResourceLoader(
			"data/Layout/Tutorial/tancong.png", Texture.class);
	public static final ResourceLoader TX_SETTING_CHECK_BOX_A = new ResourceLoader(
			"data/Setting/checkbox-a.png", Texture.class);
	public static final ResourceLoader TX_SETTING_CHECK_BOX_B = new ResourceLoader(
			"data/Setting/checkbox-b.png", Texture.class);
	public static final ResourceLoader TX_SETTING_TITLE = new ResourceLoader(
			"data/Setting/title.png", Texture.class);
	public static final ResourceLoader TX_SETTING_ROUND_RECTANGLE = new ResourceLoader(
			"data/Setting/round-rectangle.png", Texture.class);
	/**
	 * TX_SKILL_ICE, the two skill books and TX_SKILL_MANA are grouped with TX_MINE and
	 * TX_SAND_CLOCK, declared further down, in PACK_SKILL.
	 */
	public static final ResourceLoader TX_SKILL_ICE = new ResourceLoader(
			"data/Skill/ice-block.png", Texture.class);
	public static final ResourceLoader TX_SKILL_BOOK_1 = new ResourceLoader(
			"data/Skill/skill-book-1.png", Texture.class);
	public static final ResourceLoader TX_SKILL_BOOK_2 = new ResourceLoader(
			"data/Skill/skill-book-2.png", Texture.class);
	public static final ResourceLoader TX_SKILL_MANA = new ResourceLoader(
			"data/Skill/crystal.png", Texture.class);
	/**
	 * These nine poison-land textures make up PACK_LAND_POISON. getPrivateResource adds that pack
	 * both for level code 4 and for the special level -1.
	 */
	public static final ResourceLoader TX_LAND_POISON_BRIDGE = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/cau.png", Texture.class);
	public static final ResourceLoader TX_LAND_POISON_TREE = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/canhcay.png", Texture.class);
	public static final ResourceLoader TX_LAND_POISON_SMOKE = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/smoke.png", Texture.class);
	public static final ResourceLoader TX_LAND_POISON_GATE_1 = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/cuahang0.png", Texture.class);
	public static final ResourceLoader TX_LAND_POISON_GATE_2 = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/cuahang1.png", Texture.class);
	public static final ResourceLoader TX_LAND_POISON_GATE_3 = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/cuahang2.png", Texture.class);
	public static final ResourceLoader TX_LAND_POISON_STONE = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/stone.png", Texture.class);
	public static final ResourceLoader TX_LAND_POISON_TELEGATE_1 = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/telegate.png", Texture.class);
	public static final ResourceLoader TX_LAND_POISON_TELEGATE_2 = new ResourceLoader(
			"data/PlayingScreenData/Land/Poison/telegate1.png", Texture.class);
	/**
	 * The freeze textures feed PACK_LAND_FREEZE, used for level code 6. The volcano trench
	 * textures feed PACK_LAND_VOLCANO, used for level code 5. The volcano fields are declared in
	 * the order 4, 5, 3, 2, 1, but the pack lists them 1 to 5.
	 */
	public static final ResourceLoader TX_LAND_FREEZE_BRIDGE = new ResourceLoader(
			"data/PlayingScreenData/Land/Freeze/cau.png", Texture.class);
	public static final ResourceLoader TX_LAND_FREEZE_TRENCH = new ResourceLoader(
			"data/PlayingScreenData/Land/Freeze/duongham1.png", Texture.class);
	public static final ResourceLoader TX_LAND_VOLCANO_TRENCH_4 = new ResourceLoader(
			"data/PlayingScreenData/Land/Volcano/duongham4.png", Texture.class);
	public static final ResourceLoader TX_LAND_VOLCANO_TRENCH_5 = new ResourceLoader(
			"data/PlayingScreenData/Land/Volcano/duongham5.png", Texture.class);
	public static final ResourceLoader TX_LAND_VOLCANO_TRENCH_3 = new ResourceLoader(
			"data/PlayingScreenData/Land/Volcano/duongham3.png", Texture.class);
	public static final ResourceLoader TX_LAND_VOLCANO_TRENCH_2 = new ResourceLoader(
			"data/PlayingScreenData/Land/Volcano/duongham2.png", Texture.class);
	public static final ResourceLoader TX_LAND_VOLCANO_TRENCH_1 = new ResourceLoader(
			"data/PlayingScreenData/Land/Volcano/duongham.png", Texture.class);
	/**
	 * Both alarm images, the unit-amount circle and the magic balls below are shared gameplay
	 * meshes. The alarms are carried by PACK_MESH and the balls by PACK_TOWER.
	 */
	public static final ResourceLoader TX_ALARM_1 = new ResourceLoader(
			"data/Layout/Other/alarmX1.png", Texture.class);
	public static final ResourceLoader TX_ALARM_2 = new ResourceLoader(
			"data/Layout/Other/alarmX2.png", Texture.class);
	/**
	 * Added by getPrivateResource only inside the level-code 1 branch, and there only when the
	 * level number is exactly 111.
	 */
	public static final ResourceLoader TX_TUTORIAL_HAND = new ResourceLoader(
			"data/Layout/Other/tutorial-hand.png", Texture.class);
	public static final ResourceLoader TX_OBSTACLE = new ResourceLoader(
			"data/Obstacle/obstacle.png", Texture.class);
	public static final ResourceLoader TX_PATH_DIRECTION = new ResourceLoader(
			"data/Layout/Other/path-direction.png", Texture.class);
	public static final ResourceLoader TX_BALL_BLUE = new ResourceLoader(
			"data/Tower/Magic/ball-blue.png", Texture.class);
	public static final ResourceLoader TX_BALL_GREEN = new ResourceLoader(
			"data/Tower/Magic/ball-green.png", Texture.class);
	public static final ResourceLoader TX_SHOW_UNIT_AMOUNT_CIRCLE = new ResourceLoader(
			"data/Layout/Other/show-unit-amount-circle.png", Texture.class);
	/**
	 * Upgrade-screen pieces: two single textures plus the TA_UPGRADE atlas declared a few lines
	 * below. None of the three is listed in a pack array in this class.
	 */
	public static final ResourceLoader TX_PACKAGE = new ResourceLoader(
			"data/Layout/Upgrade/brd0x.png", Texture.class);
	public static final ResourceLoader TX_NUMBOX = new ResourceLoader(
			"data/Layout/Upgrade/numbox.png", Texture.class);
	public static final ResourceLoader TX_NOTI_BOARD = new ResourceLoader(
			"data/Layout/Other/noti.png", Texture.class);
	/**
	 * The seven chapter images are gathered in chapter order, 1 to 7, in PACK_INTRO.
	 */
	public static final ResourceLoader TX_INTRO_1 = new ResourceLoader(
			"data/Layout/Intro/chap1.jpg", Texture.class);
	public static final ResourceLoader TX_INTRO_2 = new ResourceLoader(
			"data/Layout/Intro/chap2.jpg", Texture.class);
	public static final ResourceLoader TX_INTRO_3 = new ResourceLoader(
			"data/Layout/Intro/chap3.jpg", Texture.class);
	public static final ResourceLoader TX_INTRO_4 = new ResourceLoader(
			"data/Layout/Intro/chap4.jpg", Texture.class);
	public static final ResourceLoader TX_INTRO_5 = new ResourceLoader(
			"data/Layout/Intro/chap5.jpg", Texture.class);
	public static final ResourceLoader TX_INTRO_6 = new ResourceLoader(
			"data/Layout/Intro/chap6.jpg", Texture.class);
	public static final ResourceLoader TX_INTRO_7 = new ResourceLoader(
			"data/Layout/Intro/chap7.jpg", Texture.class);
	public static final ResourceLoader TA_UPGRADE = new ResourceLoader(
			"data/Layout/Upgrade/upgrade.pack", TextureAtlas.class);
	/**
	 * Enemy sheets come as a walk or fly sheet plus a die sheet, and some enemies have an extra
	 * action sheet (eat, drop eggs, call worm). PACK_ENEMY gathers these together with TX_SHADOW.
	 */
	public static final ResourceLoader TX_EN_RUNNER_WALK = new ResourceLoader(
			"data/Enemy/Runner/runner_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_RUNNER_DIE = new ResourceLoader(
			"data/Enemy/Runner/runner_die.png", Texture.class);
	public static final ResourceLoader TX_EN_DARK_WARRIOR_WALK = new ResourceLoader(
			"data/Enemy/DarkWarrior/dark_warrior_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_DARK_WARRIOR_DIE = new ResourceLoader(
			"data/Enemy/DarkWarrior/dark_warrior_die.png", Texture.class);
	public static final ResourceLoader TX_EN_BUTCHER_WALK = new ResourceLoader(
			"data/Enemy/Butcher/butcher_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_BUTCHER_DIE = new ResourceLoader(
			"data/Enemy/Butcher/butcher_die.png", Texture.class);
	public static final ResourceLoader TX_EN_GHOST_WALK = new ResourceLoader(
			"data/Enemy/Ghost/ghost_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_GHOST_DIE = new ResourceLoader(
			"data/Enemy/Ghost/ghost_die.png", Texture.class);
	public static final ResourceLoader TX_EN_HELL_GUARDER_WALK = new ResourceLoader(
			"data/Enemy/HellGuarder/hell_guarder_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_HELL_GUARDER_DIE = new ResourceLoader(
			"data/Enemy/HellGuarder/hell_guarder_die.png", Texture.class);
	public static final ResourceLoader TX_EN_NECROMANCER_WALK = new ResourceLoader(
			"data/Enemy/Necromancer/necromancer_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_NECROMANCER_DIE = new ResourceLoader(
			"data/Enemy/Necromancer/necromancer_die.png", Texture.class);
	public static final ResourceLoader TX_EN_IMP_FLY = new ResourceLoader(
			"data/Enemy/Imp/imp.png", Texture.class);
	public static final ResourceLoader TX_EN_IMP_DIE = new ResourceLoader(
			"data/Enemy/Imp/imp_die.png", Texture.class);
	public static final ResourceLoader TX_EN_WYVERN_FLY = new ResourceLoader(
			"data/Enemy/Wyvern/wyvern_fly.png", Texture.class);
	public static final ResourceLoader TX_EN_WYVERN_DIE = new ResourceLoader(
			"data/Enemy/Wyvern/wyvern_die.png", Texture.class);
	public static final ResourceLoader TX_EN_GLUTON_DRAGON_FLY = new ResourceLoader(
			"data/Enemy/GlutonDragon/gluton_dragon_fly.png", Texture.class);
	public static final ResourceLoader TX_EN_GLUTON_DRAGON_DIE = new ResourceLoader(
			"data/Enemy/GlutonDragon/gluton_dragon_die.png", Texture.class);
	public static final ResourceLoader TX_EN_GLUTON_DRAGON_EAT = new ResourceLoader(
			"data/Enemy/GlutonDragon/gluton_dragon_eat.png", Texture.class);
	public static final ResourceLoader TX_EN_TYRANT_DRAGON_FLY = new ResourceLoader(
			"data/Enemy/TyrantDragon/tyrant_dragon_fly.png", Texture.class);
	public static final ResourceLoader TX_EN_TYRANT_DRAGON_DIE = new ResourceLoader(
			"data/Enemy/TyrantDragon/tyrant_dragon_die.png", Texture.class);
	public static final ResourceLoader TX_EN_DARK_WIZARD_WALK = new ResourceLoader(
			"data/Enemy/DarkWizard/wizard_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_DARK_WIZARD_DIE = new ResourceLoader(
			"data/Enemy/DarkWizard/wizard_die.png", Texture.class);
	public static final ResourceLoader TX_EN_UNDEAD_WORM_WALK = new ResourceLoader(
			"data/Enemy/UndeadWorm/undeadworm_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_UNDEAD_WORM_DIE = new ResourceLoader(
			"data/Enemy/UndeadWorm/undeadworm_die.png", Texture.class);
	public static final ResourceLoader TX_EN_CARRIER_FLY = new ResourceLoader(
			"data/Enemy/Carrier/carrier_fly.png", Texture.class);
	public static final ResourceLoader TX_EN_CARRIER_DIE = new ResourceLoader(
			"data/Enemy/Carrier/carrier_die.png", Texture.class);
	public static final ResourceLoader TX_EN_CARRIER_DROP_EGGS = new ResourceLoader(
			"data/Enemy/Carrier/carrier_drop-eggs.png", Texture.class);
	public static final ResourceLoader TX_EN_NIGHTMARE_SHIPPER_WALK = new ResourceLoader(
			"data/Enemy/NightmareShipper/nightmare_shipper_walk.png",
			Texture.class);
	public static final ResourceLoader TX_EN_NIGHTMARE_SHIPPER_DIE = new ResourceLoader(
			"data/Enemy/NightmareShipper/nightmare_shipper_die.png",
			Texture.class);
	public static final ResourceLoader TX_EN_IMMORTAL_DEVIL_WALK = new ResourceLoader(
			"data/Enemy/ImmortalDevil/boss_walk.png", Texture.class);
	public static final ResourceLoader TX_EN_IMMORTAL_DEVIL_DIE = new ResourceLoader(
			"data/Enemy/ImmortalDevil/boss_die.png", Texture.class);
	public static final ResourceLoader TX_EN_IMMORTAL_DEVIL_CALL_WORM = new ResourceLoader(
			"data/Enemy/ImmortalDevil/boss_call_worm.png", Texture.class);
	/**
	 * One landing texture per terrain. getPrivateResource adds exactly one of them for level codes
	 * 1, 2, 4, 5 and 6 and for level -1. Any other code gets no landing texture, only the
	 * background.
	 */
	public static final ResourceLoader TX_LANDING_NORMAL = new ResourceLoader(
			"data/Tower/Landing/landing_normal.png", Texture.class);
	public static final ResourceLoader TX_LANDING_CITY = new ResourceLoader(
			"data/Tower/Landing/landing_city.png", Texture.class);
	public static final ResourceLoader TX_LANDING_POISON = new ResourceLoader(
			"data/Tower/Landing/landing_poison.png", Texture.class);
	public static final ResourceLoader TX_LANDING_FIRE = new ResourceLoader(
			"data/Tower/Landing/landing_fire.png", Texture.class);
	public static final ResourceLoader TX_LANDING_ICE = new ResourceLoader(
			"data/Tower/Landing/landing_ice.png", Texture.class);
	/**
	 * Listed in PACK_ENEMY rather than PACK_MESH, so it loads together with the enemy sheets.
	 */
	public static final ResourceLoader TX_SHADOW = new ResourceLoader(
			"data/Enemy/shadow.png", Texture.class);
	public static final ResourceLoader TX_TOWER = new ResourceLoader(
			"data/Allies/tower.png", Texture.class);
	public static final ResourceLoader TX_AOE_CIRCLE = new ResourceLoader(
			"data/Layer/aoe-circle.png", Texture.class);
	public static final ResourceLoader TX_BACKGROUND_INFO = new ResourceLoader(
			"data/Maps/bg-info.jpg", Texture.class);
	public static final ResourceLoader TX_STUN = new ResourceLoader(
			"data/Effect/stunned.png", Texture.class);
	/**
	 * Listed in both PACK_MESH and PACK_TOOL, so a caller that loads both packs hands over this
	 * same descriptor twice.
	 */
	public static final ResourceLoader TX_TILEMAP = new ResourceLoader(
			"data/Maps/tile-map.png", Texture.class);
	public static final ResourceLoader TX_ARROW = new ResourceLoader(
			"data/Weapon/arrow.png", Texture.class);
	public static final ResourceLoader TX_FIREBALL = new ResourceLoader(
			"data/Weapon/fireball.png", Texture.class);
	/**
	 * TA_ entries point at .pack or .atlas description files rather than images. TA_HEALTH_BAR and
	 * TA_EFFECT_BLEEDING_SLOW belong to PACK_MESH. TA_EFFECT_HEAL alone makes up
	 * PACK_ENEMY_EFFECT. TA_EFFECT and TA_INFO appear in no pack here.
	 */
	public static final ResourceLoader TA_HEALTH_BAR = new ResourceLoader(
			"data/Enemy/healthbar.pack", TextureAtlas.class);
	public static final ResourceLoader TA_EFFECT = new ResourceLoader(
			"data/Effect/CongEffect/effects.atlas", TextureAtlas.class);
	public static final ResourceLoader TA_EFFECT_BLEEDING_SLOW = new ResourceLoader(
			"data/Effect/effect.pack", TextureAtlas.class);
	public static final ResourceLoader TA_EFFECT_HEAL = new ResourceLoader(
			"data/Effect/Heal/heal.pack", TextureAtlas.class);
	public static final ResourceLoader TA_INFO = new ResourceLoader(
			"data/Layout/Info/info.pack", TextureAtlas.class);
	public static final ResourceLoader TX_UPGRADE_PATH = new ResourceLoader(
			"data/Tool/upgrade-path.png", Texture.class);
	/**
	 * A Skin read from a JSON file, and the first entry of PACK_TOOL.
	 */
	public static final ResourceLoader SK_UISKIN = new ResourceLoader(
			"data/Other/uiskin.json", Skin.class);
	/**
	 * The flags, the stat labels and the direction, stair and land-tile images that follow are the
	 * textures PACK_TOOL collects, together with the skin and the tile map.
	 */
	public static final ResourceLoader TX_BLUE_FLAG = new ResourceLoader(
			"data/Other/blue_flag.png", Texture.class);
	public static final ResourceLoader TX_RED_FLAG = new ResourceLoader(
			"data/Other/red_flag.png", Texture.class);
	public static final ResourceLoader TX_HEATH_LABEL = new ResourceLoader(
			"data/Tool/health.png", Texture.class);
	public static final ResourceLoader TX_ARMOUR_LABEL = new ResourceLoader(
			"data/Tool/armour.png", Texture.class);
	public static final ResourceLoader TX_SPEED_LABEL = new ResourceLoader(
			"data/Tool/speed.png", Texture.class);
	public static final ResourceLoader TX_PRICE_LABEL = new ResourceLoader(
			"data/Tool/price.png", Texture.class);
	public static final ResourceLoader TX_TOWER_LABEL = new ResourceLoader(
			"data/Tool/tower.png", Texture.class);
	public static final ResourceLoader TX_DIRECTION_LEFT_TO_RIGHT = new ResourceLoader(
			"data/Tool/left-to-right.png", Texture.class);
	public static final ResourceLoader TX_DIRECTION_RIGHT_TO_LEFT = new ResourceLoader(
			"data/Tool/right-to-left.png", Texture.class);
	public static final ResourceLoader TX_DIRECTION_BOT_TO_TOP = new ResourceLoader(
			"data/Tool/bot-to-top.png", Texture.class);
	public static final ResourceLoader TX_DIRECTION_TOP_TO_BOT = new ResourceLoader(
			"data/Tool/top-to-bot.png", Texture.class);
	/**
	 * All four stair images are in PACK_TOOL, but the fourth is placed after the land tiles rather
	 * than next to the other three.
	 */
	public static final ResourceLoader TX_DIRECTION_STAIR_1 = new ResourceLoader(
			"data/Tool/bridge1.png", Texture.class);
	public static final ResourceLoader TX_DIRECTION_STAIR_2 = new ResourceLoader(
			"data/Tool/bridge2.png", Texture.class);
	public static final ResourceLoader TX_DIRECTION_STAIR_3 = new ResourceLoader(
			"data/Tool/bridge3.png", Texture.class);
	public static final ResourceLoader TX_DIRECTION_STAIR_4 = new ResourceLoader(
			"data/Tool/bridge4.png", Texture.class);
	public static final ResourceLoader TX_TOOL_LAND_POISON = new ResourceLoader(
			"data/Tool/poison-land.png", Texture.class);
	public static final ResourceLoader TX_TOOL_FREEZE_LAND = new ResourceLoader(
			"data/Tool/frost.jpg", Texture.class);
	public static final ResourceLoader TX_TOOL_FIRE_LAND = new ResourceLoader(
			"data/Tool/fire.png", Texture.class);
	public static final ResourceLoader TX_TOOL_GRASS_LAND = new ResourceLoader(
			"data/Tool/grass.png", Texture.class);
	public static final ResourceLoader TX_DIRECTION = new ResourceLoader(
			"data/Tool/direction.png", Texture.class);
	/**
	 * The magic circle and the bomb are in PACK_MESH and the mine and sand clock in PACK_SKILL.
	 * TX_LIGHT is in no pack here.
	 */
	public static final ResourceLoader TX_BUFF_MAGIC_CIRCLE = new ResourceLoader(
			"data/Effect/magic-circle.png", Texture.class);
	public static final ResourceLoader TX_LIGHT = new ResourceLoader(
			"data/Effect/CongEffect/light.png", Texture.class);
	public static final ResourceLoader TX_BOMB = new ResourceLoader(
			"data/Weapon/bomb.png", Texture.class);
	public static final ResourceLoader TX_MINE = new ResourceLoader(
			"data/Skill/mine.png", Texture.class);
	public static final ResourceLoader TX_SAND_CLOCK = new ResourceLoader(
			"data/Skill/sand-clock.png", Texture.class);
	/**
	 * Unlike their neighbours, these four fields are not final, so assigning one of them anywhere
	 * replaces the descriptor seen by every later reader of that field.
	 */
	public static ResourceLoader TX_FREE_GEM_1 = new ResourceLoader(
			"data/Layout/Other/freexu1.png", Texture.class);
	public static ResourceLoader TX_FREE_GEM_2 = new ResourceLoader(
			"data/Layout/Other/freexu2.png", Texture.class);
	public static ResourceLoader TX_HIGHLIGHT_ARROW = new ResourceLoader(
			"data/Layout/Other/arrow.png", Texture.class);
	public static ResourceLoader TX_TOWER_PRICE = new ResourceLoader(
			"data/Layout/Other/tower-price.png", Texture.class);
	/**
	 * The atlas is not part of PACK_GAMEPLAY_LAYOUT, which holds only the info, sell and lock
	 * textures.
	 */
	public static final ResourceLoader TA_GAME_PLAY_LAYOUT = new ResourceLoader(
			"data/Layout/gameplay-layout.pack", TextureAtlas.class);
	public static final ResourceLoader TX_SQUARE = new ResourceLoader(
			"data/Layout/Square/square.png", Texture.class);
	public static final ResourceLoader TA_RANK_GROUP = new ResourceLoader(
			"data/Layout/Rank/rank.pack", TextureAtlas.class);
	public static final ResourceLoader TA_WIN_LOSE = new ResourceLoader(
			"data/Layout/winlose.pack", TextureAtlas.class);
	/**
	 * TA_MAIN_MENU and TA_BUTTON are loaded with the main-menu music as PACK_MAIN_MENU_SCREEN.
	 */
	public static final ResourceLoader TA_MAIN_MENU = new ResourceLoader(
			"data/Layout/MainMenu/mainmenu.pack", TextureAtlas.class);
	public static final ResourceLoader TA_BUTTON = new ResourceLoader(
			"data/Layout/Button/button.pack", TextureAtlas.class);
	public static final ResourceLoader TA_MAPPING = new ResourceLoader(
			"data/Layout/MappingScreen/mapping.pack", TextureAtlas.class);
	public static final ResourceLoader TX_WHITE_SCREEN = new ResourceLoader(
			"data/Layout/white-screen.png", Texture.class);
	public static final ResourceLoader TX_BUTTON_FREE = new ResourceLoader(
			"data/Layout/Button/freexu.png", Texture.class);
	public static final ResourceLoader TX_BAR = new ResourceLoader(
			"data/Layout/Other/bar.png", Texture.class);
	public static final ResourceLoader TX_RIBBON_1 = new ResourceLoader(
			"data/Layout/ribbon.png", Texture.class);
	public static final ResourceLoader TX_BUTTON_BACK = new ResourceLoader(
			"data/Layout/button-back.png", Texture.class);
	public static final ResourceLoader TX_MAPPING = new ResourceLoader(
			"data/Layout/wmbg.jpg", Texture.class);
	public static final ResourceLoader TX_LOCK = new ResourceLoader(
			"data/Layout/Other/lock.png", Texture.class);
	public static final ResourceLoader TX_SHOP_BG = new ResourceLoader(
			"data/Layout/Background/shop-bg.jpg", Texture.class);
	public static final ResourceLoader TX_GEM_1 = new ResourceLoader(
			"data/Layout/Gem/gem1.png", Texture.class);
	public static final ResourceLoader TX_GEM_2 = new ResourceLoader(
			"data/Layout/Gem/gem2.png", Texture.class);
	public static final ResourceLoader TX_GEM_3 = new ResourceLoader(
			"data/Layout/Gem/gem3.png", Texture.class);
	public static final ResourceLoader TX_GEM_LABEL = new ResourceLoader(
			"data/Layout/Other/gem-label.png", Texture.class);
	/**
	 * Grouped in PACK_TOWER among the Ballista entries, not with the other layout images around
	 * it.
	 */
	public static final ResourceLoader TX_VET_DAI_BAC = new ResourceLoader(
			"data/Layout/Other/vetdaibac.png", Texture.class);
	public static final ResourceLoader TX_BUTTON_SELL = new ResourceLoader(
			"data/Layout/Other/gold.png", Texture.class);
	public static final ResourceLoader TX_BUTTON_INFO = new ResourceLoader(
			"data/Layout/Other/info.png", Texture.class);
	public static final ResourceLoader TA_SHOP = new ResourceLoader(
			"data/Layout/Shop/shop.pack", TextureAtlas.class);
	public static final ResourceLoader TX_WARNING_BOARD = new ResourceLoader(
			"data/Layout/Warning/board.png", Texture.class);
	public static final ResourceLoader TX_WARNING_MARK = new ResourceLoader(
			"data/Layout/Warning/warning.png", Texture.class);
	public static final ResourceLoader TX_STAR = new ResourceLoader(
			"data/Layout/Other/star.png", Texture.class);
	/**
	 * Bitmap fonts are read from .fnt files. PACK_FONT holds seven of the eight declared here, and
	 * BF_SHOP_FONT is the one left out.
	 */
	public static final ResourceLoader BF_TD = new ResourceLoader(
			"fonts/Font/font-td.fnt", BitmapFont.class);
	public static final ResourceLoader BF_NUMBER_FONT = new ResourceLoader(
			"fonts/Font/font-number.fnt", BitmapFont.class);
	public static final ResourceLoader BF_FB = new ResourceLoader(
			"fonts/Font/font-fb.fnt", BitmapFont.class);
	public static final ResourceLoader BF_FONT_3 = new ResourceLoader(
			"fonts/Font/fontshopX.fnt", BitmapFont.class);
	public static final ResourceLoader BF_SHOP_FONT = new ResourceLoader(
			"fonts/Font/shopfont.fnt", BitmapFont.class);
	public static final ResourceLoader BF_TEXT_FONT = new ResourceLoader(
			"fonts/Font/UTMCookies.fnt", BitmapFont.class);
	public static final ResourceLoader BF_FONT_1 = new ResourceLoader(
			"fonts/Font/font1.fnt", BitmapFont.class);
	public static final ResourceLoader BF_FONT_2 = new ResourceLoader(
			"fonts/Font/font2.fnt", BitmapFont.class);
	/**
	 * Tower images are split into one folder per line: Basic for 0 and names starting with 5,
	 * Canon for 1, Ballista for 2, Magic for 3 and Soul for 4. Each longer name extends a shorter
	 * one by one digit, for example 1, 11, 111 and 112, then 1111 and 1121.
	 */
	public static final ResourceLoader TX_TOWER_0 = new ResourceLoader(
			"data/Tower/Basic/0.png", Texture.class);
	public static final ResourceLoader TX_TOWER_51 = new ResourceLoader(
			"data/Tower/Basic/51.png", Texture.class);
	public static final ResourceLoader TX_TOWER_52 = new ResourceLoader(
			"data/Tower/Basic/52.png", Texture.class);
	public static final ResourceLoader TX_TOWER_511 = new ResourceLoader(
			"data/Tower/Basic/511.png", Texture.class);
	public static final ResourceLoader TX_TOWER_521 = new ResourceLoader(
			"data/Tower/Basic/521.png", Texture.class);
	public static final ResourceLoader TX_TOWER_1 = new ResourceLoader(
			"data/Tower/Canon/1.png", Texture.class);
	public static final ResourceLoader TX_TOWER_11 = new ResourceLoader(
			"data/Tower/Canon/11.png", Texture.class);
	public static final ResourceLoader TX_TOWER_111 = new ResourceLoader(
			"data/Tower/Canon/111.png", Texture.class);
	public static final ResourceLoader TX_TOWER_112 = new ResourceLoader(
			"data/Tower/Canon/112.png", Texture.class);
	public static final ResourceLoader TX_TOWER_1111 = new ResourceLoader(
			"data/Tower/Canon/1111.png", Texture.class);
	public static final ResourceLoader TX_TOWER_1121 = new ResourceLoader(
			"data/Tower/Canon/1121.png", Texture.class);
	public static final ResourceLoader TX_TOWER_2 = new ResourceLoader(
			"data/Tower/Ballista/2.png", Texture.class);
	public static final ResourceLoader TX_TOWER_21 = new ResourceLoader(
			"data/Tower/Ballista/21.png", Texture.class);
	public static final ResourceLoader TX_TOWER_211 = new ResourceLoader(
			"data/Tower/Ballista/211.png", Texture.class);
	public static final ResourceLoader TX_TOWER_212 = new ResourceLoader(
			"data/Tower/Ballista/212.png", Texture.class);
	public static final ResourceLoader TX_TOWER_2111 = new ResourceLoader(
			"data/Tower/Ballista/2111.png", Texture.class);
	public static final ResourceLoader TX_TOWER_2121 = new ResourceLoader(
			"data/Tower/Ballista/2121.png", Texture.class);
	public static final ResourceLoader TX_TOWER_3 = new ResourceLoader(
			"data/Tower/Magic/3.png", Texture.class);
	public static final ResourceLoader TX_TOWER_31 = new ResourceLoader(
			"data/Tower/Magic/31.png", Texture.class);
	public static final ResourceLoader TX_TOWER_311 = new ResourceLoader(
			"data/Tower/Magic/311.png", Texture.class);
	public static final ResourceLoader TX_TOWER_312 = new ResourceLoader(
			"data/Tower/Magic/312.png", Texture.class);
	public static final ResourceLoader TX_TOWER_3111 = new ResourceLoader(
			"data/Tower/Magic/3111.png", Texture.class);
	public static final ResourceLoader TX_TOWER_3121 = new ResourceLoader(
			"data/Tower/Magic/3121.png", Texture.class);
	public static final ResourceLoader TX_TOWER_4 = new ResourceLoader(
			"data/Tower/Soul/4.png", Texture.class);
	public static final ResourceLoader TX_TOWER_41 = new ResourceLoader(
			"data/Tower/Soul/41.png", Texture.class);
	public static final ResourceLoader TX_TOWER_411 = new ResourceLoader(
			"data/Tower/Soul/411.png", Texture.class);
	public static final ResourceLoader TX_TOWER_412 = new ResourceLoader(
			"data/Tower/Soul/412.png", Texture.class);
	public static final ResourceLoader TX_TOWER_4111 = new ResourceLoader(
			"data/Tower/Soul/4111.png", Texture.class);
	public static final ResourceLoader TX_TOWER_4121 = new ResourceLoader(
			"data/Tower/Soul/4121.png", Texture.class);
	/**
	 * The three Soul effect sheets travel with the tower images in PACK_TOWER rather than with the
	 * other effects in PACK_MESH.
	 */
	public static final ResourceLoader TX_TOWER_SOUL_FREEZE_EFFECT = new ResourceLoader(
			"data/Tower/Soul/soul-tower-freeze-animation.png", Texture.class);
	public static final ResourceLoader TX_TOWER_SOUL_WEAK_EFFECT = new ResourceLoader(
			"data/Tower/Soul/soul-tower-weak-animation.png", Texture.class);
	public static final ResourceLoader TX_TOWER_SOUL_BUFF_EFFECT = new ResourceLoader(
			"data/Tower/Soul/buff.png", Texture.class);
	/**
	 * The city bridge images are picked per level inside getPrivateResource. Levels 211 and 212
	 * take bridge 1. Levels 221, 222, 241, 242, 251 and 252 take bridges 2 and 3. Levels 231 and
	 * 232 take bridge 4.
	 */
	public static final ResourceLoader TX_MAP_CITY_BRIDGE_1 = new ResourceLoader(
			"data/PlayingScreenData/Land/City/Man6ct1.png", Texture.class);
	public static final ResourceLoader TX_MAP_CITY_BRIDGE_2 = new ResourceLoader(
			"data/PlayingScreenData/Land/City/cau-doc.png", Texture.class);
	public static final ResourceLoader TX_MAP_CITY_BRIDGE_3 = new ResourceLoader(
			"data/PlayingScreenData/Land/City/cau-ngang.png", Texture.class);
	public static final ResourceLoader TX_MAP_CITY_BRIDGE_4 = new ResourceLoader(
			"data/PlayingScreenData/Land/City/cau-4.png", Texture.class);
	// ================== RESOURCE PACK ==================
	public static final ResourceLoader[] PACK_MAIN_MENU_SCREEN = new ResourceLoader[] {
			ResourceLoaders.TA_MAIN_MENU, ResourceLoaders.TA_BUTTON,
			ResourceLoaders.MU_MAIN_MENU_SCR };
	/**
	 * Pack arrays hold the same ResourceLoader objects as the fields, and static initialisation
	 * fills them in textual order. A pack that referred to a field declared below it would
	 * therefore receive null for that slot. The array fields are final, but their elements can
	 * still be overwritten by any caller.
	 */
	public static final ResourceLoader[] PACK_INTRO = new ResourceLoader[] {
			ResourceLoaders.TX_INTRO_1, ResourceLoaders.TX_INTRO_2,
			ResourceLoaders.TX_INTRO_3, ResourceLoaders.TX_INTRO_4,
			ResourceLoaders.TX_INTRO_5, ResourceLoaders.TX_INTRO_6,
			ResourceLoaders.TX_INTRO_7 };
	/**
	 * Listed folder by folder (Canon, Ballista, Magic, Soul with 0, then the Basic 5x images),
	 * with tower extras such as the magic balls, the Soul effect sheets and TX_VET_DAI_BAC mixed
	 * in. The order within a folder does not follow the file names strictly.
	 */
	public static final ResourceLoader[] PACK_TOWER = new ResourceLoader[] {
			ResourceLoaders.TX_TOWER_1, ResourceLoaders.TX_TOWER_11,
			ResourceLoaders.TX_TOWER_111, ResourceLoaders.TX_TOWER_112,
			ResourceLoaders.TX_TOWER_1111, ResourceLoaders.TX_TOWER_1121,
			ResourceLoaders.TX_TOWER_2, ResourceLoaders.TX_TOWER_21,
			ResourceLoaders.TX_TOWER_211, ResourceLoaders.TX_TOWER_212,
			ResourceLoaders.TX_TOWER_2121, ResourceLoaders.TX_VET_DAI_BAC,
			ResourceLoaders.TX_TOWER_2111,
			
			ResourceLoaders.TX_TOWER_3, ResourceLoaders.TX_TOWER_31,
			ResourceLoaders.TX_TOWER_311, ResourceLoaders.TX_TOWER_312,
			ResourceLoaders.TX_TOWER_3111, ResourceLoaders.TX_TOWER_3121,
			
			ResourceLoaders.TX_TOWER_0, ResourceLoaders.TX_TOWER_4,
			ResourceLoaders.TX_TOWER_41, ResourceLoaders.TX_TOWER_411, ResourceLoaders.TX_TOWER_4111,
			ResourceLoaders.TX_TOWER_412, ResourceLoaders.TX_TOWER_4121, ResourceLoaders.TX_TOWER_SOUL_WEAK_EFFECT,
			ResourceLoaders.TX_TOWER_SOUL_FREEZE_EFFECT,
			
			ResourceLoaders.TX_TOWER_51, ResourceLoaders.TX_TOWER_52,
			ResourceLoaders.TX_TOWER_511, ResourceLoaders.TX_TOWER_521,
			ResourceLoaders.TX_BALL_BLUE, ResourceLoaders.TX_TOWER_SOUL_BUFF_EFFECT, 
			ResourceLoaders.TX_BALL_GREEN };
	/**
	 * Holds each SO_ sound effect in this class, skill sounds first and tower sounds after.
	 */
	public static final ResourceLoader[] PACK_GAMEPLAY_SOUND = new ResourceLoader[] {
			ResourceLoaders.SO_SKILL_METEOR_SHOWER,
			ResourceLoaders.SO_SKILL_FREEZER, ResourceLoaders.SO_SKILL_MINE,
			ResourceLoaders.SO_TOWER_LOCATE, ResourceLoaders.SO_TOWER_UPGRADE,
			ResourceLoaders.SO_SHOT, ResourceLoaders.SO_THROW_BOMB, 
			ResourceLoaders.SO_THROW_MAGIC_BALL }; 
	/**
	 * Enemy sprite sheets plus TX_SHADOW. The entries are not sorted by enemy, so look for an
	 * existing name before adding an enemy.
	 */
	public static final ResourceLoader[] PACK_ENEMY = new ResourceLoader[] {
			ResourceLoaders.TX_EN_RUNNER_DIE,
			ResourceLoaders.TX_EN_DARK_WARRIOR_DIE,
			ResourceLoaders.TX_EN_DARK_WARRIOR_WALK,
			ResourceLoaders.TX_EN_RUNNER_WALK,
			ResourceLoaders.TX_EN_BUTCHER_WALK,
			ResourceLoaders.TX_EN_BUTCHER_DIE,
			ResourceLoaders.TX_EN_GHOST_WALK,
			ResourceLoaders.TX_EN_GHOST_DIE,
			ResourceLoaders.TX_EN_HELL_GUARDER_WALK,
			ResourceLoaders.TX_EN_HELL_GUARDER_DIE,
			ResourceLoaders.TX_EN_NECROMANCER_WALK,
			ResourceLoaders.TX_EN_NECROMANCER_DIE,
			ResourceLoaders.TX_EN_WYVERN_FLY,
			ResourceLoaders.TX_EN_WYVERN_DIE,
			ResourceLoaders.TX_EN_GLUTON_DRAGON_FLY,
			ResourceLoaders.TX_EN_TYRANT_DRAGON_DIE,
			ResourceLoaders.TX_EN_TYRANT_DRAGON_FLY,
			ResourceLoaders.TX_EN_DARK_WIZARD_WALK,
			ResourceLoaders.TX_EN_DARK_WIZARD_DIE,
			ResourceLoaders.TX_EN_UNDEAD_WORM_WALK,
			ResourceLoaders.TX_EN_UNDEAD_WORM_DIE,
			ResourceLoaders.TX_EN_GLUTON_DRAGON_EAT,
			ResourceLoaders.TX_SHADOW,
			ResourceLoaders.TX_EN_GLUTON_DRAGON_DIE,
			ResourceLoaders.TX_EN_CARRIER_FLY,
			ResourceLoaders.TX_EN_CARRIER_DIE,
			ResourceLoaders.TX_EN_IMMORTAL_DEVIL_DIE,
			ResourceLoaders.TX_EN_CARRIER_DROP_EGGS,
			ResourceLoaders.TX_EN_IMP_FLY,
			ResourceLoaders.TX_EN_IMP_DIE,
			ResourceLoaders.TX_EN_NIGHTMARE_SHIPPER_WALK,
			ResourceLoaders.TX_EN_NIGHTMARE_SHIPPER_DIE,
			ResourceLoaders.TX_EN_IMMORTAL_DEVIL_CALL_WORM,
			ResourceLoaders.TX_EN_IMMORTAL_DEVIL_DIE,
			ResourceLoaders.TX_EN_IMMORTAL_DEVIL_WALK };
	/**
	 * Shared gameplay visuals used across enemies, projectiles and overlays: textures and two
	 * atlases.
	 */
	public static final ResourceLoader[] PACK_MESH = new ResourceLoader[] {
			ResourceLoaders.TX_AOE_CIRCLE, ResourceLoaders.TX_ARROW,
			ResourceLoaders.TA_HEALTH_BAR,
			ResourceLoaders.TA_EFFECT_BLEEDING_SLOW,
			ResourceLoaders.TX_FIREBALL,
			ResourceLoaders.TX_SHOW_UNIT_AMOUNT_CIRCLE,
			ResourceLoaders.TX_STUN, ResourceLoaders.TX_TILEMAP,
			ResourceLoaders.TX_ALARM_1, ResourceLoaders.TX_ALARM_2,
			ResourceLoaders.TX_BUFF_MAGIC_CIRCLE,
			ResourceLoaders.TX_BOMB };
	/**
	 * A single-element pack, kept as an array so it can be handed over the same way as the larger
	 * groups.
	 */
	public static final ResourceLoader[] PACK_ENEMY_EFFECT = new ResourceLoader[] { ResourceLoaders.TA_EFFECT_HEAL
		};
	/**
	 * Skin, labels, directions, stairs and land tiles, ending with TX_DIRECTION and
	 * TX_UPGRADE_PATH.
	 */
	public static final ResourceLoader[] PACK_TOOL = new ResourceLoader[] {
			ResourceLoaders.SK_UISKIN, ResourceLoaders.TX_BLUE_FLAG,
			ResourceLoaders.TX_RED_FLAG, ResourceLoaders.TX_TILEMAP,
			ResourceLoaders.TX_HEATH_LABEL, ResourceLoaders.TX_ARMOUR_LABEL,
			ResourceLoaders.TX_TOWER_LABEL, ResourceLoaders.TX_PRICE_LABEL,
			ResourceLoaders.TX_SPEED_LABEL,
			ResourceLoaders.TX_DIRECTION_BOT_TO_TOP,
			ResourceLoaders.TX_DIRECTION_TOP_TO_BOT,
			ResourceLoaders.TX_DIRECTION_RIGHT_TO_LEFT,
			ResourceLoaders.TX_DIRECTION_LEFT_TO_RIGHT,
			ResourceLoaders.TX_DIRECTION_STAIR_1,
			ResourceLoaders.TX_DIRECTION_STAIR_2,
			ResourceLoaders.TX_DIRECTION_STAIR_3,
			ResourceLoaders.TX_TOOL_LAND_POISON,
			ResourceLoaders.TX_TOOL_FREEZE_LAND, ResourceLoaders.TX_TOOL_FIRE_LAND, 
			ResourceLoaders.TX_TOOL_GRASS_LAND,
			ResourceLoaders.TX_DIRECTION_STAIR_4,
			ResourceLoaders.TX_DIRECTION, ResourceLoaders.TX_UPGRADE_PATH };
	/**
	 * The six skill textures, including TX_MINE and TX_SAND_CLOCK, which are declared away from
	 * the other skill images.
	 */
	public static final ResourceLoader[] PACK_SKILL = new ResourceLoader[] {
			ResourceLoaders.TX_MINE, ResourceLoaders.TX_SAND_CLOCK,
			ResourceLoaders.TX_SKILL_BOOK_1, ResourceLoaders.TX_SKILL_BOOK_2,
			ResourceLoaders.TX_SKILL_MANA, ResourceLoaders.TX_SKILL_ICE };
	/**
	 * Seven bitmap fonts. BF_SHOP_FONT, declared above, is not listed.
	 */
	public static final ResourceLoader[] PACK_FONT = new ResourceLoader[] {
			ResourceLoaders.BF_FONT_1, ResourceLoaders.BF_FONT_2,
			ResourceLoaders.BF_TD, ResourceLoaders.BF_FB,
			ResourceLoaders.BF_FONT_3, ResourceLoaders.BF_NUMBER_FONT,
			ResourceLoaders.BF_TEXT_FONT };
	/**
	 * Also used as-is for level -1, where getPrivateResource adds it before TX_LANDING_NORMAL.
	 */
	public static final ResourceLoader[] PACK_LAND_POISON = new ResourceLoader[] {
			ResourceLoaders.TX_LAND_POISON_BRIDGE,
			ResourceLoaders.TX_LAND_POISON_GATE_1,
			ResourceLoaders.TX_LAND_POISON_GATE_2,
			ResourceLoaders.TX_LAND_POISON_GATE_3,
			ResourceLoaders.TX_LAND_POISON_TELEGATE_1,
			ResourceLoaders.TX_LAND_POISON_TELEGATE_2,
			ResourceLoaders.TX_LAND_POISON_TREE,
			ResourceLoaders.TX_LAND_POISON_SMOKE,
			ResourceLoaders.TX_LAND_POISON_STONE };
	/**
	 * Three single textures for the gameplay overlay buttons and lock icon.
	 */
	public static final ResourceLoader[] PACK_GAMEPLAY_LAYOUT = new ResourceLoader[] {
			ResourceLoaders.TX_BUTTON_INFO, ResourceLoaders.TX_BUTTON_SELL,
			ResourceLoaders.TX_LOCK };
	/**
	 * Added by getPrivateResource for level code 6, after TX_LANDING_ICE.
	 */
	public static final ResourceLoader[] PACK_LAND_FREEZE = new ResourceLoader[] {
			ResourceLoaders.TX_LAND_FREEZE_BRIDGE,
			ResourceLoaders.TX_LAND_FREEZE_TRENCH };
	/**
	 * Added by getPrivateResource for level code 5, after TX_LANDING_FIRE. The trenches are listed
	 * 1 to 5.
	 */
	public static final ResourceLoader[] PACK_LAND_VOLCANO = new ResourceLoader[] {
			ResourceLoaders.TX_LAND_VOLCANO_TRENCH_1,
			ResourceLoaders.TX_LAND_VOLCANO_TRENCH_2,
			ResourceLoaders.TX_LAND_VOLCANO_TRENCH_3,
			ResourceLoaders.TX_LAND_VOLCANO_TRENCH_4,
			ResourceLoaders.TX_LAND_VOLCANO_TRENCH_5 };
	
	/**
	 * Declared after every pack array but listed in none of them, so its later initialisation
	 * leaves no null slot in any array here.
	 */
	public static final ResourceLoader TX_TRACKS = new ResourceLoader(
			"data/Layout/Other/tracks.png", Texture.class);

	/**
	 * Returns the gameplay music for a level by switching on
	 * GameAttributeManager.getLevelCode(level, 0). Level codes 1, 2, 3 or 4, 5 and 6 map to the
	 * plain, city, poison-forest, volcano and freeze-land tracks. Returns an existing constant
	 * rather than a new loader, so repeated calls for the same code give the same object.
	 */
	public static ResourceLoader getGamePlayBackgroundMusicByLevel(int level) {
		// Pre-set so that any code without a case, including the default branch, still returns
		// MU_PLAIN_MAP rather than null.
		ResourceLoader resourceLoader = MU_PLAIN_MAP;
		switch (GameAttributeManager.getLevelCode(level, 0)) {
		case 1:
			resourceLoader = MU_PLAIN_MAP;
			break;
		case 2:
			resourceLoader = MU_CITY_MAP;
			break;
		// Codes 3 and 4 both resolve to MU_POISON_FOREST_MAP. A code of 3 therefore plays the same
		// track as a code of 4.
		case 3:
			resourceLoader = MU_POISON_FOREST_MAP;
			break;
		case 4:
			resourceLoader = MU_POISON_FOREST_MAP;
			break;
		case 5:
			resourceLoader = MU_VOLCANO_MAP;
			break;
		case 6:
			resourceLoader = MU_FREEZE_LAND_MAP;
			break;
		// Leaves the pre-set MU_PLAIN_MAP in place. For example, a code of 7 or 0 returns the
		// plain map track.
		default:
			break;
		}
		return resourceLoader;
	}

	/**
	 * Builds a new libGDX Array of the extra assets one level needs on top of the shared packs.
	 * The result depends on the level code and, for some codes, on the exact level number. Apart
	 * from level -1, a background from getPlayScreenBackground is always appended last. The caller
	 * receives a fresh Array on each call and may modify it freely.
	 */
	public static Array<ResourceLoader> getPrivateResource(int level) {
		Array<ResourceLoader> resources = new Array<ResourceLoader>();
		// Level -1 takes its own path: the whole poison-land pack followed by the normal landing
		// texture, and no background, since getPlayScreenBackground is never called here.
		if (level == -1) {
			resources.addAll(PACK_LAND_POISON);
			resources.add(TX_LANDING_NORMAL);
		} else {
			// Dispatches on the level code returned by GameAttributeManager. Each case adds its
			// landing texture first, then any terrain pieces.
			switch (GameAttributeManager.getLevelCode(level, 0)) {
			case 1:
				// Only level 111 gets the tutorial hand, placed before TX_LANDING_NORMAL. Other
				// code-1 levels such as 112 get only the landing and background.
				if (level == 111){
					resources.add(TX_TUTORIAL_HAND);
				}
				resources.add(TX_LANDING_NORMAL);
				break;
			case 2:
				resources.add(TX_LANDING_CITY);
				// Within code 2, the exact level number picks the bridge images. A level like 211
				// yields TX_LANDING_CITY, TX_MAP_CITY_BRIDGE_1, then the background at
				// "Background/21x.jpg".
				switch (level) {
				case 211:
				case 212:
					resources.add(TX_MAP_CITY_BRIDGE_1);
					break;
				case 221:
				case 222:
				case 241:
				case 242:
				case 251:
				case 252:
					resources.add(TX_MAP_CITY_BRIDGE_2);
					resources.add(TX_MAP_CITY_BRIDGE_3);
					break;
				case 231:
				case 232:
					resources.add(TX_MAP_CITY_BRIDGE_4);
					break;
				// Any other code-2 level number gets the city landing and its background but no
				// bridge textures.
				default:
					break;
				}
				break;
			// For code 4 the landing is added before the nine poison textures. This is the reverse
			// of level -1, where the pack comes first and the landing follows.
			case 4:
				resources.add(TX_LANDING_POISON);
				resources.addAll(PACK_LAND_POISON);
				break;
			case 5:
				resources.add(TX_LANDING_FIRE);
				resources.addAll(PACK_LAND_VOLCANO);
				break;
			case 6:
				resources.add(TX_LANDING_ICE);
				resources.addAll(PACK_LAND_FREEZE);
				break;
			// Code 3 and any unlisted code fall through with nothing added here. The resulting
			// Array then holds only the background appended below.
			default:
				break;
			}
			// The background is computed for every level except -1 and is always the final
			// element, so the Array is never empty on this path.
			ResourceLoader bg = getPlayScreenBackground(level);
			resources.add(bg);
		}
		return resources;
	}

	/**
	 * Builds a background Texture loader whose path comes from the level number. Listed levels
	 * whose background is their own picture use the full number as the file name. The larger
	 * listed group uses level / 10 with integer division followed by "x", so two neighbouring
	 * levels share one file.
	 */
	public static ResourceLoader getPlayScreenBackground(int level) {
		// Base folder that every case extends. The "Background/" subfolder is appended per case,
		// not here.
		String orgPath = "data/PlayingScreenData/";
		switch (level) {
		case 111:
		case 112:
		case 121:
		case 122:
		case 131:
		case 132:
		case 151:
		case 152:
		case 411:
		case 412:
			// Example: level 112 gives "data/PlayingScreenData/Background/112.jpg".
			orgPath += "Background/" + level + ".jpg";
			break;
		case 141:
		case 142:
		case 211:
		case 212:
		case 221:
		case 222:
		case 231:
		case 232:
		case 241:
		case 242:
		case 251:
		case 252:
		case 421:
		case 422:
		case 431:
		case 432:
		case 441:
		case 442:
		case 451:
		case 452:
		case 511:
		case 512:
		case 521:
		case 522:
		case 531:
		case 532:
		case 541:
		case 542:
		case 551:
		case 552:
		case 611:
		case 612:
		case 621:
		case 622:
		case 631:
		case 632:
		case 641:
		case 642:
		case 651:
		case 652:
			// Integer division drops the last digit. Levels 241 and 242 both become 24, giving
			// "data/PlayingScreenData/Background/24x.jpg".
			orgPath += "Background/" + level / 10 + "x.jpg";
			break;
		// For a level in neither list the path stays at the base folder string unchanged.
		default:
			break;
		}
		// Constructs a new ResourceLoader on every call instead of reusing a static field. Two
		// calls for the same level therefore return distinct objects that share the same path and
		// type.
		ResourceLoader bg = new ResourceLoader(orgPath, Texture.class);
		return bg;
	}
}
