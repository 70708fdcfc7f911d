/*
 * A Robolectric test that opens the How To menu and checks that its list holds exactly the seven
 * topics, in order. It then opens each topic in turn, checks that the topic's own page replaced
 * the list, and goes Back.
 */
package com.dratazo.lotterybotusa.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The How To guides. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private static final String[] TOPICS = {"Generating Numbers", "Saving Numbers", "Viewing Your Numbers",
			"Getting Draw Results", "Checking Your Numbers", "Your Lucky Numbers", "Using Your Lucky Numbers"};

	@Test
	public void sevenTopicsEachOpenItsOwnPage() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "How To");
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		assertEquals(TOPICS.length, list.getAdapter().getCount());
		assertTrue(Ui.screen(activity).contains(String.join("\n", TOPICS)));

		for (int i = 0; i < TOPICS.length; i++) {
			Ui.clickItem(list, i);
			String screen = Ui.screen(activity);
			// A topic page must show its title followed by a blank line, and the joined list of
			// all titles must be gone, so opening a topic replaced the list instead of adding
			// under it.
			assertTrue(screen, screen.contains(TOPICS[i] + "\n\n") && !screen.contains(String.join("\n", TOPICS)));
			activity.onBackPressed();
			Ui.idle();
			// The list is fetched again after Back, so the next click uses the ListView now on
			// screen and not the earlier reference.
			list = (ListView) activity.findViewById(android.R.id.list);
		}
		assertTrue(Ui.screen(activity).contains(String.join("\n", TOPICS)));
	}
}
