package manager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import enemy.Enemy;

import engine.graphics2d.Unit;

import java.util.ArrayList;

import tower.Tower;

public class UnitDrawManager {
	
	private static float timeCount = 0;
	private static float durationPerSort = 1.0f; // giây
	/**
	 * This add override keeps the queue in descending sortY order, so units with larger sortY draw
	 * first. Only add is overridden, so other insertions skip the ordering.
	 */
	private static ArrayList<Unit> queue = new ArrayList<Unit>() {
		@Override
		public boolean add(Unit newElement) {
			// A defeated enemy is not sorted. It goes at index size-1, just ahead of the current
			// last unit, or alone into an empty queue.
			if (newElement instanceof Enemy && ((Enemy) newElement).isDefeated()) {
				if (UnitDrawManager.getSize() > 0) {
					super.add(UnitDrawManager.getSize() - 1, newElement);
				} else {
					super.add(newElement);
				}
				return true;
			}
			float newElementY;
			float elementY;
			Unit element;
			// giữ danh sách theo thứ tự giảm dần của sortY
			for (int i = 0; i < UnitDrawManager.queue.size(); i++) {
				element = UnitDrawManager.queue.get(i);
				newElementY = newElement.getSortY();
				elementY = element.getSortY();
				if (newElementY >= elementY) {
					super.add(i, newElement);
					return true;
				}
			}
			super.add(newElement);
			return true;
		}
	};
	private static ArrayList<Unit> tempQueue = new ArrayList<>();

	public static void add(Unit unit) {
		queue.add(unit);
	}

	public static void remove(Unit unit) {
		queue.remove(unit);
	}

/**
	 * vẽ theo thứ tự Y, đối tượng vẽ là (units: enemy, tower...)
	 * @param batch là đối tượng batch được truyền vào để vẽ lên màn hình game
	 * @param layer  là layer của Units
	 */
	public static void drawUnits(SpriteBatch batch, int layer) {
		if (isSortable())
			sort();

		for (Unit unit : queue) {
			// A unit is drawn in the pass for its special layer and also in the pass for its own
			// layer. The else-if prevents a double draw only when both equal layer.
			if (getSpecifyDrawLayer(GameAttributeManager.getLevel(), unit) == layer) {
				unit.draw(batch);
			} else if (unit.getLayer() == layer) {
				unit.draw(batch);
			}
		}
	}

	private static boolean isSortable() {
		// Frame time accumulates until it reaches one second, which is about every 60th call at 60
		// frames a second. The sorting frame itself adds no time.
		if (timeCount < durationPerSort) {
			timeCount += Gdx.graphics.getDeltaTime();
			return false;
		} else {
			timeCount = 0;
		}
		return true;
	}

	public static void peekAndReAdd(Unit unit) {
		remove(unit);
		add(unit);
	}

	/**
	 * Re-inserts every unit through the ordering add, rebuilding the order from the current sortY
	 * values.
	 */
	private static void sort() {
		tempQueue.clear();

		for (Unit unit : queue) {
			tempQueue.add(unit);
		}

		queue.clear();

		for (Unit unit : tempQueue) {
			queue.add(unit);
		}
	}

	public static int getSize() {
		return queue.size();
	}

	public static void clear() {
		queue.clear();
	}

	/**
	 * <h1> getSpecifyDrawLayer </h1>
	 * <p>
	 * Lấy layer của unit
	 * </p>
	 * 
	 * @param level
	 *            level của màn chơi
	 * @param unit
	 *            đối tượng truyền vào để kiểm tra
	 * @return int layer đối tượng tính từ mảng map
	 */
	
	public static int getSpecifyDrawLayer(int level, Unit unit) {
		int result = 2;
		int unitI = unit.getI();
		int unitJ = unit.getJ();
		int unitLayer = unit.getLayer();
		// Each pair of level codes shares one rule set: matching cells return 2 and anything else
		// returns -1. Rules that test unitLayer == 1 affect only layer-1 units.
		switch (level) {
		case 211:
		case 212:
			if (unitI == 6 && unitJ == 10 && unitLayer == 1) {
				return result;
			}
			if ((unitI == 14 || unitI == 13) && unitJ == 6 && unitLayer == 1) {
				return result;
			}
			if ((unitI == 7 || unitI == 8) && (unitJ == 2 || unitJ == 1 || unitJ == 0) && unitLayer == 1) {
				return result;
			}
			if (unitI == 7 && unitJ == 6 && unitLayer == 1) {
				return result;
			}
			if (unit instanceof Tower && (unit.getI() == 14 || unit.getI() == 16) && unit.getJ() == 5) {
				return result;
			}
			break;

		case 221:
		case 222:
			if (unitI == 7 && unitJ == 6 && unitLayer == 1) {
				return result;
			}
			if (unitI == 16 && unitJ == 0 && unitLayer == 1) {
				return result;
			}
			if (unit instanceof Tower && (unit.getI() == 11 || unit.getI() == 13) && unit.getJ() == 4) {
				return result;
			}
			break;

		case 231:
		case 232:
			if (unit instanceof Enemy && (unitI == 6 || unitI == 5) && unitJ == 3) {
				return result;
			}
			break;

		case 241:
		case 242:
			if (unit instanceof Enemy && unitI == 14 && unitJ == 10) {
				return result;
			}
			break;

		case 251:
		case 252:
			if (unit instanceof Enemy && ((unitI == 14 && unitJ == 10) || (unitI == 11 && unitJ == 5))) {
				return result;
			}
			break;

		case 441:
		case 442:

			if (unit instanceof Enemy && (unitI == 2 || unitI == 5) && unitJ == 6) {
				return result;
			} else if (unit instanceof Tower && (unitI == 2 || unitI == 4) && unitJ == 5) {
				return result;
			}
			break;

		case 651:
		case 652:
			if (unitI == 4 || unitI == 7) {
				if (unitJ == 5 && unitLayer == 1) {
					return result;
				}
			}
			if (unitI == 11 || unitI == 8) {
				if (unitJ == 6 && unitLayer == 1) {
					return result;
				}
			}
			if (unitI == 12 || unitI == 15) {
				if (unitJ == 5 && unitLayer == 1) {
					return result;
				}
			}
			if (unitI == 12 || unitI == 15) {
				if (unitJ == 3 && unitLayer == 1) {
					return result;
				}
			}
			break;
		

		}
		return -1; // không thuộc vị trí đặc biệt nào
	}

} // end class
