/*
 * Modal board listing how many enemies of each type a round contains: a half-black overlay, a
 * centred board, a "Next wave!" title strip and a scroll pane with a table below it.
 * initShowRoundDetail sums the round's waves per type into a 15-slot array and adds one cell per
 * type that has enemies, two to a row. show sets Flag.isShowingWaveDetailBoard and adds the group
 * to the stage given to the constructor. A click anywhere on the group clears the flag and removes
 * it.
 */
package screen;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import data.Wave;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceManager;

import java.util.ArrayList;

import manager.EnemyGenerator;

import tools.RoundDescription;

import utils.Flag;

public class WarningBoardGroup extends Group {
    ScrollPane       scrollPane;
    Table          table;
    Image          imgDarkScreen, imgBoard;
    EnemyGenerator enemyGenerator;
    Label          lbTitle;
    /**
     * Height of the title strip at the board's top; the scroll pane gets the board height minus
     * this, so the two do not overlap.
     */
    final int      TITLE_HEIGHT = 40;
    /**
     * Indexed by enemyType - 1, so only types 1 to 15 fit; any other type throws
     * ArrayIndexOutOfBoundsException in setEnemiesAmount.
     */
    int []         enemiesAmount = new int[15];
    Array<EnemyAmountRepresentation> enemies = new Array<>();
    Stage stage;
    public WarningBoardGroup(Stage stage) {
        // init does not use the stage, which is only needed later by show.
        init();
        this.stage = stage;
    }
    /**
     * Order matters: the overlay goes first so it draws underneath, the board before the title and
     * pane because their bounds read imgBoard, and the table before the pane that wraps it.
     */
    private void init() {
        initDarkScreen();
        initBoard();
        initTitle();
        initTable();
        initScrollPane();
        addHideListener();
    }
    private void initTitle() {
        Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
        lbTitle = new Label("Next wave!", style);
        // The title covers the board's full width and its top TITLE_HEIGHT px, centred.
        lbTitle.setBounds(imgBoard.getX(), // x
                imgBoard.getY() + imgBoard.getHeight() - TITLE_HEIGHT, // y
                imgBoard.getWidth(), // width
                TITLE_HEIGHT);// height

        lbTitle.setFontScale(0.5f);
        lbTitle.setAlignment(Align.center);
        addActor(lbTitle);
    }
    private void addHideListener() {
        addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The listener is on the whole group, so a click on the overlay also closes the
                // board.
                super.clicked(event, x, y);
                Flag.isShowingWaveDetailBoard = false;
                remove();
            }
        });
    }
    private void initScrollPane() {
        scrollPane = new ScrollPane(table);
        scrollPane.setBounds(imgBoard.getX(), // x
                imgBoard.getY(), // y
                imgBoard.getWidth(), // width
                imgBoard.getHeight() - TITLE_HEIGHT);// height
        addActor(scrollPane);
    }
    private void initTable() {
        Skin skin = ResourceManager.get(ResourceLoaders.SK_UISKIN, Skin.class);
        table = new Table(skin);
    }
    private void initBoard() {
        imgBoard = new Image(ResourceLoaders.TX_WARNING_BOARD);
        imgBoard.resize(0.5f);
        imgBoard.setCenterXY(MyGame.UI_WIDTH / 2, MyGame.UI_HEIGHT / 2);
        addActor(imgBoard);
    }
    private void initDarkScreen() {
        imgDarkScreen = new Image(ResourceLoaders.TX_WHITE_SCREEN);
        imgDarkScreen.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);
        imgDarkScreen.setColor(0, 0, 0, 0.5f);
        addActor(imgDarkScreen);
    }
    /**
     * For example, waves (type 2, 5), (type 2, 3) and (type 7, 1) give slots 1 = 8 and 6 = 1, so
     * the table gets "x 8" for type 2 and "x 1" for type 7 on one row. The list and table are
     * cleared first, so repeated calls replace the content rather than adding to it.
     */
    public void initShowRoundDetail(RoundDescription roundDescription) {
       setEnemiesAmount(roundDescription);
       enemies.clear();
       for(int i = 0; i < enemiesAmount.length;i++){
           if(enemiesAmount[i] != 0){
              // i + 1 turns the slot back into the enemy type.
              EnemyAmountRepresentation enemyAmountRepresentation = new EnemyAmountRepresentation(i + 1,enemiesAmount[i]);
              enemies.add(enemyAmountRepresentation);
           }
       }
       table.clear();
       for(int i = 0; i < enemies.size;i++){
           EnemyAmountRepresentation enemyAmountRepresentation = enemies.get(i);
           table.add(enemyAmountRepresentation)
            .pad(120,0,0,180);
           // Starts a new row after every second cell, giving two columns.
           if((i + 1) % 2 == 0)table.row();
       }
    }
    /**
     * Only shows the board; its content is whatever the last initShowRoundDetail built, or an
     * empty table if that was never called.
     */
    public void show(){
        Flag.isShowingWaveDetailBoard = true;
        stage.addActor(this);
    }
    /**
     * Zeroes the tally, then adds every wave's total to its type's slot, so waves with the same
     * type are summed.
     */
    public void setEnemiesAmount(RoundDescription roundDescription){
       ArrayList<Wave> waves = roundDescription.waveList;
       resetEnemyAmountArray();
       for(Wave wave : waves){
           enemiesAmount[wave.enemyType - 1] += wave.enemyTotal;
       }
    }
    private void resetEnemyAmountArray() {
       for(int i = 0;i < enemiesAmount.length;i++){
           enemiesAmount[i] = 0;
       }
    }
    /**
     * One table cell: the enemy's first walk frame with an "x N" label 100 px to its right, at
     * half font scale.
     */
    class EnemyAmountRepresentation extends Group{
        Image enemy;
        Label lbTotal;
        public EnemyAmountRepresentation(int enemyType ,int amount) {
            // init the label that count the total enemy in the round of this type
            initLabel();
            // initLabel must come first because setWave writes lbTotal.
            setWave(enemyType,amount);
        }
        public void setWave(int enemyType ,int amount){
            enemy = new Image(FramesGenerator.getEnemyWalkTextureRegion(enemyType)[0]);
            addActor(enemy);   // add image enemy
            lbTotal.setText("x " + amount);
        }
        private void initLabel() {
           Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
           lbTotal = new Label("", style); 
           lbTotal.setFontScale(0.5f);
           lbTotal.moveBy(100, 0);
           addActor(lbTotal);
        }
    }
}
