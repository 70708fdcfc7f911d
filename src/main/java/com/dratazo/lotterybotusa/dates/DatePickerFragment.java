/*
 * Shows a date-only picker in an alert dialog and reports the chosen day to the target fragment as
 * local-midnight millis. onCreate casts the target fragment to DateSelectListener and clears the
 * time of day from the calendar. onCreateDialog builds the view, sets a title from the request
 * code and attaches DatePickerOkListener and DatePickerCancelListener. Those two listeners read
 * and clear this fragment's package-visible fields.
 */
package com.dratazo.lotterybotusa.dates;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.DatePicker;

import com.dratazo.lotterybotusa.R;

import java.util.Calendar;

/**
 * DatePicker dialog for choosing a single date, passed back to the target fragment
 */
public class DatePickerFragment extends DialogFragment {

	DateSelectListener listener;
	Calendar calendar = Calendar.getInstance();
	DatePicker datePicker;

	/**
	 * The request code is handed back in onDateSelected so the caller can tell the start date (1)
	 * from the end date (2). gameName only appears in the title for request 4.
	 */
	public static DatePickerFragment newInstance(int request, String gameName){
		Bundle args = new Bundle();
		args.putInt("request", request);
		args.putString("gameName", gameName);

		DatePickerFragment dialog = new DatePickerFragment();
		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Throws ClassCastException when the target fragment is not a DateSelectListener. It gives
		// null when setTargetFragment was never called.
		listener =(DateSelectListener) getTargetFragment();

		// Both HOUR and HOUR_OF_DAY are zeroed so the time is local midnight. The Ok listener
		// keeps that time because it only changes year, month and day.
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MINUTE,0);
		calendar.set(Calendar.HOUR,0);
		calendar.set(Calendar.MILLISECOND,0);
		calendar.set(Calendar.HOUR_OF_DAY,0);

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder;
		View dateDialogView;
		int year,month,day,request;

		builder = new AlertDialog.Builder(getActivity());
		dateDialogView = getActivity().getLayoutInflater().inflate(R.layout.fragment_date, null);

		datePicker = (DatePicker) dateDialogView.findViewById(R.id.dpDate);
		builder.setView(dateDialogView);
		// Back presses do not close the dialog, so it only closes through Ok or Cancel.
		builder.setCancelable(false);

		hideCalendarView(datePicker);

		request = getArguments().getInt("request");

		// Request codes other than 1, 2 and 4 leave the dialog without a title.
		switch(request){

		case 1:

			builder.setTitle("Select Start Date");

			break;

		case 2:

			builder.setTitle("Select End Date");

			break;

		case 4:

			builder.setTitle("Select The Date The "+getArguments().getString("gameName")+" Number Was Played");

			break;
		}

		// The picker opens on today's date, which the calendar has held since onCreate.
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		datePicker.init(year, month, day, null);

		builder.setPositiveButton("Ok",new DatePickerOkListener(this,request));
		builder.setNegativeButton("Cancel",new DatePickerCancelListener(this));

		return builder.create();
	}

	/**
	 * setCalendarViewShown exists only from Honeycomb on, so older versions skip the call.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void hideCalendarView(DatePicker datePicker){
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			datePicker.setCalendarViewShown(false);
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();

		listener = null;
		datePicker = null;
		calendar = null;

	}
}
