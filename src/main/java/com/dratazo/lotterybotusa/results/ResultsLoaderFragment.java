/*
 * Runs network requests through FetchResultsTask and keeps their inputs and outputs in one
 * retained instance, so the hosting activity can be recreated without losing them. The activity
 * calls startSearch, repeatSearch or sendFeedback. Each one picks a URL, launches a task with
 * positional string arguments and sets loading, and startSearch refuses a new search while that
 * flag is set. Fields such as results, resultState and the number arrays are never assigned here;
 * they are package-visible for the task that receives this fragment, and the activity reads them
 * back through the getters. Dates are stored as yyyy-MM-dd strings by formatFromDate and
 * formatToDate before a search, and getDescription turns them back into display text.
 */
package com.dratazo.lotterybotusa.results;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dratazo.lotterybotusa.feedback.FeedbackFragment;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * This fragment downloads selected results and stores them for display,
 * and sends feedback. Results are looked up from a URL, formatted and
 * kept in an ArrayList for the activity to display.
 */
public class ResultsLoaderFragment extends Fragment
{
	//callback handler
	ResultsCallbacks callbacks;
	/**
	 * Holds only the latest task: each start replaces it and cancelLoading nulls it.
	 */
	private FetchResultsTask task;
	
	/**
	 * Cleared after the first onGameTypeResolved call. Since the instance is retained, it stays
	 * false across activity recreation.
	 */
	private boolean needsInit = true;
	/**
	 * 1 fetches a game's latest results and 2 a custom search, as startSearch maps them.
	 * repeatSearch replays the stored value.
	 */
	private int requestType;
	/**
	 * With requestType 1 the switch in startSearch maps 1 to Powerball, 2 to NewYork, 3 to
	 * megamillions and 4 to Cash4Life.
	 */
	int gameId;
	
	//set from the fragment found in onActivityCreated; 3 = feedback
	static int fragmentCode;
	
	boolean loading;
	
	private String url = "";
	private String gameName;
	/**
	 * Locale.US keeps the digits ASCII whatever the device locale, which matters because this
	 * string is sent to the server and parsed back.
	 */
	SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
	SimpleDateFormat displayDateFormat = new SimpleDateFormat("EEE dd MMMM yyyy", Locale.getDefault());
	//holds date format for main menu description text
	private DateFormat dateFormat;
	/**
	 * Used only by searchType 3, so the day part of fromDate never shows; only the month name and
	 * year do, in the device locale.
	 */
	private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
	
	//-1 = no network; 0 = connection failed; 1 = results ok; 2 = no results for query
	int resultState;
	/**
	 * 1 is a single date, 2 a date range and 3 a whole month, as getDescription reads it.
	 */
	int searchType;
	
	/**
	 * Never assigned in this class, so getResults returns null until a fetch fills it. Because the
	 * instance is retained, the last list survives recreation.
	 */
	ArrayList results;
	
	//the played rows of the check screen
	private ArrayList playedNumbers;
	
	String rawResponse;
	
	//draw results
	String [] set1Numbers;
	String [] set2Numbers;
	String set2Raw;
	String [] raffleNumbers;
	String bonusText = "";
	
	/**
	 * Empty until formatFromDate runs, so a search started before that sends empty date arguments.
	 */
	String fromDate = "";
	String toDate = "";
	
	@Override
	public void onAttach (Activity activity)
	{
		super.onAttach(activity);
		
		// Checked before the cast, so a host without the interface fails at attach with a clear
		// message rather than a ClassCastException.
		if (!(activity instanceof ResultsCallbacks))
		{
			throw new IllegalStateException("activity must implement the ResultsCallbacks interface.");
		}
		callbacks = (ResultsCallbacks) activity;
	}
	
	/**
	 * Writes the static field, so the value is shared by every instance. onActivityCreated
	 * overrides it whenever one of the three fragments is present.
	 */
	public void setFragmentCode (int type)
	{
		fragmentCode = type;
	}
	
	@Override
	public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fragment, its running task and its results outlive activity recreation. onAttach
		// then rebinds callbacks to the new activity.
		setRetainInstance(true);
	}
	
	@Override
	public void onActivityCreated (Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		//init date format for use on main menu
		dateFormat = android.text.format.DateFormat.getDateFormat(getActivity().getApplicationContext());
		
		// Checked in this order, so the first fragment found wins. If none exists, fragmentCode keeps
		// its static value.
		if (getFragmentManager().findFragmentByTag(DrawResultsFragment.class.getName()) != null)
		{
			fragmentCode = 1;
		}
		
		else if (getFragmentManager().findFragmentByTag(ResultsFragment.class.getName()) != null)
		{
			fragmentCode = 2;
		}
		
		else if (getFragmentManager().findFragmentByTag(FeedbackFragment.class.getName()) != null)
		{
			fragmentCode = 3;
		}
		
		//tell the activity the game type once
		if (needsInit)
		{
			// The callback runs before needsInit is cleared, so if it throws, needsInit stays true
			// and the call is made again on the next activity creation.
			callbacks.onGameTypeResolved(fragmentCode);
			needsInit = false;
		}
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		// Dropped so the retained fragment does not keep the destroyed activity alive; anything
		// using callbacks before the next attach sees null.
		callbacks = null;
	}
	
	public void startSearch (int requestType, int gameId, int search, String from, String to)
	{
		// Calls made while a fetch runs are ignored. Unknown request type or game values keep the
		// previous url and gameName.
		if (!loading)
		{
			// Stored so that repeatSearch can replay exactly the same request later.
			this.requestType = requestType;
			this.gameId = gameId;
			this.searchType = search;		

			// Example: requestType 1 with gameId 3 gives the Mega Millions latest endpoint and
			// gameName megamillions. requestType 2 ignores gameId for the URL and uses the custom
			// search endpoint with gameName Search.
			switch (requestType)
			{
				case 1:
				{
					switch (gameId)
					{
						case 1:
						{
							url = "http://results-server.example/lb/GetLatest10Power.php";
							gameName = "Powerball";
						}break;
						
						case 2:
						{
							url = "http://results-server.example/lb/GetLatest10NewYork.php";
							gameName = "NewYork";
						}break;
						
						case 3:
						{
							url = "http://results-server.example/lb/GetLatest10Megamillions.php";
							gameName = "megamillions";
						}break;
						
						case 4:
						{
							url = "http://results-server.example/lb/GetLatest10Cash4Life.php";
							gameName = "Cash4Life";
						}break;
					}
				}break;
				
				case 2:
				{
					url = "http://results-server.example/lb/CustomSearchUS.php";
					gameName = "Search";
				}break;
			}
	
			task = new FetchResultsTask(this);
			// FetchResultsTask reads these by position. Index 0 picks the request type (1 GET, 2
			// search POST), and index 3 is the JSON array key for the draws.
			task.execute(String.valueOf(requestType), url, String.valueOf(gameId), gameName, String.valueOf(searchType), fromDate, toDate);
			// Setting the flag after execute is still in time: execute runs on the main thread and
			// onPostExecute is posted back to it later, so the task cannot finish before this
			// line.
			loading = true;
		}	
	}
	
	public void sendFeedback (int requestType, String content, String app)
	{
		url = "http://results-server.example/lb/feedback.php";
		
		task = new FetchResultsTask(this);
		// Index 0 here is requestType, which must be neither 1 nor 2 for the task to take its
		// feedback branch.
		task.execute(String.valueOf(requestType), url, content, app);
		loading = true;
	}
	
	public void cancelLoading()
	{
		if (loading)
		{
			// cancel(false) lets the background work run on, but onCancelled replaces
			// onPostExecute, so onFetchFinished is not sent.
			task.cancel(false);
			// The reference is dropped because an AsyncTask can execute only once; the next start
			// creates a fresh task.
			task = null;
			loading = false;
		}
	}
	
	public boolean isLoading()
	{
		return loading;
	}
	
	public ArrayList getResults()
	{
		return results;
	}
	
	public int getResultState()
	{
		return resultState;
	}
	
	public int getRequestType()
	{
		return requestType;
	}
	
	/**
	 * False once the first onActivityCreated has run, which lets callers tell a first start from a
	 * recreation.
	 */
	public Boolean getNeedsInit()
	{
		return needsInit;
	}
	
	/**
	 * Replays the stored type, game, search kind and dates. While a fetch runs, startSearch's
	 * guard makes this a no-op, and before any search the stored requestType is 0, which no case
	 * matches.
	 */
	public void repeatSearch ()
	{
		startSearch(requestType, gameId, searchType, fromDate, toDate);
	}
	
	public String formatFromDate (long setDate)
	{
		// Stored as yyyy-MM-dd, which is the form sent as Sdate and parsed back by getDescription.
		fromDate = isoDateFormat.format(new Date(setDate));
		// Also sent as task argument 5; getDescription reads it for every searchType.
		return fromDate;
	}
	
	public String formatToDate (long setDate)
	{
		// Same format as fromDate. It is sent as task argument 6, and getDescription reads it only
		// when searchType is 2.
		toDate = isoDateFormat.format(new Date(setDate));
		return toDate;
	}
	
	public void setPlayedNumbers(ArrayList newList)
	{
		playedNumbers = newList;
	}
	
	public ArrayList getPlayedNumbers()
	{
		return playedNumbers;
	}
	
	//describes the searched date range
	public String getDescription()
	{
		// Returns null for a searchType other than 1 to 3, or when a stored date fails to parse.
		// dateFormat exists only after onActivityCreated.
		try 
		{
			// Example: searchType 2 gives "between " plus both dates in the user's short date
			// format, and searchType 3 gives "the entire month of " plus the month name and year.
			switch(searchType)
			{
				case 1:
				{
					return dateFormat.format(isoDateFormat.parse(fromDate));
				}
				case 2:
				{					
					return "between " + dateFormat.format(isoDateFormat.parse(fromDate)) + " and " + dateFormat.format(isoDateFormat.parse(toDate));
				}
				case 3:
				{
					return "the entire month of " + monthFormat.format(isoDateFormat.parse(fromDate));		
				}
			}
		} 
		catch (ParseException e) 
		{
			// A parse failure only prints the trace; control then falls through to the final
			// return null.
			e.printStackTrace();
		}
		return null;
	}
	
	final Boolean isNetworkAvailable()
	{
		// Needs an attached activity, since getActivity() returns null after detach.
		Context context = getActivity();
	    // Uses the attached activity as the Context for the system connectivity service.
	    ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // No active network and an active network that is not connected both count as unavailable.
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
