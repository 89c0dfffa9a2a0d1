/*
 * Builds the static picture layers of a play screen and draws them on request. The constructor
 * fills listLayer so that index 0 is always a full-screen background and, for the levels in its
 * switch, index 1 holds that level's fixed props such as bridges and trenches. drawLayer0 paints
 * the background, and drawLayer1 paints index 1 only for those same levels, so the two switches
 * must list the same level numbers. Prop positions come in two forms: halved "paint" coordinates,
 * or y-down UI coordinates. Both are divided by the global zoom from GameAttributeManager.
 */
package layout;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceManager;

import java.util.ArrayList;

import manager.GameAttributeManager;

// Noi dung cac tai nguyen tinh
public class MapLayout {

    // Danh sach cac tai nguyen tinh. 2 layer: 0: la background mac dinh; 1: cac anh khac
    private ArrayList<Layer> listLayer = new ArrayList<>();

    /**
     * Only drawLayer1 reads this after construction, to decide whether index 1 exists and should
     * be drawn.
     */
    private int level; // so hieu level

    /** Lay layout la 1 bo mau layout theo level */
    public MapLayout(int level){
        this.level = level;
        // Runs first so the background lands at index 0. It picks the texture from
        // GameAttributeManager.getLevel(), not from the level argument. Level -1 skips it because
        // initLayoutTestMode adds its own index 0.
        if(level!= -1) initLayoutWithSuitableBackground();// khoi tao background moi
        // Paired numbers such as 211/212 share one layout. Each case method appends exactly one
        // layer, which becomes index 1 (index 0 for -1). Levels not listed get only the
        // background.
        switch (level){
            case -1:{ initLayoutTestMode(); break;}
            case 211:case 212:{ initLayoutLevel211(); break;}
            case 221:case 222:{ initLayoutLevel221(); break;}
            case 231:case 232:{ initLayoutLevel231(); break;}
            case 241:case 242:{ initLayoutLevel24x(); break;}
            case 251:case 252:{ initLayoutLevel25x(); break;}
            case 441:case 442:{ initLayoutLevel441(); break;}
            case 511:         { initLayoutLevel511(); break;}
            case 521:case 522:{ initLayoutLevel521(); break;}
            case 531:         { initLayoutLevel531(); break;}
            case 541:case 542:{ initLayoutLevel541(); break;}
            case 551:case 552:{ initLayoutLevel551(); break;}
            case 651:case 652:{ initLayoutLevel651(); break;}
        }
    }

    private void initLayoutLevel25x() {
        Layer layer1 = new Layer();

        // Cau
        Image imgBridge1 = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_2);
        // Coordinates are in paint units, twice the UI scale with y measured from the top. At zoom
        // 1, y=332 puts the top edge of the halved bridge 166 below the top of the UI.
        setActorPositionByPaintPosition(imgBridge1,874, 332);
        layer1.addImage(imgBridge1);

        Image imgBridge2 = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_3);
        setActorPositionByPaintPosition(imgBridge2,692, 228);
        layer1.addImage(imgBridge2);

        Image imgBridge3 = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_3);
        setActorPositionByPaintPosition(imgBridge3,502, 552);
        layer1.addImage(imgBridge3);

        listLayer.add(layer1);
    }

    private void initLayoutLevel24x() {
        Layer layer1 = new Layer();

        // Cau
        Image imgBridge = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_2);
        setActorPositionByPaintPosition(imgBridge,873, 333);
        layer1.addImage(imgBridge);

        listLayer.add(layer1);
    }

    private void initLayoutTestMode() {
        // Làm layer 0
        Layer layer0 = new Layer();
        Texture background =  Assets.txDefaultBackground;
        Image imgBackground = new Image(background);
        // Stretches the texture to the whole UI area divided by zoom, whatever the texture's own
        // size.
        imgBackground.setSize(MyGame.UI_WIDTH/ GameAttributeManager.gameAttribute.zoom,
                MyGame.UI_HEIGHT/GameAttributeManager.gameAttribute.zoom);
        layer0.listImage.add(imgBackground);

        listLayer.add(layer0);
    }

    private void initLayoutLevel551() {
        Layer layer1 = new Layer();

        // Ro nung
        Image imgTrench = new Image(ResourceLoaders.TX_LAND_VOLCANO_TRENCH_5);
        setActorPositionByPaintPosition(imgTrench,172,174);
        layer1.addImage(imgTrench);

        Image imgTrench2 = new Image(ResourceLoaders.TX_LAND_VOLCANO_TRENCH_5);
        setActorPositionByPaintPosition(imgTrench2,1326,460);
        layer1.addImage(imgTrench2);


        listLayer.add(layer1);
    }

    private void initLayoutLevel541() {
        Layer layer1 = new Layer();

        // Ro nung
        Image imgTrench = new Image(ResourceLoaders.TX_LAND_VOLCANO_TRENCH_4);
        setActorPositionByPaintPosition(imgTrench,848,347);
        layer1.addImage(imgTrench);

        Image imgTrench2 = new Image(ResourceLoaders.TX_LAND_VOLCANO_TRENCH_4);
        setActorPositionByPaintPosition(imgTrench2,757,168);
        layer1.addImage(imgTrench2);

        listLayer.add(layer1);
    }

    private void initLayoutLevel531() {
        Layer layer1 = new Layer();

        // Ro nung
        Image[] imgTrenchs = new Image[3];
        // The images are added before they are positioned; setActorPositionByPaintPosition then
        // changes those same instances in place.
        for(int i =0; i<imgTrenchs.length;i++){
            imgTrenchs[i] = new Image(ResourceLoaders.TX_LAND_VOLCANO_TRENCH_2);
            layer1.addImage(imgTrenchs[i]);
        }
        setActorPositionByPaintPosition(imgTrenchs[0],278,163);
        setActorPositionByPaintPosition(imgTrenchs[1],668,74);
        setActorPositionByPaintPosition(imgTrenchs[2],1045,166);

        listLayer.add(layer1);
    }

    private void initLayoutLevel521() {
        Layer layer1 = new Layer();

        // Layer 1: ro nung
        Image imgTrench = new Image(ResourceLoaders.TX_LAND_VOLCANO_TRENCH_2);
        setActorPositionByPaintPosition(imgTrench,665,72);

        layer1.addImage(imgTrench);
        listLayer.add(layer1);
    }

    private void initLayoutLevel511() {
        Layer layer1 = new Layer();

        // Layer 1: ro nung
        Image imgTrench = new Image(ResourceLoaders.TX_LAND_VOLCANO_TRENCH_1);
        setActorPositionByPaintPosition(imgTrench,648,351);

        layer1.addImage(imgTrench);
        listLayer.add(layer1);
    }

    private void initLayoutLevel441() {
        Layer layer1 = new Layer();

        // Layer 1: cau
        Image imgBridge = new Image(ResourceLoaders.TX_LAND_POISON_BRIDGE);
        setActorPositionByPaintPosition(imgBridge,208,270);

        layer1.addImage(imgBridge);
        listLayer.add(layer1);
    }

    private void initLayoutLevel231() {
        Layer layer1 = new Layer();

        // Layer 1: cau
        Image imgBridge = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_4);
        // A negative paint y puts the bridge's top edge 6.5 UI units above the top of the screen
        // at zoom 1, so the bridge starts off-screen.
        setActorPositionByPaintPosition(imgBridge,585,-13);

        layer1.addImage(imgBridge);
        listLayer.add(layer1);
    }

    private void initLayoutLevel221() {
        Layer layer1 = new Layer();

        // Layer 1: cac cau
        Image imgBridge1 = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_2);
        setActorPositionByPaintPosition(imgBridge1,429,319);
        Image imgBridge2 = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_3);
        setActorPositionByPaintPosition(imgBridge2,703,544);
        Image imgBridge3 = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_2);
        setActorPositionByPaintPosition(imgBridge3,1002,708);

        layer1.addImage(imgBridge1);
        layer1.addImage(imgBridge2);
        layer1.addImage(imgBridge3);
        listLayer.add(layer1);
    }

    private void initLayoutLevel211() {
        Layer layer1 = new Layer();

        // Layer 1: noi dung
        Image imgBridges = new Image(ResourceLoaders.TX_MAP_CITY_BRIDGE_1);
        // Unlike the other levels, this uses raw UI coordinates and a fixed 0.5 scale, with no
        // division by zoom.
        imgBridges.setPosition(98,80);
        imgBridges.resize(0.5f);
        layer1.addImage(imgBridges);

        listLayer.add(layer1);
    }

    private void initLayoutLevel651() {
        Layer layer1 = new Layer();

        // Cac cay cau
        Image[] imgBridge = new Image[4];
        for(int i =0; i<imgBridge.length;i++){
            imgBridge[i] = new Image(ResourceLoaders.TX_LAND_FREEZE_BRIDGE);
            // Resize comes before setActorByYDownCoordinateSystem because that method subtracts
            // the actor's current height.
            imgBridge[i].resize(0.5f/ GameAttributeManager.gameAttribute.zoom);
            layer1.listImage.add(imgBridge[i]);
        }
        // These values are y-down UI coordinates, not halved paint coordinates, so they are used
        // without dividing by 2.
        setActorByYDownCoordinateSystem(imgBridge[0],186,180);
        setActorByYDownCoordinateSystem(imgBridge[1],380,135);
        setActorByYDownCoordinateSystem(imgBridge[2],570,181);
        setActorByYDownCoordinateSystem(imgBridge[3],568,278);

        // Ro bang
        Image imgTrench = new Image(ResourceLoaders.TX_LAND_FREEZE_TRENCH);
        // Resizing before positioning matters here because the y computation subtracts the
        // trench's current height.
        imgTrench.resize(0.5f/ GameAttributeManager.gameAttribute.zoom);
        setActorByYDownCoordinateSystem(imgTrench,371,374);
        layer1.addImage(imgTrench);
        listLayer.add(layer1);
    }

    private void initLayoutWithSuitableBackground(){
        // Làm layer 0
        Layer layer0 = new Layer();
        Texture background =  ResourceManager.getTexture(
                ResourceLoaders.getPlayScreenBackground(GameAttributeManager.getLevel()));
        Image img =  new Image(background); // Load background tuy theo level
        // Same sizing as the test background: the full UI area divided by zoom, so the image
        // covers the screen whatever the texture's size.
        img.setSize(MyGame.UI_WIDTH/ GameAttributeManager.gameAttribute.zoom,
                MyGame.UI_HEIGHT/GameAttributeManager.gameAttribute.zoom);

        layer0.listImage.add(img);

        listLayer.add(layer0);
    }

    /** Ve layer0: background*/
    public void drawLayer0(SpriteBatch batch){
        // Index 0 always exists: the constructor adds it through either the background path or the
        // test-mode path.
        listLayer.get(0).draw(batch);
    }

    /** Ve layer1 cho cac level co noi dung tinh rieng*/
    public void drawLayer1(SpriteBatch batch){
        // These are exactly the levels whose constructor adds a second layer. Any other level has
        // no index 1, so it is skipped here rather than calling get(1).
        switch (level){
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
            case 441:
            case 442:
            case 511:
            case 521:
            case 522:
            case 531:
            case 541:
            case 542:
            case 551:
            case 552:
            case 651:
            case 652:{
                listLayer.get(1).draw(batch);
                break;
            }
        }

    }

    /** Dua actor vao toa do chuan theo he toa do y-down. y: so khoang cach tu top */
    private static void setActorByYDownCoordinateSystem(Actor actor, float x, float y) {
        // The y-down y becomes y-up by subtracting it from UI_HEIGHT, then the current height is
        // removed so the top edge sits at y. At zoom 1, y=180 with height 40 gives UI_HEIGHT-220.
        // The height is not divided by zoom because the earlier resize already applied zoom to it.
        actor.setPosition(x/GameAttributeManager.gameAttribute.zoom,
                (MyGame.UI_HEIGHT-y)/GameAttributeManager.gameAttribute.zoom
                        - actor.getHeight());
    }

    /** Dua image vao position theo toa do do tu paint, tren he toa do chuan
     * Dat image theo toa do tu paint dua tren image da resize 0.5 */
    public static void setActorPositionByPaintPosition(Image image, float x, float y) {
        // Callers must pass an image that has not been resized yet, because the full height read
        // below must match the paint measurement.
        float zoom = GameAttributeManager.gameAttribute.zoom;
        float realX = x/2/zoom;
        // The paint y and the full height are both halved, so after the 0.5/zoom resize the top
        // edge ends at (UI_HEIGHT - y/2)/zoom. For example, with zoom 1, height 100 and y 332,
        // realY = UI_HEIGHT - 216, and adding the halved height of 50 puts the top at UI_HEIGHT -
        // 166.
        float realY = (MyGame.UI_HEIGHT - (image.getHeight()+y)/2)/zoom;
        image.setPosition(realX,realY);
        // Resizing after setPosition keeps the bottom-left corner fixed, so the top edge lands
        // where realY was worked out for.
        image.resize(0.5f/ GameAttributeManager.gameAttribute.zoom);
    }
}
