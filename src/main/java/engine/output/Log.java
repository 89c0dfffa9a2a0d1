/*
 * Writes one message to log.txt, replacing any earlier content, and drops any write error without
 * notice.
 */
package engine.output;

import com.badlogic.gdx.files.FileHandle;

public class Log {
	public static final String LOG_FILE_NAME = "log.txt";
	public static final FileHandle logFile = new FileHandle(LOG_FILE_NAME);

	public static void writeLogFile(String s) {
		try {
			logFile.writeString(s, false);
		} catch (Exception e) {
			// do nothing
		}
	}
}
