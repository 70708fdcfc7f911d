/*
 * Drives MainActivity.maybeShowInterstitial directly and judges the result by the
 * dateTimeOfLastInterstitialAd long in the default shared preferences, which is rewritten each
 * time an interstitial is shown. The tests age the stored stamp by hand instead of waiting. Each
 * call is followed by Ui.idle before the stamp is read. A separate check confirms that the banner
 * view ends up visible after start.
 */
package com.dratazo.lotterybotusa.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The banner and the interstitial rules of maybeShowInterstitial. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	private static final String STAMP = "dateTimeOfLastInterstitialAd";
	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

	@Test
	public void bannerTurnsVisibleOnceLoaded() {
		MainActivity activity = Ui.start().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
	}

	/** From the second launch: the first call stamps, within 3 minutes nothing, after that an ad is shown and closed. */
	@Test
	public void interstitialStampsFirstThenShowsThreeMinutesLater() {
		Ui.start();
		MainActivity activity = Ui.start().get();
		call(activity);
		long stamp = prefs.getLong(STAMP, 0);
		assertTrue(stamp > 0);

		// 170000 ms is 2 min 50 s, under the 180000 ms (3 min) gap, so the stamp must come back
		// unchanged.
		prefs.edit().putLong(STAMP, stamp - 170000L).commit();
		call(activity);
		assertEquals(stamp - 170000L, prefs.getLong(STAMP, 0));

		// 180000 ms puts the stamp exactly three minutes back, so the elapsed time is at least the
		// gap. The stamp is then rewritten with the current time, which is at or after the first
		// stamp.
		prefs.edit().putLong(STAMP, stamp - 180000L).commit();
		call(activity);
		assertTrue(prefs.getLong(STAMP, 0) >= stamp);
	}

	/** On the first launch nothing is stamped; an ad that loads while paused is not shown. */
	@Test
	public void interstitialWaitsForSecondLaunchAndForTheUser() {
		MainActivity first = Ui.start().get();
		call(first);
		assertEquals(0, prefs.getLong(STAMP, 0));

		ActivityController<MainActivity> controller = Ui.start();
		// A stamp of 1 lies far in the past, so only the paused state can hold the ad back. The
		// unchanged value after resume shows the ad is not shown late either.
		prefs.edit().putLong(STAMP, 1L).commit();
		controller.pause();
		call(controller.get());
		controller.resume();
		Ui.idle();
		assertEquals(1L, prefs.getLong(STAMP, 0));
	}

	private static void call(MainActivity activity) {
		activity.maybeShowInterstitial();
		Ui.idle();
	}
}
