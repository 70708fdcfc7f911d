/*
 * Handles a click on the rating dialog. It opens the app's store page, and if tryStartActivity
 * returns false for the market link it tries the web listing instead. It then stores the flag that
 * stops the prompt, closes the dialog and releases the rater's references.
 */
package com.dratazo.lotterybotusa.feedback;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateListener implements DialogInterface.OnClickListener {
	final AppRater rater;

	RateListener(AppRater rater) {
		this.rater = rater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The store app opens the page when there is one, the store's web page otherwise.
		String packageName = rater.context.getPackageName();
		if (!rater.tryStartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)))) {
			rater.tryStartActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}
		// Once rated, the dialog never returns.
		rater.editor.putBoolean("dontshowagain", true);
		rater.editor.commit();
		dialog.dismiss();
		// clearReferences runs last because the lines above still read rater.context and
		// rater.editor.
		rater.clearReferences();
	}
}
