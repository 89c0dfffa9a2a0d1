/*
 * Builds an editor panel for 29 tower entries laid over an upgrade-path tree image. Each entry has
 * an active check box and a Detail button that opens a panel of six numeric text fields. On
 * construction the panel creates all of its widgets and then fills them from the tower data file,
 * which it reads as JSON. Write file reads every check box and field back into a TowersAttributes
 * list, in index order, and writes that list as JSON to the same path constant. Index i of the
 * check group array, of the position calls and of the saved list all refer to the same tower, and
 * Back runs the supplied callback and detaches this group.
 */
package tools;

import assets.Assets;
import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;

import data.TowersAttributes;

import engine.actor.Image;
import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

import manager.GameAttributeManager;

import tower.Tower;
import tower.TowerAttributes;

public class TowersAttributeEditGroup extends Group {

    /**
     * Number of tower entries. For the value 29, initTowersCheckBox positions exactly this many
     * groups, loading reads this many list entries and saving writes this many, so changing it
     * means changing all three.
     */
    int size = 29;
    TowerAttributeCheckGroup[] towerAttributeEditGroups = new TowerAttributeCheckGroup[size];
    /**
     * Run by the Back button just before this group removes itself from its parent.
     */
    CallBack cbSetToolScreen;

    public TowersAttributeEditGroup(CallBack cbSetToolScreen) {
        this.cbSetToolScreen = cbSetToolScreen;
        // init must run first, because loading writes into the check boxes and text fields it
        // creates. A missing or unreadable file only shows a notification and leaves the fields
        // empty.
        init();
        loadTowerAttribute();
    }


    private void initTowersCheckBox() {
        for(int i = 0; i < size; i++){
            // Each group gets the key that towerCodeIndex maps to index i, and its detail panel is
            // created here. cbActive stays null until initActiveCheckBox below runs for that
            // index.
            towerAttributeEditGroups[i] = new TowerAttributeCheckGroup(GameAttributeManager.towerCodeIndex.findKey(i,false));
            addActor(towerAttributeEditGroups[i]);
        }
        // check box positions follow the upgrade path tree image
         towerAttributeEditGroups[0].initActiveCheckBox(62,385);

         // Index 0 sits under the Basic tower label. Each block of six, starting at 1, 7, 13 and
         // 19, fills one column under the Canon, Ballista, Mage and Soul labels at x 190, 370, 550
         // and 720.
         towerAttributeEditGroups[1].initActiveCheckBox(210,388);
         towerAttributeEditGroups[2].initActiveCheckBox(210,279);
         towerAttributeEditGroups[3].initActiveCheckBox(165,246);
         towerAttributeEditGroups[4].initActiveCheckBox(165,161);
         towerAttributeEditGroups[5].initActiveCheckBox(260,242);
         towerAttributeEditGroups[6].initActiveCheckBox(260,162);

         towerAttributeEditGroups[7].initActiveCheckBox(380,388);
         towerAttributeEditGroups[8].initActiveCheckBox(380,276);
         towerAttributeEditGroups[9].initActiveCheckBox(330,240);
         towerAttributeEditGroups[10].initActiveCheckBox(330,165);
         towerAttributeEditGroups[11].initActiveCheckBox(425,243);
         towerAttributeEditGroups[12].initActiveCheckBox(425,164);

         towerAttributeEditGroups[13].initActiveCheckBox(565,388);
         towerAttributeEditGroups[14].initActiveCheckBox(565,273);
         towerAttributeEditGroups[15].initActiveCheckBox(510,241);
         towerAttributeEditGroups[16].initActiveCheckBox(510,164);
         towerAttributeEditGroups[17].initActiveCheckBox(600,243);
         towerAttributeEditGroups[18].initActiveCheckBox(600,162);

         towerAttributeEditGroups[19].initActiveCheckBox(746,384);
         towerAttributeEditGroups[20].initActiveCheckBox(743,266);
         towerAttributeEditGroups[21].initActiveCheckBox(698,237);
         towerAttributeEditGroups[22].initActiveCheckBox(697,165);
         towerAttributeEditGroups[23].initActiveCheckBox(780,241);
         towerAttributeEditGroups[24].initActiveCheckBox(776,166);

         // Indices 25 to 28 sit in the left area, two at x 7 and two at x 100, beside index 0.
         towerAttributeEditGroups[25].initActiveCheckBox(7,325);
         towerAttributeEditGroups[26].initActiveCheckBox(7,264);
         towerAttributeEditGroups[27].initActiveCheckBox(100,325);
         towerAttributeEditGroups[28].initActiveCheckBox(100,264);
    }

    private void init() {
        // scene2d draws children in the order they were added. The tree image goes first so it
        // sits beneath everything, and the labels are added after the check groups.
        initUpgradePathTreeImage();
        initBackButton();
        initWriteFileButton();
        initTowersCheckBox();
        initLabels();
    }

    private void initLabels() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        Label.LabelStyle style = skin.get("default", Label.LabelStyle.class);
        // This sets the colour on the style instance held by the skin, not on a copy. As a result
        // these labels, and others that use the skin's default label style, draw black.
        style.fontColor = Color.BLACK;
        Label lbBasicTower = new Label("Basic tower", skin);
        lbBasicTower.setPosition(37,410);

        Label lbCanon = new Label("Canon tower", skin);
        lbCanon.setPosition(190,410);

        Label lbBallista = new Label("Ballista tower", skin);
        lbBallista.setPosition(370,410);

        Label lbMage = new Label("Mage tower", skin);
        lbMage.setPosition(550,410);

        Label lbSoul = new Label("Soul tower", skin);
        lbSoul.setPosition(720,410);

        addActor(lbBasicTower);
        addActor(lbCanon);
        addActor(lbBallista);
        addActor(lbMage);
        addActor(lbSoul);
    }

    private void initUpgradePathTreeImage() {
        Image imgUpgradeTree = new Image(ResourceManager.get(ResourceLoaders.TX_UPGRADE_PATH, Texture.class));
        imgUpgradeTree.setSize(800,350);
        // With the 800x350 size this places the image at (0, 130), putting its top-right corner at
        // (800, 480).
        imgUpgradeTree.setPosition(800-imgUpgradeTree.getWidth(), 480-imgUpgradeTree.getHeight());
        addActor(imgUpgradeTree);
    }

    private void initBackButton() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        TextButton tbtBack = new TextButton("Back", skin);
        tbtBack.setPosition(20,20);
        tbtBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The callback runs before remove(). Since ClickListener has no remove of its own,
                // remove() here detaches this whole group from its parent.
                cbSetToolScreen.handle();
                remove();
            }
        });
        addActor(tbtBack);
    }

    private void initWriteFileButton(){
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        TextButton tbtWriteFile = new TextButton("Write file", skin);
        tbtWriteFile.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                try{
                    // A field that does not parse ends up here too, before the file is opened, so
                    // nothing is written.
                    TowersAttributes towersAttribute = saveTowersAttribute();
                    Json json = new Json();
                    // Try-with-resources closes the writer even when the write fails. Any open or
                    // write error lands in the catch below and shows the notification there.
                    try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Assets.TOWER_DATA_LOCATION_DEFAULT), "utf-8"))) {
                        writer.write(json.toJson(towersAttribute, TowersAttributes.class));
                    }
                    // Reached only when building the data and writing the file both succeeded.
                    NotificationPusher.pushPullUpNotification2Reduce("Ghi file thanh cong!", Assets.textLbStyle);
                }catch (Exception e){
                    NotificationPusher.pushPullUpNotification2Reduce("Du lieu khong hop le", Assets.textLbStyle);
                }
            }
        });
        tbtWriteFile.setPosition(100,20);
        addActor(tbtWriteFile);
    }

    /**
     * Builds one TowerAttributes per index, in index order, so list position i matches check group
     * i when loaded back. A field that does not parse is thrown on to the caller.
     */
    private TowersAttributes saveTowersAttribute(){
        TowersAttributes towersAttribute = new TowersAttributes();
        ArrayList<TowerAttributes> alTowerAttribute = new ArrayList<>();
        for(int i = 0; i < size; i++){
            TowerAttributes towerAttribute = new TowerAttributes();
            // The active flag is saved as it is, but the fields below are parsed for every tower,
            // checked or not. An empty field on an unchecked tower therefore still stops the save.
            towerAttribute.isActive = towerAttributeEditGroups[i].cbActive.isChecked();
            try{
                // Fields are parsed in this order, and the first failure ends the save.
                // Float.parseFloat accepts "400.0", but Integer.parseInt rejects "10.0" and
                // surrounding spaces.
                towerAttribute.attackSpeed = Float.parseFloat(towerAttributeEditGroups[i].grDetailAttributeGroup.tfAttackSpeed.getText());
                towerAttribute.range = Float.parseFloat(towerAttributeEditGroups[i].grDetailAttributeGroup.tfRange.getText());
                towerAttribute.minDam = Float.parseFloat(towerAttributeEditGroups[i].grDetailAttributeGroup.tfMinDam.getText());
                towerAttribute.maxDam = Float.parseFloat(towerAttributeEditGroups[i].grDetailAttributeGroup.tfMaxDam.getText());
                towerAttribute.price = Integer.parseInt(towerAttributeEditGroups[i].grDetailAttributeGroup.tfPrice.getText());
                towerAttribute.amount = Integer.parseInt(towerAttributeEditGroups[i].grDetailAttributeGroup.tfAmount.getText());
            }catch (Exception e){
                throw e;
            }
            // Appending in loop order keeps list index i tied to check group i.
            alTowerAttribute.add(towerAttribute);
        }
        towersAttribute.setTowerAttributes(alTowerAttribute);
        return towersAttribute;
    }


    private void loadTowerAttribute() {
        try{
            FileHandle fileHandle = Gdx.files.internal(Assets.TOWER_DATA_LOCATION_DEFAULT);
            Json json = new Json();
            TowersAttributes towersAttribute = json.fromJson(TowersAttributes.class, fileHandle);
            for(int i = 0; i < size; i++){
                // If the list is shorter than size, this loop throws, and the towers before that
                // index stay filled when the notification shows. setChecked also sets each Detail
                // button's visibility through the override in initActiveCheckBox.
                towerAttributeEditGroups[i].cbActive.setChecked(towersAttribute.getTowerAttributes().get(i).isActive);
                // Numbers are turned back into text by string concatenation. A price of 10 becomes
                // "10", which Integer.parseInt accepts again on save.
                towerAttributeEditGroups[i].grDetailAttributeGroup.tfAttackSpeed.setText(""+towersAttribute.getTowerAttributes().get(i).attackSpeed);
                towerAttributeEditGroups[i].grDetailAttributeGroup.tfRange.setText(""+towersAttribute.getTowerAttributes().get(i).range);
                towerAttributeEditGroups[i].grDetailAttributeGroup.tfMinDam.setText(""+towersAttribute.getTowerAttributes().get(i).minDam);
                towerAttributeEditGroups[i].grDetailAttributeGroup.tfMaxDam.setText(""+towersAttribute.getTowerAttributes().get(i).maxDam);
                towerAttributeEditGroups[i].grDetailAttributeGroup.tfPrice.setText(""+towersAttribute.getTowerAttributes().get(i).price);
                towerAttributeEditGroups[i].grDetailAttributeGroup.tfAmount.setText(""+towersAttribute.getTowerAttributes().get(i).amount);
            }
        }catch (Exception e) {
            NotificationPusher.pushPullUpNotification2Reduce("Load file that bai", Assets.textLbStyle);
            e.printStackTrace();
        }
    }


    /**
     * Holds one tower's active check box, its Detail button, and a detail panel. The panel is
     * created along with the group but is only attached to the outer group when Detail is clicked.
     */
    class TowerAttributeCheckGroup extends Group{
        public CheckBox cbActive;
        private TextButton tbtDetail;
        /**
         * Kept alive while detached, so values typed into the panel survive closing it. These are
         * the values saveTowersAttribute reads.
         */
        public TowerDetailAttributeGroup grDetailAttributeGroup;

        public TowerAttributeCheckGroup(int towerCode) {
            grDetailAttributeGroup = new TowerDetailAttributeGroup(towerCode);
            // tbtDetail must exist before initActiveCheckBox runs, since the check box's
            // setChecked override reads it.
            initDetailTbt();
        }

        private void initDetailTbt() {
            Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
            tbtDetail = new TextButton("Detail", skin);
            tbtDetail.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // the detail panel is shown on the outer group, above all check groups
                    TowersAttributeEditGroup.this.addActor(grDetailAttributeGroup);
                }
            });
            addActor(tbtDetail);
        }

        /**
         * Called once per index from initTowersCheckBox. It creates cbActive and places the Detail
         * button 15 px left of and 30 px below the box; for example, (62, 385) puts the button at
         * (47, 355).
         */
        private void initActiveCheckBox(float x, float y) {
            Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
            cbActive = new CheckBox("", skin){
                @Override
                public void setChecked(boolean isChecked) {
                    // Every call to this method keeps the Detail button's visibility equal to the
                    // checked state, so a tower loaded as inactive shows no Detail button.
                    super.setChecked(isChecked);
                    tbtDetail.setVisible(isChecked);
                }
            };
            cbActive.setPosition(x,y);
            tbtDetail.setPosition(x-15,y-30);
            addActor(cbActive);

        }

    }




    /**
     * Detail panel: a dark square background with six labelled text fields and a picture of the
     * tower. It stays attached to the outer group until Escape or Enter is held.
     */
    class TowerDetailAttributeGroup extends Group{

        Image imgBackground;
        Image imgTower;
        public TextField tfAttackSpeed, tfRange, tfMinDam,tfMaxDam,tfPrice,tfAmount;

        public TowerDetailAttributeGroup(int towerCode) {
            // The background must be built first, because every label and field position below is
            // an offset from it.
            initBackground();
            initDetailAttributeActors(towerCode);
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            // Key state is polled on each frame while the panel is attached, so holding either key
            // closes it at once. The typed text stays in the fields.
            if (Gdx.input.isKeyPressed(Input.Keys.ESCAPE) || Gdx.input.isKeyPressed(Input.Keys.ENTER)){
                remove();
            }
        }

        private void initDetailAttributeActors(int towerCode) {
            Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
            // attack speed
            Label lbAttackSpeed = new Label("Attack speed (ms)", skin);
            // With the background at (250, 40), the rows run 40 px apart from y 400 down to y 200
            // for amount. Each label starts at x 260 and its field sits 200 px to the right, at x
            // 460.
            lbAttackSpeed.setPosition(imgBackground.getX()+10, imgBackground.getY()+360);
            tfAttackSpeed = new TextField("", skin);
            tfAttackSpeed.setPosition(lbAttackSpeed.getX()+200, lbAttackSpeed.getY());

            addActor(lbAttackSpeed);
            addActor(tfAttackSpeed);

            // Range
            Label lbRange = new Label("Range (pixel)", skin);
            lbRange.setPosition(imgBackground.getX()+10, imgBackground.getY()+320);
            tfRange = new TextField("", skin);
            tfRange.setPosition(lbRange.getX()+200, lbRange.getY());


            addActor(lbRange);
            addActor(tfRange);

            // Min damage
            Label lbMinDamage = new Label("Min damage", skin);
            lbMinDamage.setPosition(imgBackground.getX()+10, imgBackground.getY()+280);
            tfMinDam = new TextField("", skin);
            tfMinDam.setPosition(lbMinDamage.getX()+200, lbMinDamage.getY());


            addActor(lbMinDamage);
            addActor(tfMinDam);

            // Max damage
            Label lbMaxDamage = new Label("Max damage", skin);
            lbMaxDamage.setPosition(imgBackground.getX()+10, imgBackground.getY()+240);
            tfMaxDam = new TextField("", skin);
            tfMaxDam.setPosition(lbMaxDamage.getX()+200, lbMaxDamage.getY());


            addActor(lbMaxDamage);
            addActor(tfMaxDam);

            // price
            Label lbPrice = new Label("Price (integer)", skin);
            lbPrice.setPosition(imgBackground.getX()+10, imgBackground.getY()+200);
            tfPrice = new TextField("", skin);
            tfPrice.setPosition(lbPrice.getX()+200, lbPrice.getY());


            addActor(lbPrice);
            addActor(tfPrice);

            // amount
            Label lbAmount = new Label("Amount (integer)", skin);
            lbAmount.setPosition(imgBackground.getX() + 10, imgBackground.getY() + 160);
            tfAmount = new TextField("", skin);
            tfAmount.setPosition(lbAmount.getX() + 200, lbAmount.getY());

            addActor(lbAmount);
            addActor(tfAmount);


            // tower
            imgTower = new Image(FramesGenerator.getTowerTextureRegions(towerCode)[0]);
            imgTower.resize(Tower.getScaleForEachTowerCode(towerCode)+0.2f);
            imgTower.setCenterXY(450, 120);
            addActor(imgTower);
        }

        private void initBackground() {
            // The tilemap texture is stretched to 400x400 and tinted dark gray, covering x 250 to
            // 650 and y 40 to 440.
            imgBackground = new Image(ResourceManager.get(ResourceLoaders.TX_TILEMAP, Texture.class));
            imgBackground.setSize(400,400);
            imgBackground.setColor(Color.DARK_GRAY);
            imgBackground.setPosition(250, 40);
            addActor(imgBackground);
        }



    }


}
