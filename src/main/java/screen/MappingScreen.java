/*
 * Runs the level map screen. show builds the map group on its own stage, which shares the screen
 * camera, and puts the footer on the UI stage. It then tweens the camera to the current level,
 * starts the music and grants a daily login gem bonus. After the notice board fires its callback,
 * mUpdate counts the footer gem label up from the old total to the new one. Pan and pinch gestures
 * move and zoom the camera inside bounds, and setScreen stops the music before leaving.
 */
package screen;

import assets.ResourceLoaders;

import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Linear;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import engine.core.MyGame;
import engine.layout.NotificationPusher;
import engine.resource.ResourceLoader;
import engine.resource.ResourceManager;
import engine.screen.MyScreen;
import engine.utils.CallBack;
import engine.utils.CameraAccesssor;
import engine.utils.D;
import engine.utils.MathUtils2;
import engine.utils.SpriteAccessor;

import layout.MappingScreenFooter;
import layout.MappingScreenGroup;
import layout.NotiBoard;
import layout.RankGroup;

import manager.GameAttributeManager;
import manager.SettingManager;

public class MappingScreen extends MyScreen {

	public MappingScreenGroup mappingGroup;
	/**
	 * The map gets its own stage so it can be panned and zoomed through the camera assigned in
	 * show, while the UI stage stays fixed on top.
	 */
	Stage mappingStage=new Stage(new StretchViewport(MyGame.UI_WIDTH,MyGame.UI_HEIGHT));
	
	public MappingScreenFooter mappingScreenFooter;
	/**
	 * Static, so every instance shares it; mUpdate advances it each frame.
	 */
	public static TweenManager tweenManager=new TweenManager();
	/**
	 * Bottom-left corners of the half-zoom view for each level. setStartTimelineToCamera adds half
	 * the zoomed view size to turn them into camera centres.
	 */
	public Vector2[] stagePosition={
			new Vector2(0,140),new Vector2(400,30),new Vector2(240,130),new Vector2(400,130)
			,new Vector2(370,240)
			};
	
	public ZoomInputProcessor zoomInputProcessor=new ZoomInputProcessor();
	
	public RankGroup rankGroup;
	
	//background music for this screen
	Music music;
	
	/**
	 * Starts true so no count-up runs until the notice board callback sets it false.
	 */
	boolean isFinishCountGem=true;
	private int gemsBonus=0;
	/**
	 * Set equal to gemsBonus and used as gems per second, so the count-up lasts about one second.
	 */
	private int gemAddCount;
	float gemCurrent;
	private int gemStarted;

	@Override
	public void show() {
		// Must run before setStartTimelineToCamera, which reads mappingGroup.currentStage.
		init();		
		NotificationPusher.initNotiBoard();
		NotificationPusher.setNotiBoardToStage(stage);
		
		myInputProcessor.addInputProcessor(mappingStage);
		mappingStage.getViewport().setCamera(camera);

		setStartTimelineToCamera(mappingGroup.currentStage);

		myInputProcessor.addInputProcessor(new GestureDetector(zoomInputProcessor));
		playMusic();
		// Read before the bonus is granted, so the count-up starts from the pre-bonus total.
		gemCurrent=GameAttributeManager.getGems();
		gemStarted=(int)gemCurrent;
		giveBonusGemForContinuouslyLogin();
		gemAddCount=gemsBonus;		
	}
	
	private void giveBonusGemForContinuouslyLogin(){
		int lastLogin=GameAttributeManager.getLastLogin();
		int today=GameAttributeManager.getToday();
		NotiBoard notiBoard;
		CallBack cb=new CallBack() {			
			@Override
			public void handle() {
				isFinishCountGem=false;				
				}
		};
		// Only a later day grants gems. On the same day gemsBonus stays 0 and mUpdate never
		// counts.
		if(today>lastLogin){
			switch(today-lastLogin){
			case 1:
				//player has login 1 day ago, so this is a continuous login.
				int numOfContinuouslyLogin=GameAttributeManager.getNumberOfContinueLogin();
				// For example, 3 prior consecutive logins give 100+min(200,60)=160. From 10 on,
				// the bonus is capped at 300.
				gemsBonus=100+Math.min(200, numOfContinuouslyLogin*20);
				GameAttributeManager.addGem(gemsBonus);
				GameAttributeManager.putNumberOfContinueLogin(numOfContinuouslyLogin+1);
				break;
			default:
				gemsBonus=GameAttributeManager.giveBonusGemForSeparateLogin();
				//reset numberOfContinueLogin to 1
				GameAttributeManager.putNumberOfContinueLogin(1);			
				break;
			}
			// When the board invokes cb, isFinishCountGem turns false and the label count-up
			// begins.
			notiBoard= NotificationPusher.pushNotiBoard("You have just got "+gemsBonus+" gems for login today. Please come back on tomorrow to get more gem, more fun !"
					, cb);
			addCongratulationLabelToNotiboard(notiBoard);
			
			//update current lastLogin
			GameAttributeManager.putLastLogin(today);
			}	
	}


	private void addCongratulationLabelToNotiboard(NotiBoard notiBoard) {
		Label.LabelStyle style=ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
		Label title=new Label("Congratulation!", style);
		title.setFontScale(0.55f);
		// Centres the title horizontally using its measured width.
		title.setPosition(MyGame.UI_WIDTH/2-title.getMinWidth()/2, 260);
		notiBoard.addActor(title);
	}
   
	
	private void playMusic(){
    	music=ResourceManager.get(ResourceLoaders.MU_MAPPING_SCR,Music.class);
    	SettingManager.playThisMusic(music);
    }
	


	private void setStartTimelineToCamera(int gameStage) {
		float delay=1;
		float duration=1f;
		float cameraTargetZoom=0.5f;
		// Levels are 1-based. From index 3 on, one is subtracted, so levels 3 and 4 both use entry
		// 2 and level 6 uses the last entry, entry 4.
		gameStage--;
		float cameraFirstTargetX=(stagePosition[gameStage-((gameStage>=3)?1:0)].x+(MyGame.UI_WIDTH*cameraTargetZoom)/2);
		float cameraFirstTargetY=stagePosition[gameStage-((gameStage>=3)?1:0)].y+(MyGame.UI_HEIGHT*cameraTargetZoom)/2;
		
		//kill all Tweens using the camera
		tweenManager.killTarget(camera);
		
		// Zoom and move run in parallel over one second after a one-second delay.
		Timeline.createParallel().push(Tween.to(camera,CameraAccesssor.ZOOM, duration).target(cameraTargetZoom).ease(Linear.INOUT))
		.push(Tween.to(camera,SpriteAccessor.POSITION, duration).target(cameraFirstTargetX,cameraFirstTargetY).ease(Linear.INOUT)).delay(delay).start(tweenManager);
	}

	private void init() {
		//add mappingGroup to mappingStage
		mappingGroup=new MappingScreenGroup(this);
		mappingStage.addActor(mappingGroup);
		
		//add mappingScreenFooter to stage
		mappingScreenFooter=new MappingScreenFooter(this);
		stage.addActor(mappingScreenFooter);
		
		rankGroup=new RankGroup();
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void onBackKeyPressed() {
		MyGame.androidListener.onShowInterstitial();
		// Leaving through setScreen also stops this screen's music.
		setScreen(new MainMenuScreen());
	}

	@Override
	public void mUpdate(float delta) {
		D.printTouchPosition();
		mappingStage.act(delta);
		tweenManager.update(delta);
		// Counts only when a bonus was given and the notice board callback has fired.
		if(gemsBonus!=0&&!isFinishCountGem){			
			gemCurrent+=gemAddCount*delta;
			mappingScreenFooter.getLbGems().setText(""+(int)gemCurrent);
			// The label text is parsed back to an int and compared with the target. For example,
			// with 500 started, a 160 bonus and 60 fps, it rises about 2.7 per frame and stops
			// after roughly 60 frames.
			if(Integer.parseInt(""+mappingScreenFooter.getLbGems().getText())>=(gemStarted+gemsBonus)){
				isFinishCountGem=true;
				mappingScreenFooter.resetGemLabel();	
			}
			
		}
	}

	@Override
	public void mDraw(float delta) {
		// The map is drawn first so the UI stage appears over it.
		mappingStage.draw();
		stage.draw();
	}

	

	@Override
	public Array<ResourceLoader> getScreenNeededResource() {
		// Resources the screen needs loaded, including the font used for the congratulation title
		// and the music played in show.
		Array<ResourceLoader> array =new Array<ResourceLoader>();
		array.add(ResourceLoaders.TA_MAPPING);
		array.add(ResourceLoaders.TA_RANK_GROUP);
		array.add(ResourceLoaders.TX_MAPPING);
		array.add(ResourceLoaders.TX_BAR);
		array.add(ResourceLoaders.TX_WHITE_SCREEN);
		array.add(ResourceLoaders.TX_BAR);
		array.add(ResourceLoaders.TX_GEM_LABEL);
		array.add(ResourceLoaders.BF_FONT_1);
		array.add(ResourceLoaders.TX_RIBBON_1);
		array.add(ResourceLoaders.TX_BUTTON_BACK);
		array.add(ResourceLoaders.MU_MAPPING_SCR);
		array.add(ResourceLoaders.TX_BUTTON_FREE);
		array.add(ResourceLoaders.BF_FB);
		array.add(ResourceLoaders.TX_WHITE_SCREEN);
		array.add(ResourceLoaders.TX_WARNING_BOARD);
		array.add(ResourceLoaders.TX_HIGHLIGHT_ARROW);
		return array;
	}

	@Override
	public void resize(int width, int height) {
		//do nothing
	}
	
	@Override
	public void setScreen(MyScreen nextScreen){
		// Stops the music first so it doesn't carry over into the next screen.
		SettingManager.stopMusic(music);		
		super.setScreen(nextScreen);
	}
	
	class ZoomInputProcessor implements GestureDetector.GestureListener{
		// The zoom when the fingers went down; a pinch scales it.
		float zoomAtTouch = 1;

		@Override
		public boolean touchDown(float x, float y, int pointer, int button) {
			// Saved here because zoom() scales from the zoom at gesture start, not from the
			// current zoom.
			zoomAtTouch = camera.zoom;
			return false;
		}

		@Override
		public boolean tap(float x, float y, int count, int button) {
			return false;
		}

		@Override
		public boolean longPress(float x, float y) {
			return false;
		}

		@Override
		public boolean fling(float velocityX, float velocityY, int button) {
			return false;
		}

		@Override
		public boolean pan(float x, float y, float deltaX, float deltaY) {
			//move the camera with the drag, keeping the view inside the map bounds
			float  newX=camera.position.x-(camera.zoom*deltaX);
			float newY=camera.position.y+(camera.zoom*deltaY);
			// Keeps the view edges inside 0 to viewportWidth. For example, at zoom 0.5 the centre
			// x stays between a quarter and three quarters of the width.
			camera.position.x=MathUtils2.valueInRange((camera.viewportWidth*camera.zoom)/2, newX, camera.viewportWidth*((1-camera.zoom/2)));
			// The lower bound runs from 240 at zoom 1 to 144 at zoom 0.5. Returning false lets
			// other processors see the event.
			camera.position.y=MathUtils2.valueInRange(240*camera.zoom+48*(1-camera.zoom), newY, camera.viewportHeight*(1-camera.zoom/2));
			return false;
		}
		
	
		@Override
		public boolean zoom(float initialDistance, float distance) {
			// The ratio from the gesture start scales the zoom it started at. Spreading the fingers
			// gives a ratio below 1, which zooms in, clamped to 0.3 through 1.
			float newZoom=zoomAtTouch*initialDistance/distance;
			camera.zoom = MathUtils2.valueInRange(0.3f, newZoom, 1f);
			// Re-clamped because the allowed range shrinks or grows with the new zoom.
			camera.position.x=MathUtils2.valueInRange(camera.viewportWidth*camera.zoom/2, camera.position.x, camera.viewportWidth*(1-camera.zoom/2));
			camera.position.y=MathUtils2.valueInRange(240*camera.zoom+48*(1-camera.zoom), camera.position.y, camera.viewportHeight*(1-camera.zoom/2));
			System.out.println(camera.zoom);
			return false;
		}

		@Override
		public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
				Vector2 pointer1, Vector2 pointer2) {
			D.out("pinch - initialPointer 1 : "+initialPointer1.toString()+" initialPointer2 : "
					+initialPointer2.toString()+" pointer 1 : "+pointer1+"  pointer 2 : "+pointer2);
			return false;			
		}

		@Override
		public boolean panStop(float x, float y, int pointer, int button) {
			return false;
		}

		@Override
		public void pinchStop() {
		}
	
	}

}
