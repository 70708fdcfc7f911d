/*
 * Receives the tapped search type as its position in Results_SearchTypes.
 */
package com.dratazo.lotterybotusa.results;

public interface ResultSearchDialogListener {
	void onSearchTypeSelected(int searchType);
}
