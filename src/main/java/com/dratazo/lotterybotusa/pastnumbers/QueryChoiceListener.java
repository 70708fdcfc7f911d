package com.dratazo.lotterybotusa.pastnumbers;

/**
 * This interface will be used as callback for receiving the clicked item
 * in the dialog.
 */

public interface QueryChoiceListener {
	/**
	 * queryCode is the tapped item's position in the dialog list.
	 */
	void onQueryChosen(int queryCode);
}
