/*
 * Builds an editor of 24 skill check boxes laid out as six columns of four, over six direction
 * images labelled Physical, Magic, Basic, Canon, Ballista and Mage. Construction places the images
 * first, then the boxes, which take their x from the images, then the buttons, and finally loads
 * the saved flags from the skill data file as JSON. Write saves all 24 checked states as a boolean
 * array to the same path constant. Back runs the supplied callback and detaches the group.
 */
package tools;

import assets.Assets;
import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Json;

import data.UpgradeSkillAttributes;

import engine.actor.Image;
import engine.layout.NotificationPusher;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class UpgradeSkillGroup extends Group {

    TextButton tbtBack;
    TextButton tbtWriteFile;
    Image[] imgDirections;
    /**
     * Index i is column i/4 and row i%4, and it matches slot i of the saved array.
     */
    CheckBox[] cbSkills;
    CallBack cbSetToolScreen;

    public UpgradeSkillGroup(CallBack cbSetToolScreen) {
        imgDirections = new Image[6];
        cbSkills = new CheckBox[4*6];
        this.cbSetToolScreen = cbSetToolScreen;
        init6Directions();
        initSkillCheckBoxes();
        initTextButtons();
        // Runs last because it sets the boxes created above. A failed load only prints the stack
        // trace and leaves any boxes it had not reached unchecked.
        tryLoadFile();
    }

    private void tryLoadFile() {
        try{
            FileHandle fileHandle = Gdx.files.internal(Assets.UPGRADE_SKILL_DATA_LOCATION_DEFAULT);
            Json json = new Json();
            UpgradeSkillAttributes upgradeSkillAttributes = json.fromJson(UpgradeSkillAttributes.class,fileHandle);
            for(int i = 0; i < 4*6; i++){
                // A saved array shorter than 24 throws here, after the boxes before that index
                // have already been set.
                cbSkills[i].setChecked(upgradeSkillAttributes.getSkills()[i]);
            }
        }catch ( Exception e){
            e.printStackTrace();
        }
    }

    private void initTextButtons() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);

        tbtBack = new TextButton("Back", skin);
        tbtBack.setPosition(20,5);
        tbtBack.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cbSetToolScreen.handle();
                // remove() belongs to this group, so Back detaches the whole editor after the
                // callback runs.
                remove();
            }
        });
        addActor(tbtBack);

        tbtWriteFile = new TextButton("WriteFile", skin);
        tbtWriteFile.setPosition(100,5);
        tbtWriteFile.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                saveFile();
            }
        });
        addActor(tbtWriteFile);
    }

    private void saveFile(){
        try{
            boolean[] skills = new boolean[4*6];
            UpgradeSkillAttributes upgradeSkillAttributes = new UpgradeSkillAttributes();
            for(int i = 0; i < 4*6 ; i++){
                skills[i] = cbSkills[i].isChecked();
            }
            upgradeSkillAttributes.setSkills(skills);
            Json json = new Json();
            // try-with-resources closes the writer. A failure to open or write goes to the catch
            // and shows the notification there.
            try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(Assets.UPGRADE_SKILL_DATA_LOCATION_DEFAULT),"utf-8"))) {
                writer.write(json.toJson(upgradeSkillAttributes, UpgradeSkillAttributes.class));
            }
            NotificationPusher.pushPullUpNotification2Reduce("Ghi ra file thành công!", Assets.textLbStyle);
        }catch (Exception e){
            NotificationPusher.pushPullUpNotification2Reduce("Ghi ra file thất bại!", Assets.textLbStyle);
        }
    }

    private void initSkillCheckBoxes() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        for(int i = 0; i < 4*6; i++){
            cbSkills[i] = new CheckBox("", skin);
            // For i = 5, column 1 gives x = 170 + 25 = 195 and row 1 gives y = 100 + 90 = 190.
            // Every direction image sits at y 100, so rows fall at y 100, 190, 280 and 370.
            float posX = imgDirections[i/4].getX() + 25;
            float posY = imgDirections[i%4].getY() + (i%4)*90;
            cbSkills[i].setPosition(posX, posY);
            addActor(cbSkills[i]);
        }
    }

    private void init6Directions(){
        for(int i = 0; i < 6; i++){
            Image imgDirection = new Image(ResourceManager.get(ResourceLoaders.TX_DIRECTION, Texture.class));
            // Columns are 130 px apart starting at x 40, so the six images start at 40, 170, 300,
            // 430, 560 and 690. Each label goes 10 px right of its image and 50 px below the
            // image's bottom, at y 50.
            imgDirection.setPosition(i*130+40,100);
            imgDirection.setHeight(280);
            addActor(imgDirection);
            imgDirections[i] = imgDirection;
            Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
            Label label = new Label(getSuitableLabelName(i), skin);
            label.setPosition(imgDirection.getX() + 10, imgDirection.getY() - 50);
            addActor(label);
        }
    }

    /**
     * Maps a column index from 0 to 5 to its label through i + 1. init6Directions passes only
     * indices 0 to 5.
     */
    private CharSequence getSuitableLabelName(int i) {
        String s = "";
        switch (i+1){
            case 1:
                s = "Physical";
                break;
            case 2:
                s = "Magic";
                break;
            case 3:
                s = "Basic";
                break;
            case 4:
                s = "Canon";
                break;
            case 5:
                s = "Ballista";
                break;
            case 6:
                s = "Mage";
                break;
        }
        return s;
    }
}
