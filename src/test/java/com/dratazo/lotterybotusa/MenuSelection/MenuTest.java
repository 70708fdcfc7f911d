/*
 * Robolectric tests drive the main menu through Ui and check what the expandable game list shows
 * and where its entries lead. The first test checks the group labels, that game entries appear
 * only under an expanded group, and that opening one game closes the one opened before. The second
 * opens entries one by one. Each time it asserts that the new screen replaced the list and that
 * Back brings the menu and its title back.
 */
package com.dratazo.lotterybotusa.MenuSelection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ExpandableListView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game menu, its groups and the screens its entries open. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void menuShowsEveryGroupAndOpensOneGameAtATime() {
		MainActivity activity = Ui.start().get();
		String screen = Ui.screen(activity);
		for (String item : new String[] {"US Games", "Powerball", "New York Lottery", "Mega Millions", "Cash 4 Life",
				"Special Features", "My Lucky Numbers", "Options & Help", "Settings", "Send Feedback", "How To", "More Apps"}) {
			assertTrue(item + " in " + screen, screen.contains(item));
		}
		// Game entries are child rows, so their absence shows that every group starts collapsed.
		assertFalse(screen.contains("Generate Numbers"));

		Ui.menu(activity, "Powerball");
		screen = Ui.screen(activity);
		// Matching the exact run of lines proves that Powerball's four entries sit directly
		// between its own label and the next game group.
		assertTrue(screen, screen.contains("Powerball\nGenerate Numbers\nMy Numbers\nDraw Results\nQuick Check Your Numbers\nNew York Lottery"));

		Ui.menu(activity, "Cash 4 Life");
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.elv_game_list);
		// Checks the list's own expansion state as well as the text, so a group left expanded but
		// hidden still fails.
		assertFalse(list.isGroupExpanded(0));
		assertTrue(list.isGroupExpanded(3));
		screen = Ui.screen(activity);
		// Equal first and last indexes mean Generate Numbers appears exactly once, so only one
		// game group is open.
		assertEquals(screen, screen.indexOf("Generate Numbers"), screen.lastIndexOf("Generate Numbers"));
		assertTrue(screen, screen.contains("Cash 4 Life\nGenerate Numbers"));
	}

	@Test
	public void entriesOpenTheirScreenForTheirGameAndBackReturnsToTheMenu() {
		MainActivity activity = Ui.start().get();
		open(activity, "Cash 4 Life", 1, "My Cash 4 Life Numbers");
		// The same entry again after Back opens its screen again.
		open(activity, "Cash 4 Life", 1, "My Cash 4 Life Numbers");
		open(activity, "Mega Millions", 0, "Generate Mega Millions Numbers");
		// Opened without the open helper, so its screen text is checked here and Back is called by
		// hand.
		Ui.menu(activity, "New York Lottery", 3);
		assertTrue(Ui.screen(activity).contains("main draw numbers for New York Lottery"));
		back(activity);
		open(activity, "My Lucky Numbers", -1, "My Lucky Numbers");
		open(activity, "Settings", -1, "Import Powerball Numbers");
		open(activity, "Send Feedback", -1, "Send Feedback");
		open(activity, "How To", -1, "How To Guides");
	}

	/** Opens an entry (-1: the group itself), finds the text in the title or on the screen, goes back. */
	private static void open(MainActivity activity, String group, int entry, String text) {
		if (entry < 0) {
			Ui.menu(activity, group);
		} else {
			Ui.menu(activity, group, entry);
		}
		String screen = activity.getActionBar().getTitle() + "\n" + Ui.screen(activity);
		// A null game list proves the menu was replaced, not merely joined by a screen that
		// happens to contain the expected words.
		assertTrue(screen, screen.contains(text) && activity.findViewById(R.id.elv_game_list) == null);
		back(activity);
	}

	private static void back(MainActivity activity) {
		activity.onBackPressed();
		Ui.idle();
		// Requires both the restored title and the Options & Help label, so a Back that restores
		// only one of them fails.
		assertEquals("Lottery Bot US", activity.getActionBar().getTitle());
		assertTrue(Ui.screen(activity).contains("Options & Help"));
	}
}
