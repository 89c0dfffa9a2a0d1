/*
 * Fills the tool's attribute editors through their fields and buttons, writes their files, and
 * reads the files back through GameAttributeManager at level -1, checking that what the game reads
 * matches what was typed. Some tests then leave the editor and open it again to see it start from
 * the written file. Typed values are chosen from each row's index, so a single saved entry shows
 * whether rows kept their order.
 */
package tools;

import static org.junit.Assert.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Json;

import org.junit.Test;

import data.GameAttribute;
import data.TowersAttributes;
import data.UpgradeSkillAttributes;
import enemy.EnemyAttributes;
import manager.GameAttributeManager;
import support.Headless;
import tower.TowerAttributes;

public class AttributeEditorsTest {
	@Test
	public void gameAttributesAreSavedAndReadByTheGame() throws Exception {
		Stage stage = Ui.start();
		Ui.click(stage.getRoot(), "Game attributes");
		GameAttributeEditGroup editor = Headless.find(stage.getRoot(), GameAttributeEditGroup.class);
		editor.tfHealth.setText("12");
		editor.tfCoin.setText("450");
		editor.tfZoom.setText("1.5");
		Ui.field(editor, "Obstacle").setText("2");
		editor.tfMaxTowerAmount.setText("30");
		editor.tfRoundPassConditionToGetStars[0].setText("3");
		editor.tfRoundPassConditionToGetStars[1].setText("0"); // 0 keeps the default, 20
		editor.tfRoundPassConditionToGetStars[2].setText("9");
		Ui.click(editor, "Write file");

		// Level -1 reads the file the editor just wrote.
		GameAttributeManager.loadGameAttribute(-1);
		GameAttribute saved = GameAttributeManager.gameAttribute;
		assertEquals(12, saved.startHealth);
		assertEquals(450, GameAttributeManager.getCoins());
		assertEquals(1.5f, saved.zoom, 0);
		assertEquals(2, saved.obstacleAmount);
		assertEquals(30, saved.maxTowerAmount);
		// The middle entry shows the default taking the place of the typed 0.
		assertArrayEquals(new int[] {3, 20, 9}, saved.roundConditionToGetStars);
		Ui.click(editor, "Back");
		Ui.waitLoaded();
		Ui.click(Ui.stage().getRoot(), "Game attributes");
		// A reopened editor shows the saved coin count, so it reads the file back.
		assertEquals("450", Headless.find(Ui.stage().getRoot(), GameAttributeEditGroup.class).tfCoin.getText());
	}

	@Test
	public void enemyPanelsAreSavedTogether() throws Exception {
		Stage stage = Ui.start();
		Ui.click(stage.getRoot(), "Enemy");
		EnemyAttributesEditInterface editor = Headless.find(stage.getRoot(), EnemyAttributesEditInterface.class);
		for (int i = 0; i < 15; i++) {
			EnemyAttributesEditGroup panel = editor.enemyAttributesGroups[i];
			// Panel i gets health 100+i, amor i%4 and price 5+i, so panel 14 should save 114, 2
			// and 19.
			panel.tfHealth.setText("" + (100 + i));
			panel.tfAmor.setText("" + i % 4);
			panel.tfSpeed.setText("2");
			panel.tfPrice.setText("" + (5 + i));
		}
		// Selecting panel 14 and running a frame swaps which panel is attached; only the selected
		// one is shown, yet all 15 are written.
		editor.sbEnemySelect.setSelectedIndex(14);
		Headless.render(Ui.game, 1);
		assertSame(editor, editor.enemyAttributesGroups[14].getParent());
		assertNull(editor.enemyAttributesGroups[0].getParent());
		Ui.click(editor, "Write file");

		GameAttributeManager.initEnemiesAttributes(-1);
		assertEquals(15, GameAttributeManager.enemiesAttributes.list.size());
		EnemyAttributes last = GameAttributeManager.enemiesAttributes.list.get(14);
		assertEquals(114f, last.baseHeath, 0);
		assertEquals(2, last.amor);
		// A typed speed of 2 is stored as 0.5.
		assertEquals(0.5f, last.speed, 0);
		assertEquals(19, last.price);
		// A new editor reads the saved values into its panels and shows that speed as "2.0" again.
		assertEquals("2.0", new EnemyAttributesEditInterface(null).enemyAttributesGroups[3].tfSpeed.getText());
	}

	@Test
	public void towersAreSavedByIndex() throws Exception {
		Stage stage = Ui.start();
		Ui.click(stage.getRoot(), "Tower");
		TowersAttributeEditGroup editor = Headless.find(stage.getRoot(), TowersAttributeEditGroup.class);
		for (int i = 0; i < editor.size; i++) {
			TowersAttributeEditGroup.TowerDetailAttributeGroup detail = editor.towerAttributeEditGroups[i].grDetailAttributeGroup;
			// Tower i is active when i is even, with attack speed 1000+i, damage i to i+10 and
			// price 50+i.
			editor.towerAttributeEditGroups[i].cbActive.setChecked(i % 2 == 0);
			detail.tfAttackSpeed.setText("" + (1000 + i));
			detail.tfRange.setText("96");
			detail.tfMinDam.setText("" + i);
			detail.tfMaxDam.setText("" + (i + 10));
			detail.tfPrice.setText("" + (50 + i));
			detail.tfAmount.setText("999");
		}
		// The Detail button attaches that tower's detail group to the editor.
		Ui.click(editor.towerAttributeEditGroups[3], "Detail");
		assertSame(editor, editor.towerAttributeEditGroups[3].grDetailAttributeGroup.getParent());
		Ui.click(editor, "Write file");

		GameAttributeManager.initTowersAttributes(-1);
		TowersAttributes saved = GameAttributeManager.towersAttributes;
		// 29 entries are saved, one per row.
		assertEquals(29, saved.getTowerAttributes().size());
		TowerAttributes t = saved.getTowerAttributeByTowerCode(1111); // index 4
		assertTrue(t.isActive);
		assertEquals(1004f, t.attackSpeed, 0);
		assertEquals(96f, t.range, 0);
		assertEquals(14f, t.maxDam, 0);
		assertEquals(54, t.price);
		assertFalse(saved.getTowerAttributeByTowerCode(52).isActive); // index 27
		// Price 78 is 50+28, so code 521 sits at index 28, the last of the 29.
		assertEquals(78, saved.getTowerAttributeByTowerCode(521).price);

		editor.towerAttributeEditGroups[0].grDetailAttributeGroup.tfPrice.setText("50.5"); // not an integer: nothing is written
		Ui.click(editor, "Write file");
		GameAttributeManager.initTowersAttributes(-1);
		// Tower 0 keeps the price 50 from the first write.
		assertEquals(50, GameAttributeManager.towersAttributes.getTowerAttributes().get(0).price);
	}

	@Test
	public void upgradeSkillsAreSavedAsTwentyFourFlags() throws Exception {
		Stage stage = Ui.start();
		Ui.click(stage.getRoot(), "Upgrade skill");
		UpgradeSkillGroup editor = Headless.find(stage.getRoot(), UpgradeSkillGroup.class);
		// The box indices fit four skills per tens digit: 23 gives (2-1)*4 + (3-1) = 6 and 64
		// gives (6-1)*4 + (4-1) = 23, 24 boxes in all.
		Headless.click(editor.cbSkills[6]); // skill 23
		Headless.click(editor.cbSkills[23]); // skill 64
		Ui.click(editor, "WriteFile");

		// The written file holds all 24 flags, checked or not.
		assertEquals(24, new Json().fromJson(UpgradeSkillAttributes.class, Gdx.files.internal("skill.txt")).getSkills().length);
		GameAttributeManager.setLevel(-1); // the game reads skill.txt at level -1 only
		GameAttributeManager.loadSkillUpgrade();
		assertTrue(GameAttributeManager.isUnlockUpgradeSkill(23));
		assertTrue(GameAttributeManager.isUnlockUpgradeSkill(64));
		// Skill 24 was not checked, so it stays locked.
		assertFalse(GameAttributeManager.isUnlockUpgradeSkill(24));
		Ui.click(editor, "Back");
		Ui.waitLoaded();
		Ui.click(Ui.stage().getRoot(), "Upgrade skill");
		// The reopened editor starts with box 6 checked from skill.txt.
		assertTrue(Headless.find(Ui.stage().getRoot(), UpgradeSkillGroup.class).cbSkills[6].isChecked());
	}
}
