/*
 * Handles the keep-dates button of the end-before-start warning. It clears the fragment's
 * endBeforeStart flag so onResume does not reopen the warning, then closes the dialog.
 */
package com.dratazo.lotterybotusa.dates;

import android.content.DialogInterface;

/**
 * Dialog Listener for SearchByDateFragment Problem dialog.
 */
class KeepDatesListener implements DialogInterface.OnClickListener {

	final SearchByDateFragment fragment;

	KeepDatesListener(SearchByDateFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.endBeforeStart = false;
		dialog.dismiss();
	}
}
