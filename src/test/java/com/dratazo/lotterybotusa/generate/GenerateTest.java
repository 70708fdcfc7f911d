/*
 * Drives the generate screen of MainActivity through Ui helpers. Each bGenerate click appends a
 * numbered row, rows are selected by clicking them, and Save or Delete act on the selection. Rows
 * are read as text via row, whose first line is the two-digit count, so tests strip it with
 * substring(3) before comparing numbers across renumbering. Saved rows are checked on the game's
 * past numbers screen. Lucky numbers are written straight into the myluckynumbers preferences to
 * test the lucky method and its configure screen.
 */
package com.dratazo.lotterybotusa.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Generating numbers for a game. */
@RunWith(RobolectricTestRunner.class)
public class GenerateTest {

	@Before
	public void emptyMyNumbers() {
		Ui.noNumbers();
	}

	@Test
	public void generatedRowsSelectedAndSavedShowInThatGamesNumbers() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 0);
		ListView list = (ListView) activity.findViewById(R.id.lvNumbers);
		// The screen opens with one row already generated, numbered 01.
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(row(list, 0), row(list, 0).matches("01\n(\\d\\d  ){5}\n\\d\\d"));
		Ui.click(activity, R.id.bGenerate);
		Ui.click(activity, R.id.bGenerate);
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(row(list, 2), row(list, 2).startsWith("03\n"));
		// substring(3) drops the two-digit count and its line break, which change when rows are
		// renumbered.
		String first = row(list, 0).substring(3), third = row(list, 2).substring(3), second = row(list, 1).substring(3);
		Ui.clickItem(list, 0);
		Ui.clickItem(list, 2);
		// Rows 0 and 2 are selected, and saving moves them out of the list, so the middle row is
		// left and renumbered 01.
		Ui.click(activity, R.id.bSave);
		assertEquals("Numbers Was Saved Sucessfully!", ShadowToast.getTextOfLatestToast());
		assertEquals("01\n" + second, row(list, 0));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(View.GONE, activity.findViewById(R.id.bSave).getVisibility());

		activity.onBackPressed();
		Ui.menu(activity, "Powerball", 1);
		((ExpandableListView) activity.findViewById(R.id.lvMyPastNumbers)).expandGroup(0);
		String screen = Ui.screen(activity);
		// Only the two saved rows appear under Powerball. Saved rows are kept per game, so Mega
		// Millions has none.
		assertTrue(screen, screen.contains(first) && screen.contains(third) && !screen.contains(second));
		activity.onBackPressed();
		Ui.menu(activity, "Mega Millions", 1);
		assertTrue(Ui.screen(activity).contains("No numbers found for Mega Millions"));
	}

	@Test
	public void deleteRemovesTheSelectedRowsAndRenumbers() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Cash 4 Life", 0);
		ListView list = (ListView) activity.findViewById(R.id.lvNumbers);
		Ui.click(activity, R.id.bGenerate);
		Ui.click(activity, R.id.bGenerate);
		String third = row(list, 2).substring(3);
		// Clicking row 0 twice selects and then clears it, so only row 1 is deleted.
		Ui.clickItem(list, 1);
		Ui.clickItem(list, 0);
		Ui.clickItem(list, 0);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bDelete).getVisibility());
		Ui.click(activity, R.id.bDelete);
		assertEquals(2, list.getAdapter().getCount());
		// With row 1 gone the old third row moves up and becomes 02.
		assertEquals("02\n" + third, row(list, 1));
		assertEquals(View.GONE, activity.findViewById(R.id.bDelete).getVisibility());
		Ui.click(activity, R.id.bGenerate);
		// The next row is numbered from the current size, 2 + 1 = 03, not from the three rows
		// generated before.
		assertTrue(row(list, 2).startsWith("03\n"));
	}

	@Test
	public void rotationKeepsTheRowsAndBackReturnsToTheMenu() {
		ActivityController<MainActivity> controller = Ui.start();
		Ui.menu(controller.get(), "Powerball", 0);
		Ui.click(controller.get(), R.id.bGenerate);
		ListView list = (ListView) controller.get().findViewById(R.id.lvNumbers);
		String rows = row(list, 0) + row(list, 1);

		// recreate rebuilds the activity as on rotation. The list must be looked up again because
		// the old view belongs to the old activity.
		MainActivity activity = controller.recreate().get();
		Ui.idle();
		list = (ListView) activity.findViewById(R.id.lvNumbers);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(rows, row(list, 0) + row(list, 1));
		activity.onBackPressed();
		Ui.idle();
		// Back from the generate screen lands on the game menu, not on the exit dialog.
		assertTrue(Ui.screen(activity), Ui.screen(activity).contains("US Games\nPowerball\nNew York Lottery"));
	}

	@Test
	public void fiftyRowsAtMost() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "New York Lottery", 0);
		ListView list = (ListView) activity.findViewById(R.id.lvNumbers);
		// One row exists at start, so 49 clicks reach the cap of 50 without a dialog, and the 50th
		// click is refused.
		for (int i = 0; i < 49; i++) {
			Ui.click(activity, R.id.bGenerate);
		}
		assertEquals(50, list.getAdapter().getCount());
		assertTrue(Ui.dialog() == null);
		Ui.click(activity, R.id.bGenerate);
		assertEquals(50, list.getAdapter().getCount());
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Too Many Numbers") && screen.contains("Please remove some numbers in order to generate more!"));
	}

	@Test
	public void luckyMethodNeedsStoredLuckyNumbersAndPutsOneInEachRow() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 0);
		chooseMethod(activity, 1);
		assertEquals("Include Lucky Numbers", Ui.text(activity.findViewById(R.id.bSetGenerationMethod)));
		// No lucky numbers are stored yet, so choosing method 1 disables Generate.
		assertFalse(activity.findViewById(R.id.bGenerate).isEnabled());
		assertTrue(Ui.screen(activity).contains("Lucky Numbers cannot be used. Either no Lucky Numbers exist or follow the rules of Powerball"));
		chooseMethod(activity, 0);
		assertTrue(activity.findViewById(R.id.bGenerate).isEnabled());

		storeLucky("7", "12");
		// A new start picks up the numbers just stored.
		activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 0);
		chooseMethod(activity, 1);
		assertTrue(activity.findViewById(R.id.bGenerate).isEnabled());
		assertTrue(Ui.screen(activity).contains("1 Lucky Number will be included in the main draw."));
		ListView list = (ListView) activity.findViewById(R.id.lvNumbers);
		// The loop starts at position 1 because row 0 was generated when the screen opened.
		for (int i = 1; i <= 4; i++) {
			Ui.click(activity, R.id.bGenerate);
			String set1 = row(list, i).split("\n")[1];
			// Set 1 is five two-digit numbers, each followed by two non-breaking spaces, and at
			// least one must be a stored lucky number.
			assertTrue(set1, set1.matches("(\\d\\d\u00a0\u00a0){5}") && (set1.contains("07") || set1.contains("12")));
		}
	}

	@Test
	public void configuredLuckyCountsGoInEachSet() {
		storeLucky("7", "12", "30");
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 0);
		chooseMethod(activity, 1);
		Ui.click(activity, R.id.bConfigure);
		assertEquals("Configure Lucky Numbers", activity.getActionBar().getTitle());
		SeekBar set1 = (SeekBar) activity.findViewById(R.id.sbLNSet1), set2 = (SeekBar) activity.findViewById(R.id.sbLNSet2);
		// Set 1 can take at most as many lucky numbers as are stored, 3. Set 2 is a single number,
		// so its max is 1.
		assertEquals(3, set1.getMax());
		assertEquals(1, set2.getMax());
		set1.setProgress(2);
		set2.setProgress(1);
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("2 out of the 5 numbers in the main draw will be chosen from your Lucky Numbers pool. The remaining 3 will be picked at random")
				&& screen.contains("All numbers in the Powerball draw will be chosen from your Lucky Numbers pool."));
		Ui.click(activity, R.id.bDoneLNC);
		assertEquals("Lucky Numbers Set", ShadowToast.getTextOfLatestToast());
		screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Main Draw: 2 Lucky Numbers & 3 Random Numbers\nPowerball Draw: 1 Lucky Numbers (Entire Draw)."));
		ListView list = (ListView) activity.findViewById(R.id.lvNumbers);
		Ui.click(activity, R.id.bGenerate);
		String[] row = row(list, 1).split("\n");
		int lucky = 0;
		for (String n : new String[] {"07", "12", "30"}) {
			lucky += row[1].contains(n) ? 1 : 0;
		}
		// The check is at least 2, not exactly 2, because the three random picks may also hit a
		// lucky number.
		assertTrue(row[1], lucky >= 2);
		// Set 2 is one number and must come from the lucky pool.
		assertTrue(row[2], row[2].matches("(07|12|30)\u00a0\u00a0"));
	}

	private static void chooseMethod(MainActivity activity, int method) {
		Ui.click(activity, R.id.bSetGenerationMethod);
		Ui.clickItem(((AlertDialog) Ui.dialog()).getListView(), method);
		Ui.button(AlertDialog.BUTTON_POSITIVE);
	}

	private static void storeLucky(String... numbers) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences("myluckynumbers", Context.MODE_PRIVATE).edit();
		for (int i = 0; i < numbers.length; i++) {
			// Keys number0, number1 and so on hold the values, and LuckyNumberALSize holds how
			// many there are.
			editor.putString("number" + i, numbers[i]);
		}
		// commit writes synchronously, so the next Ui.start reads the numbers.
		editor.putInt("LuckyNumberALSize", numbers.length).commit();
	}

	/** The count, set 1 and set 2 a row shows. */
	private static String row(ListView list, int position) {
		// getView with no view to reuse builds a fresh row. Its text is the count, set 1 and set 2
		// on separate lines.
		return Ui.text(list.getAdapter().getView(position, null, list));
	}
}
