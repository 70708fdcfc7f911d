/*
 * Handles the Cancel button of DatePickerFragment's dialog. It drops the fragment's listener,
 * picker and calendar references and closes the dialog, so no date is reported.
 */
package com.dratazo.lotterybotusa.dates;

import android.content.DialogInterface;

/**
 * Clears the DatePickerFragment, views and dialog.
 */
class DatePickerCancelListener implements DialogInterface.OnClickListener {
	final DatePickerFragment fragment;

	DatePickerCancelListener(DatePickerFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.listener = null;
		fragment.datePicker = null;
		fragment.calendar = null;

		dialog.dismiss();

	}
}
