/*
 * Provides a tutorial pointer image, the first of six frames from the hand texture, that can loop
 * a drag motion between two points.
 */
package layout;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import engine.actor.Image;

public class TutorialHand extends Image{

	public TutorialHand(){
		super(FramesGenerator.getFrameType1(ResourceLoaders.TX_TUTORIAL_HAND,6)[0]);
	}
	/**
	 * Repeats forever: jump so the image's centre is at (x1, y1), then glide its centre to (x2,
	 * y2) over duration seconds.
	 */
	public void move(float x1,float y1,float x2,float y2,float duration){
		addAction( Actions.forever(
				Actions.sequence(
						Actions.run(new Runnable() {

							@Override
							public void run() {
								setPosition(x1-getWidth()/2, y1-getHeight()/2);
							}
						})
						,Actions.moveTo(x2-getWidth()/2, y2-getHeight()/2,duration)
				)));
	}
}
