/*
 * Handles the "I Agree" button of the EULA dialog that MainActivity shows while the "eula"
 * preference is false. It stores acceptance so later launches skip the dialog. Unless the layout
 * is landscape-only, it also releases the portrait lock and then closes the dialog.
 */
package com.dratazo.lotterybotusa.main;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;

class EulaAcceptListener implements DialogInterface.OnClickListener {
	
	private final MainActivity activity;
	private final SharedPreferences preferences;
	private final boolean landscapeOnly;

	EulaAcceptListener(MainActivity activity, SharedPreferences preferences, boolean landscapeOnly) {
		this.activity = activity;
		this.preferences = preferences;
		this.landscapeOnly = landscapeOnly;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Record that the EULA was accepted
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("eula", true);
		editor.putBoolean("isFreshInstall", true);

		// commit writes synchronously, so the flag is stored before the dialog goes away.
		editor.commit();
		
		if (!landscapeOnly) {
			// Permit auto rotation again
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		}

		dialog.dismiss();
	}
	

}
