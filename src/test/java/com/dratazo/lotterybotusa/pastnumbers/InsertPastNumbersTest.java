/*
 * Drives the add-numbers screen for game 1: it taps grid cells, picks a date in the picker dialog
 * and saves, then checks both the My Numbers list and the rows the DAO returns. Every test starts
 * from an emptied table, so a single save leaves exactly one row. A second test walks the refusal
 * dialog until only the date is missing, then cancels. A third turns on the colour-blind
 * preference and checks the colour of a picked bonus cell.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My Numbers > Add, pick a Powerball row in the grid, choose its date, Save. */
@RunWith(RobolectricTestRunner.class)
public class InsertPastNumbersTest {

	/**
	 * Reads rows straight from the database to confirm what the screens saved or left out.
	 */
	private PastNumbersDao dao;

	@Before
	public void noRows() {
		dao = new PastNumbersDao(RuntimeEnvironment.getApplication());
		// The count assertions below expect game 1 to have no rows after this.
		Ui.noNumbers();
	}

	@Test
	public void savedRowIsInMyNumbersUnderItsDay() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 1);
		Ui.click(activity, R.id.bAddYourNumber);
		assertTrue(Ui.screen(activity).contains("Please choose 5 main draw numbers and 1 Powerball shown in grey for Powerball"));

		// Grid positions 0 to 58 are the main numbers 1 to 59, then the Powerballs 1 to 35 follow.
		tap(activity, 2, 11, 22, 40, 58, 59 + 9);
		Ui.click(activity, R.id.bChooseDate);
		assertTrue(Ui.screen(activity).contains("Select The Date The Powerball Number Was Played"));
		// Months are zero-based as in Calendar, so (2025, 2, 5) is 5 March, shown as 3/5/25.
		PastNumbersTest.pick(2025, 2, 5);
		assertTrue(Ui.screen(activity).contains("Edit Date - 3/5/25"));
		Ui.click(activity, R.id.bSaveNumbers);
		assertEquals("Number was saved sucessfully", ShadowToast.getTextOfLatestToast());

		activity.onBackPressed();
		Ui.idle();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvMyPastNumbers);
		// Opens day group 0, the only day saved, so its row appears on screen.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Ui.idle();
		String screen = Ui.screen(activity);
		// Positions 2, 11, 22, 40 and 58 are main numbers 3, 12, 23, 41 and 59, and 59 + 9 is
		// bonus ball 10, which is the row expected under that day.
		assertTrue(screen, screen.contains("Showing the most recent Powerball numbers played.")
				&& screen.contains("Wed 05 Mar 2025\n03  12  23  41  59  \n10"));
		Cursor cursor = dao.queryNumbers(1, 1, 0, 0, 0);
		assertTrue(cursor.moveToFirst());
		// Column 4 must hold midnight of the picked day, and the query must return that single
		// row.
		assertEquals(PastNumbersTest.at(2025, 2, 5, 0), cursor.getLong(4));
		assertEquals(1, cursor.getCount());
		cursor.close();
	}

	@Test
	public void saveNeedsEveryNumberAndTheDate() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 1);
		Ui.click(activity, R.id.bAddYourNumber);
		refused(activity, "Please select 5 numbers in the main draw\nPlease select 1 Powerball numbers in the second draw\nPlease choose date");

		// A sixth main number and a second Powerball are not taken; a tapped number is dropped again.
		tap(activity, 0, 1, 2, 3, 4, 5, 60, 61, 4);
		// Positions 0 to 4 are taken and 5 is refused, 60 is taken and 61 refused, then 4 is
		// dropped. That leaves four main numbers and one bonus, so only the main-draw and date
		// lines remain.
		refused(activity, "Please select 5 numbers in the main draw\nPlease choose date");
		tap(activity, 6);
		// Tapping 6 restores five main numbers, leaving only the missing date.
		refused(activity, "Please choose date");

		// Cancel leaves without saving.
		Ui.click(activity, R.id.bCancel);
		assertTrue(Ui.screen(activity).contains("No numbers found for Powerball."));
		Cursor cursor = dao.queryNumbers(1, 1, 0, 0, 0);
		assertEquals(0, cursor.getCount());
		cursor.close();
	}

	@Test
	public void aPickedPowerballShowsInColourBlindModeToo() {
		// Set before the activity starts, so the grid is built in colour-blind mode.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("colourBlind", true).commit();
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 1);
		Ui.click(activity, R.id.bAddYourNumber);
		tap(activity, 59 + 9);
		GridView grid = (GridView) activity.findViewById(R.id.gvNumbers);
		// Cell 59 + 9 is bonus ball 10; once picked, its background must be cyan.
		assertEquals(Color.CYAN, ((ColorDrawable) grid.getAdapter().getView(59 + 9, null, grid).getBackground()).getColor());
	}

	/**
	 * Taps Save and expects the refusal dialog to list each missing item. It then closes the
	 * dialog and checks it is gone, so the next tap starts clean.
	 */
	private static void refused(Activity activity, String message) {
		Ui.click(activity, R.id.bSaveNumbers);
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Could not Save\n" + message));
		Ui.button(AlertDialog.BUTTON_POSITIVE);
		assertFalse(Ui.screen(activity).contains("Could not Save"));
	}

	private static void tap(Activity activity, int... positions) {
		GridView grid = (GridView) activity.findViewById(R.id.gvNumbers);
		for (int position : positions) {
			Ui.clickItem(grid, position);
		}
	}
}
