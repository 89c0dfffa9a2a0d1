/*
 * Builds a help overlay: a half-transparent dark screen, a panel, a scroll track with a draggable
 * ball, a name label, a detail label and a close button. Dragging the ball maps its height to one
 * of 15 entries, filled with placeholder names and details, and shows that entry in both labels.
 * Closing clears Flag.isPauseButtonClicked and removes the group from its parent.
 */
package layout;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.input.MyInputProcessor;
import engine.resource.ResourceManager;

import utils.Flag;

public class HelpGroup extends Group {
	Image imgNoti;
	Button btBack;
	Image imgScrollBall;
	Label lbDetail;
	Label lbName;
	/**
	 * size is both the entry count and the divisor of scrollSize that gives pixels per entry.
	 */
	int size=15;
	int scrollSize=300;
	Image imgGrayScreen;
	
	DetailInformation[] detailInformations=new DetailInformation[size];
	public HelpGroup() {
		initDetailInformation();
		init();
	}

	private void initDetailInformation() {
		for(int i=0;i<size;i++){
			detailInformations[i]=new DetailInformation();
			detailInformations[i].detail="Detail "+i;
			detailInformations[i].name="Name "+i;
		}
	}

	public void init() {
		imgGrayScreen=new Image(ResourceManager.get(ResourceLoaders.TX_WHITE_SCREEN, Texture.class));
		imgGrayScreen.setColor(0, 0, 0, 0.5f);
		addActor(imgGrayScreen);
		
		TextureAtlas taGamePlayLayout=ResourceManager.get(ResourceLoaders.TA_GAME_PLAY_LAYOUT, TextureAtlas.class);
		imgNoti=new Image(taGamePlayLayout.findRegion("noti1"));
		imgNoti.setScale(0.5f);
		addActor(imgNoti);
		
		Image imgScrollLine=new Image(taGamePlayLayout.findRegion("scroll2"));
		imgScrollLine.setScale(0.5f);
		imgScrollLine.setPosition(260, 10);
		addActor(imgScrollLine);
		
		imgScrollBall=new Image(taGamePlayLayout.findRegion("scroll1"));
		imgScrollBall.setScale(0.5f);
		// The image is scaled by half, so its drawn width is getWidth()/2; subtracting a quarter
		// of the width centres the ball on x 260, where the track starts.
		imgScrollBall.setPosition(260-imgScrollBall.getWidth()/4,10);
		imgScrollBall.addListener(new DragListener(){
			
			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);
				// The stage-projected y is used rather than the listener's local y, which is
				// measured relative to the ball being dragged.
				float yInput=MyInputProcessor.getProjectedY();
				
				// Only inputs from 10 up to but not including 310 pass, so scrollY falls in 0 to
				// just under 300; for example input 110 sets the ball at 100 and shows entry 5.
				if(yInput<10||yInput>=10+scrollSize){
					return;
				}
				
				imgScrollBall.setY(yInput-10);
				showDetailInformation(yInput-10);
				
			}
		});
		addActor(imgScrollBall);
		
		Label.LabelStyle labelStyle=new Label.LabelStyle(ResourceManager.get(ResourceLoaders.BF_FONT_1, BitmapFont.class),Color.WHITE);
		
		lbDetail=new Label("Detail", labelStyle);
		lbDetail.setPosition(40,90);
		addActor(lbDetail);
		
		lbName=new Label("Name", labelStyle);
		lbName.setPosition(60, 230);
		addActor(lbName);
		
		Button btClose=new Button(new TextureRegionDrawable(taGamePlayLayout.findRegion("noti")));
		btClose.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Flag.isPauseButtonClicked=false;
				remove();
			}
		});
		// setSize halves the button's layout size, unlike setScale on the images, so the clickable
		// area is halved too.
		btClose.setSize(btClose.getWidth()/2, btClose.getHeight()/2);
		btClose.setPosition(260, 340);
		addActor(btClose);
	}
	
	private void showDetailInformation(float scrollY) {
		// pixelsPerEntry is 300/15 = 20, so scrollY 45 gives entry 2 and scrollY 299
		// gives entry 14. Keep scrollSize a multiple of size so the index stays below size.
		int pixelsPerEntry=scrollSize/size;
		int entry=(int)(scrollY/pixelsPerEntry);
		lbDetail.setText(detailInformations[entry].detail);
		lbName.setText(detailInformations[entry].name);
	}
	
	class DetailInformation{
		String detail;
		String name;
	}
}
