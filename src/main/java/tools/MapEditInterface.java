/*
 * Builds a map editor screen as a scene2d group made of two parts: a MapEditGroup that holds the
 * map, and a separate group of buttons and select boxes that drive it. The select boxes check
 * their selection in act() each frame and pass the chosen selection mode, direction, land type or
 * layer to the map group. The buttons save the map description as JSON, reload it, reset it, load
 * a background image or zoom in. Zooming in detaches the controls and Escape brings them back. A
 * row of three toggle buttons shows the active editing mode, and setToggleOnButtonHasIndex keeps
 * only one of them checked.
 */
package tools;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;

import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFileChooser;

public class MapEditInterface extends Group {
    /**
     * Run when Back is clicked. It is assigned after init(), which works because the Back listener
     * reads it only at click time.
     */
    CallBack cbQuit;

    public MapEditInterface(CallBack cbQuit) {
        init();
        this.cbQuit = cbQuit;
    }

    /**
     * The order matters. The control group must exist before anything is added to it. The map
     * group must exist before initLayerSb calls addLayerToGroup on it directly and before
     * tryLoadMapData fills it. Listeners and act overrides created earlier use the map group only
     * later, when events or frames arrive.
     */
    private void init() {
        initFunctionalGroup();
        initActors();
        initDirectionSelectSb();
        initGeneratingTileMapGroup();
        initLoadBackgroundTbt();
        initLayerSb();
        initSaveFileTbt();
        initLoadMapFromFileTbt();
        tryLoadMapData();
        initResetMapButton();
    }

    /**
     * Reset sits at (306, 10) and only calls reset on the map group; no file is read or written.
     */
    private void initResetMapButton() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        TextButton tbtReset = new TextButton("Reset", skin);
        tbtReset.setPosition(306,10);
        tbtReset.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                generatingTileMapGroup.reset();
            }
        });
        grFunctionalActors.addActor(tbtReset);
    }

    /**
     * Reads the default map data file as JSON into a MapDescription, then hands its node
     * representations, tower-placement flags and land types to the map group in that order. Any
     * failure, such as a missing or malformed file, is printed and the editor goes on. A failure
     * partway keeps whatever earlier steps had already loaded.
     */
    private void tryLoadMapData() {
        try {
            FileHandle fileHandle = Gdx.files.internal(Assets.MAP_DATA_LOCATION_DEFAULT);
            Json json = new Json();
            MapDescription mapDescription = json.fromJson(MapDescription.class, fileHandle);
            generatingTileMapGroup.loadNode3dRepresentation(mapDescription.node3dRepresentations);
            generatingTileMapGroup.loadTowerLocatableBooleans(mapDescription.towerLocatableBooleans);
            generatingTileMapGroup.loadLandType(mapDescription.landTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    TextButton tbtLoadMapFromFile;
    private void initLoadMapFromFileTbt() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        tbtLoadMapFromFile = new TextButton("Load map", skin);
        tbtLoadMapFromFile.setPosition(200,10);
        // Re-reads the same default file as the startup load but passes only node representations
        // and tower-placement flags, so the land types already in the map group stay as they are.
        tbtLoadMapFromFile.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    FileHandle fileHandle = Gdx.files.internal(Assets.MAP_DATA_LOCATION_DEFAULT);
                    Json json = new Json();
                    MapDescription mapDescription = json.fromJson(MapDescription.class, fileHandle);
                    generatingTileMapGroup.loadNode3dRepresentation(mapDescription.node3dRepresentations);
                    generatingTileMapGroup.loadTowerLocatableBooleans(mapDescription.towerLocatableBooleans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        grFunctionalActors.addActor(tbtLoadMapFromFile);
    }

    TextButton tbtGenerateFile;
    private void initSaveFileTbt() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        tbtGenerateFile = new TextButton("Generate file", skin);
        tbtGenerateFile.setPosition(80,10);
        // Generate file collects node representations, tower-placement flags and land types from
        // the map group and writes them as UTF-8 JSON to the default map data path, the same path
        // both loads read.
        tbtGenerateFile.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MapDescription mapDescription = new MapDescription();
                mapDescription.node3dRepresentations = generatingTileMapGroup.getNode3dRepresentations();
                mapDescription.towerLocatableBooleans = generatingTileMapGroup.getTowerLocatableBooleans();
                mapDescription.landTypes = generatingTileMapGroup.getLandType();

                Json json = new Json();
                try {
                    // try-with-resources closes the buffered writer, which flushes the JSON, even
                    // if write throws. The success notification shows only after that close. Any
                    // exception from opening, writing or closing shows the failure notification
                    // instead.
                    try (Writer writer = new BufferedWriter(new OutputStreamWriter(
                                 new FileOutputStream(Assets.MAP_DATA_LOCATION_DEFAULT), "utf-8"))) {
                        writer.write(json.toJson(mapDescription, MapDescription.class));
                    }
                    NotificationPusher.pushPullUpNotification2Reduce("Ghi ra file thành công!", Assets.textLbStyle);
                } catch (Exception e) {
                    NotificationPusher.pushPullUpNotification2Reduce("Ghi ra file thất bại!", Assets.textLbStyle);
                }

            }
        });
        grFunctionalActors.addActor(tbtGenerateFile);
    }


    SelectBox sbLayerSelect;
    private void initLayerSb() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        // Layer box with items 1 to 3. Each frame its act override compares the selected index
        // with the last one seen, and on a change it passes the new index to addLayerToGroup.
        sbLayerSelect = new SelectBox<String>(skin) {
            // Starts at -1 so the first frame always counts as a change. With index 1 preset
            // below, the first act calls addLayerToGroup(1) once more.
            int lastSelection = -1;
            @Override
            public void act(float delta) {
                super.act(delta);
                if (getSelectedIndex() != lastSelection) {
                    lastSelection = getSelectedIndex();
                    generatingTileMapGroup.addLayerToGroup(lastSelection);
                }
            }
        };
        sbLayerSelect.setItems(new String[]{"1", "2", "3"});

        // Index 1 (item "2") is added and selected while the screen is built, so a layer is
        // present before any frame runs.
        generatingTileMapGroup.addLayerToGroup(1);
        sbLayerSelect.setSelectedIndex(1);

        sbLayerSelect.setPosition(550,420);
        // A click on the box sets the selection back to index 1 and adds that layer again. A later
        // pick from the list changes the index, and act reports it.
        sbLayerSelect.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                sbLayerSelect.setSelectedIndex(1);
                generatingTileMapGroup.addLayerToGroup(1);
            }
        });
        grFunctionalActors.addActor(sbLayerSelect);
        Label lbLayerSelect = new Label("Layer", skin);
        // Places the label 60 left of and 3 above the box, at (490, 423).
        lbLayerSelect.setPosition(sbLayerSelect.getX() - 60, sbLayerSelect.getY() + 3);
        lbLayerSelect.setColor(Color.YELLOW);
        grFunctionalActors.addActor(lbLayerSelect);
    }
    SelectBox sbDirectionSelect;
    private void initDirectionSelectSb() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        // Indices 0 and 1 set the map group's selection type to DEFAULT or BLOCK. Indices 2 to 9
        // set the direction type in list order, from LEFT_TO_RIGHT to STAIR_4.
        sbDirectionSelect = new SelectBox<String>(skin) {
            // Starts at 0, matching the preselected Default item, so nothing is sent until another
            // entry is picked.
            int lastSelect = 0;

            @Override
            public void act(float delta) {
                super.act(delta);
                if (lastSelect != getSelectedIndex()) {
                    lastSelect = getSelectedIndex();
                    switch (lastSelect) {
                        case 0:
                            generatingTileMapGroup.setSelectionToAllTileMap(TileMapRepresentation.TMTypeSelect.DEFAULT);
                            break;
                        case 1:
                            generatingTileMapGroup.setSelectionToAllTileMap(TileMapRepresentation.TMTypeSelect.BLOCK);
                            break;
                        case 2:
                            generatingTileMapGroup.setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType.LEFT_TO_RIGHT);
                            break;
                        case 3:
                            generatingTileMapGroup.setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType.RIGHT_TO_LEFT);
                            break;
                        case 4:
                            generatingTileMapGroup.setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType.BOT_TO_TOP);
                            break;
                        case 5:
                            generatingTileMapGroup.setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType.TOP_TO_BOT);
                            break;
                        case 6:
                            generatingTileMapGroup.setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType.STAIR_1);
                            break;
                        case 7:
                            generatingTileMapGroup.setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType.STAIR_2);
                            break;
                        case 8:
                            generatingTileMapGroup.setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType.STAIR_3);
                            break;
                        case 9:
                            generatingTileMapGroup.setDirectionTypeSelectingToAllTileMap(TileMapRepresentation.TMDirectionType.STAIR_4);
                            break;
                    }
                }
            }
        };
        sbDirectionSelect.setItems(new String[]
                {"Default", "Block", "Left to right", "Right to left", "Bot to top", "Top to bot",
                        "Stair 1", "Stair 2", "Stair 3", "Stair 4"});
        // 0.9.9's SelectBox(items, skin) sized the box to its items; 1.11's sizes it empty ("...").
        sbDirectionSelect.setSize(sbDirectionSelect.getPrefWidth(), sbDirectionSelect.getPrefHeight());
        // A click on the box returns to Default: it checks the Direction toggle (index 0), sets
        // the index to 0 and sets the selection type back to DEFAULT.
        sbDirectionSelect.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setToggleOnButtonHasIndex(0);
                sbDirectionSelect.setSelectedIndex(0);
                generatingTileMapGroup.setSelectionToAllTileMap(TileMapRepresentation.TMTypeSelect.DEFAULT);
            }
        });
        sbDirectionSelect.setPosition(150, 420);
        grFunctionalActors.addActor(sbDirectionSelect);
    }
    TextButton tbtLoadBackground;
    private void initLoadBackgroundTbt() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        tbtLoadBackground = new TextButton("Load image", skin);
        tbtLoadBackground.setPosition(600,125);
        // Opens a Swing file chooser, which blocks until it is closed, and passes the chosen path
        // to loadBackground. If nothing is chosen, the null selection raises an exception that the
        // catch prints.
        tbtLoadBackground.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try {
                    JFileChooser jFileChooser = new JFileChooser();
                    jFileChooser.showOpenDialog(null);
                    File file = jFileChooser.getSelectedFile();
                    generatingTileMapGroup.loadBackground(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        grFunctionalActors.addActor(tbtLoadBackground);
    }
    Group grFunctionalActors;
    /**
     * Keeps every editor control in one group, so Zoom in and Escape can detach and reattach them
     * together.
     */
    private void initFunctionalGroup() {
        grFunctionalActors = new Group();
        addActor(grFunctionalActors);
    }
    private void initActors() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        tbtShowMaps = new TextButton("Zoom in", skin);
        tbtShowMaps.setPosition(500,125);
        // Zoom in shows the map group and detaches the controls; act() reattaches them on Escape.
        tbtShowMaps.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                generatingTileMapGroup.show();
                grFunctionalActors.remove();
            }
        });
        grFunctionalActors.addActor(tbtShowMaps);

        // Sends the land type for the selected index when the index changes, and also on every
        // frame while the third mode toggle is checked, so the choice keeps being applied in that
        // mode. Index 3, labelled Invisible, maps to GRASS.
        sbTileMapTypeSelect = new SelectBox<String>(skin) {
            // Starts at -1, so the first frame applies index 0, which is POISON.
            int lastSelect = -1;

            @Override
            public void act(float delta) {
                super.act(delta);
                if (lastSelect != getSelectedIndex() || tbtModeSelects[2].isChecked()) {
                    lastSelect = getSelectedIndex();
                    switch (lastSelect) {
                        case 0:
                            generatingTileMapGroup.setLandTypeSelectingToAllTileMap(TileMapRepresentation.LandType.POISON);
                            break;
                        case 1:
                            generatingTileMapGroup.setLandTypeSelectingToAllTileMap(TileMapRepresentation.LandType.FREEZE);
                            break;
                        case 2:
                            generatingTileMapGroup.setLandTypeSelectingToAllTileMap(TileMapRepresentation.LandType.FIRE);
                            break;
                        case 3:
                            generatingTileMapGroup.setLandTypeSelectingToAllTileMap(TileMapRepresentation.LandType.GRASS);
                            break;
                    }
                }
            }
        };
        sbTileMapTypeSelect.setItems(new String[]{"Poison", "Freeze", "Fire", "Invisible"});
        sbTileMapTypeSelect.setSize(sbTileMapTypeSelect.getPrefWidth(), sbTileMapTypeSelect.getPrefHeight());
        sbTileMapTypeSelect.setPosition(150,318);
        // A click switches the map group to LAND_TYPE selection and checks the third toggle, which
        // starts the per-frame reapplication above.
        sbTileMapTypeSelect.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                generatingTileMapGroup.setSelectionToAllTileMap(TileMapRepresentation.TMTypeSelect.LAND_TYPE);
                setToggleOnButtonHasIndex(2);
            }
        });
        grFunctionalActors.addActor(sbTileMapTypeSelect);

        TextButton tbtQuit = new TextButton("Back", skin);
        tbtQuit.setPosition(10, 10);
        tbtQuit.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cbQuit.handle();
            }
        });
        grFunctionalActors.addActor(tbtQuit);

        // Places the toggles in a column centred on x = 70, starting at y = 423 and stepping down
        // by 50 (423, 373, 323). Index 1 gets a listener that enters TOWER_LOCATE mode and index 2
        // gets one that only updates the toggles. Index 0 goes straight to default and becomes
        // untouchable, so only setToggleOnButtonHasIndex can check it.
        for (int i = 0; i < tbtModeSelects.length; i++) {
            tbtModeSelects[i] = new TextButton(getButtonNameByIndex(i), skin, "toggle");
            tbtModeSelects[i].setPosition(70 - tbtModeSelects[i].getWidth()/2,423 - i * 50);
            grFunctionalActors.addActor(tbtModeSelects[i]);
            switch (i) {
                case 1:{
                    tbtModeSelects[i].addListener(new ClickListener(){
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            setToggleOnButtonHasIndex(1);
                            generatingTileMapGroup.setSelectionToAllTileMap(TileMapRepresentation.TMTypeSelect.TOWER_LOCATE);
                        }
                    });
                    break;
                }
                case 2: tbtModeSelects[2].addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        super.clicked(event, x, y);
                        setToggleOnButtonHasIndex(2);
                    }
                });
                default:
                    tbtModeSelects[i].setTouchable(Touchable.disabled);
                    break;
            }
        }
    }
    /**
     * Labels for the three mode toggles; any other index gets an empty label.
     */
    private String getButtonNameByIndex(int i) {
        String s;
        switch (i) {
            case 0:
                s = "Direction";
                break;
            case 1:
                s = "Locate tower";
                break;
            case 2:
                s = "Functionality";
                break;
            default:
                s = "";
                break;
        }
        return s;
    }
    /**
     * The map being edited. Every control reads or changes it.
     */
    MapEditGroup generatingTileMapGroup;
    private void initGeneratingTileMapGroup() {
        generatingTileMapGroup = new MapEditGroup();
        addActor(generatingTileMapGroup);
    }

    TextButton tbtShowMaps;
    SelectBox sbTileMapTypeSelect;
    /**
     * Mode toggles: 0 Direction, 1 Locate tower, 2 Functionality. The checked state of index 2
     * also drives the land-type box.
     */
    TextButton [] tbtModeSelects = new TextButton[3];
    @Override
    public void act(float delta) {
        super.act(delta);
        // Escape leaves the zoomed map view and brings the editor controls back
        if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE) && generatingTileMapGroup.isHideable()) {
            generatingTileMapGroup.hide();
            // This check runs on every frame while Escape is held. If the controls are already
            // attached, adding them again only moves them to the top, because scene2d removes an
            // actor from its old parent first.
            addActor(grFunctionalActors);
        }
    }
    /**
     * Makes the toggles behave like radio buttons: the given index is checked and the others
     * unchecked. An index outside 0 to 2, such as -1, unchecks all three.
     */
    public void setToggleOnButtonHasIndex(int index) {
        for (int i = 0; i < tbtModeSelects.length; i++) {
            if (i == index) {
                tbtModeSelects[i].setChecked(true);
            } else tbtModeSelects[i].setChecked(false);
        }
    }
}
