/*
 * Shows a notification board introducing one enemy. push takes an enemy code, puts that enemy's
 * first walk frame above a centred name and a wrapped description, and sets
 * Flag.isShowingEnemyIntroBoard until the hide callback clears it. reset adds these actors to the
 * board again.
 */
package layout;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceManager;
import engine.utils.CallBack;

import utils.Flag;
import utils.GameString;

public class EnemyIntroBoard extends NotiBoard{
	Image imgEnemy;
	Label lbEnemyName;
	Label lbEnemyDescription;
	
	public EnemyIntroBoard() {
		super();
		initEnemyImage();
		initLabels();
	}

	private void initLabels() {
		float delta=30;
		Label.LabelStyle style=ResourceManager.getLabelStyle(ResourceLoaders.BF_FB);
		lbEnemyName=new Label("Name", style);
		// Inset 30 on each side, so the name spans the board width minus 60.
		lbEnemyName.setBounds(imgBoard.getX()+delta, 265, imgBoard.getWidth()-2*delta, 100);
		lbEnemyName.setFontScale(0.6f);
		lbEnemyName.setAlignment(Align.center);
		
		
		
		lbEnemyDescription=new Label("Description", style);
		lbEnemyDescription.setFontScale(0.5f);
		// Height drops the 30 inset at top and bottom plus 40 more.
		lbEnemyDescription.setBounds(imgBoard.getX()+delta, imgBoard.getY()+delta, imgBoard.getWidth()-delta, imgBoard.getHeight()-2*delta-40);
		lbEnemyDescription.setWrap(true);
		
	}

	private void initEnemyImage() {
	}
	
	public void push(int enemyCode) {
		Flag.isShowingEnemyIntroBoard=true;
		imgEnemy=new Image(FramesGenerator.getEnemyWalkTextureRegion(enemyCode)[0]);
		imgEnemy.setCenterXY(MyGame.UI_WIDTH/2, 350);
		// Enemy code 3 is shifted 20 right and 10 up from the centre at (UI_WIDTH/2, 350).
		if(enemyCode==3){
			imgEnemy.moveBy(20, 10);
		}
		lbEnemyName.setText(GameString.getNameEnemy(enemyCode));
		lbEnemyDescription.setText(GameString.getDetailEnemy(enemyCode));
		super.push("");
		setCbWhenHideBoard(new CallBack() {
			
			@Override
			public void handle() {
				Flag.isShowingEnemyIntroBoard=false;
			}
		});
	}
	
	@Override
	protected void reset() {
		super.reset();
		// imgEnemy is assigned only in push, so it is null here until the first push.
		addActor(imgEnemy);
		addActor(lbEnemyName);
		addActor(lbEnemyDescription);
	}
	
	
}
