/*
 * Keeps an ordered list of images and draws them in insertion order at full alpha.
 */
package layout;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

public class Layer {

	public ArrayList<Image> listImage;
	public Layer(){	
		listImage=new ArrayList<Image>();
	}
	
	public void addImage(Image image){
		listImage.add(image);
	}
	
	public void draw(SpriteBatch batch){
		for(Image image:listImage){
			image.draw(batch, 1);
		}
	}
}
