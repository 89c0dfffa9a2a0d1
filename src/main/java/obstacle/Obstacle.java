/*
 * Obstacle sprite drawn at a quarter of its texture size that blocks the cell it is placed on and
 * offers a sell control. Each update polls for a new touch: a touch inside the sprite opens a
 * group holding a half-transparent 150×150 circle and a sell button, and the next touch anywhere
 * closes it. Clicking the sell button only sets isRemovable, which callers read through
 * isRemovable().
 */
package obstacle;

import assets.FramesGenerator;
import assets.ResourceLoaders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import engine.actor.Image;
import engine.core.MyGame;
import engine.graphics2d.SpriteA;
import engine.input.MyInputProcessor;
import engine.resource.ResourceManager;

import map.TileMap;

public class Obstacle extends SpriteA {
  public static int PRICE = 5;
  boolean isPushing;
  SellGroup sellGroup = new SellGroup();
  TileMap tileMap;
  private boolean isRemovable;
  TileMap standingTileMap;

  public Obstacle() {
    super(FramesGenerator.getObstacleTextureRegion());
    // Quarters the width and height that the super constructor took from the texture region.
    setSize(getWidth() / 4, getHeight() / 4);
  }

  public void setTileMap(TileMap tileMap) {
    this.tileMap = tileMap;
  }

  public TileMap getTileMap() {
    return tileMap;
  }

  public SellGroup getSellGroup() {
    return sellGroup;
  }

  public void setInTileMap(TileMap standingTileMap) {
    this.standingTileMap = standingTileMap;
    // Placing marks the cell blocked, so path searches in the map treat it as impassable.
    standingTileMap.setBlock(true);
  }

  public boolean isRemovable() {
    return isRemovable;
  }

  @Override
  public void update(float deltaTime) {
    super.update(deltaTime);
    sellGroup.act(deltaTime);
    pushAoeCircleIfClick();
  }

  private void pushAoeCircleIfClick() {
    if (Gdx.input.justTouched()) {
      // While open, any new touch closes the group wherever it lands; while closed, only a touch
      // inside the bounding rectangle opens it.
      if (!isPushing) {
        if (getBoundingRectangle().contains(MyInputProcessor.getProjectXWithCamera(),
                MyInputProcessor.getProjectYWithCamera())) {
          isPushing = true;
          // Placed at a fixed offset from the sprite's center, then multiplied by the inverse zoom
          // factors.
          sellGroup.setPosition((getCenterX() - 50) * MyGame.getZoomWidthInverse(),
                  (getCenterY() - 55) * MyGame.getZoomHeightInverse());
        }
      } else {
        isPushing = false;
      }
      // Visibility is reset to match isPushing on every new touch, whether or not the state
      // changed.
      sellGroup.setVisible(isPushing);
    }
  }

  @Override
  public void draw(SpriteBatch spriteBatch) {
    super.draw(spriteBatch);
  }


  public class SellGroup extends Group {
    public SellButton btSell;
    public Image imgAoeCircle;

    public SellGroup() {
      init();
    }

    private void init() {
      // The circle is added before the button, so scene2d draws it underneath and the button is
      // hit-tested first where they overlap.
      createAoeCircle();
      initSellButton();
      setVisible(false);
    }

    private void initSellButton() {
      btSell = new SellButton(1);
      btSell.setPosition(50, 0);
      addActor(btSell);
    }

    private void createAoeCircle() {
      imgAoeCircle = new Image(new TextureRegion(
              ResourceManager.get(ResourceLoaders.TX_AOE_CIRCLE, Texture.class)));
      imgAoeCircle.setSize(150, 150);
      imgAoeCircle.setColor(1, 1, 1, 0.5F);
      addActor(imgAoeCircle);
    }

  }

  /**
   * Inner and non-static so its click listener can set the enclosing Obstacle's isRemovable.
   */
  class SellButton extends Group {
    int price;
    Image imgCoin;
    Label lbPrice;

    public SellButton(int price) {
      this.price = price;
      init();
    }

    private void init() {
      initImage();
      initPriceLabel();
      addSellListener();
    }

    private void addSellListener() {
      addListener(new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
          // Only marks the obstacle; nothing here removes it or hands out coins.
          isRemovable = true;
        }
      });
    }

    private void initPriceLabel() {
      Label.LabelStyle style = ResourceManager.getLabelStyle(ResourceLoaders.BF_FONT_1);
      lbPrice = new Label("" + price, style);
      // Scaled down and wrapped inside a 30×10 box above the coin image.
      lbPrice.setFontScale(0.25F);
      lbPrice.setBounds(20, 20, 30, 10);
      lbPrice.setWrap(true);
      addActor(lbPrice);
    }

    private void initImage() {
      imgCoin = new Image(ResourceLoaders.TX_BUTTON_SELL);
      imgCoin.resize(0.5F);
      addActor(imgCoin);
    }


  }


}
