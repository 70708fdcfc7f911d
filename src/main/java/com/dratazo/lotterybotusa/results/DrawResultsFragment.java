/*
 * Shows one game's latest results, or a date search, using a loader fragment found by tag so that
 * a running search outlives recreation. onActivityCreated picks a path: redraw the loader's
 * finished outcome, show the loading views, run a stored custom search, replay a pending date
 * search, or fetch the latest results. showResultState maps the loader's state code to list rows
 * or an error message and header text. The adapter reads results, gameId, game and
 * colourBlindDisplay straight from this fragment, so these must be set before the list draws.
 */
package com.dratazo.lotterybotusa.results;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.dates.SearchByDateFragment;
import com.dratazo.lotterybotusa.games.Game;
import com.dratazo.lotterybotusa.games.GameRegistry;
import com.dratazo.lotterybotusa.main.MainActivity;

import java.util.ArrayList;

// This fragment displays the top 10 latest results of the selected game
// It works in tandem with an instance of ResultsLoaderFragment which is a headless fragment used to load results in the background
public class DrawResultsFragment extends Fragment implements OnClickListener, ResultSearchDialogListener {

	// this holds a reference to the active headless fragment that is responsible for
	// loading the results
	private ResultsLoaderFragment loader;
	// the integer constant representation
	// of the lottery game that is currently active
	int gameId;
	/**
	 * Set from GameRegistry in onCreate. Its name feeds the headers and the title, and the adapter
	 * reads its set flags.
	 */
	Game game;
	private TextView headerText, loadingMessage, errorText;
	private ProgressBar loadingBar;
	private LinearLayout errorContainer;
	private Button retryButton;
	/**
	 * The list the adapter shows. It is replaced by loader.getResults() when a search succeeds.
	 */
	ArrayList results;
	private DrawResultsAdapter adapter;
	private ViewGroup container;
	/**
	 * searchType, fromDate and toDate hold a custom search from setCustomSearch until
	 * runCustomSearch sends it.
	 */
	private int searchType;
	private long fromDate, toDate;
	/**
	 * Set when the date screen is opened from the search dialog. It is cleared once
	 * onActivityCreated shows the loader's outcome or a custom search runs.
	 */
	private Boolean searchPending = false;
	/**
	 * Set by setCustomSearch and cleared by runCustomSearch.
	 */
	private Boolean customSearch = false;
	Boolean colourBlindDisplay = false;
	
	// a variable to hold a reference to the ListView that shows the results;
	private ListView resultsList;
	
	/**
	 * The game id travels in the arguments so it survives recreation. onCreate reads it back under
	 * the same "gameID" key.
	 */
	public static DrawResultsFragment newInstance(int gameId){
		Bundle args = new Bundle();
		args.putInt("gameID", gameId);
		DrawResultsFragment newFrag = new DrawResultsFragment();
		newFrag.setArguments(args);
		return newFrag;
	}
	
	// this method runs when the Fragment is first created
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The adapter reads this field through the fragment on every call. Reassigning it later,
		// as loader.getResults() does, is enough before notifyDataSetChanged.
		results = new ArrayList();
		// The default preferences are read here only for the "colourBlind" key.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
    	// The colour-blind setting is read once per creation, so a change only shows after the
    	// fragment is created again.
    	colourBlindDisplay = prefs.getBoolean("colourBlind", false);
    	// This requires arguments to be set, as newInstance does. A fragment made with the plain
    	// constructor has none.
    	gameId = getArguments().getInt("gameID");
    	game = GameRegistry.findGame(gameId);
	}
	
	// this method runs every time the fragment is inflated and attached to the activity
	// this happens only when the fragment is first created and
	// also when the fragment is recreated by the system
	// after the screen resources are updated during an orientation change
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = inflater.inflate(R.layout.fragment_draw_results, container, false);
		// The container is kept so onSearchTypeSelected can put the date search screen into the
		// same container id.
		this.container = container;
		errorContainer = (LinearLayout) view.findViewById(R.id.llResultErrorContainer);
		// link to views
		resultsList = (ListView) view.findViewById(R.id.lvDrawResults);
		headerText = (TextView) view.findViewById(R.id.tvResultGameName);
		loadingMessage = (TextView) view.findViewById(R.id.tvLoadingMessage);
		errorText = (TextView) view.findViewById(R.id.tvErrorResults);
		loadingBar = (ProgressBar) view.findViewById(R.id.pbLoadingResults);
		retryButton = (Button) view.findViewById(R.id.bRetryResult);
		retryButton.setOnClickListener(this);
		// game is already set because onCreate runs before onCreateView.
		headerText.setText(game.name +" Results");
		// A new adapter is made with each view, bound to this fragment so it reads the current
		// results field.
		adapter = new DrawResultsAdapter(this, getActivity());
		resultsList.setAdapter(adapter);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// Turns on onCreateOptionsMenu so the custom search item appears.
		setHasOptionsMenu(true);
		FragmentManager fm = getActivity().getSupportFragmentManager();
		// The headless loader is looked up by its class-name tag, so a recreated fragment reuses
		// the running loader and only creates one if none exists.
		loader = (ResultsLoaderFragment) fm.findFragmentByTag(ResultsLoaderFragment.class.getName());
		if(loader == null){
			// this is the first time that the headless fragment is being added, so create and add it
			loader = new ResultsLoaderFragment();
			// The commit is not immediate, but the calls below go straight to the loader instance
			// and do not wait for the transaction.
			fm.beginTransaction().add(loader, 
					ResultsLoaderFragment.class.getName()).commit();
		}
		loader.setFragmentCode(1);
		// Result state codes, going by the messages: 1 loaded, 0 server unreachable, -1 no
		// connection, 2 no results.
		if(savedInstanceState != null){
			// it's an orientation change and the results have already been loaded fully
			if(!loader.isLoading()){
				// If a custom search was stored, it replaces redisplaying the loader's last
				// outcome.
				if(customSearch){
					runCustomSearch();
				} else{
					switch (loader.getResultState()) {
					case 0:
						// setEmptyView shows the error container only while the list has no rows.
						resultsList.setEmptyView(errorContainer);
						errorText.setText("The Server Could Not Be Reached, It is Under Maintenance, Please Try Later");
						break;
					case -1:
						resultsList.setEmptyView(errorContainer);
						errorText.setText("No Active Internet Connection Was Found");
						break;
					case 2:
						resultsList.setEmptyView(errorContainer);
						errorText.setText("No Results Were Found");
						break;
					case 1:
						// Takes the loader's list and redraws the rows without another request.
						results = loader.getResults();
						adapter.notifyDataSetChanged();
						break;
					}
					// A value of 1 gets the top-10 header; anything else gets the loader's date
					// description.
					if(loader.getRequestType() == 1){
						headerText.setText("Showing Top 10 Latest "+game.name+" Results");
					} else{
						headerText.setText("Showing "+game.name+" Results on "+loader.getDescription());
					}						
				}
			} else{ // loader is still loading results
				loadingBar.setVisibility(View.VISIBLE);
				loadingMessage.setVisibility(View.VISIBLE);
			}
		} else if(!loader.isLoading()){ // it is null on the first run.
			// nothing is pending, so load the latest results
			if(loader.getNeedsInit() == false && customSearch == false &&
					searchPending == false){
				fetchResults();
			} else if(customSearch){
				runCustomSearch();
			} else if(searchPending){
				// Retry is shown first and hidden again only in the no-results case.
				retryButton.setVisibility(View.VISIBLE);
				switch (loader.getResultState()) {
				case 1:
					results = loader.getResults();
					adapter.notifyDataSetChanged();
					break;
				case 0:
					resultsList.setEmptyView(errorContainer);
					errorText.setText("The Server Could Not Be Reached, It is Under Maintenance, Please Try Later");
					break;
				case -1:
					resultsList.setEmptyView(errorContainer);
					errorText.setText("No Active Internet Connection Was Found");
					break;
				case 2:
					resultsList.setEmptyView(errorContainer);
					errorText.setText("No Results Were Found");
					// Retrying a search that found nothing would give the same answer, so retry is
					// hidden.
					retryButton.setVisibility(View.GONE);
					break;
				}
				if(loader.getRequestType() == 1){
					headerText.setText("Showing Top 10 Latest "+game.name+" Results");
				} else{
					headerText.setText("Showing "+game.name+" Results on "+loader.getDescription());
				}
				// Clearing the flag stops this outcome from being replayed on the next fresh
				// creation.
				searchPending = false;
			}
		} else if(loader.isLoading()){
			// No saved state but a search still running: the running one is cancelled and the
			// latest results are fetched again.
			loader.cancelLoading();
			fetchResults();
		}

	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){
		inflater.inflate(R.menu.result_fragment_menu, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		switch (item.getItemId()) {
		case R.id.CustomResultSearch:
			// The search dialog is offered only while no search is running.
			if(!loader.isLoading()){
			ResultSearchDialog resultSearchDialog = new ResultSearchDialog();
			// This fragment is the target and implements ResultSearchDialogListener, whose
			// onSearchTypeSelected receives the choice.
			resultSearchDialog.setTargetFragment(this, 0);
			resultSearchDialog.show(getFragmentManager(), "ResultSearchDialog");
			return true;
			} else{
				Toast.makeText(getActivity(), "Please wait until the current result search is complete first"
						, Toast.LENGTH_SHORT).show();
			}
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}
	
	public void showLoading(){
		// showResultState hides these views again.
		loadingMessage.setVisibility(View.VISIBLE);
		loadingBar.setVisibility(View.VISIBLE);
	}
	
	public void fetchResults(){
		// Search type 1 means latest results: page 0, no date range.
		loader.startSearch(1, gameId, 0, "", "");
	}
	
	private void runCustomSearch(){
		// Search type 2 uses the stored page and date range. Both flags are cleared so the custom
		// search runs only once.
		loader.startSearch(2, gameId, searchType, loader.formatFromDate(fromDate), loader.formatToDate(toDate));
		customSearch = false;
		searchPending = false;
	}
	
	/**
	 * Shows the loader's outcome. Whatever the state, the loading views are hidden at the end, and
	 * retry is shown unless nothing was found.
	 */
	public void showResultState(){
		retryButton.setVisibility(View.VISIBLE);
		// For example, state 2 clears the rows, hides retry and shows "No Results Were Found"
		// under the date header. State -1 leaves any earlier rows in place and sets only the
		// no-connection message.
		switch (loader.getResultState()) {
		case 0:
			resultsList.setEmptyView(errorContainer);
			errorText.setText("The Server Could Not Be Reached, It is Under Maintenance, Please Try Later");
			break;
		case -1:
			resultsList.setEmptyView(errorContainer);
			errorText.setText("No Active Internet Connection Was Found");
			break;
		case 1:
			results = loader.getResults();
			adapter.notifyDataSetChanged();
			if(loader.getRequestType() == 1){
				headerText.setText("Showing Top 10 Latest "+game.name+" Results");
			} else{
				headerText.setText("Showing "+game.name+" Results on "+loader.getDescription());
			}
			break;
		// when no results are found, clear the listview and display the error message underneath
		case 2:
			// Old rows are cleared so the empty view with the message becomes visible.
			results.clear();
			adapter.notifyDataSetChanged();
			resultsList.setEmptyView(errorContainer);
			retryButton.setVisibility(View.GONE);
			errorText.setText("No Results Were Found");
			headerText.setText("Showing "+game.name+" Results on "+loader.getDescription());
			break;
		}
		// Runs after every state, including codes with no case, so the loading views never stay up
		// after a result is reported.
		loadingMessage.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
	}
	
	/**
	 * Stores a date-range search to run the next time onActivityCreated runs.
	 */
	public void setCustomSearch(int searchType, long fromDate, long toDate){
		this.searchType = searchType;
		this.fromDate =fromDate;
		this.toDate = toDate;
		customSearch = true;
	}

	@Override
	public void onClick(View v) {
		// Retry hides the error and repeats the loader's last search, whatever its type.
		errorContainer.setVisibility(View.GONE);
		loader.repeatSearch();
	}

	@Override
	public void onSearchTypeSelected(int searchType) {
		// Only 0 and 1 are handled. Any other value does nothing.
		switch (searchType) {
		case 0: fetchResults();
			break;
		// Item 0 fetches the latest results. Item 1 marks a search pending and opens the date
		// screen on the back stack, so Back returns here.
		case 1: searchPending = true;
		// The replace uses container.getId(), so onCreateView must already have stored container.
		FragmentTransaction newTransaction = getFragmentManager().beginTransaction();
		newTransaction.replace(container.getId(), SearchByDateFragment.newInstance(
				gameId, false, 2), SearchByDateFragment.class.getName());
		newTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		newTransaction.addToBackStack(null);
		newTransaction.commit();
			break;
		}
		
	}

	@Override
	public void onStart(){
		super.onStart();
		((MainActivity) getActivity()).setActionBarTitle(game.name + " Results");
	}
	

}
