/*
 * Wraps a Button in a Group with an optional image and an optional Label whose text starts as "0".
 * Every constructor except the empty one ends in the four-argument one, which adds the button,
 * then the image if a texture is given, then the label if a style is given, so the label is drawn
 * on top. The centre helpers measure from the button's size.
 */
package layout;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class LabelButton extends Group {
	

	private Button button;
	private Image imgLabel;
	private Label label;
	
	
	
	
	
	
	
	public Image getImgLabel() {
		return imgLabel;
	}

	public void initLabelImage(Texture texture){
		imgLabel=new Image(texture);
		addActor(imgLabel);
	}
	
	public LabelButton(Drawable up, Label.LabelStyle lbStyle){
		this(up, up, null, lbStyle);
	}
	
	public LabelButton(Texture texture, Label.LabelStyle lbStyle){
		this(new TextureRegionDrawable(new TextureRegion(texture)), new TextureRegionDrawable(new TextureRegion(texture)), null, lbStyle);
	}
	
	public LabelButton(Texture textureUp, Texture textureDown, Label.LabelStyle lbStyle){
		this(new TextureRegionDrawable(new TextureRegion(textureUp)), new TextureRegionDrawable(new TextureRegion(textureDown)), null, lbStyle);
	}
	
	public LabelButton(Drawable up,Texture txLabel,  Label.LabelStyle lbStyle){
		this(up, up, txLabel, lbStyle);
	}
	
	public LabelButton(Texture texture){
		this(texture, null);
	}
	
	public LabelButton(Drawable up, Drawable down, Texture txLabel, Label.LabelStyle lbStyle){
		initButton(up, down);
		if(txLabel!=null)   initLabelImage(txLabel);
		if(lbStyle!=null) initLabel(lbStyle);
		// Origin at the button's centre, so scaling or rotating the group pivots there.
		setOrigin(button.getWidth()/2, button.getHeight()/2);
	}
	
	/**
	 * Leaves button null; initButton must run before any method here that reads button.
	 */
	public LabelButton() {
		
	}
	
	public void initButton(Drawable up, Drawable down){
		// The down drawable doubles as the checked drawable, so a checked button looks pressed.
		button=new Button(up, down, down);
		addActor(button);
	}
	
	public void initLabel(Label.LabelStyle lbStyle){
		label=new Label("0", lbStyle);
		addActor(label);
	}

	public Button getButton() {
		return button;
	}

	public Label getLabel() {
		return label;
	}

	
	public void setCenterX(float x){
		// Uses the button width because the group's own size is never set in this class; for a
		// 40-wide button, centre x 100 puts the group at 80.
		setX(x-button.getWidth()/2);
	}
	public void setCenterY(float y){
		setY(y-button.getHeight()/2);
	}
	public void setCenter(float x, float y){
		setCenterX(x);
		setCenterY(y);
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}
	public boolean isChecked(){
		return button.isChecked();
	}
	
	public float getCenterX(){
		return getX()+button.getWidth()/2;
	}
	public void setChecked(boolean b){
		button.setChecked(b);
	}
	public float getCenterY(){
		return getY()+button.getHeight()/2;
	}
	
}
