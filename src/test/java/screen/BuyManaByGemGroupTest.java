/*
 * Opens level 112 with chosen mana and gems, taps the chest and then the mana button to show the
 * buy-mana board. It checks the board's message and buttons and what buying or cancelling does to
 * the static mana and gem counts. The two LabelButtons are told apart only by their order among
 * the UI layer's children: the first is taken as the chest and the second as the mana button.
 */
package screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;

import core.BaoVeThanhDia;
import layout.LabelButton;
import layout.UILayer;
import manager.GameAttributeManager;
import support.Headless;
import support.PlayInput;
import utils.Flag;

public class BuyManaByGemGroupTest {
	private PlayInput input;

	/** Level 112 with the given mana and gems, its mana button tapped. */
	private BuyManaByGemGroup openWith(int mana, int gems) {
		input = PlayInput.openLevelPastStartBoard(112);
		PlayScreen screen = input.screen;
		BaoVeThanhDia game = input.game;
		GameAttributeManager.mana = mana;
		GameAttributeManager.setGems(gems);
		UILayer ui = Headless.find(screen.stage.getRoot(), UILayer.class);
		LabelButton chest = null, manaButton = null;
		for (Actor actor : ui.getChildren()) {
			if (actor instanceof LabelButton) {
				if (chest == null) {
					chest = (LabelButton) actor;
				} else if (manaButton == null) {
					manaButton = (LabelButton) actor;
				}
			}
		}
		input.tap(chest.getButton(), 4, 4); // off its mana label
		Headless.render(game, 20);
		input.tap(manaButton.getButton());
		Headless.render(game, 20);
		// The global flag shows the board is up before it is looked up by type under the stage
		// root.
		assertTrue(Flag.isShowingBuyManaInterface);
		return Headless.find(screen.stage.getRoot(), BuyManaByGemGroup.class);
	}

	@Test
	public void buyingFillsTheManaForRoundedNeedOverLogPlusFiveGems() {
		BuyManaByGemGroup board = openWith(30, 95);
		// 70 mana: 70 / |log10(70) + 0.1| + 5 = 40.99, so 41 gems
		assertEquals("Do you want to buy 70 mana by 41 gems? ", board.lbMessage.getText().toString());

		input.tap(board.imgBtBuy);

		// Buying fills the mana to 100 and takes exactly the quoted 41 gems.
		assertEquals(100, GameAttributeManager.mana);
		assertEquals(95 - 41, GameAttributeManager.getGems());
		// After the purchase the board is off the stage and the global flag is cleared.
		assertNull(board.getStage());
		assertTrue(!Flag.isShowingBuyManaInterface);
	}

	@Test
	public void oneGemShortOffersOnlyCancel() {
		BuyManaByGemGroup board = openWith(99, 14); // 1 mana costs 1 / 0.1 + 5 = 15 gems

		assertEquals("You dont have enough 15 gems to restore 1 mana!", board.lbMessage.getText().toString());
		// With too few gems the buy button has no parent, leaving cancel as the only way out.
		assertNull(board.imgBtBuy.getParent());
		input.tap(board.imgBtCancel);

		assertEquals(99, GameAttributeManager.mana);
		assertEquals(14, GameAttributeManager.getGems());
		// Cancelling changes neither count and takes the board off the stage.
		assertNull(board.getStage());
	}
}
