package engine.input;

/**
 * 
 * Interface cho viec bat key back.
 */
public interface OnBackMenuKeyListener {
	/**
	 * Thuc hien canh button back duoc nhan
	 */
	public void onBackKeyPressed();
}
