/*
 * Handles "Remind Me Later" by zeroing the count and the date, so the next launch starts a new
 * wait of three launches and three days before the prompt returns.
 */
package com.dratazo.lotterybotusa.feedback;

import android.content.DialogInterface;

class RemindLaterListener implements DialogInterface.OnClickListener {
	final AppRater rater;

	RemindLaterListener(AppRater rater) {
		this.rater = rater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		rater.editor.putInt("launchCount", 0);
		rater.editor.putLong("date", 0);
		rater.editor.commit();
		dialog.dismiss();
		rater.clearReferences();
	}
}
