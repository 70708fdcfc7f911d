/*
 * Robolectric tests of the first launch. A fresh start shows the licence dialog over the menu, and
 * agreeing dismisses it so a later fresh start skips it. Disagreeing finishes the activity.
 */
package com.dratazo.lotterybotusa.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.dratazo.lotterybotusa.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start, the menu and the EULA. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsTheEulaOverTheMenuUntilAgreed() {
		MainActivity activity = Ui.startFresh().get();
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Powerball") && screen.contains("End User Licence Agreement"));

		Ui.button(AlertDialog.BUTTON_POSITIVE);
		assertNull(Ui.dialog());

		// The second fresh start must show no dialog, so the agreement given above has to outlast
		// the first activity.
		MainActivity second = Ui.startFresh().get();
		assertNull(Ui.dialog());
		assertTrue(Ui.screen(second).contains("Powerball"));
	}

	@Test
	public void disagreeClosesTheApp() {
		MainActivity activity = Ui.startFresh().get();
		assertFalse(activity.isFinishing());
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
	}
}
