package com.dratazo.lotterybotusa.pastnumbers;

/**
 * Notified when numbers have been saved.
 */
public interface OnNumbersSavedListener {

	/**
	 * Receives the draw date given to the DAO, which may be 0, and the lastQueryCode argument from
	 * newInstance.
	 */
	void onNumbersSaved(long timeStamp, int lastQueryCode);

}
