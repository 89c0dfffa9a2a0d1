package engine.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import engine.core.MyGame;
import engine.utils.D;

import java.util.ArrayList;

/**
 * 
 * Class quan ly tat ca cac InputProcessor. <br>
 * Tat ca cac su kien input detect duoc se chuyen toi day. Sau do ham nay se 
 * chuyen cho cac input processor thuong truoc, roi moi truyen cho cac
 * ProjectedInputProcessor voi toa do da project theo he toa do (0,0) o bottom-left conner.
 */
public class MyInputProcessor implements InputProcessor  {

	/** List chua cac InputProcessor **/
	private ArrayList<InputProcessor> list;

	/** List chua cac ProjectedInputProcessor **/
	private ArrayList<ProjectedInputProcessor> projectedlist;

	/** List chua cac OnBackMenuKeyListener **/
	private ArrayList<OnBackMenuKeyListener> listBackKey;

	/**
	 * One static counter is shared by every dispatch loop. Lists must stay at 127 entries or
	 * fewer, and callbacks must not trigger another dispatch, since that would reset this counter
	 * mid-loop.
	 */
	private static byte index;
	
	public MyInputProcessor() {
		list = new ArrayList<InputProcessor>();
		projectedlist = new ArrayList<ProjectedInputProcessor>();
		listBackKey = new ArrayList<OnBackMenuKeyListener>();
		
		// Construction makes this the global libGDX input processor. A later instance replaces it.
		Gdx.input.setInputProcessor(this);
	}

	/**
	 * Plain processors see each event first, then projected ones. Their return values are ignored
	 * and false is always returned.
	 */
	public boolean keyDown(int keycode) {
		
		for (index=0; index<list.size(); index++) {
			list.get(index).keyDown(keycode);
		}
		
		for (index=0; index<projectedlist.size(); index++) {
			projectedlist.get(index).keyDown(keycode);
		}
		// Back listeners run only after both processor lists have seen the key.
		if (keycode == Keys.BACK) {
			for (int i = 0; i < listBackKey.size(); i++) {
				listBackKey.get(i).onBackKeyPressed();
			}
			return false;
		}
		return false;
	}

	public boolean keyUp(int keycode) {
		
		for (index=0; index<list.size(); index++) {
			list.get(index).keyUp(keycode);
		}
		
		for (index=0; index<projectedlist.size(); index++) {
			projectedlist.get(index).keyUp(keycode);
		}
		return false;
	}

	public boolean keyTyped(char character) {
		
		for (index=0; index<list.size(); index++) {
			list.get(index).keyTyped(character);
		}
		
		for (index=0; index<projectedlist.size(); index++) {
			projectedlist.get(index).keyTyped(character);
		}
	
		return false;
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		
		for (index=0; index<list.size(); index++) {
			list.get(index).touchDown(x, y, pointer, button);
		}
		
		for (index=0; index<projectedlist.size(); index++) {
			// Projected processors get coordinates re-read from Gdx.input and scaled to UI space,
			// not the x and y passed in.
			projectedlist.get(index).touchDown(getProjectedX(), getProjectedY(), pointer, button);
		}
	
		return false;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		
		for (index=0; index<list.size(); index++) {
			list.get(index).touchUp(x, y, pointer, button);
		}
	
		for (index=0; index<projectedlist.size(); index++) {
			projectedlist.get(index).touchUp(getProjectedX(), getProjectedY(), pointer, button);
		}
	
		return false;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		for (index=0; index<list.size(); index++) {
			list.get(index).touchDragged(x, y, pointer);
		}
		
		for (index=0; index<projectedlist.size(); index++) {
			projectedlist.get(index).touchDragged(getProjectedX(), getProjectedY(), pointer);
		}
	
		return false;
	}

	public boolean mouseMoved(int x, int y) {
		for (index=0; index<list.size(); index++) {
			list.get(index).mouseMoved(x, y);
		}
		
		for (index=0; index<projectedlist.size(); index++) {
			projectedlist.get(index).mouseMoved(getProjectedX(), getProjectedY());
		}
	
		return false;
	}


	public boolean scrolled(float amountX, float amountY) {		
		for (index=0; index<list.size(); index++) {
			list.get(index).scrolled(amountX, amountY);
		}
		
		for (index=0; index<projectedlist.size(); index++) {
			projectedlist.get(index).scrolled(amountX, amountY);
		}

		return false;
	}

	public void addInputProcessor(InputProcessor lis) {
		list.add(lis);
	}

	public void addProjectedInputProcessor(ProjectedInputProcessor lis) {
		projectedlist.add(lis);
	}

	public void removeInputProcessor(InputProcessor lis) {
		// remove drops only the first match, so an instance added twice stays registered once.
		if (list.contains(lis)) {
			list.remove(lis);
		}
	}

	public void removeProjectedInputProcessor(ProjectedInputProcessor lis) {
		if (projectedlist.contains(lis)) {
			projectedlist.remove(lis);
		}
	}
	
	/**
	 * Also clears back-key listeners.
	 */
	public void removeAllInputProcessor() {
		list.clear();
		projectedlist.clear();
		listBackKey.clear();
	}

	
	/**
	 * Them 1 OnBackMenuKeyListener vao list 
	 */
	public void addBackKeyListener(OnBackMenuKeyListener lis) {
		listBackKey.add(lis);
	}
	
	/**
	 * Remove 1 OnBackMenuKeyListener khoi list
	 */
	public void removeBackKeyListener(OnBackMenuKeyListener lis) {
		listBackKey.remove(lis);
	}
	
	/**
	 * Tinh toan tra ve toa do theo he toa do (0,0)o bottom-left conner
	 */
	public static int getProjectedX() {
		// Multiplying before dividing keeps integer precision. E.g. UI_WIDTH 800, screen width
		// 1600, touch x 400 gives 200.
		return (MyGame.UI_WIDTH
				* Gdx.input.getX() / Gdx.graphics.getWidth());
	}

	/**
	 * Tinh toan tra ve toa do theo he toa do (0,0)o bottom-left conner
	 */
	public static int getProjectedY() {
		// Flips y, since input y grows downward from the top. E.g. UI_HEIGHT 480, screen height
		// 960: touch y 0 gives 480, touch y 960 gives 0.
		return MyGame.UI_HEIGHT
				* (Gdx.graphics.getHeight() - Gdx.input.getY()) 
				/ Gdx.graphics.getHeight();
	}

	
	/**
	 * <i>dont use this function if your input processor is ProjectedInputProcessor, this function use only for input processor following camera</i>
	 * Tinh theo he camera, ko can kquan tam toi dich chuyen - x cua camera
	 */
	public static int getProjectXWithCamera() {
		// Rescales UI x to the camera viewport width; the camera position is not added. E.g. UI
		// 800, viewport 400, projected 200 gives 100.
		return (int)(getProjectedX() * (MyGame.camera.viewportWidth/ MyGame.UI_WIDTH));
	}
	
	/**
	 * <i>dont use this function if your input processor is ProjectedInputProcessor, this function use only for input processor following camera</i>
	 * Tinh theo he camera, ko can kquan tam toi dich chuyen - y cua camera
	 */
	public static int getProjectYWithCamera() {
		return (int)(getProjectedY() * (MyGame.camera.viewportHeight/ MyGame.UI_HEIGHT));
	}
	
	
	public static void printProjectXY() {
		D.out(" project X : "+getProjectedX()+" project Y : "+getProjectedY() );
	}
	
	
	/**
	 * <i>dont use this function if your input processor is ProjectedInputProcessor, this function use only for input processor following camera</i>
	 */
	public static boolean isJustTouchInCustomRectangle(float x1, float y1, float x2, float y2) {
		// Bounds are exclusive, so touches exactly on an edge do not count.
		if(Gdx.input.justTouched() && (getProjectedX()>x1) && (getProjectedX()<x2) && (getProjectedY()>y1) && (getProjectedY()<y2))
			return true;
		else return false;
	}
}
