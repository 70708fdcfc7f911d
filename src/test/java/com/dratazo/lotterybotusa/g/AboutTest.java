/*
 * Opens the about dialog through the action bar item and checks that its EULA dialog stacks on top
 * of it. Closing the EULA leaves about showing, and closing about also removes the aboutFragment
 * tag. A second test pauses and resumes the activity to see which of the two dialogs comes back.
 */
package com.dratazo.lotterybotusa.g;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** The about dialog from the action bar, its EULA and Close. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void aboutShowsTheEulaAndCloses() {
		MainActivity activity = Ui.start().get();
		Dialog about = openAbout(activity);
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Generates numbers for Powerball") && screen.contains("View EULA"));

		Ui.click(about.findViewById(R.id.bViewEULA));
		screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("End User Licence Agreement") && screen.contains("I Agree you accept it"));
		// The EULA's negative button closes only the EULA; the about dialog underneath stays up.
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		assertNull(Ui.dialog());
		assertTrue(about.isShowing());

		Ui.click(((AlertDialog) about).getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(about.isShowing());
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("aboutFragment"));
	}

	/** A closed EULA stays closed after a pause; one still open is shown again. */
	@Test
	public void eulaOpenAcrossPauseIsShownAgain() {
		ActivityController<MainActivity> controller = Ui.start();
		MainActivity activity = controller.get();
		Dialog about = openAbout(activity);
		Ui.click(about.findViewById(R.id.bViewEULA));
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		controller.pause().resume();
		Ui.idle();
		assertNull(Ui.dialog());
		assertTrue(about.isShowing());

		Ui.click(about.findViewById(R.id.bViewEULA));
		controller.pause();
		Ui.idle();
		// While paused the open EULA is not showing. Resume brings it back, unlike the one closed
		// before the first pause.
		assertNull(Ui.dialog());
		controller.resume();
		Ui.idle();
		assertTrue(Ui.screen(activity).contains("End User Licence Agreement"));
	}

	private static Dialog openAbout(MainActivity activity) {
		// The assertion fails if the action_about click is not handled.
		assertTrue(Shadows.shadowOf(activity).clickMenuItem(R.id.action_about));
		Ui.idle();
		return Ui.dialog();
	}
}
