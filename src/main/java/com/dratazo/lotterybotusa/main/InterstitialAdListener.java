package com.dratazo.lotterybotusa.main;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;

/**
 * Shows the interstitial once it has loaded, and stamps the close time that maybeShowInterstitial
 * measures the 3-minute gap from.
 */
class InterstitialAdListener extends AdListener {

	private final MainActivity activity;

	InterstitialAdListener(MainActivity activity) {		
		this.activity = activity;		
	}

	// Display the interstitial ad when it has finished loading and the app is in front of the user
	@Override
	public void onAdLoaded() {
		
		// If the app is paused when loading ends, this loaded ad is never shown by this listener.
		if (activity.inFrontOfUser) {
		
			activity.interstitialAd.show();
		
		}

	}

	@Override
	public void onAdClosed() {
		// Record the date and time of when the ad was closed
		SharedPreferences preferences = PreferenceManager
				.getDefaultSharedPreferences(activity);
		SharedPreferences.Editor editor = preferences.edit();

		// Same key that maybeShowInterstitial reads.
		editor.putLong("dateTimeOfLastInterstitialAd",
				System.currentTimeMillis());
		editor.commit();

	}

}
