/*
 * Lets the user define a date range in one of three ways: one exact day, two chosen days, or a
 * month of a year. It reports the range as start and end millis to the host activity through
 * DateRangeListener.onRangeSelected. The radio group sets the mode and resets the dates. The start
 * and end buttons open DatePickerFragment, or DrawDatePickerDialog when purpose is 2, with this
 * fragment as the target, so each pick comes back through onDateSelected. Done checks the input
 * for the current mode. If the end is before the start, it shows a warning whose buttons call back
 * into this fragment. Dates and flags survive recreation through the saved instance state.
 */
package com.dratazo.lotterybotusa.dates;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.dialog.MessageDialog;
import com.dratazo.lotterybotusa.games.Game;
import com.dratazo.lotterybotusa.games.GameRegistry;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * SearchByDateFragment handles user selection of start and end dates
 *
 */
public class SearchByDateFragment extends Fragment implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,DateSelectListener {

	private Button cancelButton,doneButton,startDateButton,endDateButton;
	private TextView startDateText,endDateText,searchForText,introText;
	private Spinner yearSpinner,monthSpinner;
	private RadioGroup selectionGroup;
	private LinearLayout monthOfYearLayout,rangeDisplayLayout,rangeButtonsLayout;
	/**
	 * purpose selects the intro note and the picker type; draw-result searches use 2.
	 * selectionMode is 1 for exact, 2 for between and 3 for month, and it is sent along with the
	 * range.
	 */
	private int purpose,gameId,selectionMode;
	private DateFormat dateFormat;
	private Game game;
	/**
	 * Both values are millis, and 0 means not set. endDate is always moved to the last millisecond
	 * of its day.
	 */
	private long startDate,endDate;
	/**
	 * These are boxed Booleans, so onCreate assigns each one before anything unboxes it.
	 */
	private Boolean	monthSelected,betweenDatesSelected,exactDateSelected,isCustom,startDateSet,endDateSet,skipNextReset;
	private DateRangeListener searchListener;
	private Dialog problemDialog;
	private String searchNote;
	private Calendar calendar;

	/**
	 * Package-visible so the swap and keep listeners can clear it. It is true while the
	 * end-before-start warning is pending. It is saved with the instance state so the warning
	 * comes back after recreation.
	 */
	boolean endBeforeStart;

	/**
	 * Fails early with a clearer message when the host activity does not implement
	 * DateRangeListener.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try{
			searchListener = (DateRangeListener) activity;
		}catch(ClassCastException e){
			throw new ClassCastException("Calling activity must implement DateRangeListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Initialize variables
		gameId = 1;
		purpose = 0;
		isCustom = false;
		exactDateSelected = false;
		betweenDatesSelected = false;
		monthSelected = false;
		startDateSet = false;
		endDateSet = false;
		skipNextReset = false;
		searchNote = "";
		calendar = Calendar.getInstance();
		endBeforeStart = false;

		//Clear the time of day from the calendar
		calendar.set(Calendar.SECOND,0);
		calendar.set(Calendar.MINUTE,0);
		// HOUR and HOUR_OF_DAY are both zeroed. The month search later keeps this midnight because
		// it changes only day, month and year.
		calendar.set(Calendar.HOUR,0);
		calendar.set(Calendar.MILLISECOND,0);
		calendar.set(Calendar.HOUR_OF_DAY,0);

		// Get Date Format
		dateFormat = android.text.format.DateFormat.getDateFormat(getActivity().getApplicationContext());

		//	GET INFORMATION FOR EACH GAME
		gameId = getArguments().getInt("gameID");
		// These keys match newInstance. Without arguments, getArguments() returns null, so the
		// fragment has to be created through newInstance.
		isCustom = getArguments().getBoolean("isCustom");
		purpose = getArguments().getInt("purpose");

		// Get Saved Date Values (If Screen Was Rotated or Returning From the Background)
		if(savedInstanceState != null){
			// These keys must match onSaveInstanceState.
			startDate = savedInstanceState.getLong("STARTDATE");
			endDate = savedInstanceState.getLong("ENDDATE");
			startDateSet = savedInstanceState.getBoolean("STARTCHECK");
			endDateSet = savedInstanceState.getBoolean("ENDCHECK");
			endBeforeStart = savedInstanceState.getBoolean("isEndDateEarilerThanStartDate");
			// With this flag set, the first onCheckedChanged after recreation skips resetDates, so
			// the restored dates are kept.
			skipNextReset = true;
		}

		// Get Game Information Helper
		if(isCustom){
			game = GameRegistry.findCustomGame(gameId);
		}else{
			game = GameRegistry.findGame(gameId);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Keys must match the reads in onCreate.
		outState.putLong("STARTDATE", startDate);
		outState.putLong("ENDDATE", endDate);
		outState.putBoolean("STARTCHECK", startDateSet);
		outState.putBoolean("ENDCHECK", endDateSet);
		outState.putBoolean("isEndDateEarilerThanStartDate", endBeforeStart);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View sView = inflater.inflate(R.layout.fragment_search_by_date, container,false);

		// Get Views
		searchForText = (TextView) sView.findViewById(R.id.tvDateSearchIsFor);
		introText = (TextView) sView.findViewById(R.id.tvDateSelectionIntroduction);
		startDateText = (TextView) sView.findViewById(R.id.tvStartDate);
		endDateText = (TextView) sView.findViewById(R.id.tvEndDate);
		doneButton = (Button) sView.findViewById(R.id.bDoneDate);
		cancelButton = (Button) sView.findViewById(R.id.bCancelDate);
		startDateButton = (Button) sView.findViewById(R.id.bStartDate);
		endDateButton = (Button) sView.findViewById(R.id.bEndDate);

		// Set Listeners
		doneButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		startDateButton.setOnClickListener(this);
		endDateButton.setOnClickListener(this);

		// Get LayoutAndSpinner
		monthOfYearLayout = (LinearLayout) sView.findViewById(R.id.LLMonthOfYear);
		rangeDisplayLayout = (LinearLayout) sView.findViewById(R.id.LLStartAndEndDateDisplay);
		rangeButtonsLayout = (LinearLayout) sView.findViewById(R.id.LLStartAndEndDateButtons);
		yearSpinner = (Spinner) sView.findViewById(R.id.spYear);
		monthSpinner = (Spinner) sView.findViewById(R.id.spMonth);
		selectionGroup = (RadioGroup) sView.findViewById(R.id.rgDateSelection);
		selectionGroup.setOnCheckedChangeListener(this);

		//Add Information to searchNote
		switch(purpose){

		case 1:

			searchNote = " to find numbers played for "+game.name;
			break;

		case 2:

			searchNote = " to find draw results for "+game.name;

			break;
		}

		// The note is added to the intro text from the layout. Purposes other than 1 and 2 append
		// the empty string set in onCreate.
		introText.append(searchNote);

		//Restore the date texts
		if(savedInstanceState != null){

			// selectionMode is not saved, so after recreation it still holds its default 0 here
			// and the else branch fills both texts.
			if(selectionMode == 1){
				if(startDate>0){
					startDateText.setText(dateFormat.format(startDate));
				}else{
					startDateText.setText("Not Set");
				}
			}else{
				if(startDate>0){
					startDateText.setText(dateFormat.format(startDate));
				}else{
					startDateText.setText("Not Set");
				}

				if(endDate>0){
					endDateText.setText(dateFormat.format(endDate));
				}else{
					endDateText.setText("Not Set");
				}
			}
		}

		return sView;
	}

	@Override
	public void onClick(View v) {

		// Done checks the three mode flags in turn. onCheckedChanged keeps at most one of them
		// true, and the last check shows a message when none is.
		switch(v.getId()){

		case R.id.bDoneDate:

			// Exact mode needs only the start date. onDateSelected has already set endDate to the
			// end of that same day. For example, a start at midnight gives an end 86,399,999 ms
			// later.
			if(exactDateSelected){
				if(startDateSet){
					searchListener.onRangeSelected(purpose, selectionMode,startDate, endDate);
					getFragmentManager().popBackStack();
				}else{
					MessageDialog.newInstance("No Exact Date Selected", "Please choose an exact date by pressing the select exact date button")
					.show(getFragmentManager(),MessageDialog.class.getName()+":"+SearchByDateFragment.class.getName());
				}
			}

			// Between mode with start after end shows the warning and reports nothing until the
			// user swaps or changes a date. For example, start 10 Mar 00:00 and end 9 Mar
			// 23:59:59.999 trigger it. The same day for both passes, because endDate is the end of
			// that day.
			if(betweenDatesSelected){
				if(startDateSet && endDateSet){
					if(startDate>endDate){
						endBeforeStart = true;
						showEndBeforeStartDialog();
					}else{
						searchListener.onRangeSelected(purpose, selectionMode,startDate, endDate);
						getFragmentManager().popBackStack();
						getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
					}
				}else if(!startDateSet || !endDateSet){
					MessageDialog.newInstance("Please Choose Two Dates", "Please choose a start and end date by using the corresponding buttons below")
					.show(getFragmentManager(),MessageDialog.class.getName()+":"+SearchByDateFragment.class.getName());
				}
			}

			// The month spinner position is used directly as Calendar.MONTH, where 0 is January.
			// The year spinner item must be a numeric String, or parseInt throws.
			if(monthSelected){
				calendar.set(Calendar.DAY_OF_MONTH, 1);
				calendar.set(Calendar.MONTH, monthSpinner.getSelectedItemPosition());
				calendar.set(Calendar.YEAR, Integer.parseInt((String) yearSpinner.getSelectedItem()));
				// Day 1 at the midnight set in onCreate is the start of the month.
				startDate = calendar.getTimeInMillis();

				// getActualMaximum gives the month's last day, such as 29 for February 2024.
				// Adding DAY_IN_MILLIS - 1 moves endDate to 23:59:59.999 of that day.
				calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
				endDate = calendar.getTimeInMillis() + (DateUtils.DAY_IN_MILLIS - 1);

				searchListener.onRangeSelected(purpose, selectionMode, startDate, endDate);
				getFragmentManager().popBackStack();
			}

			if(!exactDateSelected && !betweenDatesSelected && !monthSelected){
				MessageDialog.newInstance("No Date Search Method Was Selected", "Please Select A Date Search Method by pressing one of the radio buttons")
				.show(getFragmentManager(),MessageDialog.class.getName()+":"+SearchByDateFragment.class.getName());
			}

			break;

		case R.id.bCancelDate:

			// Returns to the previous back-stack entry without reporting a range.
			getFragmentManager().popBackStack();

			break;

		case R.id.bStartDate:

			// Draw-result searches pick from a draw-date dialog, and other purposes use the plain
			// date picker. Both dialogs target this fragment, so the pick arrives in
			// onDateSelected with request 1 for the start date.
			if(purpose == 2){

				DrawDatePickerDialog dialog = DrawDatePickerDialog.newInstance(gameId, game.name, 1);
				dialog.setTargetFragment(this, 0);
				dialog.show(getFragmentManager(), "DrawDatePickerDialogFragment");
			}else{

				DatePickerFragment dialog = DatePickerFragment.newInstance(1,null);
				dialog.setTargetFragment(this, 0);
				dialog.show(getFragmentManager(), "startDateDialog");
			}

			break;

		case R.id.bEndDate:

			// Same as the start button, but with request 2 for the end date.
			if(purpose == 2){

				DrawDatePickerDialog dialog = DrawDatePickerDialog.newInstance(gameId, game.name, 2);
				dialog.setTargetFragment(this, 0);
				dialog.show(getFragmentManager(), "DrawDatePickerDialogFragment");
			}else{

				DatePickerFragment dialog = DatePickerFragment.newInstance(2,null);
				dialog.setTargetFragment(this, 0);
				dialog.show(getFragmentManager(), "EndDateDialog");
			}

			break;
		}
	}

	@Override

	/**
	 * Switches between the different ways to define a date range and shows the matching views.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		switch(checkedId){

		case R.id.rbExactDate:

			monthOfYearLayout.setVisibility(View.GONE);

			endDateButton.setVisibility(View.GONE);
			startDateButton.setVisibility(View.VISIBLE);
			startDateText.setVisibility(View.VISIBLE);
			rangeDisplayLayout.setVisibility(View.VISIBLE);
			rangeButtonsLayout.setVisibility(View.VISIBLE);
			endDateText.setVisibility(View.GONE);

			searchForText.setText("Please press the button below to choose a date. Press the done button once you are finished choosing");

			exactDateSelected = true;
			betweenDatesSelected = false;
			monthSelected = false;
			selectionMode = 1;

			break;

		case R.id.rbBetweenTwoDates:

			monthOfYearLayout.setVisibility(View.GONE);

			endDateButton.setVisibility(View.VISIBLE);
			startDateButton.setVisibility(View.VISIBLE);
			startDateText.setVisibility(View.VISIBLE);
			endDateText.setVisibility(View.VISIBLE);
			rangeDisplayLayout.setVisibility(View.VISIBLE);
			rangeButtonsLayout.setVisibility(View.VISIBLE);

			searchForText.setText("Please use the two buttons below to select a start and end date. Press the done button once you are finished choosing");

			exactDateSelected = false;
			betweenDatesSelected = true;
			monthSelected = false;
			selectionMode = 2;

			break;

		case R.id.rbSearchByMonth:

			monthOfYearLayout.setVisibility(View.VISIBLE);

			endDateButton.setVisibility(View.GONE);
			startDateButton.setVisibility(View.GONE);
			startDateText.setVisibility(View.GONE);
			endDateText.setVisibility(View.GONE);
			rangeDisplayLayout.setVisibility(View.GONE);
			rangeButtonsLayout.setVisibility(View.GONE);

			searchForText.setText("Please use the two drop down menus below to select a month and year. Press the done button once you are finished choosing");

			exactDateSelected = false;
			betweenDatesSelected = false;
			monthSelected = true;
			selectionMode = 3;

			break;
		}

		// Every mode change clears both dates, except the one call skipped after recreation. This
		// keeps dates picked in one mode from carrying into another.
		this.resetDates();

	}

	/**
	 * Method Resets The TextView In Start And End Date Layout
	 */
	private void resetDates(){

		// The skip happens once: clearing the flag means only the first call after recreation
		// keeps the restored dates.
		if(skipNextReset){

			skipNextReset = false;

			return;
		}

		startDateText.setText("Not Set");
		endDateText.setText("Not Set");
		startDate = 0;
		endDate = 0;
		startDateSet = false;
		endDateSet = false;
	}

	@Override
	/**
	 * Stores a picked date as start date (request 1) or end date (request 2)
	 */
	public void onDateSelected(int request, long date) {

		// Picked dates arrive as local-midnight millis.
		if(request == 1){
			startDate = date;
			startDateText.setText(dateFormat.format(startDate));
			// An end date chosen first is kept; otherwise the search ends with the start day.
			if(!endDateSet){
				endDate = startDate + (DateUtils.DAY_IN_MILLIS - 1);
			}
			startDateSet = true;

		}else if(request == 2){
			endDate = date;
			// The end date is stored as the last millisecond of the picked day, so a range that
			// starts and ends on one day covers that whole day.
			endDate = endDate + (DateUtils.DAY_IN_MILLIS - 1);
			endDateText.setText(dateFormat.format(endDate));
			endDateSet = true;

		}
	}

	/**
	 * This is the only place that sets the gameID, isCustom and purpose arguments that onCreate
	 * reads.
	 */
	public static SearchByDateFragment newInstance(int gameId,Boolean isCustom,int purpose){

		Bundle args = new Bundle();

		args.putInt("gameID", gameId);
		args.putBoolean("isCustom",isCustom);
		args.putInt("purpose", purpose);

		SearchByDateFragment fragment = new SearchByDateFragment();
		fragment.setArguments(args);

		return fragment;
	}

	/**
	 * Passes the range on with start and end date swapped, from the start of the earlier day to the
	 * end of the later one, and closes the fragment
	 */
	public void confirmSwappedDates(){

		// Here startDate is a midnight and endDate is an end of day. Subtracting DAY_IN_MILLIS - 1
		// from endDate gives the earlier day's midnight, and adding it to startDate gives the
		// later day's end. For example, start 10 Mar and end 9 Mar become 9 Mar 00:00 to 10 Mar
		// 23:59:59.999.
		searchListener.onRangeSelected(purpose, selectionMode, endDate - (DateUtils.DAY_IN_MILLIS - 1), startDate + (DateUtils.DAY_IN_MILLIS - 1));
		getFragmentManager().popBackStack();
		getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();

	}

	/**
	 * Shows Dialog window warning the user of potential date selection problem. User can either
	 * change dates by self or select a button and let the application swap dates
	 */
	private void showEndBeforeStartDialog(){

		AlertDialog.Builder alertBuilder =	new AlertDialog.Builder(getActivity());

		alertBuilder.setTitle("Problem with Start and End Date");
		alertBuilder.setMessage("The start date you chosen is later than the end date. I can switch the end date with the start date for you if you like");
		// Back presses do not close the warning, so the user must choose swap or keep, and both
		// choices clear endBeforeStart.
		alertBuilder.setCancelable(false);
		alertBuilder.setPositiveButton("Swap Them For Me", new SwapDatesListener(this));
		alertBuilder.setNegativeButton("No I will Change It Myself", new KeepDatesListener(this));

		// The dialog is kept in problemDialog so onPause can dismiss it. onResume builds a new one
		// while endBeforeStart is still true.
		problemDialog = alertBuilder.create();
		problemDialog.show();
	}

	@Override
	public void onPause() {
		super.onPause();

		// The dialog is closed so it does not outlive the paused fragment. endBeforeStart keeps
		// the pending state until onResume.
		if(problemDialog != null && problemDialog.isShowing()){
			problemDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if(endBeforeStart){
			showEndBeforeStartDialog();
		}
	}


	@Override
	public void onDetach() {
		super.onDetach();

		// onAttach sets the listener again the next time the fragment is attached.
		searchListener = null;

	}
}
