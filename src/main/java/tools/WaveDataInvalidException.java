/*
 * Checked exception that carries the index of a wave and no message.
 */
package tools;

public class WaveDataInvalidException extends Exception {
	int waveIndex;
	
	public WaveDataInvalidException(int waveIndex) {
		this.waveIndex = waveIndex;
	}
}
