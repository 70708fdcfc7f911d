/*
 * Lists the numbers a user saved for one game, grouped under one expandable banner per calendar
 * day, and lets the user mark rows to delete them or to check them against a draw. loadNumbers
 * rebuilds the shared dateGroups list from a PastNumbersDao query, PastNumbersAdapter renders it,
 * and updateCriteria writes the caption explaining the current query. setDateRange and
 * onNumbersSaved only store fields and raise a pending flag; onResume then performs the reload.
 * Marks live in each group's checked array and in selectedCount, which together drive the delete
 * and check buttons and are saved with the list across recreation.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.dates.DateSelectListener;
import com.dratazo.lotterybotusa.dates.DrawDatePickerDialog;
import com.dratazo.lotterybotusa.dates.SearchByDateFragment;
import com.dratazo.lotterybotusa.games.Game;
import com.dratazo.lotterybotusa.games.GameRegistry;
import com.dratazo.lotterybotusa.main.MainActivity;
import com.dratazo.lotterybotusa.results.ResultsFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own click, expand, date, save and query listener, so the dialogs and screens it
 * opens call back into these methods.
 */
public class PastNumbersFragment extends Fragment implements
		View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupExpandListener,
		DateSelectListener, OnNumbersSavedListener, QueryChoiceListener {
	
	private TextView criteriaText;
	/**
	 * Locale date format used to print a date search's start and end in the caption.
	 */
	private DateFormat dateFormat;
	private Button addNumberButton;
	private Button deleteButton;
	private Button checkButton;
	private Game gameInfo;
	/**
	 * Parent of this fragment's view; its id is used to swap in other screens in place of this
	 * one.
	 */
	private ViewGroup container;
	private ExpandableListView listView;
	private PastNumbersAdapter adapter;
	/**
	 * Created anew in each onCreateView.
	 */
	PastNumbersDao database;
	/**
	 * Raw list of PNItems, one per day, read directly by the adapter; loadNumbers rebuilds it in
	 * place and onCreate restores it from saved state.
	 */
	ArrayList dateGroups;
	/**
	 * Raised by setDateRange so that the next onResume runs the date search.
	 */
	private boolean searchPending = false;
	
	/**
	 * Lets the default most-recent load run only on a first creation; it is saved so a recreated
	 * fragment does not repeat it.
	 */
	private boolean loadRecentOnce = true;
	/**
	 * Index of the open banner, starting at 0; onDateSelected takes the marked rows from this
	 * group.
	 */
	private int lastExpandedGroup;
	private int gameId = 1;
	/**
	 * Number of rows whose checked flag is 1; the delete and check buttons are shown only while it
	 * is above zero.
	 */
	private int selectedCount = 0;
	/**
	 * 1 for a single day, 2 for a range, 3 for a month, as read by updateCriteria.
	 */
	private int searchType;
	
	/**
	 * Bounds of the last date search, in epoch milliseconds.
	 */
	private long startDate = 0;
	private long endDate = 0;
	/**
	 * Date of a number just saved, compared with the search range in refreshResults.
	 */
	private long selectedDate;
	private Boolean isCustom = true;
	
	/**
	 * Raised by onNumbersSaved so the next onResume clears marks and reloads.
	 */
	private boolean resetPending = false;
	/**
	 * Last search choice: 0 most recent, 1 oldest, 2 date search; refreshResults repeats it.
	 */
	private int lastQueryCode = 0;
	
	/**
	 * Latest caption, kept so it can be reapplied in onResume and saved with state.
	 */
	private String displayCriteria = "";
	
	/**
	 * Game id and custom flag go into the arguments Bundle, which outlives recreation, so onCreate
	 * reads them from there.
	 */
	public static PastNumbersFragment newInstance(int gameID, Boolean isCustom){
		Bundle args = new Bundle();
		args.putInt("gameID", gameID);
		args.putBoolean("isCustom", isCustom);
		PastNumbersFragment pastFragment = new PastNumbersFragment();
		pastFragment.setArguments(args);
		return pastFragment;
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		dateGroups = new ArrayList();
		dateFormat = android.text.format.DateFormat.getDateFormat(getActivity().getApplicationContext());
		gameId = getArguments().getInt("gameID");
		isCustom = getArguments().getBoolean("isCustom");
		// A restored fragment takes its list, caption, marks, query and range from saved state
		// instead of querying again.
		if(savedInstanceState != null){
			displayCriteria = savedInstanceState.getString("DISPLAYCRITERIA");
			dateGroups = savedInstanceState.getParcelableArrayList("PASTNUMBERS");
			lastExpandedGroup = savedInstanceState.getInt("LAST_EXPANDED_GROUP");
			selectedCount = savedInstanceState.getInt("isSomethingSelected");
			loadRecentOnce = savedInstanceState.getBoolean("getMostRecentJustOnce");
			lastQueryCode = savedInstanceState.getInt("lastQueryCode");
			startDate =savedInstanceState.getLong("StartDate");
			endDate = savedInstanceState.getLong("EndDate");
		}
		
		// Custom and built-in games are looked up in separate registries by the same id.
		if(isCustom){
			gameInfo = GameRegistry.findCustomGame(gameId);	
		}else{
			gameInfo = GameRegistry.findGame(gameId);	
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_pastnumbers, container, false);
		this.container = container;
		listView = (ExpandableListView)view.findViewById(R.id.lvMyPastNumbers);
		addNumberButton = (Button)view.findViewById(R.id.bAddYourNumber);
		criteriaText = (TextView)view.findViewById(R.id.tvDisplayCriteria);
		deleteButton = (Button)view.findViewById(R.id.bDeleteNumbers);
		checkButton = (Button)view.findViewById(R.id.bCheckAgainstResults);
		database = new PastNumbersDao(getActivity());
		
		addNumberButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		listView.setOnChildClickListener(this);
		listView.setOnGroupExpandListener(this);
		checkButton.setOnClickListener(this);
		
		// Built after onCreate has created dateGroups, because the adapter reads that list from
		// this fragment.
		adapter = new PastNumbersAdapter(this, getActivity());
		
		listView.setAdapter(adapter);
		
		// On restore the saved caption is shown again rather than rebuilt.
		if(savedInstanceState != null){
			criteriaText.setText(displayCriteria);
		}
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		
		setHasOptionsMenu(true); //enables options menu in ActionBar for this fragment
		// Only a fresh start loads the most recent numbers, using the same call as choice 0 in
		// onQueryChosen.
		if(savedInstanceState == null){
			if(savedInstanceState == null){
				if(loadRecentOnce){
					loadRecentOnce = false;
					loadNumbers(gameId, 1, 0, 0, 0);
					criteriaText.setText(updateCriteria(1, false, 0, "", ""));
				}
			}
		}
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		inflater.inflate(R.menu.pastnumber_fragment_menu, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item){
		boolean handled = false;
		switch(item.getItemId()){
			case R.id.PastNumberSearch:
				
				// The target fragment must be set before showing, because
				// QueryChoiceDialog.onCreate casts it to QueryChoiceListener.
				QueryChoiceDialog searchDialog = new QueryChoiceDialog();
				searchDialog.setTargetFragment(this, 0);
				searchDialog.show(getFragmentManager() , "QueryChoiceDialog");	
				
				handled = true;
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		return handled;
	}
	
	@Override
	public void onSaveInstanceState (Bundle outState){
		super.onSaveInstanceState(outState);
		// Keys written here must match the keys read back in onCreate.
		outState.putParcelableArrayList("PASTNUMBERS", dateGroups);
		outState.putString("DISPLAYCRITERIA", displayCriteria);
		outState.putInt("LAST_EXPANDED_GROUP", lastExpandedGroup);
		outState.putInt("isSomethingSelected", selectedCount);
		outState.putBoolean("getMostRecentJustOnce", loadRecentOnce);
		outState.putInt("lastQueryCode", lastQueryCode);
		outState.putLong("StartDate", startDate);
		outState.putLong("EndDate", endDate);
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		((MainActivity)getActivity()).setActionBarTitle
		("My " + gameInfo.name + " Numbers");
		
		// orderBy 0 with queryType 1 makes queryNumbers filter by the stored range.
		// updateCriteria must follow loadNumbers because it checks dateGroups.size().
		if(searchPending){
			loadNumbers(gameId, 0, 1, startDate, endDate);
			criteriaText.setText(updateCriteria(0,true, searchType, dateFormat.format(startDate), dateFormat.format(endDate)));
			searchPending = false;
		}
		// After a number is saved, marks are dropped and the last query is rerun so the new row
		// can appear.
		if(resetPending){
			resetPending = false;
			selectedCount = 0;
			refreshResults();
		}
		// Shows the buttons again for marks kept across recreation or across a visit to another
		// screen.
		if(selectedCount > 0){
			checkButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}
		// displayCriteria holds the newest caption from updateCriteria or saved state, so it is
		// applied last.
		criteriaText.setText(displayCriteria);
	}
	
	

	/**
	 * Rebuilds dateGroups from one DAO query in two passes. The first pass records the start and
	 * end of each distinct day the rows fall on. The second pass scans the whole cursor once per
	 * day and copies that day's Set1, Set2 and _ID values into a PNItems with a zeroed checked
	 * array. Days keep the order in which the cursor first meets them, so the query's orderBy sets
	 * the banner order.
	 */
	private void loadNumbers(int id, int orderBy, int queryType, long startDate, long endDate) {
		// Format of the banner text that names each day.
		SimpleDateFormat sdf = new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault());
		
		ArrayList<Long> arrayDate = new ArrayList();
		ArrayList<Long> arrayDate2 = new ArrayList();
		//clear dategroup array so it doesn't duplicate entries
		dateGroups.clear();
		Cursor cursor = database.queryNumbers(id, orderBy, queryType, startDate, endDate);

		int idIndex = cursor.getColumnIndex("_ID");
		int set1Index = cursor.getColumnIndex("Set1");
		int set2Index = cursor.getColumnIndex("Set2");
		int dateIndex = cursor.getColumnIndex("Date");

		Calendar cal = Calendar.getInstance();

		// On an empty cursor this is already after last, so both passes add nothing and dateGroups
		// stays empty.
		cursor.moveToFirst();
		while (cursor.isAfterLast() == false) {
			//calculate start and end of the day
			cal.setTimeInMillis(cursor.getLong(dateIndex));
			
			// Clearing HOUR as well as HOUR_OF_DAY moves the time to local midnight; a row stored
			// at 14:30 yields the midnight that starts its day.
			cal.set(Calendar.MILLISECOND,0);
			cal.set(Calendar.SECOND, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.HOUR, 0);
			cal.set(Calendar.HOUR_OF_DAY, 0);
			
			long startOfDay = cal.getTimeInMillis();
			// End is midnight plus one day less a millisecond, so with startOfDay M the range is M
			// to M + 86,399,999 and the inclusive test below covers the whole day.
			long endOfDay = cal.getTimeInMillis() + (DateUtils.DAY_IN_MILLIS - 1);
		
			//add start date and end date of this day to ArrayLists
			//first check if they are added already so they don't create duplicates
			if(!arrayDate.contains(arrayDate) && !arrayDate2.contains(endOfDay)){
				arrayDate.add(startOfDay);
				arrayDate2.add(endOfDay);
			}
			
			cursor.moveToNext();
		}

		// One group per recorded day, in first-seen order.
		for (int i = 0; i < arrayDate.size(); i++) {
			ArrayList <String> set1List = new ArrayList();
			ArrayList <String> set2List = new ArrayList();
			ArrayList <String> idsList = new ArrayList();
			
			//moves cursor to first to scan all the values for checking sdDate and EdDate 
			cursor.moveToFirst();
			
			while(cursor.isAfterLast() == false){
				// Inclusive on both ends, matching the bounds built in the first pass.
				if(cursor.getLong(dateIndex) >= arrayDate.get(i) && cursor.getLong(dateIndex) <= arrayDate2.get(i) ){
					set1List.add(cursor.getString(set1Index));
					set2List.add(cursor.getString(set2Index));
					//this ID information will be used to update the database when user selects to delete numbers
					idsList.add(String.valueOf(cursor.getInt(idIndex))); 
							
				}
				cursor.moveToNext();
			}
			//checked[] will be used to hold the items checked by the user to delete
			//it is set to 0 by default
			int checked [] = new int[set1List.size()];
			
			// Ids are kept as strings because they are passed to deleteNumbers when the user
			// deletes marked rows.
			dateGroups.add(new PNItems(sdf.format(new Date(arrayDate.get(i))), set1List, set2List, idsList, checked));
			
			
		}
		
		// Closed only after both passes, since the second pass rewinds the cursor once per day.
		cursor.close();
		
		// Tells the list to re-read dateGroups through the adapter.
		adapter.notifyDataSetChanged();
		
	}
	
	/**
	 * sortMode 1 means most recent and 2 means oldest; other values add no order words.
	 * searchType 1 is a single day, 2 is a range and 3 is a month, built from the startDate field
	 * rather than scanStartDate. The result is stored in displayCriteria so it survives saved
	 * state.
	 */
	private String updateCriteria(int sortMode, boolean isDateSearch, int searchType, String scanStartDate, String scanEndDate){
		String displayQuery = "";
		String queryOrder = "";
		
		// Any other sortMode leaves queryOrder empty, as for a date search with sortMode 0.
		if(sortMode == 1)queryOrder = "the most recent";
		else if(sortMode == 2) queryOrder = "the oldest";
		
		if(isDateSearch){
			switch(searchType){
				case 1:
					displayQuery = "on " + scanStartDate;
					break;
				case 3:
					SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
					displayQuery = "on the month of " + sdf.format(new Date(startDate));
					break;
				case 2:
					displayQuery = "between dates " + scanStartDate + " and " + scanEndDate;
					break;
			}
		}else{
			displayQuery = "";
		}
		
		// Example: sortMode 2, no date search and one group gives "Showing the oldest " plus the
		// game name, " numbers played. ", a newline and the tap hint.
		if(dateGroups.size() > 0){
			displayCriteria = "Showing " + queryOrder + " " + gameInfo.name + " numbers played. " 
					+ "" + displayQuery + "\n" 
					+"Tap a date banner to see numbers played on that corresponding day.";
		}else{
			//would come here if user searched with no results to display or when they are playing game for first time
			if(isDateSearch)displayCriteria = "No numbers were found based on the following search. " + gameInfo.name + " played " + displayQuery;
			else displayCriteria = "No numbers found for " +  gameInfo.name 
					+ ". You can save a number by pressing the Add Numbers button below or choose to save numbers generated by the application.";
			}
		// Returned as well as stored so callers can hand it straight to criteriaText.
		return displayCriteria;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.bDeleteNumbers:
				((MainActivity)getActivity()).maybeShowInterstitial();
				// Groups and rows are walked from the end, so removing an entry never shifts the
				// indices still to be visited.
				int numberOfGroups = dateGroups.size();
				
				//this loop starts from last position so it smooths the delete process
				for(int groupIndex = numberOfGroups-1; groupIndex >= 0; groupIndex--){
					int childCount = ((PNItems)dateGroups.get(groupIndex)).checked.length;
					//same logic applies here for child group
					for(int subItemIndex = childCount - 1; subItemIndex >= 0; subItemIndex--){
						// Each flag is cleared before its row goes; checked keeps its length while
						// set1 and ids shrink, so after the pass every flag is 0 and no stale
						// position still reads as marked.
						if(((PNItems)dateGroups.get(groupIndex)).checked[subItemIndex] == 1){
							((PNItems)dateGroups.get(groupIndex)).checked[subItemIndex] = 0;
							// The row is deleted from the database by its _ID before the in-memory
							// lists drop it.
							database.deleteNumbers(((PNItems)dateGroups.get(groupIndex)).ids.get(subItemIndex));
							((PNItems)dateGroups.get(groupIndex)).set1.remove(subItemIndex);
							//for games that has multiple sets like Powerball, remove the second set as well
							if(gameInfo.hasSet2)((PNItems)dateGroups.get(groupIndex)).set2.remove(subItemIndex);
							selectedCount--;
							((PNItems)dateGroups.get(groupIndex)).ids.remove(subItemIndex);
							//after deleting item from subItem, if no subItem left for a group remove the group as well
							if(((PNItems)dateGroups.get(groupIndex)).set1.size() == 0){
								// set1 empties only when the row at index 0 is removed, which ends
								// the inner loop, so the removed group is never read again.
								dateGroups.remove(groupIndex);
								listView.collapseGroup(groupIndex);
								}
							}
						}
					}
				if(selectedCount == 0){
					checkButton.setVisibility(View.GONE);
					deleteButton.setVisibility(View.GONE);}
				// Redraws from the updated dateGroups after all removals.
				adapter.notifyDataSetChanged();
				
				break;
			case R.id.bAddYourNumber:
				// Disabled so a second tap cannot open another insert screen before this one
				// replaces the view.
				addNumberButton.setEnabled(false);
				FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
				// This fragment becomes the target and lastQueryCode goes along; onNumbersSaved
				// later receives a query code that refreshResults reruns.
				InsertPastNumbersFragment insertFragment = InsertPastNumbersFragment.newInstance(0, gameId,isCustom, lastQueryCode);
				insertFragment.setTargetFragment(this,0);
				// Added to the back stack, so Back returns here and onResume applies any pending
				// reload.
				fragmentManager.replace(container.getId(), insertFragment, InsertPastNumbersFragment.class.getName());
				fragmentManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				fragmentManager.addToBackStack(null);
				fragmentManager.commit();
				break;
			case R.id.bCheckAgainstResults:
				// Request code 0 is passed; onDateSelected ignores the code and uses only the
				// chosen time.
				DrawDatePickerDialog drawDatePicker =
				DrawDatePickerDialog.newInstance(gameId, gameInfo.name, 0);
				drawDatePicker.setTargetFragment(this, 0);
				drawDatePicker.show(getFragmentManager() , "DrawDatePickerDialogFragment");	
				
				break;
		}
		
	}
	
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Set again by the next onCreateView.
		container = null;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		//switches the number when user taps to a number in arraylist and changes its background color by adapter
		if(((PNItems)dateGroups.get(groupPosition)).checked[childPosition] == 1){
			((PNItems)dateGroups.get(groupPosition)).checked[childPosition] = 0;
			// Mirrors the background in the adapter, so the change shows without a redraw of the
			// whole list.
			selectedCount--;
			v.setBackgroundResource(R.drawable.numbers_listview_background); //just sets the main background for layout
			
		}else {((PNItems)dateGroups.get(groupPosition)).checked[childPosition] = 1;
		selectedCount++;
		v.setBackgroundResource(R.drawable.numbers_listview_selected_background);
		}
		
		// Buttons appear on the first mark and hide when the last mark is cleared; the second
		// branch runs only when visibility has to change.
		if(selectedCount == 0){
			checkButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}else if(checkButton.getVisibility() != View.VISIBLE){
			checkButton.setVisibility(View.VISIBLE);
			deleteButton.setVisibility(View.VISIBLE);
		}
		
		// Returning true consumes the click.
		return true;
	}

	@Override
	public void onGroupExpand(int groupPosition) {
		
		// Keeps only one group open. Expanding another collapses the previous one, clears its
		// marks (if it is still listed) and resets selectedCount.
		if(groupPosition != lastExpandedGroup){
			listView.collapseGroup(lastExpandedGroup);
			// Example: after deleting every row of group 2 out of 3, index 2 equals the new size
			// of 2, so no flags are touched.
			int childCount = lastExpandedGroup < dateGroups.size() ? ((PNItems)dateGroups.get(lastExpandedGroup)).checked.length : 0;
			for(int i = 0; i < childCount; i++){
				((PNItems)dateGroups.get(lastExpandedGroup)).checked[i] = 0;
			}
		
		// Marks can exist only in the open group, so clearing that group's flags allows the count
		// to be zeroed.
		selectedCount = 0;
		
		if(selectedCount == 0){
			checkButton.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
		}
		// Recorded even when the same group is expanded again, so onDateSelected reads the open
		// group.
		lastExpandedGroup = groupPosition;
	}

	@Override
	public void onQueryChosen(int queryCode) {
		
		// Codes are the positions of the tapped items. Codes 0 and 1 reload at once; code 2 opens
		// the date search screen and loads nothing here, and a later setDateRange call queues the
		// search for onResume.
		switch(queryCode){
		case 0:
			loadNumbers(gameId,1,0,0,0);
			criteriaText.setText(updateCriteria(1, false, 0, "", ""));
			lastQueryCode = 0;
			break;
			
		case 1:
			loadNumbers(gameId,2,0,0,0);
			criteriaText.setText(updateCriteria(2, false, 0, "", ""));
			lastQueryCode = 1;
			break;	
			
		case 2:
			lastQueryCode = 2;
			FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
			fragmentManager.replace(container.getId(),
					SearchByDateFragment.newInstance(gameId, isCustom, 1), 
					SearchByDateFragment.class.getName());
			fragmentManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			fragmentManager.addToBackStack(null);
			fragmentManager.commit();
			break;
		}
		((MainActivity)getActivity()).maybeShowInterstitial();
		
	}
	
	/**
	 * Stores the search type and range in epoch milliseconds and raises searchPending; onResume
	 * runs the load and builds the caption.
	 */
	public void setDateRange(int searchType, long startDate, long endDate){
		this.startDate = startDate;
		this.endDate = endDate;
		this.searchType = searchType;
		searchPending = true;
	}

	/**
	 * Gathers the marked rows of the open group and opens ResultsFragment with them and the chosen
	 * draw time.
	 */
	@Override
	public void onDateSelected(int requestCode, long timeInMillis) {
		//gets the numbers (sub items) to compare drawn numbers with owned numbers in ResultsFragment
		int iStart = 0;
		// Only reached from the check button, which is visible only while something is selected.
		// Only checked entries are sent, set2 as well as set1 for second-set games.
		int set1SizeUserPlayed = ((PNItems)dateGroups.get(lastExpandedGroup)).set1.size();
		ArrayList<String> set1UserPlayed = new ArrayList();
		ArrayList<String> set2UserPlayed = new ArrayList();
		
		// iStart is 0, so every row of the open group is tested.
		for(int i = iStart; i < set1SizeUserPlayed; i++){
			if(((PNItems)dateGroups.get(lastExpandedGroup)).checked[i]==1){
			set1UserPlayed.add(((PNItems)dateGroups.get(lastExpandedGroup)).set1.get(i));
			}
		}
		
		//second set numbers of the expanded group
		if(gameInfo.hasSet2){
			int set2SizeUserPlayed = ((PNItems)dateGroups.get(lastExpandedGroup)).set2.size();
			for(int i=iStart; i < set2SizeUserPlayed; i++)if(((PNItems)dateGroups.get(lastExpandedGroup)).checked[i]==1)set2UserPlayed.add(((PNItems)dateGroups.get(lastExpandedGroup)).set2.get(i));
		}
		FragmentTransaction fragmentManager = getFragmentManager().beginTransaction();
		// The chosen draw time and the group's banner text go along with the marked sets, and the
		// back stack brings the user back here.
		fragmentManager.replace(container.getId(),
			ResultsFragment.newInstance
			(gameId, timeInMillis, ((PNItems)dateGroups.get(lastExpandedGroup)).date,//date banner of the expanded group
					set1UserPlayed, set2UserPlayed), 
					ResultsFragment.class.getName());
		fragmentManager.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentManager.addToBackStack(null);
		fragmentManager.commit();
		
	}

	@Override
	public void onNumbersSaved(long selectedNumberDate, int lastSelectedQuery) {
		// Only records the state; the list is reloaded when this fragment next resumes.
		lastQueryCode = lastSelectedQuery;
		resetPending = true;
		selectedDate = selectedNumberDate;
		
	}
	
	/**
	 * Reruns the last query. isEmpty is taken before the reload, so the caption is rebuilt only if
	 * the list was empty beforehand; otherwise the existing displayCriteria stays. For a date
	 * search the list reloads only when the saved number's date lies inside startDate to endDate;
	 * a number dated outside that range leaves the list untouched.
	 */
	private final void refreshResults(){
		boolean isEmpty;
		if(dateGroups.size() > 0) isEmpty =false;
		else isEmpty = true;
		
		switch(lastQueryCode){
		case 0:
			loadNumbers(gameId, 1, 0, 0, 0);
			if(isEmpty)criteriaText.setText(updateCriteria(1, false, 0, "", ""));
			break;
		case 1:
			loadNumbers(gameId, 2, 0, 0, 0);
			if(isEmpty)criteriaText.setText(updateCriteria(2, false, 0, "", ""));
			break;
		case 2:
			if(selectedDate >= startDate && selectedDate <= endDate){
				loadNumbers(gameId,0,1,startDate,endDate);
				if(isEmpty)criteriaText.setText(updateCriteria(0,true, searchType, dateFormat.format(startDate), dateFormat.format(endDate)));
				}
			break;
		}
	}

}
