/*
 * A scene2d image that acts as one editable cell of a tile-map editor. Each click calls
 * changeState, which applies the edit mode stored in select: block the tile, reset it to default,
 * toggle a tower slot, stamp the pending direction, or toggle a land type. The result lives in the
 * tile color, txDirection, isTowerLocatable and landType, and draw layers a direction arrow, a
 * tower label and a land overlay over the base image. getNodeRepresentation turns color and
 * direction into a Node3DRepresentation of passable from/to direction codes.
 * loadNode3DRepresentation reads such a node back by choosing a mode and calling changeState.
 */
package tools;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import engine.actor.Image;
import engine.graph.Node3DRepresentation;
import engine.resource.ResourceManager;

public class TileMapRepresentation extends Image {

    // SELECT_TYPE
    TMTypeSelect select = TMTypeSelect.DEFAULT; // Loại lựa chọn chính

    /**
     * Each value maps to one arrow texture in setSuitableDirectionTexture and to one pattern of
     * from/to codes in getNodeRepresentation, which loadNode3DRepresentation matches back to the
     * same value.
     */
    enum TMDirectionType {
        LEFT_TO_RIGHT,
        RIGHT_TO_LEFT,
        BOT_TO_TOP,
        TOP_TO_BOT,
        STAIR_1,
        STAIR_2,
        STAIR_3,
        STAIR_4
    }

    /**
     * Edit modes that changeState switches on; only DIRECTION and LAND_TYPE also need a pending
     * value, set through setDirectionType or setLandTypeSelecting.
     */
    enum TMTypeSelect {
        BLOCK,
        DEFAULT,
        TOWER_LOCATE,
        DIRECTION,
        LAND_TYPE
    }

    /**
     * changeState stores these as byte codes POISON 1, FREEZE 2, FIRE 3, GRASS 4, the same codes
     * setLandType accepts.
     */
    enum LandType {
        POISON,
        FREEZE,
        FIRE,
        GRASS
    }

    /**
     * Committed direction, copied from tmDirectionTypeSelecting when a DIRECTION click lands;
     * getNodeRepresentation reads it only while txDirection is non-null.
     */
    TMDirectionType tmDirectionType;
    /**
     * Null means the tile has no direction; BLOCK and DEFAULT clear it, and both draw and
     * getNodeRepresentation use it as the direction flag.
     */
    Texture txDirection;
    Texture txFire;
    Texture txFreeze;
    Texture txGrass;
    Texture txPoison;
    Texture txTower;

    /**
     * Overlay that shows the land texture; the position and size overrides keep it on the tile,
     * and draw shows it only when landType is not 0.
     */
    Image imgLanding;

    /**
     * Besides tinting, these two colors act as state markers: getNodeRepresentation compares the
     * tile color against them, so a setColor call with another value changes what is exported.
     */
    Color clBlock = new Color(0, 0, 0, 0.2f);
    Color clDefault = new Color(1f, 1f, 1f, 0.5f);

    public boolean isTowerLocatable = false;
    /**
     * Pending land type for LAND_TYPE clicks; it must be non-null before such a click, because
     * switching on a null enum throws NullPointerException.
     */
    private LandType landTypeSelecting;

    public TileMapRepresentation(TextureRegion textureRegion) {
        super(textureRegion);

        addListener(mClickListener);

        // Image dành riêng cho type poison, freeze, fire, grass
        initTowerImage();
        // imgLanding does not exist until this call, which runs after the superclass constructor.
        initLandTypeImage();
        // All textures come from ResourceManager, so they must be loaded before any tile is built.
        initLandTypeDrawable();
    }

    // 0 = none, 1 = poison, 2 = freeze, 3 = fire, 4 = grass
    private byte landType;

    // set Land Type
    public void setLandType(byte landType) {
        // Stores the code as given; 0 or a value outside 1 to 4 leaves the previous drawable in
        // place, and draw hides the overlay only when the code is 0.
        this.landType = landType;
        switch (landType) {
            case 1:
                imgLanding.setDrawable(txPoison);
                break;
            case 2:
                imgLanding.setDrawable(txFreeze);
                break;
            case 3:
                imgLanding.setDrawable(txFire);
                break;
            case 4:
                imgLanding.setDrawable(txGrass);
                break;
            default:
                break;
        }
    }

    public void setLandTypeSelecting(LandType landTypeSelecting) {
        this.landTypeSelecting = landTypeSelecting;
    }

    public LandType getLandTypeSelecting() {
        return landTypeSelecting;
    }

    public byte getLandTypeByte() {
        return landType;
    }

    private void initLandTypeDrawable() {
        txPoison = ResourceManager.get(ResourceLoaders.TX_TOOL_LAND_POISON, Texture.class);
        txFreeze = ResourceManager.get(ResourceLoaders.TX_TOOL_FREEZE_LAND, Texture.class);
        txFire = ResourceManager.get(ResourceLoaders.TX_TOOL_FIRE_LAND, Texture.class);
        txGrass = ResourceManager.get(ResourceLoaders.TX_TOOL_GRASS_LAND, Texture.class);
    }

    /**
     * Applies the current mode once; it is the click handler's body and is also called by reset
     * and loadNode3DRepresentation after they set the mode, so a change here affects editing,
     * resetting and loading alike.
     */
    public void changeState() {
        switch (select) {
            case BLOCK:
                // Set màu Đen
                txDirection = null;
                this.setColor(clBlock);
                break;
            case DEFAULT:
                // Set màu trắng trong
                txDirection = null;
                this.setColor(clDefault);
                break;
            case TOWER_LOCATE:
                // Toggles, so two clicks in this mode leave the tile as it was.
                isTowerLocatable = !isTowerLocatable;
                break;
            case DIRECTION:
                // Needs a direction from setDirectionType first; with none,
                // setSuitableDirectionTexture switches on null and throws.
                tmDirectionType = tmDirectionTypeSelecting;
                setSuitableDirectionTexture(tmDirectionTypeSelecting);
                break;
            case LAND_TYPE:
                // Toggles the land type on or off
                switch (landTypeSelecting) {
                    case POISON:
                        imgLanding.setDrawable(txPoison);
                        // Example: landType 1 with POISON gives 0, hiding the overlay; landType 2
                        // with POISON gives 1 and swaps in the poison texture, so a different type
                        // replaces the current one rather than toggling it.
                        landType = (byte) (landType != 1 ? 1 : 0);
                        break;
                    case FREEZE:
                        imgLanding.setDrawable(txFreeze);
                        landType = (byte) (landType != 2 ? 2 : 0);
                        break;
                    case FIRE:
                        imgLanding.setDrawable(txFire);
                        landType = (byte) (landType != 3 ? 3 : 0);
                        break;
                    case GRASS:
                        imgLanding.setDrawable(txGrass);
                        landType = (byte) (landType != 4 ? 4 : 0);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor calls addListener.
     */
    ClickListener mClickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            changeState();
        }
    };

    @Override
    public void setX(float x) {
        // Keeps the overlay aligned with the tile so draw places it at the same spot.
        super.setX(x);

        // Set Landtype, tower position
        imgLanding.setX(x);
    }

    @Override
    public void setY(float y) {
        super.setY(y);

        // Set Landtype, tower position
        imgLanding.setY(y);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);

        // imgLanding is null in the constructor
        if (imgLanding != null) {
            imgLanding.setWidth(width);
        }
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);

        // imgLanding is null in the constructor
        if (imgLanding != null) {
            imgLanding.setHeight(height);
        }
    }

    /**
     * Makes the tile blocked and clears the tower flag; select stays BLOCK afterwards, so later
     * clicks keep blocking until a new mode is set, and landType is left as it was.
     */
    public void reset() {
        setSelect(TMTypeSelect.BLOCK);
        changeState();
        isTowerLocatable = false;
    }

    // cài đặt Texture hướng đi
    private void setSuitableDirectionTexture(TMDirectionType tmDirectionType) {
        // A non-null txDirection is what marks the tile as a direction tile for draw and
        // getNodeRepresentation; the argument must be non-null, since a switch on a null enum
        // throws.
        switch (tmDirectionType) {
            case LEFT_TO_RIGHT:
                txDirection = ResourceManager.get(ResourceLoaders.TX_DIRECTION_LEFT_TO_RIGHT, Texture.class);
                break;
            case RIGHT_TO_LEFT:
                txDirection = ResourceManager.get(ResourceLoaders.TX_DIRECTION_RIGHT_TO_LEFT, Texture.class);
                break;
            case BOT_TO_TOP:
                txDirection = ResourceManager.get(ResourceLoaders.TX_DIRECTION_BOT_TO_TOP, Texture.class);
                break;
            case TOP_TO_BOT:
                txDirection = ResourceManager.get(ResourceLoaders.TX_DIRECTION_TOP_TO_BOT, Texture.class);
                break;
            case STAIR_1:
                txDirection = ResourceManager.get(ResourceLoaders.TX_DIRECTION_STAIR_1, Texture.class);
                break;
            case STAIR_2:
                txDirection = ResourceManager.get(ResourceLoaders.TX_DIRECTION_STAIR_2, Texture.class);
                break;
            case STAIR_3:
                txDirection = ResourceManager.get(ResourceLoaders.TX_DIRECTION_STAIR_3, Texture.class);
                break;
            case STAIR_4:
                txDirection = ResourceManager.get(ResourceLoaders.TX_DIRECTION_STAIR_4, Texture.class);
                break;
            default:
                break;
        }
    }

    // tạo hình ảnh cho hiển thị cho Type
    private void initLandTypeImage() {
        imgLanding = new Image();
        imgLanding.setColor(1f, 1f, 1f, 0.5f);
    }

    // tạo hình ảnh cho Tower
    private void initTowerImage() {
        txTower = ResourceManager.get(ResourceLoaders.TX_TOWER_LABEL, Texture.class);
    }

    // cài đặt lựa chọn
    public void setSelect(TMTypeSelect select) {
        this.select = select;
    }

    // trả về lựa chọn
    public TMTypeSelect getSelect() {
        return select;
    }

    /**
     * Pending direction for DIRECTION clicks; it stays set after use, so repeated clicks stamp the
     * same direction.
     */
    TMDirectionType tmDirectionTypeSelecting = null;

    // cài đặt kiểu đi
    public void setDirectionType(TMDirectionType tmDirectionType) {
        this.tmDirectionTypeSelecting = tmDirectionType;
    }

    // vẽ lên màn hình
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Layers are drawn in order: base tile, direction arrow, tower label, then land overlay,
        // so the land overlay ends up on top.
        super.draw(batch, parentAlpha);

        // Draw Direction TextureRegion
        if (txDirection != null) {
            // Sets the batch tint to white so the overlay textures are not drawn with a tint left
            // on the batch by earlier drawing.
            batch.setColor(Color.WHITE);
            batch.draw(txDirection, getX(), getY(), getWidth(), getHeight());
        }

        // Draw Tower Locate
        if (isTowerLocatable) {
            batch.setColor(Color.WHITE);
            batch.draw(txTower, getX(), getY(), getWidth(), getHeight());
        }

        switch (landType) {
            case 0:
                break;
            default:
                // Drawn with parent alpha 1, so its own 0.5 alpha from initLandTypeImage sets its
                // transparency, not the tile's.
                imgLanding.draw(batch, 1f);
                break;
        }
    }

    // trả về tài nguyên Node
    public Node3DRepresentation getNodeRepresentation() {
        // Only passability is encoded; the tower flag and land type are not, and are read through
        // isTowerLocatable and getLandTypeByte.
        Node3DRepresentation node = new Node3DRepresentation();

        // Nếu là kiểu đường đi
        if (txDirection != null) {
            // Each pair of opposite directions swaps its from and to codes, for example
            // LEFT_TO_RIGHT is from 14 to 16 and RIGHT_TO_LEFT from 16 to 14;
            // loadNode3DRepresentation tests these same pairs.
            switch (tmDirectionType) {
                case LEFT_TO_RIGHT:
                    node.setPassableFromDirections(14);
                    node.setPassableToDirections(16);
                    break;
                case RIGHT_TO_LEFT:
                    node.setPassableFromDirections(16);
                    node.setPassableToDirections(14);
                    break;
                case BOT_TO_TOP:
                    node.setPassableFromDirections(12);
                    node.setPassableToDirections(18);
                    break;
                case TOP_TO_BOT:
                    node.setPassableFromDirections(18);
                    node.setPassableToDirections(12);
                    break;
                case STAIR_1:
                    // Stairs list two codes each, and the to list is the from list in reverse
                    // order.
                    node.setPassableFromDirections(14, 26);
                    node.setPassableToDirections(26, 14);
                    break;
                case STAIR_2:
                    node.setPassableFromDirections(24, 16);
                    node.setPassableToDirections(16, 24);
                    break;
                case STAIR_3:
                    node.setPassableFromDirections(18, 22);
                    node.setPassableToDirections(22, 18);
                    break;
                case STAIR_4:
                    node.setPassableFromDirections(12, 28);
                    node.setPassableToDirections(28, 12);
                    break;
                default:
                    break;
            }
        }
        else {
            // Nếu là toàn màu đen
            if (getColor().equals(clBlock)) {
                // An empty from list, so the blocked tile can be entered from no direction; a tile
                // whose color matches neither marker keeps the node's constructor defaults.
                node.setPassableFromDirections();
            }
            else if (getColor().equals(clDefault)) {
                // Nếu là các kiểu default
                node.setPassableFromDirections(2, 4, 6, 8, 12, 14, 16, 18, 22, 24, 26, 28);
                node.setPassableToDirections(2, 4, 6, 8, 12, 14, 16, 18, 22, 24, 26, 28);
            }

        }

        // Trả về Node
        return node;
    }

    // Load node
    public void loadNode3DRepresentation(Node3DRepresentation node) {

        // Nếu đầy đủ các hướng
        if (node.isPassableDirectionEqualWith(node.getPassableFromDirections(),
                2, 4, 6, 8, 12, 14, 16, 18, 22, 24, 26, 28) &&
                node.isPassableDirectionEqualWith(node.getPassableToDirections(),
                        2, 4, 6, 8, 12, 14, 16, 18, 22, 24, 26, 28)) {

            // Patterns are tested in order (full, then empty, then each direction), and the
            // matching edit is replayed through changeState; land type and tower flag are not
            // restored from the node.
            setSelect(TMTypeSelect.DEFAULT);
            changeState();
        }
        else if (// Nếu không có hướng nào cả
                node.isPassableDirectionEqualWith(node.getPassableFromDirections()) &&
                        node.isPassableDirectionEqualWith(node.getPassableToDirections())) {

            setSelect(TMTypeSelect.BLOCK);
            changeState();
        }
        // Nếu là các TH còn lại ...
        else if (
                node.isPassableDirectionEqualWith(node.getPassableFromDirections(), 14) &&
                        node.isPassableDirectionEqualWith(node.getPassableToDirections(), 16)) {
            // select must be DIRECTION and the pending direction set before changeState, which
            // copies it into tmDirectionType and loads the arrow.
            setSelect(TMTypeSelect.DIRECTION);
            setDirectionType(TMDirectionType.LEFT_TO_RIGHT);
            changeState();

        }
        else if (
                node.isPassableDirectionEqualWith(node.getPassableFromDirections(), 16) &&
                        node.isPassableDirectionEqualWith(node.getPassableToDirections(), 14)) {
            setSelect(TMTypeSelect.DIRECTION);
            setDirectionType(TMDirectionType.RIGHT_TO_LEFT);
            changeState();
        }
        else if (
                node.isPassableDirectionEqualWith(node.getPassableFromDirections(), 12) &&
                        node.isPassableDirectionEqualWith(node.getPassableToDirections(), 18)) {
            setSelect(TMTypeSelect.DIRECTION);
            setDirectionType(TMDirectionType.BOT_TO_TOP);
            changeState();
        }
        else if (
                node.isPassableDirectionEqualWith(node.getPassableFromDirections(), 18) &&
                        node.isPassableDirectionEqualWith(node.getPassableToDirections(), 12)) {
            setSelect(TMTypeSelect.DIRECTION);
            setDirectionType(TMDirectionType.TOP_TO_BOT);
            changeState();
        }
        else if (node.isPassableDirectionEqualWith(node.getPassableFromDirections(), 24, 16) &&
                node.isPassableDirectionEqualWith(node.getPassableToDirections(), 16, 24)) {
            // changeState reads both select and the selected direction, so it must come after both
            // setters; their own order does not matter.
            setDirectionType(TMDirectionType.STAIR_2);
            setSelect(TMTypeSelect.DIRECTION);
            changeState();
        }
        else if (node.isPassableDirectionEqualWith(node.getPassableFromDirections(), 14, 26) &&
                node.isPassableDirectionEqualWith(node.getPassableToDirections(), 26, 14)) {
            setDirectionType(TMDirectionType.STAIR_1);
            setSelect(TMTypeSelect.DIRECTION);
            changeState();
        }
        else if (node.isPassableDirectionEqualWith(node.getPassableFromDirections(), 18, 22) &&
                node.isPassableDirectionEqualWith(node.getPassableToDirections(), 22, 18)) {
            setDirectionType(TMDirectionType.STAIR_3);
            setSelect(TMTypeSelect.DIRECTION);
            changeState();
        }
        else if (node.isPassableDirectionEqualWith(node.getPassableFromDirections(), 12, 28) &&
                node.isPassableDirectionEqualWith(node.getPassableToDirections(), 28, 12)) {
            // Last pattern; a node that matches none of these leaves the tile's state untouched.
            setDirectionType(TMDirectionType.STAIR_4);
            setSelect(TMTypeSelect.DIRECTION);
            changeState();
        }
    }

}
