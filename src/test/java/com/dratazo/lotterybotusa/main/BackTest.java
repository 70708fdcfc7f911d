/*
 * Presses Back through the back helper, which lets queued work run with Ui.idle, and checks where
 * it lands. From a menu entry Back returns to the game menu, and on the menu it opens Confirm
 * Exit. While that dialog shows, the requested orientation is locked to portrait, and it returns
 * to sensor when the dialog is dismissed.
 */
package com.dratazo.lotterybotusa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;

import com.dratazo.lotterybotusa.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Back leaves a screen; on the menu it asks Confirm Exit. */
@RunWith(RobolectricTestRunner.class)
public class BackTest {

	@Test
	public void backReturnsToTheMenuThenAsksBeforeExit() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Settings");
		assertFalse(Ui.screen(activity).contains("Mega Millions"));
		back(activity);
		assertTrue(Ui.screen(activity).contains("Mega Millions"));
		assertNull(Ui.dialog());

		back(activity);
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Confirm Exit") && screen.contains("Are you sure you want to exit?"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		// The negative button keeps the app open and releases the portrait lock.
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		assertNull(Ui.dialog());
		assertFalse(activity.isFinishing());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity.getRequestedOrientation());

		back(activity);
		// The positive button finishes the activity.
		Ui.button(AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	/** My Lucky Numbers with nothing unsaved goes through the lucky numbers branch back to the menu. */
	@Test
	public void backFromLuckyNumbersWithoutChangesReturnsToTheMenu() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "My Lucky Numbers");
		assertTrue(Ui.screen(activity).contains("Use the text field above"));
		back(activity);
		String screen = Ui.screen(activity);
		// Checking both texts shows the lucky numbers screen was replaced, not just covered.
		assertTrue(screen, screen.contains("Mega Millions") && !screen.contains("Use the text field above"));
		assertNull(Ui.dialog());
		back(activity);
		assertTrue(Ui.screen(activity).contains("Confirm Exit"));
	}

	private static void back(MainActivity activity) {
		activity.onBackPressed();
		Ui.idle();
	}
}
