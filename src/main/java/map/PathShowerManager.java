/*
 * Builds and animates arrow trails that show a route between two tiles. createNewPath makes a
 * PathShower, which follows the per-destination next-tile links from the start tile and lays out
 * small PathFragment images from the pool on each tile. It then gives each fragment a looping move
 * toward the fragment after it, so the arrows appear to flow. The manager tints each shower by its
 * list position, passes update and draw on to every shower, and changes the alpha of all fragments
 * for fadeIn and fadeOut. reset stops the animations, returns the fragments to the shared MeshPool
 * and empties the list.
 */
package map;

import assets.ResourceLoaders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import engine.graphics2d.Drawable;
import engine.resource.ResourceManager;
import engine.utils.Factory;
import engine.utils.MeshPool;
import engine.utils.Updatable;

public class PathShowerManager implements Drawable, Updatable, Factory {
	TileMapManager tileMapManager;
	/**
	 * The pool is handed this manager as its Factory, so newObject below is what builds
	 * PathFragment instances for it.
	 */
	MeshPool meshPool = new MeshPool(this);
	Array<PathShower> pathShowers = new Array<PathShower>();
	/**
	 * Last fade state requested; it starts true, but new showers still get alpha 1 from
	 * setColorToEachPathShower, and only fadeOut and fadeIn push this value onto existing
	 * fragments.
	 */
	boolean isFadeOut = true;

	public PathShowerManager() {
	}

	/**
	 * Removes each fragment's looping move-and-snap-back action before freeing it, so a reused
	 * fragment does not carry the old animation into a new shower.
	 */
	public void reset() {
		for (PathShower pathShower : pathShowers) {
			for (PathFragment pathFragment : pathShower.pathFragments) {
				pathFragment.removeActions();
				meshPool.free(pathFragment);
			}
			pathShower.pathFragments.clear();
		}
		pathShowers.clear();
	}

	/**
	 * For isFlyPath true the call does nothing, so only ground routes become showers. The color
	 * depends on the shower's position in the list, so it is set after the add.
	 */
	public void createNewPath(TileMap startTileMap, TileMap endTileMap,
			boolean isFlyPath) {
		if (!isFlyPath) {
			PathShower pathShower = new PathShower(startTileMap, endTileMap,
					isFlyPath);
			pathShowers.add(pathShower);
			setColorToEachPathShower(pathShower);
		}
	}

	/**
	 * A flyer shower is pink. Ground showers are colored by list position: the first is blue, the
	 * second green and the third yellow, and any later one stays white. Alpha is set to 1 in every
	 * case.
	 */
	private void setColorToEachPathShower(PathShower pathShower) {
		Color color = Color.WHITE;
		if (pathShower.isFlyPath) {
			color = Color.PINK;
		} else {
			switch (pathShowers.indexOf(pathShower, false)) {
			case 0:
				color = Color.BLUE;
				break;
			case 1:
				color = Color.GREEN;
				break;
			case 2:
				color = Color.YELLOW;
				break;
			default:
				break;
			}
		}
		pathShower.setColor(color.r, color.g, color.b, 1);
	}

	public void setTileMapManager(TileMapManager tileMapManager) {
		this.tileMapManager = tileMapManager;
	}

	@Override
	public void update(float delta) {
		for (PathShower pathShower : pathShowers) {
			pathShower.update(delta);
		}
	}

	@Override
	public void draw(SpriteBatch batch) {
		for (PathShower pathShower : pathShowers) {
			pathShower.draw(batch);
		}
	}

	@Override
	public <T> T newObject(Class<T> clazz) {
		// Any class other than PathFragment yields null.
		return clazz == PathFragment.class ? (T) new PathFragment() : null;
	}

	public void fadeOut() {
		isFadeOut = true;
		setColor(isFadeOut);
	}

	/**
	 * Changes only the alpha of each fragment's color and keeps the tint: 0.2 when faded out, 1
	 * otherwise. Showers created later are not touched until the next call.
	 */
	public void setColor(boolean isFadeOut) {
		for (PathShower pathShower : pathShowers) {
			for (PathFragment pathFragment : pathShower.pathFragments) {
				pathFragment.getColor().a = isFadeOut ? 0.2f : 1;
			}
		}
	}

	public void fadeIn() {
		isFadeOut = false;
		setColor(isFadeOut);
	}

	/**
	 * An arrow sprite drawn with the path-direction texture, recycled through meshPool.
	 */
	class PathFragment extends Image implements Pool.Poolable {
		public PathFragment() {
			super(ResourceManager.get(ResourceLoaders.TX_PATH_DIRECTION,
					Texture.class));
		}

		/**
		 * Detaches the forever loop added by addActionToPathFragments, so the fragment stops
		 * moving once it is back in the pool.
		 */
		public void removeActions() {
			Array<Action> actions = getActions();
			for (Action action : actions) {
				removeAction(action);
			}
		}

		/**
		 * Returns a recycled fragment to (0,0), unrotated and white; createPathFragmentByTileMap
		 * treats a fragment left at x 0 as not placed.
		 */
		@Override
		public void reset() {
			setPosition(0, 0);
			setRotation(0);
			setColor(Color.WHITE);
		}
	}

	/**
	 * One trail from startTileMap to endTileMap. pathFragments is kept in travel order, which the
	 * animation relies on, because each entry moves toward the entry after it.
	 */
	class PathShower {
		Array<PathFragment> pathFragments = new Array<PathFragment>();
		TileMap startTileMap, endTileMap;
		boolean isFlyPath;

		/**
		 * Fragments are laid out first and the actions added only afterwards, because each action
		 * captures the position and rotation of a fragment and of its successor at that moment.
		 */
		public PathShower(TileMap startTileMap, TileMap endTileMap,
				boolean isFlyPath) {
			this.startTileMap = startTileMap;
			this.endTileMap = endTileMap;
			this.isFlyPath = isFlyPath;
			if (!isFlyPath) {
				initRunnerPathFragments();
			} else {
				initFlyerPathFragments();
			}

			addActionToPathFragments();
		}

		public void setColor(float r, float g, float b, float currentAlpha) {
			for (PathFragment pathFragment : pathFragments) {
				pathFragment.setColor(r, g, b, currentAlpha);
			}
		}

		/**
		 * Lays a straight line from the start center to the end center, with one fragment for
		 * about every 11 units plus 3 more, evenly spaced from the start. The last fragment sits
		 * at (size-1)/size of the way, short of the end. For a distance of 110, size is 110/11+3 =
		 * 13 and the spacing is 110/13 ≈ 8.5. These fragments are built directly, not obtained
		 * from meshPool, and keep rotation 0.
		 */
		private void initFlyerPathFragments() {
			float startX = startTileMap.getCenterX();
			float endX = endTileMap.getCenterX();
			float startY = startTileMap.getCenterY();
			float endY = endTileMap.getCenterY();
			Vector2 vector2 = new Vector2(endX - startX, endY - startY);
			float lenX = endX - startX;
			float lenY = endY - startY;
			int width = 11, height = 7;
			int size = (int) (vector2.len() / width + 3);
			PathFragment[] pathFragments = new PathFragment[size];
			for (int i = 0; i < size; i++) {
				pathFragments[i] = new PathFragment();
				pathFragments[i].setSize(width, height);
				pathFragments[i].setOrigin(5, 3);
				pathFragments[i].setPosition(i * lenX / size + startX, i * lenY
						/ size + startY);
			}
			this.pathFragments.addAll(pathFragments);
		}

		public void setColor(Color color) {
			for (PathFragment pathFragment : pathFragments) {
				pathFragment.setColor(color);
			}
		}

		/**
		 * Every fragment but the last gets the same loop: for one second it moves to the next
		 * fragment's position and turns by the shortest angle to that fragment's rotation, then
		 * snaps back, forever. The last fragment stays still. Neighbors can belong to adjacent
		 * tiles, so the flow continues across tile boundaries.
		 */
		private void addActionToPathFragments() {
			float duration = 1f;
			for (int i = 0; i < pathFragments.size - 1; i++) {
				final float srcX = pathFragments.get(i).getX();
				final float srcY = pathFragments.get(i).getY();
				final float rotation = pathFragments.get(i).getRotation();
				final int index = i;
				// each fragment moves to the next one's place, then jumps back
				pathFragments
						.get(i)
						.addAction(
								Actions.forever(Actions.sequence(Actions
										.parallel(
												Actions.moveTo(pathFragments
														.get(i + 1).getX(),
														pathFragments
																.get(i + 1)
																.getY(),
														duration),
												Actions.rotateBy(
														getRotationNeed(pathFragments
																.get(i + 1)
																.getRotation()
																- pathFragments
																		.get(i)
																		.getRotation()),
														duration)), Actions
										.run(new Runnable() {
											@Override
											public void run() {
												// Restores the position and rotation captured before
												// the action was built, so every cycle starts from
												// the same spot.
												pathFragments.get(index)
														.setPosition(srcX,
																srcY);
												pathFragments.get(index)
														.setRotation(rotation);
											}
										}))));
			}
		}

		/**
		 * Turns a rotation difference into the equivalent turn of smallest size. For example, 270
		 * gives otherAngle -90, so -90 is returned; -270 gives 90; 90 gives 270, so 90 stays. At
		 * exactly 180, otherAngle is -180 and the sizes tie, so -180 is returned.
		 */
		private float getRotationNeed(float angle) {
			float otherAngle;
			if (angle < 0) {
				otherAngle = 360 + angle;
			} else if (angle < 180) {
				otherAngle = 360 - angle;
			} else {
				otherAngle = angle - 360;
			}

			return Math.abs(angle) < Math.abs(otherAngle) ? angle : otherAngle;
		}

		public void update(float delta) {
			for (PathFragment pathFragment : pathFragments) {
				pathFragment.act(delta);
			}
		}

		/**
		 * Walks the next-tile links toward endTileMap and passes each tile together with the tile
		 * before it. The walk returns on reaching endTileMap, so that tile gets no fragments of
		 * its own. If a link is missing before the end, the fragments collected so far are
		 * discarded and the shower shows nothing.
		 */
		public void initRunnerPathFragments() {
			TileMap tileMap = startTileMap;
			TileMap beforeTileMap = null;
			while (tileMap != null) {
				createPathFragmentByTileMap(beforeTileMap, tileMap);
				beforeTileMap = tileMap;
				tileMap = tileMap.getNextTileMap(endTileMap);
				if (tileMap == endTileMap)
					return;
			}
			pathFragments.clear();
		}

		/**
		 * Lays three or four arrows across one 32-wide tile in the direction of travel. Grid index
		 * i runs along x and j along y: rotation 0 points to +i, 90 to +j, 180 to -i and 270 to
		 * -j. Fragment indices are assigned in travel order so the flow animation runs forward.
		 */
		private void createPathFragmentByTileMap(TileMap beforeTileMap,
				TileMap tileMap) {
			TileMap nextTileMap = tileMap.getNextTileMap(endTileMap);
			// The tile before a dead end gets no fragments.
			if (nextTileMap == null)
				return;
			int beforeI = 0, beforeJ = 0, beforeK = 0, tileI = tileMap.getI();
			int nextI = nextTileMap.getI(), tileJ = tileMap.getJ(), nextJ = nextTileMap
					.getJ(), tileK = tileMap.getK(), nextK = nextTileMap.getK();
			// Straight runs use three 11-wide fragments at offsets 0, 11 and 22; only turns can
			// use the fourth.
			int size = 4, width = 11, height = 7;
			PathFragment[] pathFragments = new PathFragment[size];
			// create Fragment
			for (int i = 0; i < size; i++) {
				// A fragment that is never positioned below is expected to stay at x 0 and is left
				// out by the filter at the end.
				pathFragments[i] = meshPool.obtain(PathFragment.class);
				pathFragments[i].setSize(width, height);
				// Rotation pivots near the middle of the 11 by 7 sprite.
				pathFragments[i].setOrigin(5, 3);
			}

			// On the first tile there is no previous tile, so the direction comes from the next
			// tile alone.
			if (beforeTileMap == null) {
				if (nextI == tileI + 1) {
					// front
					for (int i = 0; i < size - 1; i++) {
						pathFragments[i].setPosition(tileMap.getX() + i
								* width, tileMap.getY());
					}
				} else if (nextI == tileI && nextJ == tileJ + 1) {
					for (int i = 0; i < size - 1; i++) {
						pathFragments[i].setRotation(90);
						pathFragments[i].setPosition(tileMap.getCenterX() - 5,
								tileMap.getY() + i * width + 2);
					}
				} else if (nextI == tileI - 1) {
					// (size - i - 1) gives x offsets 33, 22 and 11, so index order still follows
					// travel toward smaller x.
					for (int i = 0; i < size - 1; i++) {
						pathFragments[i].setRotation(180);
						pathFragments[i].setPosition(tileMap.getX()
								+ (size - i - 1) * width, tileMap.getY());
					}
				} else if (nextI == tileI && nextJ == tileJ - 1) {
					// (size - i - 2) gives y offsets 24, 13 and 2, counting the +2, again in
					// travel order toward smaller y.
					for (int i = 0; i < size - 1; i++) {
						pathFragments[i].setRotation(270);
						pathFragments[i].setPosition(tileMap.getCenterX() - 5,
								tileMap.getY() + (size - i - 2) * width + 2);
					}
				}
			} else {
				// With a previous tile, the offset from the previous tile to the next one
				// separates a straight run (two steps on one axis) from a turn (one step on each
				// axis). For example, previous (2,5) and next (4,5) is a straight run along +i.
				beforeI = beforeTileMap.getI();
				beforeJ = beforeTileMap.getJ();
				beforeK = beforeTileMap.getK();
				if (nextI == beforeI + 2 && nextJ == beforeJ) {
					// front
					for (int i = 0; i < size - 1; i++) {
						pathFragments[i].setPosition(tileMap.getX() + i
								* width, tileMap.getY());
					}
				} else if (nextI == beforeI + 1 && nextJ == beforeJ + 1) {
					// Arrived along i and leaving along +j: an arrow at 0°, the corner arrow at
					// 45°, then two arrows at 90° up the tile. In the tileJ == nextJ branch the
					// path arrived along j and leaves along +i, so only the corner arrow and one
					// at x+22 are placed.
					if (tileJ == beforeJ) {
						pathFragments[0]
								.setPosition(tileMap.getX() + 0, tileMap
										.getY());
						pathFragments[1].setRotation(45);
						pathFragments[1].setPosition(tileMap.getX() + 11,
								tileMap.getY());
						pathFragments[2].setRotation(90);
						pathFragments[2].setPosition(
								tileMap.getCenterX() - 5, tileMap.getY() + 11
										+ 2);
						pathFragments[3].setRotation(90);
						pathFragments[3].setPosition(
								tileMap.getCenterX() - 5, tileMap.getY() + 22
										+ 2);
					} else if (tileJ == nextJ) {
						pathFragments[2]
								.setPosition(tileMap.getX() + 22, tileMap
										.getY());
						pathFragments[1].setRotation(45);
						pathFragments[1].setPosition(tileMap.getX() + 11,
								tileMap.getY());
					}
				} else if (nextI == beforeI && nextJ == beforeJ + 2) {
					for (int i = 0; i < size - 1; i++) {
						pathFragments[i].setRotation(90);
						pathFragments[i].setPosition(tileMap.getCenterX() - 5,
								tileMap.getY() + i * width + 2);
					}
				} else if (nextI == beforeI - 1 && nextJ == beforeJ + 1) {
					if (tileJ == nextJ) {
						pathFragments[2].setRotation(180);
						pathFragments[2]
								.setPosition(tileMap.getX() + 0, tileMap
										.getY());
						pathFragments[1].setRotation(135);
						pathFragments[1].setPosition(tileMap.getX() + 11,
								tileMap.getY());
					} else if (tileJ == beforeJ) {
						pathFragments[0].setRotation(180);
						pathFragments[0].setPosition(tileMap.getX() + 22,
								tileMap.getY());
						pathFragments[1].setRotation(135);
						pathFragments[1].setPosition(tileMap.getX() + 11,
								tileMap.getY());
						pathFragments[2].setRotation(90);
						pathFragments[2].setPosition(
								tileMap.getCenterX() - 5, tileMap.getY() + 22
										+ 2);
					}
				} else if (nextI == beforeI - 2 && nextJ == beforeJ) {
					for (int i = 0; i < size - 1; i++) {
						pathFragments[i].setRotation(180);
						pathFragments[i].setPosition(tileMap.getX()
								+ (size - i - 1) * width, tileMap.getY());
					}
				} else if (nextI == beforeI - 1 && nextJ == beforeJ - 1) {
					// Travel enters moving toward -j, so indices 0 and 1 sit at y+24 and y+13,
					// then 2 and 3 continue toward -i at x+11 and x+0.
					if (tileJ == nextJ) {
						pathFragments[3].setRotation(180);
						pathFragments[3]
								.setPosition(tileMap.getX() + 0, tileMap
										.getY());
						pathFragments[2].setRotation(225);
						pathFragments[2].setPosition(tileMap.getX() + 11,
								tileMap.getY());
						pathFragments[1].setRotation(270);
						pathFragments[1].setPosition(
								tileMap.getCenterX() - 5, tileMap.getY() + 11
										+ 2);
						pathFragments[0].setRotation(270);
						pathFragments[0].setPosition(
								tileMap.getCenterX() - 5, tileMap.getY() + 22
										+ 2);
					} else if (tileJ == beforeJ) {
						pathFragments[0].setRotation(180);
						pathFragments[0].setPosition(tileMap.getX() + 22,
								tileMap.getY());
						pathFragments[1].setRotation(225);
						pathFragments[1].setPosition(tileMap.getX() + 11,
								tileMap.getY());
					}
				} else if (nextI == beforeI && nextJ == beforeJ - 2) {
					for (int i = 0; i < size - 1; i++) {
						pathFragments[i].setRotation(270);
						pathFragments[i].setPosition(tileMap.getCenterX() - 5,
								tileMap.getY() + (size - i - 2) * width + 2);
					}
				} else if (nextI == beforeI + 1 && nextJ == beforeJ - 1) {
					if (tileJ == beforeJ) {
						pathFragments[0]
								.setPosition(tileMap.getX() + 0, tileMap
										.getY());
						pathFragments[1].setRotation(315);
						pathFragments[1].setPosition(tileMap.getX() + 11,
								tileMap.getY());
					} else if (tileJ == nextJ) {
						pathFragments[3]
								.setPosition(tileMap.getX() + 22, tileMap
										.getY());
						pathFragments[2].setRotation(315);
						pathFragments[2].setPosition(tileMap.getX() + 11,
								tileMap.getY());
						pathFragments[0].setRotation(270);
						pathFragments[0].setPosition(
								tileMap.getCenterX() - 5, tileMap.getY() + 22
										+ 2);
						pathFragments[1].setRotation(270);
						pathFragments[1].setPosition(
								tileMap.getCenterX() - 5, tileMap.getY() + 11
										+ 2);
					}
				}
			}
			// fragments left at x == 0 were not placed and are skipped
			for (int i = 0; i < size; i++) {
				if (pathFragments[i].getX() != 0) {
					this.pathFragments.add(pathFragments[i]);
				}
			}
		}

		/**
		 * Each fragment's own color alpha, set by fadeIn and fadeOut, decides its transparency,
		 * since parentAlpha is 1.
		 */
		public void draw(SpriteBatch batch) {
			for (PathFragment fragment : pathFragments) {
				fragment.draw(batch, 1);
			}
		}
	}
}
