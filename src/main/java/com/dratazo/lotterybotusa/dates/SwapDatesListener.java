/*
 * Handles the swap button of the end-before-start warning. It has the fragment report the range
 * with start and end swapped, then clears endBeforeStart so onResume does not reopen the warning.
 */
package com.dratazo.lotterybotusa.dates;

import android.content.DialogInterface;

/**
 * Dialog Listener for SearchByDateFragment Problem dialog.
 */
class SwapDatesListener implements DialogInterface.OnClickListener {

	final SearchByDateFragment fragment;

	SwapDatesListener(SearchByDateFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.confirmSwappedDates();
		fragment.endBeforeStart = false;
	}
}
