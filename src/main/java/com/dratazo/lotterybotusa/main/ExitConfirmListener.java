/*
 * Handles the "Yes" button of the exit dialog. It calls backPressedDefault, which runs the base
 * back handling and skips MainActivity's own checks.
 */
package com.dratazo.lotterybotusa.main;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	ExitConfirmListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.backPressedDefault();
	}

}
