/*
 * Draws a few tiles in the map editor, saves them, and checks the saved map description and the
 * editor's reset, load and layer handling. Each clicked tile takes the direction or land type
 * chosen in a select box at that moment, so a box is set and a frame run before each tile click.
 * The saved result is read through GameAttributeManager.initMapDescription(-1), and the last part
 * checks that a fresh editor starts from map.txt.
 */
package tools;

import static org.junit.Assert.*;

import java.util.Arrays;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import engine.graph.Node3DRepresentation;
import manager.GameAttributeManager;
import support.EditorInput;
import support.Headless;

public class MapEditorTest {
	private static void clickTile(MapEditGroup map, int i, int j) {
		// Index 1 of the last coordinate is layer 2.
		Headless.click(map.imgTileMaps[i][j][1]);
	}

	private static void assertNode(Node3DRepresentation node, Integer[] from, Integer[] to) {
		// Lists are compared in order, so {26, 14} differs from {14, 26}.
		assertEquals(Arrays.asList(from), node.getPassableFromDirections());
		assertEquals(Arrays.asList(to), node.getPassableToDirections());
	}

	@Test
	public void mapIsDrawnSavedResetAndLoadedBack() throws Exception {
		Stage stage = Ui.start();
		// Removing map.txt keeps an earlier run's map from showing up in the editor.
		Gdx.files.local("map.txt").delete();
		Ui.click(stage.getRoot(), "Map");
		MapEditInterface editor = Headless.find(stage.getRoot(), MapEditInterface.class);
		MapEditGroup map = editor.generatingTileMapGroup;
		assertEquals(editor.sbDirectionSelect.getPrefWidth(), editor.sbDirectionSelect.getWidth(), 0); // shows its item

		// Zoom in: the controls leave; Escape brings them back.
		Ui.click(editor, "Zoom in");
		// Twenty frames let the zoom finish: scale 1 and the controls detached.
		Headless.render(Ui.game, 20);
		assertEquals(1f, map.getScaleX(), 0);
		assertNull(editor.grFunctionalActors.getParent());
		EditorInput input = new EditorInput();
		com.badlogic.gdx.Input mock = Gdx.input;
		// The editor polls Escape through Gdx.input, so an EditorInput is swapped in for one frame
		// with Escape held, then the earlier input is put back.
		Gdx.input = input;
		input.pressed.add(Input.Keys.ESCAPE);
		Headless.render(Ui.game, 1);
		input.pressed.clear();
		Headless.render(Ui.game, 20);
		Gdx.input = mock;
		assertEquals(0.3f, map.getScaleX(), 0);
		assertSame(editor, editor.grFunctionalActors.getParent());

		int[] directions = {0, 2, 1, 6, 9}; // Default, Left to right, Block, Stair 1, Stair 4
		for (int d = 0; d < directions.length; d++) {
			Headless.click(editor.sbDirectionSelect); // opens the list and selects Default
			editor.sbDirectionSelect.setSelectedIndex(directions[d]);
			Headless.render(Ui.game, 1);
			// Direction d goes on tile (3+d, 5): Default on (3,5), Left to right on (4,5), Block
			// on (5,5), Stair 1 on (6,5), Stair 4 on (7,5).
			clickTile(map, 3 + d, 5);
		}
		Ui.click(editor, "Locate tower");
		clickTile(map, 9, 5);
		Headless.click(editor.sbTileMapTypeSelect);
		editor.sbTileMapTypeSelect.setSelectedIndex(2); // Fire
		Headless.render(Ui.game, 1);
		clickTile(map, 10, 5);
		Ui.click(editor, "Generate file");

		MapDescription saved = GameAttributeManager.initMapDescription(-1);
		Integer[] all = {2, 4, 6, 8, 12, 14, 16, 18, 22, 24, 26, 28};
		// Default opens all twelve directions both ways; Left to right gives 14 in and 16 out;
		// Block gives none; each stair gives a pair, listed in opposite orders.
		assertNode(saved.node3dRepresentations[3][5][1], all, all);
		assertNode(saved.node3dRepresentations[4][5][1], new Integer[] {14}, new Integer[] {16});
		assertNode(saved.node3dRepresentations[5][5][1], new Integer[] {}, new Integer[] {});
		assertNode(saved.node3dRepresentations[6][5][1], new Integer[] {14, 26}, new Integer[] {26, 14});
		assertNode(saved.node3dRepresentations[7][5][1], new Integer[] {12, 28}, new Integer[] {28, 12});
		// Layer index 0 under the drawn tile is untouched.
		assertNode(saved.node3dRepresentations[3][5][0], new Integer[] {}, new Integer[] {});
		assertTrue(saved.towerLocatableBooleans[9][5][1]);
		assertFalse(saved.towerLocatableBooleans[10][5][1]);
		// The Fire tile saves land type 3 and takes no tower; the tower tile keeps type 0.
		assertEquals(3, saved.landTypes[10][5]);
		assertEquals(0, saved.landTypes[9][5]);

		// Reset clears the editor's tiles; Load map brings them back from the file.
		Ui.click(editor, "Reset");
		assertNode(map.imgTileMaps[4][5][1].getNodeRepresentation(), new Integer[] {}, new Integer[] {});
		assertFalse(map.imgTileMaps[9][5][1].isTowerLocatable);
		Ui.click(editor, "Load map");
		assertNode(map.imgTileMaps[4][5][1].getNodeRepresentation(), new Integer[] {14}, new Integer[] {16});
		assertTrue(map.imgTileMaps[9][5][1].isTowerLocatable);

		// Layer 3 is edited apart from layer 2.
		editor.sbLayerSelect.setSelectedIndex(2);
		Headless.click(editor.sbDirectionSelect);
		Headless.render(Ui.game, 1);
		// With layer 3 selected, layer 2's tile leaves its parent, so the next click lands on the
		// layer-3 tile.
		assertNull(map.imgTileMaps[3][5][1].getParent());
		// The direction box was last opened, which selects Default, so this tile saves all
		// directions.
		Headless.click(map.imgTileMaps[3][5][2]);
		Ui.click(editor, "Generate file");
		saved = GameAttributeManager.initMapDescription(-1);
		assertNode(saved.node3dRepresentations[3][5][2], all, all);

		// A new editor starts from map.txt.
		Ui.click(editor, "Back");
		Ui.waitLoaded();
		Ui.click(Ui.stage().getRoot(), "Map");
		map = Headless.find(Ui.stage().getRoot(), MapEditInterface.class).generatingTileMapGroup;
		// The fresh editor shows the Stair 1 tile and the Fire land type read from map.txt.
		assertNode(map.imgTileMaps[6][5][1].getNodeRepresentation(), new Integer[] {14, 26}, new Integer[] {26, 14});
		assertEquals(3, map.imgTileMaps[10][5][1].getLandTypeByte());
	}
}
