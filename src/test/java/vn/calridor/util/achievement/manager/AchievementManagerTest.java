/*
 * Tests how AchievementManager turns a player's value into levels reached and keeps the reached
 * level in its preference file. ScoreAchievementManager supplies the file name and three
 * thresholds, and onScore exposes calculateAchievement. storedLevel reads the LEVEL key back
 * through CalridorPreferenceManager, so the tests see what was written to disk. One test walks
 * every threshold, the other edits the file by hand.
 */
package vn.calridor.util.achievement.manager;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vn.calridor.util.achievement.QplayAchievementElement;
import vn.calridor.util.LibrarySettings;
import vn.calridor.util.security.CalridorPreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class AchievementManagerTest {

	/**
	 * Thresholds 10, 20 and 30 in ascending order; reaching the nth gives level n.
	 */
	private static final QplayAchievementElement[] LEVELS = {
			new QplayAchievementElement(10), new QplayAchievementElement(20), new QplayAchievementElement(30) };

	/** What the library's caller hands in: its file, its levels, and a call with the player's value. */
	static class ScoreAchievementManager extends AchievementManager {
		ScoreAchievementManager(Context ctx) {
			super(ctx);
		}

		@Override
		protected String getPreferenceFileName() {
			return "score.dat";
		}

		@Override
		public QplayAchievementElement[] getAchievementList() {
			return LEVELS;
		}

		QplayAchievementElement onScore(long score) {
			return calculateAchievement(score);
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// The store lives in the calridor folder, matching storedLevel and the path read in the
		// second test.
		LibrarySettings.param = new LibrarySettings("calridor", "42");
	}

	private int storedLevel() throws Exception {
		// Same folder, file and version 1 as the manager; -1 means no level stored.
		return new CalridorPreferenceManager(context, "calridor", "score.dat", 1).getIntValue(AchievementManager.LEVEL, -1);
	}

	@Test
	public void valueReachingEachThresholdRaisesStoredLevelOnce() throws Exception {
		ScoreAchievementManager manager = new ScoreAchievementManager(context);
		// 9 is below the first threshold: no element and nothing written.
		assertNull(manager.onScore(9));
		assertEquals(-1, storedLevel());
		for (int i = 0; i < LEVELS.length; i++) {
			long threshold = LEVELS[i].getThreshold();
			// Reaching threshold i gives LEVELS[i] and stores level i + 1; 20 gives the second
			// element and level 2.
			assertSame(LEVELS[i], manager.onScore(threshold));
			assertEquals(i + 1, storedLevel());
			assertNull(manager.onScore(threshold));
			// A fresh manager also returns null, so the reached level is read from the file, not
			// kept in memory.
			assertNull(new ScoreAchievementManager(context).onScore(threshold));
			assertEquals(i + 1, storedLevel());
		}
		// A lower value later neither reports anything nor lowers the stored level.
		assertNull(manager.onScore(LEVELS[0].getThreshold()));
		assertEquals(LEVELS.length, storedLevel());
	}

	@Test
	public void tamperedStoreStartsAgainFromNone() throws Exception {
		ScoreAchievementManager manager = new ScoreAchievementManager(context);
		// 20 passes level 1 and returns the second element at once.
		assertSame(LEVELS[1], manager.onScore(20));
		File store = new File(context.getFilesDir(), "calridor/score.dat");
		String text = new String(Files.readAllBytes(store.toPath()), UTF_8);
		assertTrue(text, text.contains("LEVEL=2"));
		// The value changes without its checksum, so the manager reads no level and 10 reaches
		// level 1 again, written back over the edit.
		Files.write(store.toPath(), text.replace("LEVEL=2", "LEVEL=3").getBytes(UTF_8));

		assertSame(LEVELS[0], manager.onScore(10));
		assertEquals(1, storedLevel());
	}
}
