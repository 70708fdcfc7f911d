/*
 * Checks the rating prompt by restarting MainActivity through launch, which reports whether the
 * rater dialog appeared. It moves the stored "date" preference back with threeDaysPass instead of
 * waiting. Each test walks a sequence of launches and day jumps, then presses one of the three
 * dialog buttons and checks what follows: the store opened, the count restarted, or the prompt
 * gone for good.
 */
package com.dratazo.lotterybotusa.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The app rater after three launches and three days. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	private static final String STORE = "details?id=com.dratazo.lotterybotusa";
	private ActivityController<MainActivity> controller;

	@Test
	public void thirdLaunchThreeDaysOnAsksAndRateOpensTheStore() {
		assertFalse(launch());
		assertFalse(launch());
		threeDaysPass();
		assertTrue(launch());
		assertTrue(Ui.screen(controller.get()).contains("Rate Lottery Bot USA\nIf you like this app, please give us your support by rating it."));

		Ui.button(AlertDialog.BUTTON_POSITIVE);
		assertNull(Ui.dialog());
		assertEquals("market://" + STORE, Shadows.shadowOf(controller.get()).getNextStartedActivity().getDataString());
		threeDaysPass();
		assertFalse(launch());
	}

	@Test
	public void waitsForTheDaysAndRemindLaterStartsTheCountAgain() {
		launch();
		launch();
		// Three launches alone are not enough; the three days must also have passed.
		assertFalse(launch());
		threeDaysPass();
		assertTrue(launch());

		Ui.button(AlertDialog.BUTTON_NEUTRAL);
		assertNull(Ui.dialog());
		// After Remind Me Later both counts restart. This is launch one, the next two follow three
		// days later, and only the third launch after the reset asks again.
		assertFalse(launch());
		threeDaysPass();
		assertFalse(launch());
		assertTrue(launch());
	}

	@Test
	public void neverAskAgainStopsIt() {
		launch();
		launch();
		threeDaysPass();
		assertTrue(launch());
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		assertNull(Ui.dialog());
		threeDaysPass();
		assertFalse(launch());
		assertFalse(launch());
		assertNull(Shadows.shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void rateWithoutAStoreAppOpensTheStoreWebPage() {
		String page = "https://play.google.com/store/apps/" + STORE;
		Ui.onlyBrowserFor(page);
		launch();
		launch();
		threeDaysPass();
		assertTrue(launch());
		Ui.button(AlertDialog.BUTTON_POSITIVE);
		assertEquals(page, Shadows.shadowOf(controller.get()).getNextStartedActivity().getDataString());
		threeDaysPass();
		assertFalse(launch());
	}

	/** Closes the last start and starts the app again; true when the rater asks. */
	private boolean launch() {
		if (controller != null) {
			// Ending the previous activity first makes every call a separate launch, which is what
			// the rater counts.
			controller.pause().stop().destroy();
		}
		controller = Ui.start();
		// Matching Remind Me Later ties the result to the rater rather than to any other dialog
		// that might be showing.
		return Ui.dialog() != null && Ui.screen(controller.get()).contains("Remind Me Later");
	}

	/** Moves the stored first launch three days back, as if three days had passed since. */
	private static void threeDaysPass() {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// 3 * 24 * 60 * 60 * 1000L is 259,200,000 ms. Subtracting it from the stored first-launch
		// time makes that time look three days older.
		preferences.edit().putLong("date", preferences.getLong("date", 0) - 3 * 24 * 60 * 60 * 1000L).commit();
	}
}
