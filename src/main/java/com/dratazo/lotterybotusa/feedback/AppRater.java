/*
 * Decides, each time an object is built, whether to ask the user for a rating, counting launches
 * and the first-launch time in default shared preferences. The prompt appears once there have been
 * at least three launches and three days have passed since the first. Its three buttons hand this
 * object to listeners that update the same preferences through the shared editor and then drop the
 * references.
 */
package com.dratazo.lotterybotusa.feedback;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dratazo.lotterybotusa.R;

public class AppRater {
	Context context;
	private SharedPreferences prefs;
	SharedPreferences.Editor editor;
	private AlertDialog dialog;

	public AppRater(Context context) {
		this.context = context;
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
		checkLaunchCount();
	}

	public void checkLaunchCount() {
		if (!prefs.getBoolean("dontshowagain", false)) {
			// Each check counts one more launch; once "dontshowagain" is set, counting stops for
			// good.
			int launchCount = prefs.getInt("launchCount", 0) + 1;
			editor.putInt("launchCount", launchCount);

			// Get date of first launch
			long date = prefs.getLong("date", 0);
			// A stored 0 means no first launch is recorded yet, so this launch becomes the start
			// of the three-day wait.
			if (date == 0) {
				date = System.currentTimeMillis();
				editor.putLong("date", date);
			}
			editor.commit();

			if (launchCount >= 3) {
				// 1000*60*60*24*3 is 259,200,000 ms, or three days, which still fits in an int.
				if (System.currentTimeMillis() >= date + (1000 * 60 * 60 * 24 * 3)) {
					showRateDialog();
				} else {
					clearReferences();
				}
			}
		} else {
			clearReferences();
		}
	}

	public void showRateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Rate " + context.getResources().getString(R.string.app_name));
		builder.setMessage(
				"If you like this app, please give us your support by rating it. We thank you for your support!");
		builder.setCancelable(false);
		builder.setPositiveButton("Rate", new RateListener(this));
		builder.setNeutralButton("Remind Me Later", new RemindLaterListener(this));
		builder.setNegativeButton("Never Ask Again", new NeverAskListener(this));
		dialog = builder.create();
		dialog.show();
	}

	public void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Returns false instead of throwing when no activity can handle the intent.
	 */
	final boolean tryStartActivity(Intent intent) {
		boolean started = false;
		try {
			context.startActivity(intent);
			started = true;
		} catch (ActivityNotFoundException anfe) {
		}
		return started;
	}

	final void clearReferences() {
		dialog = null;
		context = null;
		prefs = null;
		editor = null;
	}
}
