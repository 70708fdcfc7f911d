/*
 * Handles the "No" button of the exit dialog. It releases the orientation lock that showExitDialog
 * set and hands rotation back to the sensor; nothing else happens.
 */
package com.dratazo.lotterybotusa.main;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

class ExitDeclineListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	ExitDeclineListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	}

}
