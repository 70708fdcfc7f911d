/*
 * Opens More Apps from the menu, checks the listed app names and descriptions, then taps a row and
 * reads the intent the activity started. In the second test only a browser can open the web page,
 * so the tap must fall back from the store link to that page.
 */
package com.dratazo.lotterybotusa.othergames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** More Apps lists the apps; a tap opens the app's store page. */
@RunWith(RobolectricTestRunner.class)
public class OtherGamesTest {

	@Test
	public void listedAppOpensInTheStore() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "More Apps");
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Lottery Bot\nGenerate, save and check numbers for more lottery games.\n"
				+ "Lottery Bot Custom\nSet up your own lottery games and generate numbers for them."));

		// Position 1 is the second listed app; its tap must start a view intent on the store
		// scheme for that app.
		Ui.clickItem((ListView) activity.findViewById(android.R.id.list), 1);
		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.lotterybotcustom", intent.getDataString());
	}

	@Test
	public void withoutAStoreAppTheWebPageOpens() {
		String page = "https://play.google.com/store/apps/details?id=com.example.lotterybot";
		Ui.onlyBrowserFor(page);
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "More Apps");
		// Position 0 is the first listed app, whose web page is the only target arranged above.
		Ui.clickItem((ListView) activity.findViewById(android.R.id.list), 0);
		assertEquals(page, Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
