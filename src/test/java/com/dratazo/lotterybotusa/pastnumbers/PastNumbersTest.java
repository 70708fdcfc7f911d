/*
 * Tests the My Numbers list for game 1 against rows saved straight through the DAO. The cases are
 * grouping by day with newest or oldest first, month and between-dates searches with their error
 * messages, deleting marked rows, and a failed database upgrade. Five game-1 rows span four days,
 * two of them on 5 March. One game-3 row shares that day, so a test can show that other games stay
 * out. Helpers tap groups and children by flat position, pick dates in dialogs and assert that
 * texts appear in order on screen.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** My Numbers without the server. */
@RunWith(RobolectricTestRunner.class)
public class PastNumbersTest {

	/**
	 * Months are zero-based, so 1 is February and 2 is March. MAR05 and MAR05B are 10:00 and 18:00
	 * on one day, so they fall in the same group.
	 */
	private static final long FEB10 = at(2025, 1, 10, 12), MAR01 = at(2025, 2, 1, 12), MAR05 = at(2025, 2, 5, 10),
			MAR05B = at(2025, 2, 5, 18), APR20 = at(2025, 3, 20, 12);
	private PastNumbersDao dao;

	@Before
	public void rows() {
		dao = new PastNumbersDao(RuntimeEnvironment.getApplication());
		// Every test starts with game 1 holding only the rows saved below.
		Ui.noNumbers();
		dao.saveNumbers(1, "31  32  33  34  35  ", "06  ", FEB10);
		dao.saveNumbers(1, "51  52  53  54  55  ", "05  ", MAR01);
		dao.saveNumbers(1, "01  02  03  04  05  ", "07  ", MAR05);
		dao.saveNumbers(1, "11  12  13  14  15  ", "08  ", MAR05B);
		dao.saveNumbers(1, "21  22  23  24  25  ", "09  ", APR20);
		// A game-3 row on the same day as MAR05; the list for game 1 must never show its numbers.
		dao.saveNumbers(3, "41  42  43  44  45  ", "10  ", MAR05);
	}

	@Test
	public void rowsAreGroupedByDayNewestOrOldestFirst() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 1);
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Showing the most recent Powerball numbers played."));
		// Newest first: 20 April, 5 March, 1 March, 10 February.
		assertInOrder(screen, day(APR20), day(MAR05), day(MAR01), day(FEB10));

		// Choice 1 in the search dialog switches the list to oldest first.
		search(activity, 1);
		screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Showing the oldest Powerball numbers played."));
		assertInOrder(screen, day(FEB10), day(MAR01), day(MAR05), day(APR20));

		// In oldest-first order group 2 is 5 March; opening it lists the 10:00 row before the
		// 18:00 row.
		tapGroup(list(activity), 2);
		screen = Ui.screen(activity);
		assertInOrder(screen, day(MAR05), "01  02  03  04  05", "07", "11  12  13  14  15", "08", day(APR20));
		assertFalse(screen, screen.contains("41  42"));
	}

	@Test
	public void monthSearchListsThatMonthOnly() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 1);
		search(activity, 2);
		Ui.click(activity, R.id.rbSearchByMonth);
		((Spinner) activity.findViewById(R.id.spMonth)).setSelection(2);
		((Spinner) activity.findViewById(R.id.spYear)).setSelection(1);
		// Year position 1 is asserted to be 2025 because the expected heading names that year;
		// month position 2 is March.
		assertEquals("2025", ((Spinner) activity.findViewById(R.id.spYear)).getSelectedItem());
		Ui.click(activity, R.id.bDoneDate);

		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("on the month of March 2025"));
		assertInOrder(screen, day(MAR01), day(MAR05));
		assertFalse(screen, screen.contains(day(FEB10)) || screen.contains(day(APR20)));
	}

	@Test
	public void dateSearchErrorMessagesAndSwap() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 1);
		search(activity, 2);
		assertTrue(Ui.screen(activity).contains("to find numbers played for Powerball"));
		// Done with nothing chosen reports each missing part in turn: the method, then the exact
		// date, then the two dates.
		done(activity, "No Date Search Method Was Selected");
		Ui.click(activity, R.id.rbExactDate);
		done(activity, "No Exact Date Selected");
		Ui.click(activity, R.id.rbBetweenTwoDates);
		done(activity, "Please Choose Two Dates");
		Ui.click(activity, R.id.bEndDate);
		// Only the end date, 1 March, is set, so Done still asks for two dates.
		pick(2025, 2, 1);
		done(activity, "Please Choose Two Dates");

		// The start date, chosen second, keeps the end date. An end before the start is reported;
		// the user may keep the dates or have them swapped.
		Ui.click(activity, R.id.bStartDate);
		// A start of 5 March is after the end of 1 March, so Done raises the date problem.
		pick(2025, 2, 5);
		Ui.click(activity, R.id.bDoneDate);
		assertTrue(Ui.screen(activity).contains("Problem with Start and End Date"));
		// The negative button keeps the dates and returns to the search screen. The positive
		// button on the second Done swaps them, giving 1 to 5 March, which holds both March days
		// and nothing from February or April.
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(Ui.screen(activity).contains("Between Two Dates"));
		Ui.click(activity, R.id.bDoneDate);
		Ui.button(AlertDialog.BUTTON_POSITIVE);

		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("between dates"));
		assertInOrder(screen, day(MAR01), day(MAR05));
		assertFalse(screen, screen.contains(day(FEB10)) || screen.contains(day(APR20)));
	}

	@Test
	public void deleteRemovesTheMarkedRowsOnly() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 1);
		ExpandableListView list = list(activity);
		View delete = activity.findViewById(R.id.bDeleteNumbers);
		// The delete button stays hidden until a row is marked.
		assertEquals(View.GONE, delete.getVisibility());

		// Marks in a day that is closed by opening another are dropped.
		tapGroup(list, 1);
		// In newest-first order group 1 is 5 March. Marking its first row shows delete, and
		// opening group 0 closes that day and drops the mark.
		tapChild(list, 1, 0);
		assertEquals(View.VISIBLE, delete.getVisibility());
		tapGroup(list, 0);
		assertEquals(View.GONE, delete.getVisibility());

		// Child 0 of group 0 is the only April row. Deleting it leaves four game-1 rows and
		// removes the April day entirely.
		tapChild(list, 0, 0);
		Ui.click(delete);
		assertEquals(4, ids(1).size());
		assertFalse(Ui.screen(activity).contains(day(APR20)));

		tapGroup(list, 0);
		// With April gone, group 0 is 5 March. Newest first, its child 1 is the 10:00 row, so
		// deleting it leaves only the 18:00 row.
		tapChild(list, 0, 1);
		Ui.click(delete);
		assertEquals(3, ids(1).size());
		String screen = Ui.screen(activity);
		assertInOrder(screen, day(MAR05), "11  12  13  14  15", day(MAR01), day(FEB10));
		assertFalse(screen, screen.contains("01  02  03  04  05"));
		// After the delete no mark remains, so the button hides again.
		assertEquals(View.GONE, delete.getVisibility());
	}

	@Test
	public void aFailedUpgradeKeepsTheOldTableAndVersion() throws Exception {
		// A version 6 database whose table has no Date column: copying it out fails.
		File file = RuntimeEnvironment.getApplication().getDatabasePath("PastNumbers");
		file.delete();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		old.execSQL("CREATE TABLE PlayedNumbers (_ID INTEGER PRIMARY KEY AUTOINCREMENT, GameID INTEGER, Set1 VARCHAR(50), Set2 VARCHAR(50))");
		old.execSQL("INSERT INTO PlayedNumbers (GameID, Set1, Set2) VALUES (1, '01  02  03  04  05  ', '06  ')");
		old.setVersion(6);
		old.close();
		// The helper keeps a static instance. Clearing it by reflection makes getInstance open the
		// file just written rather than reuse a helper from an earlier test.
		Field instance = PastNumbersDbHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		try {
			PastNumbersDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase();
			fail("the upgrade failed, yet the database opened");
		} catch (SQLException e) {
			old = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			assertEquals(6, old.getVersion());
			Cursor cursor = old.rawQuery("SELECT Set1 FROM PlayedNumbers", null);
			assertTrue(cursor.moveToFirst());
			assertEquals("01  02  03  04  05  ", cursor.getString(0));
			cursor.close();
			old.close();
		} finally {
			// Clears the instance and the file whatever the outcome, so later tests build a new
			// database.
			instance.set(null, null);
			file.delete();
		}
	}

	/**
	 * Collects column 0 of each row the query returns for the game; the tests use only the list's
	 * size.
	 */
	private List<String> ids(int game) {
		List<String> ids = new ArrayList<>();
		Cursor cursor = dao.queryNumbers(game, 1, 0, 0, 0);
		while (cursor.moveToNext()) {
			ids.add(cursor.getString(0));
		}
		cursor.close();
		return ids;
	}

	/** Opens the search choices from the action bar and taps one. */
	private static void search(Activity activity, int choice) {
		// Fires the action-bar item through Robolectric. Idling lets the dialog appear before it
		// is read.
		Shadows.shadowOf(activity).clickMenuItem(R.id.PastNumberSearch);
		Ui.idle();
		assertTrue(Ui.screen(activity).contains("Search Your Played Numbers"));
		// Choice is the position in the search dialog's list: 1 gives oldest first, 2 opens the
		// date search.
		Ui.clickItem(((AlertDialog) Ui.dialog()).getListView(), choice);
	}

	/**
	 * Taps Done, expects the message on screen, then closes its dialog with the positive button.
	 */
	private static void done(Activity activity, String message) {
		Ui.click(activity, R.id.bDoneDate);
		assertTrue(message, Ui.screen(activity).contains(message));
		Ui.button(AlertDialog.BUTTON_POSITIVE);
	}

	/**
	 * Sets the picker in the open dialog and confirms with Ok. Month is zero-based like Calendar.
	 * The insert test also uses this helper.
	 */
	static void pick(int year, int month, int day) {
		((DatePicker) Ui.dialog().findViewById(R.id.dpDate)).updateDate(year, month, day);
		Ui.button(AlertDialog.BUTTON_POSITIVE);
	}

	private static ExpandableListView list(Activity activity) {
		return (ExpandableListView) activity.findViewById(R.id.lvMyPastNumbers);
	}

	private static void tapGroup(ExpandableListView list, int group) {
		// Expandable lists are indexed by flat position, which shifts as groups open, so packed
		// positions are converted at each tap.
		tap(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)));
	}

	private static void tapChild(ExpandableListView list, int group, int child) {
		tap(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
	}

	private static void tap(ExpandableListView list, int flat) {
		// Performs the item click with the adapter's own view, then idles so the screen reflects
		// the result.
		list.performItemClick(list.getAdapter().getView(flat, null, list), flat, 0);
		Ui.idle();
	}

	/**
	 * Each part is searched from the end of the previous match, so ("A", "B") passes on "A..B" and
	 * fails on "B..A".
	 */
	private static void assertInOrder(String screen, String... parts) {
		int from = 0;
		for (String part : parts) {
			int at = screen.indexOf(part, from);
			assertTrue(part + " in order in:\n" + screen, at >= 0);
			from = at + part.length();
		}
	}

	/**
	 * Local time in milliseconds with minutes and seconds at zero. clear() drops the current
	 * time's fields first, so at(2025, 2, 5, 0) is midnight at the start of 5 March.
	 */
	static long at(int year, int month, int day, int hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year, month, day, hour, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * The day heading as the list shows it, such as Wed 05 Mar 2025, in the default locale.
	 */
	static String day(long time) {
		return new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault()).format(time);
	}
}
