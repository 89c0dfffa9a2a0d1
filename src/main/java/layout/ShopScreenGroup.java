/*
 * Builds the shop screen's actor tree: a background, top and bottom bars, a heading image, a gem
 * counter, back, next and buy-gem buttons, and eight item cards in two rows of four. Each card
 * creates one detail popup in its constructor and re-adds it to this group on every click. The
 * popup zooms in from half size through the screen's tween manager and is removed again by a click
 * on its dimmed backdrop. The constructor order matters: images come first because the buttons and
 * gem counter are placed relative to them, and cards come last so they draw above the bars.
 */
package layout;

import assets.ResourceLoaders;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import engine.core.MyGame;
import engine.resource.ResourceManager;
import engine.utils.SpriteAccessor;

import manager.GameAttributeManager;

import screen.MappingScreen;
import screen.PlayScreen;
import screen.ShopScreen;

/**
 * Keeps the owning ShopScreen both for switching screens and for its tweenManager, which drives
 * the popup zoom.
 */
public class ShopScreenGroup extends Group {
	private ShopScreen shopScreen;
	private Actor imgBottomBar;
	private Image imgTopBar;
	private Button btBack, btNext, btBuyGem;
	private Image imgGemLabel;
	private Label lbGems;

	/**
	 * Holds exactly eight slots, all filled by initItems; indices 0 to 3 form the upper row and 4
	 * to 7 the lower.
	 */
	ShopItem[] shopItems = new ShopItem[8];

	public ShopScreenGroup(ShopScreen shopScreen) {
		this.shopScreen = shopScreen;
		initImage();
		initBaseButton();
		initItems();
	}
	private void initItems(){
		// Splits the UI width into four columns and places each card at its column centre minus
		// 89. For i = 5: column 1, so posX = unitWidth + unitWidth/2 - 89, and since 5 is not
		// below 4, posY is 80.
		float unitWidth = MyGame.UI_WIDTH/4;
		for(int i = 0 ; i < 8 ; i++){
			// Region names come from the 1-based index, so index 0 loads m1 and v1. Only indices 0
			// to 4 get an item number; the rest keep the default 0.
			shopItems[i] = new ShopItem("m"+(i+1), "v"+(i+1));
			if(i <= 4) shopItems[i].setItem(i+1);
			float posX = (i%4)*unitWidth + unitWidth/2 - 89;
			float posY = i<4 ? 260:80;
			shopItems[i].setPosition( posX, posY);
			addActor(shopItems[i]);
		}
		
		// Texts and prices are assigned by fixed index after the loop, so reordering the cards
		// means editing both places.
		shopItems[0].setText("Mua thien thach\nGay thiet hai dien rong");
		shopItems[0].setPrice(0);
		shopItems[1].setText("Ky\u0303 n\u0103ng v\u00e2\u0323t ly\u0301\n G\u00e2y thi\u1ec7t h\u1ea1i di\u1ec7n nh\u1ecf");
		shopItems[1].setPrice(0);
		shopItems[2].setText("Đông cứng\n Slow diện rộng");
		shopItems[2].setPrice(0);
		shopItems[3].setText("Ngưng thời gian\n Các runner không thể di chuyển");
		shopItems[3].setPrice(0);
		shopItems[4].setText("Gói ngọt ngào\n+1 mưa thiên thạch \n+1 Bạby bom \n+1 Đông Cứng");
		shopItems[4].setPrice(450);
		shopItems[5].setText("Gói ngọt ngào\n+2 mưa thiên thạch \n+1 Bạby bom \n+1 Đông Cứng");
		shopItems[5].setPrice(435);
		shopItems[6].setText("Gói ngọt ngào\n+3 mưa thiên thạch \n+1 Bạby bom \n+1 Đông Cứng");
		shopItems[6].setPrice(290);
		shopItems[7].setText("Gói ngọt ngào\n+2 mưa thiên thạch \n+2 Bạby bom \n+1 Đông Cứng");
		shopItems[7].setPrice(720);
	}

	/**
	 * Must run after initImage, because it reads the positions of imgTopBar and imgGemLabel.
	 */
	private void initBaseButton() {
		TextureAtlas atButtons = ResourceManager.get(
				ResourceLoaders.TA_BUTTON, TextureAtlas.class);
		btBack = new Button(new TextureRegionDrawable(
				atButtons.findRegion("trolai")));
		// Halved from the region size, matching the half-resolution layout used for every image
		// here.
		btBack.setSize(btBack.getWidth() / 2, btBack.getHeight() / 2);
		btBack.setPosition(imgTopBar.getX() + 15, imgTopBar.getY() + 5);
		btBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				shopScreen.setScreen(new MappingScreen());
			}
		});

		btNext = new Button(new TextureRegionDrawable(
				atButtons.findRegion("tiep")));
		btNext.setSize(btNext.getWidth() / 2, btNext.getHeight() / 2);
		btNext.setPosition(MyGame.UI_WIDTH - btNext.getWidth() - 15,
				imgTopBar.getY() + 5);
		btNext.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Starts play at whatever level GameAttributeManager reports at click time.
				shopScreen
						.setScreen(new PlayScreen(GameAttributeManager.getLevel()));
			}
		});

		btBuyGem = new Button(new TextureRegionDrawable(
				atButtons.findRegion("muangoc")));
		btBuyGem.setSize(btBuyGem.getWidth() / 2, btBuyGem.getHeight() / 2);
		btBuyGem.setPosition(MyGame.UI_WIDTH - btBuyGem.getWidth() - 15, 5);
		Label.LabelStyle lbStyle = new Label.LabelStyle(ResourceManager
				.get(ResourceLoaders.BF_FONT_2, BitmapFont.class),
				Color.WHITE);
		// Sets the scale on the font's data, so it affects every label drawing with this
		// BitmapFont instance, not only lbGems.
		lbStyle.font.getData().setScale(0.75f);
		// Rewrites the text from GameAttributeManager on every act, so the counter follows gem
		// changes made anywhere, and the placeholder is replaced on the first frame.
		lbGems = new Label("xx", lbStyle) {
			public void act(float delta) {
				super.act(delta);
				lbGems.setText(GameAttributeManager.getGems()+"");
			}
		};
		lbGems.setPosition(imgGemLabel.getX() + 100, imgGemLabel.getY() + 3);
		addActor(lbGems);
		addActor(btBack);
		addActor(btNext);
		addActor(btBuyGem);
	}

	private void initImage() {
		TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_SHOP,
				TextureAtlas.class);
		Image imgBackground = new Image(ResourceManager.get(
				ResourceLoaders.TX_SHOP_BG, Texture.class));
		imgBackground.setSize(MyGame.UI_WIDTH, MyGame.UI_HEIGHT);

		imgTopBar = new Image(atlas.findRegion("bar"));
		// setScale, unlike setSize, leaves getHeight at the full region height, so the bar is
		// placed at UI_HEIGHT minus half that height to sit flush with the top edge.
		imgTopBar.setScale(0.5f);
		imgTopBar
				.setPosition(0, MyGame.UI_HEIGHT - imgTopBar.getHeight() * 0.5f);

		// Left at the origin, so at half scale it covers the bottom strip.
		imgBottomBar = new Image(atlas.findRegion("bar"));
		imgBottomBar.setScale(0.5f);

		Image imgShopLabelText = new Image(atlas.findRegion("cuahang"));
		imgShopLabelText.setSize(imgShopLabelText.getWidth() / 2,
				imgShopLabelText.getHeight() / 2);
		imgShopLabelText.setPosition(MyGame.UI_WIDTH / 2 - imgShopLabelText.getWidth() / 2,
				MyGame.UI_HEIGHT - 50);

		imgGemLabel = new Image(ResourceManager.get(
				ResourceLoaders.TX_GEM_LABEL, Texture.class));
		imgGemLabel.setSize(imgGemLabel.getWidth() / 2,
				imgGemLabel.getHeight() / 2);
		// Centred horizontally 5 units above the bottom; the gem counter label is placed 100 units
		// right of its left edge.
		imgGemLabel.setPosition(MyGame.UI_WIDTH / 2 - imgGemLabel.getWidth() / 2,
				5);

		addActor(imgBackground);
		addActor(imgTopBar);
		addActor(imgBottomBar);
		addActor(imgShopLabelText);
		addActor(imgGemLabel);

	}

	/**
	 * Pulse range shared by every card's light: it starts at baseScale and swings to afterScale
	 * and back.
	 */
	float baseScale = 0.7f;
	float afterScale = 1.5f;

	/**
	 * One card: a board, ribbon and pulsing light, then an icon and caption, then a popup built
	 * from the same drawables so it shows the same art.
	 */
	class ShopItem extends Group {
		Image imgBoard, imgIcon, imgTextLabel, imgLight, imgRibbon;

		public void setText(String text) {
			itemInfoGroup.setText(text);
		}
		public void setItem(int i) {
			itemInfoGroup.setItem(i);
		}
		public void setPrice(int price){
			itemInfoGroup.setPrice(price);
		}

		public ShopItem(String iconRegionName, String textLbRegionName) {
			// initBaseActors must run first, because the icon and caption are centred on imgBoard,
			// and the popup needs imgIcon, imgRibbon and imgTextLabel to exist.
			initBaseActors();
			initIconAndTextLabel(iconRegionName, textLbRegionName);
			itemInfoGroup = new ItemInfoGroup(imgIcon.getDrawable(),
					imgRibbon.getDrawable(), imgTextLabel.getDrawable());

			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Added to the outer group so the popup covers the whole screen.
					// Group.addActor detaches an actor from its current parent first, so repeated
					// clicks move the popup to the top instead of stacking copies.
					ShopScreenGroup.this.addActor(itemInfoGroup);
					itemInfoGroup.push();
				}
			});
		}

		private void initIconAndTextLabel(String iconRegionName,
				String textLbRegionName) {
			TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_SHOP,
					TextureAtlas.class);
			imgIcon = new Image(atlas.findRegion(iconRegionName));
			imgIcon.setSize(imgIcon.getWidth() / 2, imgIcon.getHeight() / 2);
			// Centres the icon on the board and lifts it 15 units, leaving room for the caption
			// set 15 units above the card bottom.
			imgIcon.setPosition(
					imgBoard.getWidth() / 2 - imgIcon.getWidth() / 2,
					imgBoard.getHeight() / 2 - imgIcon.getHeight() / 2 + 15);

			imgTextLabel = new Image(atlas.findRegion(textLbRegionName));
			imgTextLabel.setSize(imgTextLabel.getWidth() / 2,
					imgTextLabel.getHeight() / 2);
			imgTextLabel.setPosition(
					imgBoard.getWidth() / 2 - imgTextLabel.getWidth() / 2, 15);
			this.addActor(imgIcon);
			this.addActor(imgTextLabel);
		}

		private void initBaseActors() {
			TextureAtlas atlas = ResourceManager.get(ResourceLoaders.TA_SHOP,
					TextureAtlas.class);
			imgBoard = new Image(atlas.findRegion("brd0x"));
			imgBoard.setSize(imgBoard.getWidth() / 2, imgBoard.getHeight() / 2);

			imgRibbon = new Image(atlas.findRegion("brd1"));
			imgRibbon.setSize(imgRibbon.getWidth() / 2,
					imgRibbon.getHeight() / 2);
			imgRibbon.setPosition(
					imgBoard.getX() + imgBoard.getWidth() / 2
							- imgRibbon.getWidth() / 2, 0);
			
			imgLight = new Image(atlas.findRegion("anhsang2"));
			imgLight.setSize(imgLight.getWidth() / 2, imgLight.getHeight() / 2);
			imgLight.setPosition(
					imgBoard.getX() + imgBoard.getWidth() / 2
							- imgLight.getWidth() / 2, 20);
			// With the origin at the centre, the light scales from its middle instead of the
			// lower-left corner.
			imgLight.setOrigin(imgLight.getWidth()/2, imgLight.getHeight()/2);
			imgLight.setScale(baseScale);
			// At 1.5 scale the light extends past the board, so disabling touch stops it from
			// widening the card's clickable area.
			imgLight.setTouchable(Touchable.disabled);
			
			// lightCallBack is already set here, because field initializers run before the
			// constructor body.
			imgLight.addAction(Actions.run(lightCallBack));

			this.addActor(imgBoard);
			this.addActor(imgRibbon);
			this.addActor(imgLight);
		}
		
		/**
		 * Each run queues a 2-second scale up, a 2-second scale down, then itself again, giving an
		 * endless 4-second pulse.
		 */
		Runnable lightCallBack = new Runnable() {
			@Override
			public void run() {
				imgLight.addAction(Actions.sequence(Actions.scaleTo(afterScale, afterScale, 2), 
						Actions.scaleTo(baseScale, baseScale, 2), Actions.run(lightCallBack)));
			}
		};

		ItemInfoGroup itemInfoGroup;

		/**
		 * The detail popup for one card: a dimmed backdrop, then a centred board with the icon,
		 * ribbon, title image, description, price and buy button.
		 */
		class ItemInfoGroup extends Group {
			int item;
			public int price;
			Image imgGrayScreen, imgBoard, imgIcon, imgRibbon, imgText, imgGemLabel;
			Button btBuy;
			Label lbInfo, lbGems;

			public ItemInfoGroup(Drawable drawableIcon,
					Drawable drawableRibbon, Drawable drawableText) {
				initOtherActors();
				initIconAndRibbon(drawableIcon, drawableRibbon, drawableText);
				// Placing the origin at the screen centre makes the push zoom grow from the middle
				// of the screen.
				this.setOrigin(MyGame.UI_WIDTH/2, MyGame.UI_HEIGHT/2);
			}
			public void setItem(int i) {
				this.item = i;
			}

			public void setPrice(int price){
				this.price = price;
				// The price text is written once here; unlike the top-bar gem counter, it is not
				// refreshed each frame.
				lbGems.setText(this.price+"");
			}

			public void setText(String text) {
				lbInfo.setText(text);
			}

			private void initOtherActors() {
				imgGrayScreen = new Image(ResourceManager.get(
						ResourceLoaders.TX_WHITE_SCREEN, Texture.class));
				// A white texture tinted black at half alpha dims the shop behind the popup. It is
				// scaled by 1600 by 960 and offset to -400, -240 so that it spreads across and
				// beyond the view.
				imgGrayScreen.setColor(0, 0, 0, 0.5f);
				imgGrayScreen.setScale(1600, 960);
				imgGrayScreen.setPosition(-400, -240);
				imgGrayScreen.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// Detaches this popup from the shop group. The card keeps its reference,
						// so the next click re-adds it.
						remove();
					}
				});
				addActor(imgGrayScreen);

				TextureAtlas atlas = ResourceManager.get(
						ResourceLoaders.TA_SHOP, TextureAtlas.class);
				imgBoard = new Image(atlas.findRegion("brd3"));
				imgBoard.setSize(imgBoard.getWidth() / 2,
						imgBoard.getHeight() / 2);
				imgBoard.setPosition(MyGame.UI_WIDTH/2 - imgBoard.getWidth() / 2,
						MyGame.UI_HEIGHT/2 - imgBoard.getHeight() / 2);
				addActor(imgBoard);

				TextureAtlas atlasButton = ResourceManager.get(
						ResourceLoaders.TA_BUTTON, TextureAtlas.class);
				btBuy = new Button(new TextureRegionDrawable(
						atlasButton.findRegion("mua")));
				btBuy.setSize(btBuy.getWidth() / 2, btBuy.getHeight() / 2);
				btBuy.setPosition(imgBoard.getX() + imgBoard.getWidth() / 2 - btBuy.getWidth() / 2,
						imgBoard.getY() + 15);
				btBuy.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
					}
				});
				addActor(btBuy);

				Label.LabelStyle lbStyle = new Label.LabelStyle(ResourceManager
						.get(ResourceLoaders.BF_FB, BitmapFont.class),
						Color.BLACK);
				lbStyle.font.getData().setScale(0.5f);
				lbInfo = new Label("xx", lbStyle);
				// Places the description 155 units right of the board's left edge, beside the icon
				// at x + 20.
				lbInfo.setPosition(imgBoard.getX()+155, imgBoard.getY()+200);
				addActor(lbInfo);

				imgGemLabel = new Image(ResourceManager.get(
						ResourceLoaders.TX_GEM_LABEL, Texture.class));
				imgGemLabel.setSize(imgGemLabel.getWidth() / 4,
						imgGemLabel.getHeight() / 4);
				imgGemLabel.setPosition(imgBoard.getX()+15, imgBoard.getY()+100);
				addActor(imgGemLabel);

				final Label.LabelStyle lbStyle1 = new Label.LabelStyle(
						ResourceManager.get(
								ResourceLoaders.BF_FONT_2, BitmapFont.class),
						Color.WHITE);
				lbGems = new Label("xx", lbStyle1) {
					public void act(float delta) {
						super.act(delta);
						// The label's own scale, so the shared font keeps the scale the gem counter set.
						setFontScale(0.5f);
					}
				};
				// Places the price 50 units right of the quarter-size gem image and 18 units below
				// it.
				lbGems.setPosition(imgGemLabel.getX() + 50, imgGemLabel.getY() - 18);
				addActor(lbGems);
			}

			private void initIconAndRibbon(Drawable drawableIcon,
					Drawable drawableRibbon, Drawable drawableText) {
				imgIcon = new Image(drawableIcon);
				imgIcon.setSize(imgIcon.getWidth() / 2, imgIcon.getHeight() / 2);
				imgIcon.setPosition( imgBoard.getX() + 20, imgBoard.getY() + 150);

				imgRibbon = new Image(drawableRibbon);
				imgRibbon.setSize(imgRibbon.getWidth() / 2,
						imgRibbon.getHeight() / 2);
				imgRibbon.setPosition(
						imgBoard.getX() + imgBoard.getWidth() / 2 - imgRibbon.getWidth() / 2,
						imgBoard.getY() + imgBoard.getHeight() - 30);

				imgText = new Image(drawableText);
				imgText.setSize(imgText.getWidth() / 2, imgText.getHeight() / 2);
				imgText.setPosition(
						imgBoard.getX() + imgBoard.getWidth() / 2 - imgText.getWidth() / 2,
						imgBoard.getY() + imgBoard.getHeight() - 13);
				
				this.addActor(imgIcon);
				this.addActor(imgRibbon);
				this.addActor(imgText);
			}
			
			private void push(){
				// Resets to half scale on every open, so each reopening replays the same
				// 0.5-second zoom to full size; the tween only advances while shopScreen updates
				// its tweenManager.
				setScale(0.5f);
				Tween.to(this, SpriteAccessor.SCALE, 0.5f).target(1,1).start(shopScreen.tweenManager);
			}
		}
	}
}
