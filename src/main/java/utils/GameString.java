/*
 * Turns integer codes into fixed English display texts: skill group labels, upgrade skill names
 * and descriptions, tower descriptions, play-screen tutorial lines, and enemy names and details.
 * Each lookup is a static switch over literal codes, and no lookup reads any shared state, so the
 * methods can be called in any order. The string lookups return an empty string for codes they do
 * not list. getTowerDescription builds a new TowerDescription on every call and falls back to the
 * small arrow tower text. Codes line up across methods: the tens digit of an upgrade skill code
 * matches a skill group code, and enemy types 1 to 15 serve both enemy lookups.
 */
package utils;

import tower.TowerDescription;

/**
 * Every member is static, so callers use the class name and need no instance.
 */
public class GameString {

	/**
	 * Maps a skill group code from 1 to 6 to its label. Any other value, including 0 and
	 * negatives, falls to the default and yields the empty string. For example, 4 gives "Canon
	 * tower skill", the group whose upgrade codes are 41 to 44.
	 */
	public static String getLabelForSkillGroup(int code) {
		// Starts empty so an unmatched code returns "" rather than null, and a caller can test
		// isEmpty() to spot an unknown code.
		String string = "";
		switch (code) {
		case 1: {
			string = "Physicist skill";
			break;
		}
		case 2: {
			string = "Magic skill";
			break;
		}
		case 3: {
			string = "Basic tower skill";
			break;
		}
		case 4: {
			string = "Canon tower skill";
			break;
		}
		case 5: {
			string = "Archer tower skill";
			break;
		}
		case 6: {
			string = "Mage tower skill";
			break;
		}

		default:
			break;
		}
		return string;
	}

	/**
	 * Upgrade skill codes have two digits. The tens digit lines up with a group code of
	 * getLabelForSkillGroup, and the units digit 1 to 4 picks one of four skills in that group.
	 * For example, 43 is group 4, skill 3, which gives "Attack Speed". Names repeat across groups:
	 * "Attack Speed" for 32, 43 and 51, and "Build Cost" for 31 and 53. A name alone therefore
	 * does not identify a skill, so show it with its group label or its description.
	 */
	public static String getUpgradeSkillName(int skillCode) {
		String string="";
		switch (skillCode) {
		case 11: {
			string = "Starting Gold";
			break;
		}
		case 12: {
			string = "Bonus Gold";
			break;
		}
		case 13: {
			string = "Meteor Shower Effect Area";
			break;
		}
		case 14: {
			string = "Meteor Shower Damage";
			break;
		}
		case 21: {
			string = "Freeze Duration";
			break;
		}
		case 22: {
			string = "Void Duration";
			break;
		}
		case 23: {
			string = "Fast Cooldown";
			break;
		}
		case 24: {
			string = "Starting MP";
			break;
		}
		case 31: {
			string = "Build Cost";
			break;
		}
		case 32: {
			string = "Attack Speed";
			break;
		}
		case 33: {
			string = "Double Damage";
			break;
		}
		case 34: {
			string = "Attack Range";
			break;
		}
		case 41: {
			string = "Max Damage";
			break;
		}
		case 42: {
			string = "Attack Damage";
			break;
		}
		case 43: {
			string = "Attack Speed";
			break;
		}
		case 44: {
			string = "Mini Stun";
			break;
		}
		case 51: {
			string = "Attack Speed";
			break;
		}
		case 52: {
			string = "Attack Damage";
			break;
		}
		case 53: {
			string = "Build Cost";
			break;
		}
		case 54: {
			string = "Double Arrow";
			break;
		}
		case 61: {
			string = "Chaos Damage";
			break;
		}
		case 62: {
			string = "Attack Range";
			break;
		}
		case 63: {
			string = "Attack Damage";
			break;
		}
		case 64: {
			string = "United we Stand";
			break;
		}

		// Codes outside the 24 listed, such as 0, 15 or 25, return the empty string.
		default:
			break;
		}
		return string;
	}

	/**
	 * Uses the same 24 codes as getUpgradeSkillName, so adding or renumbering a skill means
	 * changing both switches. Otherwise a skill shows a name with an empty description, or the
	 * other way round. The percentages and durations are display text only, and nothing here
	 * applies them to any value.
	 */
	public static String getUpgradeSkillDescription(int skillCode) {
		String string = "";
		switch (skillCode) {
		case 11: {
			string = "Increases starting gold by 20%";
			break;
		}
		case 12: {
			string = "Earns more 5% gold when you successfully stop each enemy";
			break;
		}
		case 13: {
			string = "Meteor shower set ground on fire for 5 seconds, burning enemies walking over it ";
			break;
		}
		case 14: {
			string = "Increases 50% meteor shower’s damage ";
			break;
		}
		case 21: {
			string = "Increases duration of freezing skill by 4 seconds";
			break;
		}
		case 22: {
			string = "Increases duration of void skill by 4 seconds";
			break;
		}
		// Code 23 is the only group 2 description that covers both the freezing skill of 21 and
		// the void skill of 22.
		case 23: {
			string = "Reduces cooldown of  void skill and freezing skill by 50%";
			break;
		}
		case 24: {
			string = "Increases the max of your mana by 50%";
			break;
		}
		case 31: {
			string = "Reduces basic tower’s costs by 30%";
			break;
		}
		case 32: {
			string = "Increases basic tower ‘s attack rate by 20%";
			break;
		}
		case 33: {
			string = "Basic tower have 15% chance to do double damage ";
			break;
		}
		case 34: {
			string = "Increases basic tower’s attack range by 50%";
			break;
		}
		case 41: {
			string = "Canon have 15% chance of dealing max damage ";
			break;
		}
		case 42: {
			string = "Increases canon tower’s attack damage by 15%";
			break;
		}
		case 43: {
			string = "Reduces canon tower’ special abilities reload times by 15% (attack rate increase 15%)";
			break;
		}
		case 44: {
			string = "Canon towers have a chance of stunning their target on every attack (15% stunning enemies for 1s)";
			break;
		}
		case 51: {
			string = "Increases marksmen attack rate by 15%";
			break;
		}
		case 52: {
			string = "Increases marksmen attack damage by 15%";
			break;
		}
		case 53: {
			string = "Reduces archer tower’s costs by 15%";
			break;
		}
		case 54: {
			string = "Marksmen have 10% chance of shooting 2 arrows at the same time";
			break;
		}
		case 61: {
			string = "Mage tower’s bolts have 25% chance to ignore magic resistance (flying unit)";
			break;
		}
		case 62: {
			string = "Increases mage tower’s attack range by 30%";
			break;
		}
		case 63: {
			string = "Increases mage tower’s attack damage by 10%";
			break;
		}
		// The text gives a bonus that grows with the count of other mage towers. With three
		// others, each tower gets 3% × 3 = 9%.
		case 64: {
			string = "For every other mage tower built, each mage tower get a bonus to damage (3% per mage tower)";
			break;
		}

		// Unlisted codes return the empty string, as in getUpgradeSkillName.
		default:
			break;
		}
		return string;
	}

	private static final String[] UpgradeSkillDescriptions = {
	};

	/**
	 * Fills the object through setDescription with six strings in a fixed order: title, long text,
	 * a span such as "30 - 32", a range word, a speed word, and a final number written as a
	 * string. Codes grow by appending a digit along a tower line. For example: 1 Small Canon, 11
	 * Big Canon, 111 Golden Canon, 1111 Super canon; 112 and 1121 form the second canon branch.
	 */
	public static TowerDescription getTowerDescription(int towerCode) {
		// A fresh object on every call means a caller that changes the result does not alter later
		// lookups.
		TowerDescription towerDescription = new TowerDescription();
		switch (towerCode) {
		// Code 0 has exactly the same text as the default branch, so an unknown code displays as a
		// small arrow tower.
		case 0: {
			towerDescription.setDescription(
					"Small arrow Tower",
					"Small arrow tower always deals a small damage, cheap cost. They are effective obstacles. After upgrading they have special abilities",
					"30 - 32", "Short", "Very slow", "15");
			break;
		}

		case 1: {
			towerDescription
					.setDescription("Small Canon Tower",
							"Small Canon tower can attack by gunpowder so they get ability attacking many enemies in a small area",
							"36 - 38 ", "Short", "Very Slow", "50");
			break;
		}
		case 2: {
			towerDescription
					.setDescription(
							"Small straw Tower",
							"Archers inside tower have a good sight cause whereby they can shot enemy at a long range",
							"40 - 60 ", "Long", "Fast", "45");
			break;
		}
		case 3: {
			towerDescription.setDescription("Powerful energy Tower",
					"Mages use their energy ball to attacks enemy with a big damage ", "60 - 64 ", "Short",
					"Average", "35");
			break;
		}
		// Codes 4, 41, 411, 412, 4111 and 4121 pass "0" as the span, while every other listed code
		// passes a nonzero span.
		case 4: {
			towerDescription
					.setDescription(
							"Light Tower ",
							"Light tower brings the light to all towers beside it. Increases their attack speed and damage. Special skill: Increases damage by 25% and attack speed by 25%",
							"0", "Short", "Average", "60");
			break;
		}
		case 11: {
			towerDescription
					.setDescription(
							"Big Canon Tower",
							"Big canon tower has a big gun can attack with more gunpower than small canon tower. Increases its damage by 50%",
							"65 - 68", "Short", "Very Slow", "50");
			break;
		}
		case 21: {
			towerDescription.setDescription("Big straw Tower",
					"Archers use a strong bow that help them increase attack speed. Special skill: Increases attack speed by 100%",
					"48 - 72 ", "Long", "Very Fast", "45");
			break;
		}
		case 31: {
			towerDescription.setDescription("God Blessing Tower",
					"God gives his power to all Mages, causing increases their damage and range. Special skill: Increases 40% attack speed and 20% range",
					"72 - 77 ", "Average", "Fast", "30");
			break;
		}
		case 41: {
			towerDescription
					.setDescription("Fairy Tower", "Fairy tower. Special skill: Expanding area of effect by 50%", "0",
							"Average", "Average", "60");
			break;
		}
		// Codes 51 and 52 start the ice and fire lines, which continue at 511 and 521.
		case 51: {
			towerDescription
					.setDescription(
							"Small Ice Tower",
							"Small Ice tower attacks with frozen arrows slowing enemy. Slows enemy movement speed by 35%",
							"30 - 32 ", "Short", "Slow", "15");
			break;
		}
		case 52: {
			towerDescription
					.setDescription(
							"Small Fire Tower",
							"Small fire tower burns up armor of enemy and reduce their defense.  Reduces armor of enemy by 5",
							"45 - 46", "Short", "Slow", "15");
			break;
		}
		case 111: {
			towerDescription
					.setDescription(
							"Golden Canon Tower",
							"Golden canon tower deals a intense splash damage and gets a chance stunning enemy at a small arear. Special skill: 15% chance stunning enemy for 1s",
							"78 - 82 ", "Short", "Very Slow", "95");
			break;
		}
		case 112: {
			towerDescription
					.setDescription("Bloody Canon Tower",
							"Bloody Canon tower deals a heavy splash damage and gets ability 15% dealing x3 normal damage",
							"78 - 82 ", "Short", "Slow", "95");
			break;
		}
		case 211: {
			towerDescription.setDescription(
					"Marksman Tower",
					"Marksmen can shot accurately, they shot deeper wounds in the enemy, causing consecutive attacks to the same enemy to deal more damage. Bonus damage per attack 3% normal damage",
					"58 - 86", "Long", "Very Fast", "75");
			break;
		}
		case 212: {
			towerDescription.setDescription("Super archer Tower",
					"Archers magically splits their shot in to 2 arrows. These arrow deal a full damage. Special skill: Shots 2 targets at once",
					"58 - 86", "Long", "Very Fast", "75");
			break;
		}
		case 311: {
			towerDescription.setDescription("Mysterious Tower",
					"Can shot to the 4 directions at once. And when a Mysterious tower shot, if there is other in 1 of 4 directions of shot. This tower can automatic shot immediately even when no enemy is near it",
					"86 - 92 ", "Very Long", "Fast", "100");
			break;
		}
		// The spans for 312 and 3121 carry a target cap in parentheses. The third argument is
		// therefore free text, not always a plain "low - high" pair.
		case 312: {
			towerDescription.setDescription("Stromy Tower",
					"Mages uses a lightning energy ball on their attack, causing they can attack many enemies at once. Speacial skill: Attacks all of enemy in their range",
					"72 - 77 (Maximum: 6 targets)", "Average", "Fast", "100");
			break;
		}
		case 411: {
			towerDescription.setDescription("Seal of Soul Tower",
					"Radiating the strong light, causing pushs the shadow back and makes enemy becoming weakness. Special skill: Increases towers’ damage by 25% and attack speed by 25%, reduces enemy’s armor by 4",
					"0", "Average", "Fast", "90");
			break;
		}
		case 412: {
			towerDescription.setDescription("Frozen Tower",
					"Brings ice and frost to enemy, causing slows their movement speed. Special skill: Increases towers’ damage by 25% and attack speed by 25% and reduces enemy movement speed by 30%",
					"0", "Average", "Fast", "90");
			break;
		}
		case 511: {
			towerDescription.setDescription("Big Ice Tower",
					"Big Ice tower attacks with frozen arrows heavy slowing enemy. Slows enemy movement speed by 75%",
					"30 - 32 ", "Short", "Average", "20");
			break;
		}
		case 521: {
			towerDescription.setDescription("Big Fire Tower",
					"Big fire tower burns up armor of enemy and reduce their defense. Reduces armor of enemy by 10",
					"60 - 64 ", "Short", "Average", "20");
			break;
		}
		case 1111: {
			towerDescription
					.setDescription(
							"Super canon Tower",
							"Super canon tower deals a intense splash damage and gets a chance stunning enemy at a small arear. Special skill : 15% chance stunning enemy for 2s",
							"94 - 98 ", "Short", "Slow", "100");
			break;
		}
		case 1121: {
			towerDescription.setDescription("Fury Canon Tower",
					"More damage more dismay !. Special skill: 35% chance to deal x3 normal damage", "94 - 98 ",
					"Short", "Slow", "100");
			break;
		}
		case 2111: {
			towerDescription.setDescription("God spirit Tower",
					"All of enemy fear of their arrows ! Consecutive attacks to the same enemy will receive a bonus damage per attack 6% normal damage", "70 - 103 ",
					"Long", "Very Fast", "125");
			break;
		}
		case 2121: {
			towerDescription.setDescription("war God Tower",
					"Special skill: Shots 3 targets at once",
					"70 - 103", "Long", "Very Fast", "125");
			break;
		}
		case 3111: {
			towerDescription.setDescription("Retributive Tower",
					"Enchanteds all of energy ball before attacking enemy. Reduces enemy movement speed then deals damage over time. Reduces 20% enemy movement speed then deals damage over time",
					"96 - 103 ", "Very Long", "Fast", "100");
			break;
		}
		case 3121: {
			towerDescription.setDescription("God wrath Tower",
					"Hurls a magical lightning ball which deals large initial damage and then deals heavy damage over time. Attacks all of enemy in their range and then deals heavy damage over time",
					"86 - 92 (Maximum: 6 targets)", "Average", "Fast", "125");
			break;
		}
		case 4111: {
			towerDescription.setDescription("Chaotic Tower",
					"Summons a magical black hole, shadow will be got to the center. Enemy lost shadow and becomes weakness. Special skill: Increases towers’ damage by 25% and attack speed by 25%, reduces enemy’s armor by 8",
					"0", "Average", "Fast", "160");
			break;
		}
		case 4121: {
			towerDescription.setDescription("Immortal Tower",
					"The masters of freeze, enemy that is near these tower will be slowed and hardly to move. Special skill: Increases towers’ damage by 25% and attack speed by 25% and reduces enemy movement speed by 60%",
					"0", "Average", "Fast", "160");
			break;
		}
		// Any code not listed, such as 5, 13 or 1112, lands here and gets the code 0 text. Every
		// branch sets a description, so this method never returns an empty one.
		default: {
			towerDescription.setDescription(
					"Small arrow Tower",
					"Small arrow tower always deals a small damage, cheap cost. They are effective obstacles. After upgrading they have special abilities",
					"30 - 32", "Short", "Very slow", "15");
			break;
		}
		}
		return towerDescription;

	}

	/**
	 * Tutorial steps run from 1 to 10. Order 0 and anything above 10 return the empty string,
	 * which a caller can use to detect the end of the sequence.
	 */
	public static String getTutorialInPlayScreen(int order) {
		String string = "";
		switch (order) {
		case 1: {
			string = "Basic towers is cheap and they have some special skill after upgrading. But they get a small damage and short range, average attack speed. They are so important when the battle begin";
			break;
		}
		case 2: {
			string = "Touchs and drags tower to where you want to build";
			break;
		}
		case 3: {
			string = "Archer tower is so expensive with average damage but they have long range, very fast attack speed. They are so useful when defense against enemy flying units";
			break;
		}
		case 4: {
			string = "Canon tower is expensive, short range, slow attack speed, too weak when defense against enemy flying units because they will be reduced damage by flying units but they have a big damage against enemy ground units. They can attack all enemies in a small area at once, sometimes they can stun enemies after upgrading.";
			break;
		}
		case 5: {
			string = "Mage tower is average cost but upgrading cost is very expensive, average range, reduce a small damage when against enemy flying units but they have a big damage against ground units, very fast attack speed and they can attack all enemies in a medium area at once after upgrading";
			break;
		}
		case 6: {
			string = "Now, we build more defensive towers to defeat enemy and save our kingdom my friend !";
			break;
		}
		case 7: {
			string = "Touchs “Next round” icon, enemies in next round will come immediately. You will gains MP for touching soon enough";
			break;
		}
		case 8: {
			// The 50% refund is stated only as text; this method computes no sale price.
			string = "Remember, you can sell towers and replace them by others. You will gain only 50% building (or upgrading) cost";
			break;
		}
		case 9: {
			string = "Soul tower is the most expensive tower, they can not attack but they have some special abilities. Increase damage and attack speed to all of your towers in a medium area, slowing enemies and breaking their armor. Buy it as soon as you can !";
			break;
		}
		case 10: {
			string = "Upgrades towers will help you increasing damage, attack speed, range and open some abilities that be locked";
			break;
		}
		default:
			break;
		}
		return string;
	}

	/**
	 * Enemy type codes 1 to 15 are the same codes that getDetailEnemy reads, so one type value
	 * fetches both the name and the detail. Other values return the empty string.
	 */
	public static String getNameEnemy(int type) {
		String string = "";
		switch (type) {
		case 1: {
			string = "Runner";
			break;
		}
		case 2: {
			string = "Dark warrior";
			break;
		}
		case 3: {
			string = "Butcher";
			break;
		}
		case 4: {
			string = "Ghost";
			break;
		}
		case 5: {
			string = "Hell Guarder";
			break;
		}
		case 6: {
			string = "Dark wizard";
			break;
		}
		case 7: {
			string = "Necromancer";
			break;
		}
		case 8: {
			string = "Undead worm";
			break;
		}
		case 9: {
			string = "Imp";
			break;
		}
		case 10: {
			string = "wyvern";
			break;
		}
		case 11: {
			string = "Gluton Dragon";
			break;
		}
		case 12: {
			string = "Carrier";
			break;
		}
		case 13: {
			string = "Tyrant Dragon";
			break;
		}
		case 14: {
			string = "Nightmare Shipper";
			break;
		}
		case 15: {
			string = "Immortal Devil";
			break;
		}
		default:
			break;
		}
		return string;
	}

	/**
	 * Types 1, 2, 3, 8 and 9 return an empty string, just as an unknown type does. An empty result
	 * therefore does not show whether a type exists; getNameEnemy does.
	 */
	public static String getDetailEnemy(int type) {
		String string = "";
		switch (type) {
		case 1: {
			string = "";
			break;
		}
		case 2: {
			string = "";
			break;
		}
		case 3: {
			string ="";
			break;
		}
		case 4: {
			string = "Special skill: Be invisible for 3 sec after being attacked";
			break;
		}
		// Types 5 and 13 carry identical text, so a wording change must be made in both cases.
		case 5: {
			string = "Special skill: Exploding and then deals damage to all enemy nearby after he is killed";
			break;
		}
		case 6: {
			string = "Special skill: Blocks from all kind of spells";
			break;
		}
		case 7: {
			string = "Special skill: Has chance to revive after he is killed";
			break;
		}
		case 8: {
			string = "";
			break;
		}
		case 9: {
			string = "";
			break;
		}
		case 10: {
			string = "Special skill : Automatic regenrates over time";
			break;
		}
		case 11: {
			string = "Special skill: when he is low HP, he consumes his friendly, gaining a percent of its HP as max health";
			break;
		}
		case 12: {
			string = "Special skill: Summons 2 random flying units";
			break;
		}
		case 13: {
			string = "Special skill: Exploding and then deals damage to all enemy nearby after he is killed";
			break;
		}
		case 14: {
			string = "Special skill: Has chance to dodges damage";
			break;
		}
		case 15: {
			string = "Special skill: Summons 5 Dead worm over time";
			break;
		}
		// Any type outside 1 to 15 keeps the initial empty string.
		default:
			break;
		}
		return string;
		  
	}
	
}
