/*
 * Keeps a 25×15×3 grid of TileMap cells, each bound to the node with the same indices in a Graph3D
 * that is static and so shared by every instance. The constructor must set the map description
 * first, because node attributes are read from it, then build and position the cells and link each
 * to its node. Path queries run the graph's shortest-path search and write into each cell on the
 * route its distance to the goal and its next and previous cells, keyed by that goal cell.
 * Placement checks block a cell for a moment, re-run those searches and unblock it. Drawing and
 * updating touch only the middle layer.
 */
package map;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

import data.Wave;

import enemy.Enemy;

import engine.graph.Graph3D;
import engine.graph.Node3D;
import engine.graphics2d.Drawable;
import engine.utils.D;
import engine.utils.Updatable;

import java.util.ArrayList;

import layout.UILayer;

import manager.EnemyGenerator;
import manager.EnemyManager;
import manager.GameAttributeManager;

import tools.MapDescription;

import utils.Flag;

public class TileMapManager implements Drawable, Updatable {
  public static final int ROWS = 15;
  public static final int COLS = 25;
  public static final int LAYERS = 3;
  public static final int DEFAULT_LAYER = 1;
  /**
   * Static, so every TileMapManager works on the same nodes; initGraph resets each node before
   * applying the new map's attributes.
   */
  private static Graph3D graph = new Graph3D(COLS, ROWS, LAYERS);
  public PathShowerManager pathShowerManager = new PathShowerManager();
  /**
   * Set after construction through setEnemyManager; the path, preview and placement methods
   * dereference it, so it must be set before they run.
   */
  private EnemyManager enemyManager;
  private TileMap[][][] tileMaps;
  private MapDescription mapDescription;
  private UILayer uiLayer;

  public TileMapManager(int mapType) {
    setMapDescription(GameAttributeManager.mapDescription);
    initGraph();
    initTileMaps();
    setGraphToTileMaps(tileMaps, graph);
    pathShowerManager.setTileMapManager(this);

  }

  public TileMap[][][] getTileMaps() {
    return tileMaps;
  }

  public EnemyManager getEnemyManager() {
    return enemyManager;
  }


  private void initTileMaps() {
    // Indexed [column][row][layer], the same order as the graph's getNode(i, j, k).
    tileMaps = new TileMap[COLS][ROWS][LAYERS];

    int orgX = 0;
    int orgY = 0;

    // Layers share the same cells and differ only by a vertical shift around the middle layer: for
    // k = 0, 1, 2 the y offset is -20, 0 and +20.
    int layerHigh = 20;

    for (int i = 0; i < COLS; i++) {
      for (int j = 0; j < ROWS; j++) {
        for (int k = 0; k < LAYERS; k++) {

          tileMaps[i][j][k] = new TileMap();
          tileMaps[i][j][k].setPosition(i * TileMap.WIDTH + orgX,
                  j * TileMap.HEIGHT + orgY + (k - 1) * layerHigh);
          tileMaps[i][j][k].setTileMapManager(this);
        }
      }
    }
  }


  private void initGraph() {
    for (int i = 0; i < COLS; i++) {
      for (int j = 0; j < ROWS; j++) {
        for (int k = 0; k < LAYERS; k++) {
          Node3D node = graph.getNode(i, j, k);
          node.reset();
          // Attributes come from the description's array at the same indices, so mapDescription
          // must already be set.
          node.setAttributes(mapDescription.node3dRepresentations[i][j][k]);
        }
      }
    }
  }

  public void setMapDescription(MapDescription mapDescription) {
    this.mapDescription = mapDescription;
  }

  public void setGraphToTileMaps(TileMap[][][] tileMaps, Graph3D graph) {
    for (int i = 0; i < COLS; i++) for (int j = 0; j < ROWS; j++)
      for (int k = 0; k < LAYERS; k++)
        tileMaps[i][j][k].setNode(graph.getNode(i, j, k));
  }

  public void setEnemyManager(EnemyManager enemyManager) {
    this.enemyManager = enemyManager;
    // Every cell on every layer gets the same list object from the enemy manager.
    for (int i = 0; i < COLS; i++) for (int j = 0; j < ROWS; j++)
      for (int k = 0; k < LAYERS; k++)
        tileMaps[i][j][k].setEnemies(enemyManager.getListEnemy());
  }

  public TileMap getTileMapContainPoint(float x, float y) {
    // Truncating division turns a point into a column and row; the cell returned is the middle
    // layer one, and indices outside the grid give null.
    int idx = (int) (x / TileMap.WIDTH);
    int idy = (int) (y / TileMap.HEIGHT);

    return idx < 0 || idx >= COLS || idy < 0 || idy >= ROWS ? null :
            tileMaps[idx][idy][DEFAULT_LAYER];
  }

  public TileMap getTileMap(int i, int j, int k) {
    return i < 0 || j < 0 || i >= COLS || j >= ROWS || k < 0 || k >= LAYERS ? null :
            tileMaps[i][j][k];
  }



  public Graph3D getGraph() {
    return graph;
  }

  public ArrayList<TileMap> generateTileMapPathFromNodes(ArrayList<Node3D> listNode) {
    ArrayList<TileMap> listTileMap = null;
    // A null or empty node list gives null, not an empty list.
    if (listNode != null && listNode.size() != 0) {
      listTileMap = new ArrayList<TileMap>();
      Node3D node;
      TileMap tileMap;
      // Walks the list from its end. directingAllTileMap treats index 0 as the goal and the last
      // index as the start, so the result runs from start to goal.
      for (int i = listNode.size() - 1; i >= 0; i--) {
        node = listNode.get(i);
        tileMap = getTileMap(node.getI(), node.getJ(), node.getK());
        listTileMap.add(tileMap);
      }
    }
    return listTileMap;
  }

  public boolean generatePathFrom(int startI, int startJ, int startK, int endI, int endJ, int endK) {
    boolean result;
    // The search leaves its route in the shared graph, read back by getListNode; directions are
    // written only when a path was found, so on failure cells keep their earlier directions.
    result = graph.getShortestPath(startI, startJ, startK, endI, endJ, endK);
    ArrayList<Node3D> listNode = graph.getListNode();
    if (!result)
      return false;
    else
      directingAllTileMap(listNode, endI, endJ, endK);
    return true;
  }


  private void directingAllTileMap(ArrayList<Node3D> listNode, int iDes, int jDes, int kDes) {
    Node3D node, nextNode, prevNode;
    TileMap tileMap, nextTileMap, prevTileMap;
    // Index i is also the number of steps left. For a route [D, M, S] stored goal first, S gets
    // length 2 and next M; M gets length 1, next D and prev S; D gets length 0 and prev M. Next
    // and prev are keyed by the goal cell, so routes to different goals can coexist on one cell.
    for (int i = listNode.size() - 1; i >= 0; i--) {
      node = listNode.get(i);
      tileMap = getTileMap(node.getI(), node.getJ(), node.getK());
      tileMap.setLengthPathToDestination(i);
      if (i != 0) {
        nextNode = listNode.get(i - 1);
        nextTileMap = getTileMap(nextNode.getI(), nextNode.getJ(),
                nextNode.getK());
        tileMap.setNextTileMap(getTileMap(iDes, jDes, kDes), nextTileMap);
      }
      if (i != listNode.size() - 1) {
        prevNode = listNode.get(i + 1);
        prevTileMap = getTileMap(prevNode.getI(), prevNode.getJ(),
                prevNode.getK());
        tileMap.setPrevTileMap(getTileMap(iDes, jDes, kDes), prevTileMap);
      }

    }
  }

  public void findPathFromAllHasEnemyTileMap() {
    TileMap startTileMap, endTileMap;
    // find path to destination
    for (Enemy enemy : enemyManager.getListEnemy()) {
      // The found or not-found result is ignored; each enemy's search only rewrites directions
      // toward its own end cell.
      startTileMap = enemy.getStadingTileMap();
      endTileMap = enemy.getEndTileMap();
      generatePathFrom(startTileMap.getI(), startTileMap.getJ(), startTileMap.getK(),
              endTileMap.getI(), endTileMap.getJ(), endTileMap.getK());
    }
  }


  public boolean isFoundPathInTileMap(TileMap tileMap, boolean[][] foundArray) {
    if (tileMap == null) return false;
    // Only column and row index the array, so all layers of one column and row share a single
    // entry.
    return foundArray[tileMap.getI()][tileMap.getJ()];
  }


  /**
   * Checks the route left in the graph by the latest search: true when no cell on it has runners
   * standing there, which includes an empty route.
   */
  public boolean isListBlockedTileMapEnemy() {
    ArrayList<TileMap> listBlockedTileMap = getListBlockedTileMapFromListNode();
    for (TileMap tileMap : listBlockedTileMap) {
      if (tileMap.numberOfRunerStandingAt != 0)
        return false;
    }
    return true;
  }

  private ArrayList<TileMap> getListBlockedTileMapFromListNode() {
    TileMap tileMap;
    ArrayList<TileMap> listTileMap = new ArrayList<TileMap>();
    // Same reversal as generateTileMapPathFromNodes, but an empty node list gives an empty list
    // rather than null.
    ArrayList<Node3D> listNode = graph.getListNode();
    Node3D node;
    for (int i = listNode.size() - 1; i >= 0; i--) {
      node = listNode.get(i);
      tileMap = getTileMap(node.getI(), node.getJ(), node.getK());
      listTileMap.add(tileMap);
    }
    return listTileMap;
  }

  public void printListTileMap(ArrayList<TileMap> list) {
    for (TileMap tileMap : list) {
      D.out("i : " + tileMap.getI() + " - " + tileMap.getJ());
    }
  }

  public boolean isConstructionLocatable(TileMap tileMap) {
    boolean result = false;
    // An already blocked cell is refused without any search.
    if (!tileMap.isBlocked()) {
      tileMap.setBlock(true);
      // Searches inside isFindPathAble rewrite cell directions and lifting the block does not undo
      // them, so cells keep the routes computed with this cell blocked.
      result = isFindPathAble(tileMap);
      // Rebuilt before the block is lifted, so the previews are made while the candidate still
      // counts as blocked.
      createNewPathShowerFromAllPath();
      tileMap.setBlock(false);
    }
    return result;
  }

  public void createNewPathShowerFromAllPath() {
    pathShowerManager.reset();
    // Once the generator reports the round ended, the shower stays empty after the reset;
    // otherwise each wave gets one preview from its start cell to its end cell, flagged for
    // flyers.
    if (!enemyManager.getEnemyGenerator().isEndRound())
      for (Wave w : enemyManager.getEnemyGenerator().getWaveList()) {
        pathShowerManager.createNewPath(getTileMap(w.iStart, w.jStart, w.kStart),
                getTileMap(w.iEnd, w.jEnd, w.kEnd), w.isFlyerType());
      }
  }


  public boolean findPathFromStartPoints() {
    Array<EnemyGenerator.StartEndTileMapPair> pairs =
            enemyManager.getEnemyGenerator().pairs;
    // find a path between every start and destination pair
    for (EnemyGenerator.StartEndTileMapPair se : pairs) {
      // Stops at the first pair with no route, and an empty pair list passes. Each successful
      // search also rewrites directions toward that pair's end cell.
      if (!generatePathFrom(se.i1, se.j1, se.k1, se.i2, se.j2, se.k2)) {
        return false;
      }
    }
    return true;
  }


  public boolean isFindPathAble(TileMap tileMap) {

    // Wave routes are checked only while the round has not ended; otherwise only the start and end
    // pairs decide.
    if (!enemyManager.getEnemyGenerator().isEndRound()) {
      TileMap prevTileMap;
      for (Wave w : enemyManager.getEnemyGenerator().getWaveList()) {
        if (!w.isFlyerType()) {
          // The cell that the current route to this wave's end enters the candidate from; when it
          // is null no detour search is tried for this wave.
          prevTileMap = tileMap.getPrevTileMap(getTileMap(w.iEnd, w.jEnd, w.kEnd));
          // For every ground wave the candidate must report isNoTowerLocateIn as true, or
          // placement fails at once.
          if (!tileMap.isNoTowerLocateIn())
            return false;
          if (prevTileMap != null) {
            boolean isPathFound = generatePathFrom(
                    prevTileMap.getI(), prevTileMap.getJ(), prevTileMap.getK(),
                    w.iEnd, w.jEnd, w.kEnd);
            // Placement fails only when the detour search finds no path and some cell on the
            // graph's latest route has runners standing on it.
            boolean isBlockEmpty = isListBlockedTileMapEnemy();

            if (!isPathFound && !isBlockEmpty) {
              return false;
            }
          }
        }
      }
    }
    return findPathFromStartPoints();
  }


  public MapDescription getMapDescription() {
    return mapDescription;
  }

  public boolean[][][] getTowerLocatable() {
    return mapDescription.towerLocatableBooleans;
  }


  @Override
  public void draw(SpriteBatch spriteBatch) {
    // Route previews show while the UI layer has play buttons or when Flag.isNotLocatingAllies is
    // false; uiLayer must be set before the first draw.
    if (uiLayer.getBtPlays().size != 0 || !Flag.isNotLocatingAllies)
      pathShowerManager.draw(spriteBatch);

    for (int i = 0; i < COLS; i++)
      for (int j = 0; j < ROWS; j++)
        tileMaps[i][j][DEFAULT_LAYER].draw(spriteBatch);
  }

  @Override
  public void update(float deltaTime) {
    pathShowerManager.update(deltaTime);
    // Only middle layer cells are updated, matching what draw shows.
    for (int i = 0; i < COLS; i++)
      for (int j = 0; j < ROWS; j++) {
        tileMaps[i][j][DEFAULT_LAYER].update(deltaTime);
      }
  }

  public void setLandType() {
    // Land types are per column and row and go to the middle layer only.
    for (int i = 0; i < COLS; i++)
      for (int j = 0; j < ROWS; j++)
        tileMaps[i][j][DEFAULT_LAYER].setLandType(mapDescription.landTypes[i][j]);
  }

  public void setUiLayer(UILayer uiLayer) {
    this.uiLayer = uiLayer;
  }

  public void drawInLayer1(SpriteBatch spriteBatch) {
    for (int i = 0; i < COLS; i++)
      for (int j = 0; j < ROWS; j++)
        tileMaps[i][j][DEFAULT_LAYER].drawInLayer1(spriteBatch);
  }

}
