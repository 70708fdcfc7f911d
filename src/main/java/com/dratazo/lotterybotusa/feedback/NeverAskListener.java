/*
 * Handles "Never Ask Again" by setting the flag that makes checkLaunchCount skip counting and
 * prompting from then on, then closes the dialog.
 */
package com.dratazo.lotterybotusa.feedback;

import android.content.DialogInterface;

class NeverAskListener implements DialogInterface.OnClickListener {
	final AppRater rater;

	NeverAskListener(AppRater rater) {
		this.rater = rater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		rater.editor.putBoolean("dontshowagain", true);
		rater.editor.commit();
		dialog.dismiss();
		rater.clearReferences();
	}
}
