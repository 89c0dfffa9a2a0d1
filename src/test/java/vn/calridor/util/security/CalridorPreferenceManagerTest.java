/*
 * Tests that CalridorPreferenceManager keeps values in a file under the app's files folder and
 * rejects them when the file was edited or is read with another version. open() makes a fresh
 * manager each time, so every read comes from the file, not from memory.
 */
package vn.calridor.util.security;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalridorPreferenceManagerTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private CalridorPreferenceManager open(int version) {
		return new CalridorPreferenceManager(context, "calridor", "prefs.dat", version);
	}

	@Test
	public void savedValueReadsBackFromItsFileAndMissingOneGivesDefault() throws Exception {
		open(1).saveValue("COINS", 7);
		// The folder and file name given to open() form this path.
		assertTrue(new File(context.getFilesDir(), "calridor/prefs.dat").isFile());
		assertEquals(7, open(1).getIntValue("COINS", -1));
		// A key never saved gives the default, not an error.
		assertEquals(-1, open(1).getIntValue("GEMS", -1));
	}

	@Test
	public void valueChangedBehindItsBackThrows() throws Exception {
		open(1).saveValue("COINS", 7);
		File file = new File(context.getFilesDir(), "calridor/prefs.dat");
		String text = new String(Files.readAllBytes(file.toPath()), UTF_8);
		// The plain text holds COINS=7, changed here while its checksum is left as it was.
		Files.write(file.toPath(), text.replace("COINS=7", "COINS=9999").getBytes(UTF_8));
		assertThrows(InvalidChecksumException.class, () -> open(1).getIntValue("COINS", -1));
	}

	@Test
	public void valueOfAnotherVersionThrows() {
		open(1).saveValue("COINS", 7);
		// Saved under version 1, read under 2: the check fails although the file is unchanged.
		assertThrows(InvalidChecksumException.class, () -> open(2).getIntValue("COINS", -1));
	}
}
