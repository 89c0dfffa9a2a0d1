/*
 * Every read and every write loads the whole Properties file anew, so nothing is cached between
 * calls. saveValue rewrites the whole file and keeps the keys it does not touch. getIntValue
 * returns the default only when the key is absent. It throws InvalidChecksumException when the
 * file can't be read, when the checksum entry differs or is missing, or when the text is not an
 * int.
 */
package vn.calridor.util.security;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * Keeps int values in the file {@code file} of the folder {@code folder} (inside the app's
 * files folder). Each value is stored with a checksum of the file name, version, key and value,
 * so a value changed outside this class (or written under another version) fails to read.
 */
public class CalridorPreferenceManager {

	private static final String CHECKSUM_SUFFIX = ".checksum";

	private File mFile;
	private String mFileName;
	private int mVersion;

	public CalridorPreferenceManager(Context ctx, String folder, String file, int version) {
		// Only the file name, not the folder, goes into each checksum. Values therefore stay
		// readable if the folder changes but fail if the file name changes.
		mFile = new File(new File(ctx.getFilesDir(), folder), file);
		mFileName = file;
		mVersion = version;
	}

	/**
	 * @return the stored value, or defValue when none is stored
	 * @throws InvalidChecksumException when the stored value does not match its checksum
	 */
	public int getIntValue(String key, int defValue) throws InvalidChecksumException {
		Properties values;
		try {
			values = load();
		} catch (IOException e) {
			throw new InvalidChecksumException("cannot read " + mFile + ": " + e);
		}
		String value = values.getProperty(key);
		if (value == null) {
			return defValue;
		}
		// A missing checksum entry gives null here and fails too, so a key added by hand without
		// its checksum is rejected.
		if (!checksum(key, value).equals(values.getProperty(key + CHECKSUM_SUFFIX))) {
			throw new InvalidChecksumException("checksum of " + key + " in " + mFile + " does not match");
		}
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new InvalidChecksumException(key + " in " + mFile + " is not an int");
		}
	}

	public void saveValue(String key, int value) {
		Properties values;
		try {
			values = load();
		} catch (IOException e) {
			values = new Properties(); // an unreadable store is written anew
		}
		// The checksum is taken over the same decimal text that is stored, so a read recomputes it
		// from exactly what it finds.
		String text = String.valueOf(value);
		values.setProperty(key, text);
		values.setProperty(key + CHECKSUM_SUFFIX, checksum(key, text));
		// Creates the folder on the first save; load treats a missing file as an empty store
		// rather than an error.
		mFile.getParentFile().mkdirs();
		try {
			OutputStream out = new FileOutputStream(mFile);
			try {
				values.store(out, null);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// A failed write is unchecked, unlike read failures, so saveValue declares no
			// exception.
			throw new IllegalStateException("cannot write " + mFile, e);
		}
	}

	private Properties load() throws IOException {
		Properties values = new Properties();
		if (mFile.exists()) {
			InputStream in = new FileInputStream(mFile);
			try {
				values.load(in);
			} finally {
				in.close();
			}
		}
		return values;
	}

	private String checksum(String key, String value) {
		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			byte[] hash = digest.digest((mFileName + '\n' + mVersion + '\n' + key + '\n' + value)
					.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : hash) {
				// Each byte gives two lowercase hex digits, so a checksum is always 64 characters
				// long.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
