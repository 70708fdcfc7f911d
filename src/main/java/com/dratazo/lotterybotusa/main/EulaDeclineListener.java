package com.dratazo.lotterybotusa.main;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;

/**
 * Declining leaves "eula" unset, so the dialog appears again on the next launch.
 */
class EulaDeclineListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;
	private final boolean landscapeOnly;
	
	EulaDeclineListener(MainActivity activity, boolean landscapeOnly) {
		this.activity = activity;
		this.landscapeOnly = landscapeOnly;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Releases the portrait lock from onCreate before finishing.
		if (!landscapeOnly) {
			// Permit auto rotation again
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		// Close the activity as they have declined the EULA
		activity.finish();

	}

	
}
