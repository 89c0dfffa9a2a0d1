/*
 * Overlay group that offers to refill mana to its default in exchange for gems. The constructor
 * builds every widget. push() attaches the group to a stage, slides it down into view and works
 * out the gem price. It then shows either a notice that there are not enough gems, with only a
 * cancel button, or a buy/cancel prompt. Either button's click calls hide(), which clears the
 * shared showing flag and detaches the group.
 */
package screen;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import engine.actor.Image;
import engine.core.MyGame;
import engine.resource.ResourceManager;

import manager.GameAttributeManager;

import utils.Flag;

public class BuyManaByGemGroup extends Group{
	Image imgDarkScreen;
	Image imgBoard;
	Image imgBtBuy;
	Image imgBtCancel;
	Label lbMessage;
	
	public BuyManaByGemGroup() {
		init();
	}
	
	/**
	 * The board must be built before the buttons and the label, because they take their positions
	 * from imgBoard.
	 */
	private void init(){
		initDarkScreen();
		initBoard();
		initBuyButton();
		initCancelButton();
		initMessageLabel();
	}

	private void initMessageLabel() {
		Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FB);
		lbMessage = new Label("", style);
		// The label's bounds are taken from the board's position and size, so it sits over the
		// board.
		lbMessage.setBounds(imgBoard.getX()+20, imgBoard.getY(), (imgBoard.getX()+imgBoard.getWidth()+170)/2, imgBoard.getY()+imgBoard.getHeight());
		lbMessage.setFontScale(0.5f);
		lbMessage.setWrap(true);
	}

	private void initCancelButton() {
		TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_BUTTON, TextureAtlas.class);
		imgBtCancel = new Image(atlas.findRegion("trolai"));
		imgBtCancel.resize(0.5f);
		imgBtCancel.setCenterXY(imgBoard.getCenterX()+100, imgBoard.getY()+40);
	}

	private void initBuyButton() {
		TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_BUTTON, TextureAtlas.class);
		imgBtBuy = new Image(atlas.findRegion("mua"));
		imgBtBuy.resize(0.5f);
		imgBtBuy.setCenterXY(imgBoard.getCenterX()-100, imgBoard.getY()+40);
	}
	
	private void initBoard(){
		imgBoard = new Image(ResourceLoaders.TX_WARNING_BOARD);
		imgBoard.resize(0.5f);
		imgBoard.setCenterXY(MyGame.UI_WIDTH/2, MyGame.UI_HEIGHT/2);
	}
	
	private void initDarkScreen(){
		imgDarkScreen = new Image(ResourceLoaders.TX_WHITE_SCREEN);
		// Three screens tall and starting 200 below the origin, so it still covers the view while
		// the group slides in from above.
		imgDarkScreen.setBounds(0, -200, MyGame.UI_WIDTH, MyGame.UI_HEIGHT*3);
		// The white texture is tinted to 30% black to dim whatever lies behind the board.
		imgDarkScreen.setColor(0, 0, 0, 0.3f);
	}
	
	public void push(Stage stage){
		Flag.isShowingBuyManaInterface = true;
		stage.addActor(this);
		addPullDownAction();
		
		// Values are computed once per push and captured by the click listeners, so a purchase
		// uses the price shown in the message.
		int manaNeed = GameAttributeManager.MANA_DEFAULT - GameAttributeManager.mana;
		int gemNeed = getGemNeedForChargeFullMana(manaNeed);
		
		addActor(imgDarkScreen);
		addActor(imgBoard);
		addActor(lbMessage);
		
		// If the gem count is exactly equal to the price, the buy prompt is shown.
		if (GameAttributeManager.getGems() < gemNeed) {
			pushAskBuyGemInterface(gemNeed, manaNeed);
		}else {
			pushAskBuyManaByGemInterface(gemNeed, manaNeed);
		}
	}

	private void addPullDownAction() {
		// Starts one UI height higher; the action then moves it back by the same amount over 0.5s,
		// ending at the position it had before.
		moveBy(0, -MyGame.UI_HEIGHT);
		addAction(Actions.moveBy(0, MyGame.UI_HEIGHT, 0.5f, Interpolation.swing));
	}
	
	private void pushAskBuyGemInterface(final int gemNeed, final int manaNeed) {
		lbMessage.setText("You dont have enough "+gemNeed+" gems to restore "+manaNeed+" mana!");
		// A new cancel listener is added on each push, and nothing removes earlier ones from this
		// button first.
		imgBtCancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
		// The board is centred at UI_WIDTH/2, so this places the lone cancel button under the
		// board's centre.
		imgBtCancel.setCenterXY(MyGame.UI_WIDTH/2, imgBoard.getY()+40);
		imgBtBuy.remove();
		addActor(imgBtCancel);
	}

	private void pushAskBuyManaByGemInterface(final int gemNeed,final int manaNeed) {
		lbMessage.setText("Do you want to buy "+manaNeed+" mana by "+gemNeed+" gems? ");
		imgBtCancel.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide();
			}
		});
		
		//remove all listeners, then add the buy mana by gem listener
		for(EventListener listener : imgBtBuy.getListeners())
			imgBtBuy.removeListener(listener);
		imgBtBuy.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Mana and gems change only when buy is clicked; cancel leaves both untouched.
				GameAttributeManager.mana += manaNeed;
				GameAttributeManager.addGem(-gemNeed);
				hide();
			}
		});
		
		addActor(imgBtBuy);
		addActor(imgBtCancel);
	}

	private int getGemNeedForChargeFullMana(float manaNeed) {
		// Example: 100 mana gives log10 = 2, so the rate is about 2.1 and 100 / 2.1 + 5 ≈ 52.6,
		// which rounds to 53 gems. 1 mana gives a rate of about 0.1, so about 15 gems. 0 mana
		// gives log10 = -infinity, an infinite rate and a price of 5. Negative mana gives NaN, and
		// Math.round(NaN) is 0.
		double rate = Math.abs(Math.log10(manaNeed)+0.1f);
		int gemNeed = (int) Math.round(manaNeed / rate + 5.0);
		return gemNeed;
	}
	
	public void hide(){
		Flag.isShowingBuyManaInterface = false;
		remove();
		removeAllListener();
	}
	
	private void removeAllListener() {
		// Collects the capture listeners of each child and of the group itself, and calls
		// removeListener on this group for each one.
		for (Actor actor : getChildren())
			for (EventListener listener : actor.getCaptureListeners())
				removeListener(listener);
		for(EventListener listener : getCaptureListeners())
			removeListener(listener);
	}
}
