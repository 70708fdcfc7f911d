/*
 * Hosts the app's single-activity UI. On a fresh start it places the game menu and ad banner
 * fragments, shows a non-cancelable EULA dialog until it is accepted, and prepares an interstitial
 * ad. Results and feedback fragments report their work through onGameTypeResolved, onFetchStarted
 * and onFetchFinished. The activity keeps resultTaskRunning and fragmentCode, and saves them
 * across recreation, so the finish callback reaches the fragment that the start callback looked
 * up. The back key goes through a chain of steps: cancel a running load, guard unsaved lucky
 * numbers, pop the back stack, or ask before exiting. Orientation is locked while the EULA and
 * exit dialogs are up, and their listeners release it.
 */
package com.dratazo.lotterybotusa.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.MenuSelection.GameMenuFragment;
import com.dratazo.lotterybotusa.ads.AdBannerFragment;
import com.dratazo.lotterybotusa.dates.DateRangeListener;
import com.dratazo.lotterybotusa.g.EulaDialog;
import com.dratazo.lotterybotusa.feedback.AppRater;
import com.dratazo.lotterybotusa.feedback.FeedbackFragment;
import com.dratazo.lotterybotusa.generate.MyLuckyNumbersFragment;
import com.dratazo.lotterybotusa.generate.LuckyNumbersHost;
import com.dratazo.lotterybotusa.pastnumbers.PastNumbersFragment;
import com.dratazo.lotterybotusa.results.ResultsCallbacks;
import com.dratazo.lotterybotusa.results.ResultsLoaderFragment;
import com.dratazo.lotterybotusa.results.DrawResultsFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MainActivity extends ActionBarActivity implements DateRangeListener, ResultsCallbacks, LuckyNumbersHost {

	/**
	 * Request code passed along with the Play services error dialog in onResume.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 10;
	private ViewGroup selectorContainer, bannerContainer;
	/**
	 * onFetchStarted sets resultTaskRunning and onFetchFinished clears it; it decides whether back
	 * tries to cancel a load. generateActive is toggled by the LuckyNumbersHost callbacks.
	 */
	private Boolean resultTaskRunning = false, generateActive = false;
	private Dialog playServicesDialog;
	/**
	 * Cached fragment references. onFetchFinished uses whichever one was last looked up for the
	 * stored fragmentCode, so it depends on an earlier lookup made by onFetchStarted,
	 * onGameTypeResolved or the restore in onCreate.
	 */
	private DrawResultsFragment taskFragment1;
	private FeedbackFragment taskFragment3;
	private com.dratazo.lotterybotusa.results.ResultsFragment taskFragment2;
	private FragmentManager fragmentManager;
	/**
	 * 1 selects DrawResultsFragment, 2 selects ResultsFragment, and any other value selects
	 * FeedbackFragment.
	 */
	private int fragmentCode;
	private AppRater appRater;
	/**
	 * InterstitialAdListener reads this flag, so a loaded ad is shown only while the activity is
	 * resumed. onPause clears it and onResume sets it.
	 */
	boolean inFrontOfUser=true;
	/**
	 * True when the layout has a detail pane. With generate active and no unsaved changes, this
	 * makes back ask before exiting instead of running the default action.
	 */
	private Boolean hasDetailContainer = false;
	
	/**
	 * Package-visible so that InterstitialAdListener can show the ad once it has loaded.
	 */
	InterstitialAd interstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Layouts that are landscape only lock the orientation to landscape
		boolean landscapeOnly = getResources().getBoolean(
				R.bool.landscape_only);
		if (landscapeOnly) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
		}

		// Remember whether this layout has a detail container
		if (findViewById(R.id.detail_container) != null) {

			hasDetailContainer = true;
			
		}
		
		fragmentManager = getSupportFragmentManager();
			
		// Built on the application context with a listener that shows it when it loads. Loading
		// only starts in maybeShowInterstitial.
		interstitialAd = new InterstitialAd(this.getApplicationContext());
		interstitialAd.setAdUnitId(getResources().getString(
				R.string.r_interstitial_ad_unit_id));
		
		// set the ad listener
		interstitialAd.setAdListener(new InterstitialAdListener(this));
		
		// After recreation the fragments already exist in the manager. Only the cached reference
		// for a task in progress is fetched again by its class-name tag, and the menu and banner
		// are not added a second time.
		if (savedInstanceState != null) {
			
			resultTaskRunning = savedInstanceState.getBoolean("didResultFragmentStartATask");
			inFrontOfUser=savedInstanceState.getBoolean("isTheAppInFrontOfTheUser");
			fragmentCode = savedInstanceState.getInt("fragmentCode");
			
			if (resultTaskRunning && fragmentCode==1) {
				
				taskFragment1 = (DrawResultsFragment) fragmentManager.findFragmentByTag(DrawResultsFragment.class.getName());										
				
			}
			else if (resultTaskRunning && fragmentCode==2) {
				
				taskFragment2 = (com.dratazo.lotterybotusa.results.ResultsFragment) fragmentManager.findFragmentByTag(com.dratazo.lotterybotusa.results.ResultsFragment.class.getName());										
				
			}
			
			else if (resultTaskRunning && fragmentCode==3){
				
				taskFragment3 = (FeedbackFragment) fragmentManager.findFragmentByTag(FeedbackFragment.class.getName());										
				
			}
			
		} else {
			
			// No state to restore, this is the initial startup 
			selectorContainer = (ViewGroup) findViewById(R.id.game_and_premium_selector_container);
			bannerContainer = (ViewGroup) findViewById(R.id.adBannerContainer);
			
			// bannerContainer is used without its own null check, so any layout that has the
			// selector container must also have the banner container.
			if (selectorContainer != null) {
		
				GameMenuFragment gameMenuFragment = new GameMenuFragment();
				FragmentTransaction transaction = fragmentManager.beginTransaction();

				transaction.replace(selectorContainer.getId(), gameMenuFragment, GameMenuFragment.class.getName());								
				
				AdBannerFragment adBanner = new AdBannerFragment();
				transaction.replace(bannerContainer.getId(), adBanner, AdBannerFragment.class.getName());				
										
				transaction.commit();				
				
			}			
			
		}
		
		

		// Get the shared preferences
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		// This check runs on every create, including after a rotation, until EulaAcceptListener
		// stores true.
		Boolean accepted = preferences.getBoolean("eula", false);
		

		if (!accepted) {

			if (!landscapeOnly) {
				// Lock to portrait while the EULA is shown
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this)
					.setTitle(getResources().getString(R.string.EulaTittle))
					.setMessage(getResources().getString(R.string.EulaBody))
					.setPositiveButton("I Agree", new EulaAcceptListener(this, preferences, landscapeOnly))
					.setNegativeButton("I Disagree", new EulaDeclineListener(this, landscapeOnly));
					// The dialog can't be cancelled, so the user must press one of the two
					// buttons; declining finishes the activity.
					builder.setCancelable(false);
					builder.create().show(); 
								
		}
		
		//Create the app rater
		appRater = new AppRater(this);

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    
	    // These keys must match the ones read back in onCreate.
	    outState.putBoolean("didResultFragmentStartATask", resultTaskRunning);
	    outState.putBoolean("isTheAppInFrontOfTheUser", inFrontOfUser);
	    outState.putInt("fragmentCode", fragmentCode);
	         
	    
	}	


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_about) {
						
			EulaDialog eulaDialog = new EulaDialog();
			eulaDialog.show(fragmentManager,"aboutFragment");
			
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRangeSelected(int target, int searchType, long start, long end) {
		
		// Target 1 goes to the past-numbers fragment and target 2 to draw results as a custom
		// search. The lookup result is used unchecked, so the fragment for that target must be
		// attached under its class-name tag. Other targets are ignored.
		switch (target){
		
		case 1:
			PastNumbersFragment past = (PastNumbersFragment) fragmentManager.findFragmentByTag(PastNumbersFragment.class.getName());
			past.setDateRange(searchType, start, end);
			break;
		
		case 2:
			
			taskFragment1 = (DrawResultsFragment) fragmentManager.findFragmentByTag(DrawResultsFragment.class.getName());
			taskFragment1.setCustomSearch(searchType, start, end);
			break;
		default:
			break;
		
		}
		
	}

	@Override
	public void onFetchStarted(int fragmentCode) {
		
		// Storing the code lets onFetchFinished and onSaveInstanceState know which fragment owns
		// the task. Any code other than 1 or 2 is treated as feedback; for example, 3 shows the
		// sending state.
		resultTaskRunning=true; // set the flag
		this.fragmentCode = fragmentCode;  
		
		if (fragmentCode==1){
			
			taskFragment1 = (DrawResultsFragment) fragmentManager.findFragmentByTag(DrawResultsFragment.class.getName());			
			taskFragment1.showLoading();
		
		}
		else if (fragmentCode==2) {
		
			taskFragment2 = (com.dratazo.lotterybotusa.results.ResultsFragment) fragmentManager.findFragmentByTag(com.dratazo.lotterybotusa.results.ResultsFragment.class.getName());			
			taskFragment2.showLoading();
		
		}
		else {
			
			taskFragment3 = (FeedbackFragment) fragmentManager.findFragmentByTag(FeedbackFragment.class.getName());			
			taskFragment3.showSendingState();
			
		}
		
	}

	@Override
	public void onFetchFinished() {
		resultTaskRunning=false; // No task is running any more
		
		// Dispatches on the fragmentCode stored by onFetchStarted and uses the reference it
		// cached.
		if (fragmentCode==1){
			taskFragment1.showResultState();
			
		}
		else if (fragmentCode==2){
			taskFragment2.updateResults();
			
		}
		else {
			taskFragment3.showSendResult();
			
		}
		
	}

	@Override
	public void onGameTypeResolved(int fragmentCode) {
		
		this.fragmentCode = fragmentCode;
		
		// Unlike onFetchStarted, a missing fragment is skipped here. This method only starts the
		// fragment's fetch or send and does not set resultTaskRunning.
		if (fragmentCode==1){
		
			taskFragment1 = (DrawResultsFragment) fragmentManager.findFragmentByTag(DrawResultsFragment.class.getName());
			
			if (taskFragment1 != null){	
			
				taskFragment1.fetchResults();
			
			}
		}
		else if (fragmentCode==2) {
			
			taskFragment2 = (com.dratazo.lotterybotusa.results.ResultsFragment) fragmentManager.findFragmentByTag(com.dratazo.lotterybotusa.results.ResultsFragment.class.getName());
			
			if (taskFragment2 != null){	
			
				taskFragment2.requestResults();
			
			}
		}
		else {
			
			taskFragment3 = (FeedbackFragment) fragmentManager.findFragmentByTag(FeedbackFragment.class.getName());
			
			if (taskFragment3 != null) {
				
				
				taskFragment3.sendFeedback();
				
			}
		}
				
	}

	@Override
	public void onBackPressed() {
		
		// Cancel the loading in progress if a results task was started
		if (resultTaskRunning){
			
			ResultsLoaderFragment resultsLoader = (ResultsLoaderFragment) fragmentManager.findFragmentByTag(ResultsLoaderFragment.class.getName());
			
			if (resultsLoader != null && resultsLoader.isLoading()) {
				
				resultsLoader.cancelLoading();
				
			}
		
		}
		
		
		// Handling continues after any cancel above. While generate is active, unsaved changes
		// open the save dialog with -1, -1 in place of the positions that onGenerateSelected
		// passes. If the fragment isn't found, the press does nothing.
		if (generateActive) {	
						
			MyLuckyNumbersFragment luckyNumbersFragment = (MyLuckyNumbersFragment) fragmentManager.findFragmentByTag(MyLuckyNumbersFragment.class.getName());
						
			if (luckyNumbersFragment != null) {
			
				if (luckyNumbersFragment.getHasChangesBeenMade()) {
					
					luckyNumbersFragment.showSaveChangesDialog(-1, -1);
					
				} 
				else if (hasDetailContainer) { 
					
					// With a detail container and no unsaved changes, ask before exiting
					showExitDialog();
					
				}				
				else {
					
					super.onBackPressed();
					
				}
				
			}
			
		}
		else if (fragmentManager.getBackStackEntryCount() > 0) {

			// There are still items left on the stack so just pop the stack
			super.onBackPressed();				
			
			} else {
				
				// When the back stack is empty, the exit dialog replaces the default back action.
				showExitDialog();
				
			}
		
	}

	
	@Override
	public void onFragmentReady() {
		generateActive = true;
	}

	@Override
	public void onFragmentPaused() {
		generateActive = false;
	}
	
	private void showExitDialog() {
		// Locks the current orientation so a rotation does not recreate the activity while the
		// dialog is open. ExitDeclineListener unlocks it again.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);	
			
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);	
		}

		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Confirm Exit");
		builder.setMessage("Are you sure you want to exit?");

		builder.setCancelable(false);

		builder.setPositiveButton("Yes", new ExitConfirmListener(this));

		builder.setNegativeButton("No", new ExitDeclineListener(this));

		builder.create().show();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if (!inFrontOfUser) {
			
			inFrontOfUser = true;			
			
		}
				
		int playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);

		// 1: service missing, 2: update required, 3: service disabled
		if (playServicesStatus == 1
				|| playServicesStatus == 2
				|| playServicesStatus == 3) {

			// Kept in a field so that onPause can dismiss it.
			playServicesDialog = GooglePlayServicesUtil.getErrorDialog(playServicesStatus, this,
					PLAY_SERVICES_RESOLUTION_REQUEST);

			playServicesDialog.show();

		}

	}
	
	public void setActionBarTitle(String title){
		
		getSupportActionBar().setTitle(title);
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Cleared here so that an interstitial which finishes loading in the background is not
		// shown.
		inFrontOfUser = false;
				
		if (playServicesDialog != null) {

			playServicesDialog.dismiss();
		}
		
		// Dismiss the app rater's dialog
		if (appRater != null){
			appRater.dismissDialog();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//Important to clean up any objects that have been instantiated to prevent memory leaks
		interstitialAd = null;
		fragmentManager = null;

		
		taskFragment1 = null;
		taskFragment3 = null;
		taskFragment2 = null;
			
		playServicesDialog = null;
		
		appRater = null;
		
		bannerContainer = null;
		selectorContainer = null;
	}


	public void maybeShowInterstitial() {
		
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);

		
		// Only counts above 1 go on; a missing key reads as 0, so nothing is shown.
		int launchCount = preferences.getInt("launchCount", 0);
		
		if (launchCount > 1) {
			
			SharedPreferences.Editor editor = preferences.edit();
			
			
			// If the last close was at time T, a load is requested only when now is at least T +
			// 180000 ms (3 minutes); for example, 100000 ms after T nothing happens. The first
			// call only records the time and loads nothing. InterstitialAdListener.onAdClosed
			// refreshes T after each ad.
			long dateTimeOfLastInterstitialAd = preferences.getLong("dateTimeOfLastInterstitialAd", 0);
				
			if (dateTimeOfLastInterstitialAd == 0) {
				
				// Not yet recorded in shared preferences.
				// Record it and wait until a minimum of 3 mins have passed until we show another interstitialAd
				editor.putLong("dateTimeOfLastInterstitialAd", System.currentTimeMillis());
				editor.commit();
				
			} else if (System.currentTimeMillis() >=  (dateTimeOfLastInterstitialAd + 180000L)){
				// We are display-able so request an interstitial
			
			       AdRequest adRequest = new AdRequest.Builder().build();

			       // Begin loading your interstitialAd
			       interstitialAd.loadAd(adRequest);
			    
				
			}
			
			
		}

		
	}


	public Boolean getHasDetailContainer() {
		return hasDetailContainer;
	}


	/**
	 * Returns true only when generate is active and its fragment reports unsaved changes; in every
	 * other case it returns false.
	 */
	public Boolean isGenerateActive() {
		
		if (generateActive) {
			
			MyLuckyNumbersFragment luckyNumbersFragment = (MyLuckyNumbersFragment) fragmentManager.findFragmentByTag(MyLuckyNumbersFragment.class.getName());
			
			if (luckyNumbersFragment != null && luckyNumbersFragment.getHasChangesBeenMade()) {
				
				// The user has changes that need to be saved
				return true;			
			} 
					
		}	
		return false;
		
	}


	/**
	 * Without unsaved changes nothing happens here. With unsaved changes, the save dialog receives
	 * the requested group and child positions.
	 */
	public void onGenerateSelected(int groupPosition, int childPosition) {
		
		if (generateActive) {
			

			// Generate was active, now we are requesting to move from one game to another we need to check if the user
			// wants to save any numbers they are yet to save
			
			MyLuckyNumbersFragment luckyNumbersFragment = (MyLuckyNumbersFragment) fragmentManager.findFragmentByTag(MyLuckyNumbersFragment.class.getName());

			if (luckyNumbersFragment != null && luckyNumbersFragment.getHasChangesBeenMade()) {
				
				luckyNumbersFragment.showSaveChangesDialog(groupPosition, childPosition);
			
				} 
			}
	
		
	}


	public void showMenuSelection(int groupPosition, int childPosition) {
		
		// Does nothing when the menu fragment isn't attached.
		GameMenuFragment menuFragment = (GameMenuFragment) fragmentManager.findFragmentByTag(GameMenuFragment.class.getName());
		
		if (menuFragment != null) {
		
			// Both non-negative opens the child detail. Otherwise only the group is opened, even
			// when groupPosition is -1.
			if (groupPosition > -1 && childPosition > -1) {
				
				menuFragment.showChildDetail(groupPosition, childPosition);
				
			} else {
				
				menuFragment.openGroup(groupPosition);
								
			}
			
			
	
		}
		
	}

	/**
	 * Runs the base class's back handling and skips every check in this class's onBackPressed.
	 * ExitConfirmListener calls it once the user confirms exit.
	 */
	public void backPressedDefault() {
		super.onBackPressed();
	}


	
	
}
