/*
 * Handles the Ok button of DatePickerFragment. It copies the picked year, month and day into the
 * fragment's calendar, whose time is already midnight. It then passes those millis and the request
 * code to the fragment's listener.
 */
package com.dratazo.lotterybotusa.dates;

import android.content.DialogInterface;

import java.util.Calendar;

/**
 * Passes the date selected by the user back to the listening fragment
 */
class DatePickerOkListener implements DialogInterface.OnClickListener {

	private final int request;
	final DatePickerFragment fragment;

	DatePickerOkListener(DatePickerFragment fragment,int request) {
		this.fragment = fragment;
		this.request = request;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.calendar.set(Calendar.YEAR,fragment.datePicker.getYear());
		fragment.calendar.set(Calendar.MONTH,fragment.datePicker.getMonth());
		fragment.calendar.set(Calendar.DAY_OF_MONTH,fragment.datePicker.getDayOfMonth());

		fragment.listener.onDateSelected(request,fragment.calendar.getTimeInMillis());
	}
}
