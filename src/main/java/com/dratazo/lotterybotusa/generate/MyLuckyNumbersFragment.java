/*
 * Lets the user build a list of lucky numbers from 1 to 79, mark entries by tapping grid cells,
 * delete the marked ones and save the list. Two parallel lists and a changes flag hold the working
 * state, and the Bundle carries them across recreation, so preferences are loaded only on a fresh
 * start. The grid adapter is created only after loading, and the host is told through
 * onFragmentReady and onFragmentPaused. Leaving with unsaved edits goes through
 * showSaveChangesDialog, whose callbacks save or discard and then navigate.
 */
package com.dratazo.lotterybotusa.generate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.dialog.MessageDialog;
import com.dratazo.lotterybotusa.main.MainActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Edits the lucky numbers stored in the "myluckynumbers" preferences. Edits stay in memory until
 * saveLuckyNumbers writes them.
 */
public class MyLuckyNumbersFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, SaveChangesDialogListener {

	/**
	 * Set once in onAttach. onActivityCreated and onDestroy report to it.
	 */
	private LuckyNumbersHost listener;
	private GridView luckyNumbersGrid;
	private EditText numberInput;
	private Button saveButton, addButton , deleteButton;
	private TextView introText;
	/**
	 * The pattern "0" prints a whole number with no grouping or decimals, so "007" becomes "7"
	 * before the range and duplicate checks. It is static and shared by every instance.
	 */
	static  NumberFormat integerFormat = new DecimalFormat("0");
	private LuckyNumbersAdapter adapter;
	private SharedPreferences prefs;

	/**
	 * Set by add and delete and cleared only by a save. It controls the Save button and whether
	 * showSaveChangesDialog shows anything.
	 */
	private Boolean hasChangesBeenMade = false;

	/**
	 * Parallel lists: luckyNumbersSelections.get(i) is 1 when luckyNumbers.get(i) is selected and
	 * 0 otherwise, so every add or remove must touch both at the same index.
	 */
	ArrayList luckyNumbers;
	ArrayList luckyNumbersSelections;

	public static MyLuckyNumbersFragment newInstance() {
		return new MyLuckyNumbersFragment();
	}

	/**
	 * Throws unless the activity implements LuckyNumbersHost, so the later onFragmentReady and
	 * onFragmentPaused calls need no cast check.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (!(activity instanceof LuckyNumbersHost)){
			throw new IllegalStateException("activity must implement the LuckyNumbersHost interface.");
		}
		listener = (LuckyNumbersHost) activity;
	}

	/**
	 * Starts with empty lists. On recreation they are replaced by the lists onSaveInstanceState stored under
	 * the same keys.
	 */
	@Override
	public void onCreate ( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		luckyNumbers = new ArrayList<>();
		luckyNumbersSelections = new ArrayList<>();
		if ( savedInstanceState != null ){
			luckyNumbers = savedInstanceState.getStringArrayList("luckynumbers");
			luckyNumbersSelections = savedInstanceState.getIntegerArrayList("luckynumbersselections");
			// The flag is restored as well, so onCreateView can show Save again for edits made
			// before recreation.
			hasChangesBeenMade = savedInstanceState.getBoolean("hasChangesBeenMade");
		}
	}

	/**
	 * These keys must match the ones read back in onCreate.
	 */
	@Override
	public void onSaveInstanceState ( Bundle outState ) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList("luckynumbers", luckyNumbers);
		outState.putIntegerArrayList("luckynumbersselections" , luckyNumbersSelections);
		outState.putBoolean("hasChangesBeenMade", hasChangesBeenMade);
	}

	@Override
	public View onCreateView ( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View fragmentView = inflater.inflate(R.layout.fragment_luckynumbers, container, false);
		numberInput = (EditText)fragmentView.findViewById(R.id.etEnterLuckyNumbers);
		saveButton = (Button)fragmentView.findViewById(R.id.bSaveLuckyNumbers);
		addButton = (Button)fragmentView.findViewById(R.id.bAddLuckyNumber);
		deleteButton = (Button)fragmentView.findViewById(R.id.bDeleteLuckyNumber);
		introText = (TextView)fragmentView.findViewById(R.id.tvLuckyNumberIntro);
		luckyNumbersGrid = (GridView)fragmentView.findViewById(R.id.gvLuckyNumbers);

		// All three buttons share this listener, and onClick tells them apart by view id.
		addButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);


		// On a fresh start the intro text is set later, after the saved numbers are read from
		// preferences.
		if ( savedInstanceState != null ) {
			// If changes have been made, then we need to display the Save button.
			if ( hasChangesBeenMade )
				saveButton.setVisibility(View.VISIBLE);

			// If any of the selections are selected, we need to display the Delete button.
			if ( luckyNumbersSelections.contains(1) )
				deleteButton.setVisibility(View.VISIBLE);

			// Let's display the correct message on the text view.
			if ( luckyNumbers.size() > 0 )
				introText.setText("Your Lucky Numbers are seen below. These numbers can be used by selecting 'From My Lucky Numbers' in the Generate Numbers section.");
			else
				introText.setText("Use the text field above to enter your Lucky Number. Numbers greater than 80 are not allowed");
		}

		return fragmentView;
	}

	@Override
	public void onActivityCreated ( Bundle savedInstanceState ) {
		super.onActivityCreated(savedInstanceState);
		// saveLuckyNumbers later writes through this same object, so it must be set before any
		// save can happen.
		prefs = getActivity().getSharedPreferences("myluckynumbers", Context.MODE_PRIVATE);
		// Preferences are read only on a fresh start, because after recreation the restored lists
		// may hold unsaved edits. Entries are "number0" to "number{size-1}", and a missing entry
		// reads as "0".
		if ( savedInstanceState == null ){
			// A missing count reads as 0. The loop is then skipped and the intro asks for a first
			// number.
			int size = prefs.getInt("LuckyNumberALSize", 0);

			// When my lucky numbers first loads, we need to load the lucky numbers array with the saved lucky numbers from the SharedPreferences and
			// set the corresponding selection to 0 (not selected).
			if ( size != 0 ) {
				for ( int i = 0; i < size; i++ ) {
					luckyNumbers.add(prefs.getString("number" + i, "0"));
					// Every loaded number starts unselected, which keeps both lists the same
					// length.
					luckyNumbersSelections.add(0);
				}
				introText.setText("Your Lucky Numbers are seen below. These numbers can be used by selecting 'From My Lucky Numbers' in the Generate Numbers section.");
			}
			else {
				introText.setText("Use the text field above to enter your Lucky Number. Numbers greater than 80 are not allowed");
			}
		}
		// The adapter reads the fragment's lists directly, so it is attached only once they are
		// filled.
		listener.onFragmentReady();
		adapter = new LuckyNumbersAdapter(this, getActivity());
		luckyNumbersGrid.setAdapter(adapter);
		// Grid taps go to onItemClick, which toggles the selection for that position.
		luckyNumbersGrid.setOnItemClickListener(this);
	}

	@Override
	public void onResume () {
		// The cast means this fragment works only inside MainActivity. It runs on every resume, so
		// the title comes back after returning from another screen.
		super.onResume();
		((MainActivity)getActivity()).setActionBarTitle("My Lucky Numbers");
	}

	@Override
	public void onClick ( View v ) {
		switch ( v.getId() ) {
			/*** Adding a lucky number ***/
			case R.id.bAddLuckyNumber:
				String newNumber = numberInput.getText().toString();
				// Only non-empty input is parsed. For example, "05" is formatted to "5", passes
				// the 1 to 79 check, and is then compared with each stored string.
				if ( newNumber.length() > 0 ) {

					// Only numbers from 1 to 79 are accepted.
					newNumber = integerFormat.format(Integer.valueOf(newNumber));
					// Only 1 to 79 is accepted.
					if ( Integer.parseInt(newNumber) > 0 && Integer.parseInt(newNumber) < 80 ) {
						// Equality is on the normalised text, so "5" and "05" count as the same
						// number.
						Boolean duplicateNumberFound = false;
						for ( int i = 0; i < luckyNumbers.size(); i++ ) {
							if ( newNumber.contentEquals((CharSequence)luckyNumbers.get(i)) )
								duplicateNumberFound = true;
						}
						if ( !duplicateNumberFound ) {
							// The number and its 0 selection are appended together, so index i
							// stays the same in both lists.
							luckyNumbers.add(newNumber);
							luckyNumbersSelections.add(0);
							duplicateNumberFound = false;
							hasChangesBeenMade = true;
							saveButton.setVisibility(View.VISIBLE);
							// The grid is redrawn only when a number was actually added.
							adapter.notifyDataSetChanged();
						}
						else {
							MessageDialog msg = MessageDialog.newInstance("Number already exists", "The entered lucky number already exists");
							msg.show(getFragmentManager(), "NumberExists");
						}
					}
					else {
						// Reached for any parsed value outside 1 to 79.
						MessageDialog msg = MessageDialog.newInstance("Number is too large", "The entered lucky number is too large. Please enter a number that is less than 80");
						msg.show(getFragmentManager(), "NumberTooLarge");
					}
				}
				else {
					MessageDialog msg = MessageDialog.newInstance("No Number", "Please enter a lucky number");
					msg.show(getFragmentManager(), "NoNumber");
				}
				// The field is cleared after every attempt, whether or not the number was added.
				numberInput.setText("");
				break;

			/*** Deleting a lucky number ***/
			case R.id.bDeleteLuckyNumber:
				// Walks backwards so that removing index j does not shift the indexes still to be
				// checked.
				for ( int j = luckyNumbersSelections.size() - 1; j >= 0; j-- )
					if ( (int)luckyNumbersSelections.get(j) == 1 ) {
						// j is an int, so this removes by index, not by value. The same index is
						// removed from both lists.
						luckyNumbers.remove(j);
						luckyNumbersSelections.remove(j);
					}
				// The intro changes only when the list becomes empty. Otherwise the current text
				// stays.
				if ( luckyNumbers.size() == 0 )
					introText.setText("Use the text field above to enter your Lucky Number. Numbers greater than 80 are not allowed");
				adapter.notifyDataSetChanged();
				// Delete is shown only while something is selected. After removal nothing is
				// selected, so Delete is hidden and Save is offered.
				hasChangesBeenMade = true;
				deleteButton.setVisibility(View.GONE);
				saveButton.setVisibility(View.VISIBLE);
				break;

			/*** Saving the lucky numbers ***/
			case R.id.bSaveLuckyNumbers:
				saveLuckyNumbers();
				break;
		}
	}

	private void saveLuckyNumbers () {
		// Does nothing when there are no unsaved changes.
		if ( hasChangesBeenMade ) {
			SharedPreferences.Editor editor = prefs.edit();
			// The file is cleared first so that "number" keys past the new size, left from a
			// longer list, do not remain.
			editor.clear().commit();
			int x = 0;
			// Entries are written as number0, number1 and so on in list order. That is the order
			// onActivityCreated reads them back.
			while ( x < luckyNumbers.size() ) {
				editor.putString("number" + x, (String)luckyNumbers.get(x));
				x++;
			}
			// The loader reads exactly this many "number" keys, so the count must match the
			// entries just written.
			editor.putInt("LuckyNumberALSize", luckyNumbers.size());
			// This second commit writes the entries and the count together after the earlier
			// commit emptied the file.
			editor.commit();
			// With the flag cleared, further saves and showSaveChangesDialog do nothing until the
			// next add or delete.
			hasChangesBeenMade = false;
			Toast.makeText(getActivity(), "Lucky Numbers Saved", Toast.LENGTH_LONG).show();
			saveButton.setVisibility(View.GONE);
			((MainActivity)getActivity()).maybeShowInterstitial();
		}
	}

	/**
	 * Shows the dialog only when there are unsaved changes. The positions come back unchanged
	 * through onSaveChoice or onDontSaveChoice.
	 */
	public void showSaveChangesDialog ( int groupPosition, int childPosition ) {
		if ( hasChangesBeenMade ) {
			SaveChangesDialogFragment dialog = SaveChangesDialogFragment.newInstance(groupPosition, childPosition);
			// This fragment is the target and implements SaveChangesDialogListener, whose methods
			// handle the user's choice.
			dialog.setTargetFragment(this, 0);
			dialog.show(getFragmentManager(), "LuckyNumbersSaveChangesDialog");
		}
	}

	@Override
	public void onDestroy () {
		super.onDestroy();
		// Pairs with the onFragmentReady call in onActivityCreated.
		listener.onFragmentPaused();
	}

	@Override
	public void onItemClick ( AdapterView<?> parent, View view, int position, long id ) {
		// Toggles the entry between 0 and 1. Delete stays visible while any entry is selected.
		if ( (int)luckyNumbersSelections.get(position) == 1 )
			luckyNumbersSelections.set(position, 0);
		else
			luckyNumbersSelections.set(position, 1);

		// contains(1) looks for an Integer 1, matching the Integer values stored by add and
		// toggle.
		if ( luckyNumbersSelections.contains(1) )
			deleteButton.setVisibility(View.VISIBLE);
		else
			deleteButton.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();

	}

	/**
	 * Lets other code see whether edits are still unsaved.
	 */
	public Boolean getHasChangesBeenMade () {
		return hasChangesBeenMade;
	}

	@Override
	public void onSaveChoice ( int groupPosition, int childPosition ) {
		// Saving runs before navigating. If the flag is already false, saveLuckyNumbers does
		// nothing.
		saveLuckyNumbers();
		// With a detail container the activity navigates. Positions -1 and -1 go to
		// backPressedDefault, and any other pair opens that menu selection.
		if ( ((MainActivity)getActivity()).getHasDetailContainer() ) {
			if ( groupPosition == -1 && childPosition == -1 )
				((MainActivity)getActivity()).backPressedDefault();
			else
				((MainActivity)getActivity()).showMenuSelection(groupPosition, childPosition);
		}
		else {
			// Without a detail container, popping the back stack leaves this screen.
			getFragmentManager().popBackStack();
		}
	}

	@Override
	public void onDontSaveChoice ( int groupPosition, int childPosition ) {
		// Navigates the same way as onSaveChoice but skips the save. The in-memory lists keep the
		// unsaved edits.
		if ( ((MainActivity)getActivity()).getHasDetailContainer() ) {
			if ( groupPosition == -1 && childPosition == -1 )
				((MainActivity)getActivity()).backPressedDefault();
			else
				((MainActivity)getActivity()).showMenuSelection(groupPosition, childPosition);
		}
		else {
			getFragmentManager().popBackStack();
		}
	}
}
