package com.dratazo.lotterybotusa.pastnumbers;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.dates.DateSelectListener;
import com.dratazo.lotterybotusa.dates.DatePickerFragment;
import com.dratazo.lotterybotusa.dates.DrawDatePickerDialog;
import com.dratazo.lotterybotusa.dialog.MessageDialog;
import com.dratazo.lotterybotusa.games.Game;
import com.dratazo.lotterybotusa.games.GameRegistry;
import com.dratazo.lotterybotusa.main.MainActivity;
import com.dratazo.lotterybotusa.results.ResultsFragment;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Lets the user pick numbers from the game's pools plus a draw date. With request code 0 the pick
 * is saved through the DAO; with any other code it can be passed on to ResultsFragment.
 */
public class InsertPastNumbersFragment extends Fragment implements OnClickListener, DateSelectListener {

	private NumbersAdapter adapter;

	Game gameInfo;

	ArrayList<Numbers> numbers;

	private GridView numbersGrid;

	private Button saveButton;

	private int requestCode;

	private OnNumbersSavedListener listener;

	private Button cancelButton;

	private PastNumbersDao dao;

	private long drawDate;

	private TextView introText;

	private Button chooseDateButton;

	private DateFormat dateFormat;

	private ViewGroup container;

	/**
	 * Both defaults are overwritten from the GAMEID and ISCUSTOM arguments.
	 */
	private int gameId = 1;
	private Boolean customGame = true;

	/**
	 * Counts of selected entries per set. NumberClickListener keeps them equal to the number of
	 * entries with selected == 1 in that set.
	 */
	int set1Selected = 0;
	int set2Selected = 0;

	private boolean set1Complete = false;

	private boolean set2Complete = false;
	private boolean dateChosen = false;

	private boolean freshState = true;

	/**
	 * Pads single digits, so 7 is written as "07" and 12 as "12".
	 */
	private NumberFormat numberFormat = new DecimalFormat("00");
	
	/**
	 * Filled by checkSelections. Each is empty when its part is complete, and they are joined into
	 * the dialog text.
	 */
	private String set1Message = ""; 
	private String set2Message = "";
	private String dateMessage = "";
	
	boolean colourBlind = false;
	
	/**
	 * These keys must match the ones read back. lastQueryCode is stored under its own name and
	 * handed to the listener after a save.
	 */
	public static InsertPastNumbersFragment newInstance(int requestCode,
			int gameId, Boolean isCustom, int lastQueryCode) {
		Bundle args = new Bundle();
		args.putInt("GAMEID", gameId);
		args.putBoolean("ISCUSTOM", isCustom);
		args.putInt("lastQueryCode", lastQueryCode);
		args.putInt("REQUEST_CODE", requestCode);

		InsertPastNumbersFragment fragment = new InsertPastNumbersFragment();
		fragment.setArguments(args);
		return fragment;
	}

	// Reads the arguments and any saved state, then builds the number list
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The cast throws ClassCastException unless the returned object implements
		// OnNumbersSavedListener.
		listener = (OnNumbersSavedListener) getTargetFragment();

		numbers = new ArrayList<Numbers>();

		// Get game info from the arguments
		gameId = getArguments().getInt("GAMEID");
		customGame = getArguments().getBoolean("ISCUSTOM");

		dateFormat = android.text.format.DateFormat.getDateFormat(getActivity()
				.getApplicationContext());

		// Get request code from the arguments
		requestCode = getArguments().getInt("REQUEST_CODE");
		
		// Get colour-blind preference
		colourBlind =  PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("colourBlind", false);

		// On recreation the saved list and counters are restored rather than rebuilt, so the
		// counts stay in step with the restored selected flags.
		if (savedInstanceState != null) {
			freshState = false;

			numbers = savedInstanceState.getParcelableArrayList("NUMBERS");

			// Get number of numbers selected
			set1Selected = savedInstanceState.getInt("SET1_SELECTED");

			// Get flag if set 1 complete
			set1Complete = savedInstanceState.getBoolean("SET1_CHECK");

			drawDate = savedInstanceState.getLong("DATE");
			dateChosen = savedInstanceState.getBoolean("DATE_CHECK");

			// Get number of numbers selected
			set2Selected = savedInstanceState.getInt("SET2_SELECTED");

			// Get flag if set 2 complete
			set2Complete = savedInstanceState.getBoolean("SET2_CHECK");

		}

		// Get game info object

		if (customGame) {
			gameInfo = GameRegistry.findCustomGame(gameId);
		} else {
			gameInfo = GameRegistry.findGame(gameId);
		}

		// Populate the numbers list
		if (freshState) {
			// Main pool entries are numbered 1..set1MaxNumber in set 1. Second pool entries follow,
			// numbered from 1 again in set 2, so a grid index is not the number itself. For
			// example, with pools of 69 and 26, index 69 holds set-2 number 1.
			for (int i = 0; i < gameInfo.set1MaxNumber; i++) {
				Numbers number = new Numbers(i + 1, 1, 0);
				numbers.add(number);
			}

			// check if game has second draw

			if (gameInfo.hasSet2) {
				for (int i = 0; i < gameInfo.set2MaxNumber; i++) {
					Numbers number = new Numbers(i + 1, 2, 0);
					numbers.add(number);
				}
			}

			freshState = false;

		}

	}

	// Builds the view of this fragment
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_insert_past_numbers,
				container, false);

		// Get grid view object
		numbersGrid = (GridView) v.findViewById(R.id.gvNumbers);

		// Set up ui
		introText = (TextView) v.findViewById(R.id.tvInsertPastNumbersIntro);
		chooseDateButton = (Button) v.findViewById(R.id.bChooseDate);
		chooseDateButton.setOnClickListener(this);

		introText.setText("Please choose " + gameInfo.set1Count
				+ " main draw numbers");

		// Add second set instruction
		// There is no need to display second set message if game has no second
		// draw
		if (gameInfo.hasSet2 && !colourBlind) {
			introText.append(" and " + gameInfo.set2Count + " "
					+ gameInfo.set2Name + " shown in grey");
		}
		
		else if (gameInfo.hasSet2 && colourBlind) {
			introText.append(" and " + gameInfo.set2Count + " "
					+ gameInfo.set2Name + " indicated by a thick square");
		}
		// Add game name to instructions
		introText.append(" for " + gameInfo.name);

		// Request code 0: show save and cancel buttons
		if (requestCode == 0) {
			dao = new PastNumbersDao(getActivity());
			saveButton = (Button) v.findViewById(R.id.bSaveNumbers);
			saveButton.setVisibility(View.VISIBLE);

			cancelButton = (Button) v.findViewById(R.id.bCancel);
			cancelButton.setOnClickListener(this);
			cancelButton.setVisibility(View.VISIBLE);
			saveButton.setOnClickListener(this);
		} else {
			// Otherwise the date button leads on to the draw date picker

			chooseDateButton.setText("Choose Date Of Draw");
			introText
					.append(". Then press the 'Choose Date Of Draw' button "
							+ "below to select the date of the " + gameInfo.name + " draw.");
			// Kept so onDateSelected can replace the content of this parent later. It is only set
			// when not in save mode.
			this.container = container;
		}

		// Only save mode shows the restored date on the button. The other mode keeps "Choose Date
		// Of Draw".
		if (savedInstanceState != null && dateChosen && requestCode == 0) {
			chooseDateButton.setText("Edit Date - "
					+ dateFormat.format(drawDate));
		}

		// Add my custom adapter
		adapter = new NumbersAdapter(this, getActivity());

		numbersGrid.setAdapter(adapter);
		// Set click listener.

		numbersGrid.setOnItemClickListener(itemClickListener);
		return v;
	}

	// Called when the view is destroyed
	@Override
	public void onDestroyView() {
		
		super.onDestroyView();

		// Drops the parent reference once the view is gone. The results transaction needs it to be
		// set again by a new view.
		container = null;
	}
	
	// Saves the state of this fragment
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Save the array list of numbers and other variables
		outState.putParcelableArrayList("NUMBERS", numbers);

		outState.putInt("SET1_SELECTED", set1Selected);
		outState.putBoolean("SET1_CHECK", set1Complete);

		// The set-2 counters are saved only for games with a second draw. Otherwise they restore
		// as 0/false, and checkSelections then treats set 2 as complete.
		if (gameInfo.hasSet2) {
			outState.putInt("SET2_SELECTED", set2Selected);
			outState.putBoolean("SET2_CHECK", set2Complete);
		}

		outState.putLong("DATE", drawDate);
		outState.putBoolean("DATE_CHECK", dateChosen);
	}

	/**
	 * Listens to the clicks on the number grid.
	 */
	public OnItemClickListener itemClickListener = new NumberClickListener(this);

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.bSaveNumbers:
			// check the selections
			checkSelections();

			// If user has selected numbers from both sets
			if (set1Complete && set2Complete && dateChosen) {

				// put values in strings
				String set1Numeric, set2Numeric;
				// Each selected number becomes two digits plus two spaces. For example, 5 and 12
				// give "05  12  ", trailing spaces included.
				set1Numeric = set2Numeric = "";
				// go through all clicked items and assign them to set
				for (int i = 0; i < numbers.size(); i++) {

					if (numbers.get(i).selected == 1
							&& numbers.get(i).set == 1) {

						int number = numbers.get(i).number;
						set1Numeric = set1Numeric
								+ numberFormat.format(number) + "  ";
						// Clears each selection as it is read, so the grid is blank after the
						// save.
						numbers.get(i).selected = 0;
					}

					else if (numbers.get(i).selected == 1
							&& numbers.get(i).set == 2) {
						int number = numbers.get(i).number;
						set2Numeric = set2Numeric
								+ numberFormat.format(number) + "  ";
						numbers.get(i).selected = 0;

					}
				}

				adapter.notifyDataSetChanged();

				// Save values to database
				dao.saveNumbers(gameId, set1Numeric, set2Numeric, drawDate);

				MessageDialog.showToast(getActivity(),
						"Number was saved sucessfully");

				listener.onNumbersSaved(drawDate, getArguments().getInt(
						"lastQueryCode"));

				((MainActivity) getActivity()).maybeShowInterstitial();

				// reset
				set1Complete = set2Complete = false;
				set1Selected = 0;
				set2Selected = 0;

			}

			// otherwise user has not chosen enough numbers from each set
			else if (!set1Complete || !set2Complete || !dateChosen) {
				// use this to concatenate messages as required
				MessageDialog.newInstance(
						"Could not Save",
						set1Message
								+ set2Message
								+ dateMessage
								).show(
						getFragmentManager(),
						MessageDialog.class.getName() + ":"
								+ InsertPastNumbersFragment.class.getName());

			}

			break;

		case R.id.bCancel:

			getFragmentManager().popBackStack();

			break;

		case R.id.bChooseDate:

			// Request code 0: just show the date picker
			if (requestCode == 0) {
				// Open a date picker dialog to get the date of number
				// insertion.
				DatePickerFragment datePicker = DatePickerFragment
						.newInstance(4, gameInfo.name);
				datePicker.setTargetFragment(this, 0);
				datePicker.show(getFragmentManager(), "insertNumberDateDialog");

			}

			// otherwise check selections first - the code is shared with
			// save button press
			else {

				// Only the two sets gate this path, because the date is picked afterwards.
				checkSelections();
				if (set1Complete && set2Complete) {
					DrawDatePickerDialog datePicker = DrawDatePickerDialog
							.newInstance(gameId, gameInfo.name, 0);
					datePicker.setTargetFragment(this, 0);
					datePicker.show(getFragmentManager(),
							"DrawDatePickerDialogFragment");

				}

				else if (!set1Complete || !set2Complete) {
					// use this to concatenate messages as required
					MessageDialog.newInstance("Not Enough Numbers", set1Message
									+ set2Message).show(
							getFragmentManager(),
							MessageDialog.class.getName() + ":"
									+ InsertPastNumbersFragment.class.getName());
				}

			}
			break;
		}

	}

	/**
	 * Recomputes completeness from the counters. A set is complete only on an exact match with its
	 * pick count. Games without a second draw always count set 2 as complete.
	 */
	private void checkSelections() {
		if (set1Selected == gameInfo.set1Count) {
			set1Complete = true;
			set1Message="";
		}
		else {
			set1Complete = false;
			set1Message = "Please select " + gameInfo.set1Count
					+ " numbers in the main draw\n";
		}

		if (!dateChosen) {
			dateChosen = false;
			dateMessage = "Please choose date\n";
		}
		else {
			dateMessage = "";
		}

		if (gameInfo.hasSet2) {
			if (set2Selected == gameInfo.set2Count) {
				set2Complete = true;
				set2Message = "";
			}

			else {
				set2Complete = false;
				set2Message = "Please select " + gameInfo.set2Count + " "
						+ gameInfo.set2Name + " numbers in the second draw\n";
			}
		}

		else {
			set2Complete = true;
		}
	}

	@Override
	public void onDateSelected(int requestCode, long drawDate) {
		// Code 4 matches DatePickerFragment.newInstance(4, ...) used in save mode. Code 3 builds
		// the results screen from the current selection.
		if (requestCode == 4) {
			this.drawDate = drawDate;
			chooseDateButton.setText("Edit Date - "
					+ dateFormat.format(this.drawDate));
			dateChosen = true;
		} else if (requestCode == 3) {

			// open results fragment

			// Go through all clicked items and assign them to one of the sets
			ArrayList<String> set1List = new ArrayList<String>();
			ArrayList<String> set2List = new ArrayList<String>();

			String set1Numeric = "";
			String set2Numeric = "";

			// Same formatting as the save path, but selections are not cleared, so going back
			// shows them again.
			for (int i = 0; i < numbers.size(); i++) {
				// First set
				if (numbers.get(i).selected == 1 && numbers.get(i).set == 1) {

					int number = numbers.get(i).number;
					set1Numeric = set1Numeric + numberFormat.format(number)
							+ "  ";
				}
				// Second Set
				else if (numbers.get(i).selected == 1
						&& numbers.get(i).set == 2) {

					int number = numbers.get(i).number;
					set2Numeric = set2Numeric + numberFormat.format(number)
							+ "  ";

				}
			}

			// Each list holds a single string with the whole set.
			set1List.add(set1Numeric);
			set2List.add(set2Numeric);
			// Replace this fragment with the results fragment
			// Since the method is static, calling will be from the class NOT
			// from the object

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			// Uses the parent stored at view creation, so it must run while this fragment's view
			// exists.
			ft.replace(container.getId(), ResultsFragment.newInstance(gameId,
					drawDate, dateFormat.format(drawDate), set1List, set2List),
					ResultsFragment.class.getName());
			ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			// Add this fragment transaction to the transaction stack
			ft.addToBackStack(null);

			// Commit the transaction
			ft.commit();
			
		}
	}
}
