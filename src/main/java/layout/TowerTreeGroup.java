/*
 * Builds an info board for one tower family's upgrade tree: a white board, a title bar with the
 * family label, a tree-line image, and one clickable tower icon per tree node. Each icon's tower
 * code comes from getTowerCodeByIndex, and tapping an icon asks the given TowerInfoGroup to show
 * that code. Family 0 uses a five-icon layout and every other family a six-icon layout. Icon
 * positions are fixed to line up with the tree image.
 */
package layout;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import engine.actor.Image;
import engine.resource.ResourceManager;

import screen.TowerInfoGroup;

public class TowerTreeGroup extends Group {
	Array<Image> buttons = new Array<>();

	int towerType;
	TowerInfoGroup towerInfoGroup;
	
	public TowerTreeGroup(int type,TowerInfoGroup towerInfoGroup) {
		this.towerType = type;
		this.towerInfoGroup = towerInfoGroup;
		init();
	}
	private void init(){
		TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_INFO, TextureAtlas.class);
		Image imgBoard = new Image(atlas.findRegion("white_board"));
		imgBoard.setSize(175, 270);
		addActor(imgBoard);

		Image imgTitle = new Image(atlas.findRegion("tittle"));
		imgTitle.resize(0.5f);
		// The title straddles the board's top edge by half its height; the family label sits 10
		// units above that, centred on the title's width.
		imgTitle.setPosition(0, imgBoard.getHeight()-imgTitle.getHeight()/2);
		addActor(imgTitle);

		Image imgLabel = new Image(atlas.findRegion(getAtlasName()));
		imgLabel.resize(0.5f);
		imgLabel.setPosition(imgTitle.getWidth()/2-imgLabel.getWidth()/2
				, imgBoard.getHeight()-imgTitle.getHeight()/2+10);
		addActor(imgLabel);

		String treeRegionName;
		// Family 0 uses its own tree image and sits 30 units higher, so its tree starts at y 40
		// instead of 10.
		if(towerType == 0){
			treeRegionName = "line_unknow2";
		}else{
			treeRegionName = "line_unknow";
		}
		Image imgTree = new Image(atlas.findRegion(treeRegionName));
		imgTree.resize(0.5f);
		float treeX = imgTitle.getWidth()/2-imgTree.getWidth()/2;
		int treeY;
		if(towerType == 0)treeY = 30;
		else treeY = 0;
		treeY+=10;
		imgTree.setPosition(treeX, treeY);
		addActor(imgTree);

		initTowerSelectButtons();
	}
	private void initTowerSelectButtons(){
		switch (towerType) {
		case 0:
			initButtonsType0();
			break;
		default:
			initButtonsDefault();
			break;
		}
	}
	/**
	 * Six 50-by-50 icons. Indices 0 and 1 run down the centre, indices 2 and 3 form the left
	 * column, and indices 4 and 5 form the right column, matching the code order of
	 * getTowerCodeByIndex.
	 */
	private void initButtonsDefault(){
		for(int i=0;i<6;i++){
			final int towerCode = getTowerCodeByIndex(i);
			Image button = new Image(FramesGenerator.getFirstFrameOfTower(towerCode));
			button.setBounds(0, 0, 50, 50);
			button.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					towerInfoGroup.setShowTowerInfo(towerCode);
				};
			});
			buttons.add(button);
			addActor(button);
		}
		buttons.get(0).setPosition(60, 195);
		buttons.get(1).setPosition(60, 135);
		buttons.get(2).setPosition(28, 71);
		buttons.get(3).setPosition(27, 10);
		buttons.get(4).setPosition(100, 72);
		buttons.get(5).setPosition(100, 11);

	}
	/**
	 * Five icons: the root at the top, codes 51 and 511 down the left column, and 52 and 521 down
	 * the right.
	 */
	private void initButtonsType0(){
		for(int i=0;i<5;i++){
			final int towerCode = getTowerCodeByIndex(i);
			Image button = new Image(FramesGenerator.getFirstFrameOfTower(towerCode));
			button.setBounds(0, 0, 50, 50);
			button.addListener(new ClickListener(){
				public void clicked(InputEvent event, float x, float y) {
					towerInfoGroup.setShowTowerInfo(towerCode);
				};
			});
			buttons.add(button);
			addActor(button);
		}
		buttons.get(0).setPosition(60, 165);
		buttons.get(1).setPosition(27, 103);
		buttons.get(2).setPosition(27, 40);
		buttons.get(3).setPosition(100, 103);
		buttons.get(4).setPosition(100, 40);
	}
	/**
	 * For families other than 0, codes are built from digits: family 2 gives 2, 21, 211, 2111, 212
	 * and 2121 for indices 0 to 5. Family 0 yields 0, 51, 511, 52 and 521, with index 0 falling to
	 * the default and keeping 0.
	 */
	private int  getTowerCodeByIndex(int i){
		int towerCode = 0;
		switch (towerType) {
		case 0:
			switch(i){
			case 1:
				towerCode = 51;
				break;
			case 2:
				towerCode = 511;
				break;
			case 3:
				towerCode = 52;
				break;
			case 4:
				towerCode = 521;
				break;
			default:
				break;
			}
		break;
		default:
			switch(i){
			case 0:
				towerCode= towerType;
				break;
			case 1: 
				towerCode= towerType*10+1;
				break;
			case 2: 
				towerCode= towerType*100+11;
				break;
			case 3: 
				towerCode= towerType*1000+111;
				break;
			case 4: 
				towerCode= towerType*100+12;
				break;
			case 5: 
				towerCode= towerType*1000+121;
				break;
			default:
				break;
			}
			break;
		}
		return towerCode;
	}
	/**
	 * Picks the title region for families 0 to 4.
	 */
	private String getAtlasName(){
		String atlasName;
		switch (towerType) {
		case 0:
			atlasName = "tittle_basic";
			break;
		case 1:
			atlasName = "tittle_canon";
			break;
		case 2:
			atlasName = "tittle_archer";
			break;
		case 3:
			atlasName = "tittle_magic";
			break;
		case 4:
			atlasName = "tittle_soul";
			break;
		default:
			atlasName = "";
			break;
		}
		return atlasName;
	}
}
