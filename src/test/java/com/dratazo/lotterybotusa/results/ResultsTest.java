/*
 * Tests the draw-results screens against the results server the Ui.Server rule runs. A test can
 * replace that server with serve or restart it after a stop. The cases are the latest ten draws
 * for two games, exact-date, month and between-dates searches, the error screen with Retry, a
 * rotation while a fetch is held, and raffle-code filtering. waitFor spins the looper until the
 * text shows. pickDraw drives the draw-day calendar by month steps and a day tap, and
 * CheckNumbersTest uses it too.
 */
package com.dratazo.lotterybotusa.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import server.ResultsServer;

/** Draw results from the results server, the date search, errors with Retry, raffle codes. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

	/**
	 * Heading of the newest game-1 draw the server holds; tests wait for it as the sign that
	 * results have loaded.
	 */
	private static final String PB_LATEST = "Sat 12 December 2026";
	@Rule
	public final Ui.Server results = new Ui.Server();

	@Test
	public void latestResultsOfTwoGamesShowTheirDraws() throws Exception {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 2);
		String screen = waitFor(activity, "Showing Top 10 Latest Powerball Results");
		assertInOrder(screen, PB_LATEST, "04\n05\n29\n31\n44\n24\nPower Play: 3x", "Wed 09 December 2026", "Wed 11 November 2026");
		// With the list capped at ten draws, this earlier date must not appear.
		assertFalse(screen, screen.contains("Sat 07 November 2026"));
		assertEquals(10, list(activity).getAdapter().getCount());

		// The retained loader serves the next game too; New York draws carry no raffle codes.
		activity.onBackPressed();
		// Back and idle return to the menu before the next game is chosen.
		Ui.idle();
		Ui.menu(activity, "New York Lottery", 2);
		screen = waitFor(activity, "Showing Top 10 Latest New York Lottery Results");
		assertInOrder(screen, "Sat 12 December 2026", "11\n18\n19\n21\n27\n41\n33", "Wed 09 December 2026");
		// Tapping the second game's first draw opens no dialog.
		Ui.click(row(activity, 0));
		assertNull(Ui.dialog());
	}

	@Test
	public void dateSearchShowsTheMatchingDraws() throws Exception {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 2);
		waitFor(activity, PB_LATEST);

		search(activity, R.id.rbExactDate);
		pickDraw(activity, R.id.bStartDate, 2026, Calendar.OCTOBER, 17);
		Ui.click(activity, R.id.bDoneDate);
		String screen = waitFor(activity, "Showing Powerball Results on");
		// The exact-date search returns the single draw of 17 October.
		assertTrue(screen, screen.contains("Sat 17 October 2026\n07\n13\n32\n49\n58\n03"));
		assertEquals(1, list(activity).getAdapter().getCount());

		search(activity, R.id.rbSearchByMonth);
		((Spinner) activity.findViewById(R.id.spMonth)).setSelection(Calendar.NOVEMBER);
		// The month spinner takes a Calendar month index, so NOVEMBER selects November; the year
		// keeps its default, which the heading expects to be 2026.
		Ui.click(activity, R.id.bDoneDate);
		screen = waitFor(activity, "Showing Powerball Results on the entire month of November 2026");
		assertInOrder(screen, "Sat 28 November 2026", "Wed 04 November 2026");
		// Eight November draws, newest first from 28 down to 4 November.
		assertEquals(8, list(activity).getAdapter().getCount());

		search(activity, R.id.rbBetweenTwoDates);
		pickDraw(activity, R.id.bStartDate, 2026, Calendar.AUGUST, 5);
		pickDraw(activity, R.id.bEndDate, 2026, Calendar.AUGUST, 29);
		Ui.click(activity, R.id.bDoneDate);
		// An empty range shows the no-results message, not the error with Retry.
		screen = waitFor(activity, "No Results Were Found");
		assertFalse(screen, screen.contains("November 2026") || screen.contains("Retry"));
	}

	@Test
	public void serverDownShowsTheErrorAndRetryLoadsTheDraws() throws Exception {
		// The loader is shared: a failed connection after a good fetch is an error too.
		MainActivity activity = Ui.start().get();
		// A good fetch for another game comes first, then the server stops, so the next fetch
		// fails on the shared loader.
		Ui.menu(activity, "Cash 4 Life", 2);
		waitFor(activity, "Showing Top 10 Latest Cash 4 Life Results");
		activity.onBackPressed();
		Ui.idle();
		results.server.stop();
		Ui.menu(activity, "Powerball", 2);
		String screen = waitFor(activity, "The Server Could Not Be Reached, It is Under Maintenance, Please Try Later");
		assertTrue(screen, screen.contains("Retry"));

		// A new server on the same port; Retry fetches again and the draws replace the error.
		results.server = ResultsServer.start(80);
		Ui.click(activity, R.id.bRetryResult);
		screen = waitFor(activity, PB_LATEST);
		assertFalse(screen, screen.contains("Could Not Be Reached"));
	}

	@Test
	public void rotationWhileTheDrawsLoadShowsThemOnTheNewScreen() throws Exception {
		// The fetch is held until the activity has been re-created; the retained loader runs it.
		List<Runnable> fetches = new ArrayList<>();
		// Each AsyncTask run is queued in the list instead of executed, so the fetch waits until
		// it is run by hand.
		ShadowPausedAsyncTask.overrideExecutor(fetches::add);
		ActivityController<MainActivity> controller = Ui.start();
		Ui.menu(controller.get(), "Powerball", 2);
		// recreate destroys and rebuilds the activity as a rotation does; the held fetch must
		// still reach the new instance.
		MainActivity activity = controller.recreate().get();
		Ui.idle();
		assertTrue(Ui.screen(activity).contains("Loading Results..."));

		// Running the one queued fetch fills the new screen, and no second fetch may have been
		// queued.
		fetches.remove(0).run();
		String screen = waitFor(activity, "Showing Top 10 Latest Powerball Results");
		assertTrue(screen, screen.contains(PB_LATEST));
		assertTrue(fetches.isEmpty());
	}

	@Test
	public void raffleCodeNarrowsTheDrawsCodes() throws Exception {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 2);
		waitFor(activity, PB_LATEST);
		Ui.click(row(activity, 0));
		Dialog dialog = Ui.dialog();
		ListView codes = (ListView) dialog.findViewById(R.id.lvRaffles);
		assertEquals(4, codes.getAdapter().getCount());

		// The code is typed without spaces; the field groups it in fours to filter.
		((EditText) dialog.findViewById(R.id.etEnterRaffleCode)).setText("b39y-og9e6t");
		// The filtered count is awaited with the looper running, not read straight after setText.
		Ui.waitFor(() -> codes.getAdapter().getCount() == 1);
		// The lower-case text with a dash matches one code, which is listed upper case in groups
		// of four.
		assertEquals("B39Y OG9E 6TD7", codes.getAdapter().getItem(0));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvRaffleMatchFound).getVisibility());
		((EditText) dialog.findViewById(R.id.etEnterRaffleCode)).setText("ZZZZ");
		Ui.waitFor(() -> codes.getAdapter().getCount() == 0);
		// Text matching no code empties the list and hides the match label.
		assertEquals(View.GONE, dialog.findViewById(R.id.tvRaffleMatchFound).getVisibility());
	}

	@Test
	public void eachDrawShowsItsOwnPowerPlayAndAnAnswerThatCannotBeReadIsAnError() throws Exception {
		// Two draws, only the first with a pp field. The second must show an empty Power Play text
		// rather than carry over the first one's.
		serve("1 2026-12-12 04 05 29 31 44|24|pp=3", "1 2026-12-09 01 02 03 04 05|06");
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 2);
		waitFor(activity, "Showing Top 10 Latest Powerball Results");
		assertEquals("Power Play: 3x", Ui.text(row(activity, 0).findViewById(R.id.tvPowerPlayRating)));
		assertEquals("", Ui.text(row(activity, 1).findViewById(R.id.tvPowerPlayRating)));

		// A draw whose date cannot be read, after a good fetch, is an error and not an empty list.
		serve("1 someday 01 02 03 04 05|06");
		// The screen is left and reopened so that the replaced server is asked again.
		activity.onBackPressed();
		Ui.idle();
		Ui.menu(activity, "Powerball", 2);
		String screen = waitFor(activity, "The Server Could Not Be Reached, It is Under Maintenance, Please Try Later");
		assertTrue(screen, screen.contains("Retry"));
	}

	/** Restarts the results server with these draws, one a line as in its data file. */
	private void serve(String... draws) throws Exception {
		// The draws go to a temporary file, one per line, whose path reaches the new server
		// through a system property.
		Path file = Files.createTempFile("draws", ".txt");
		Files.write(file, Arrays.asList(draws));
		results.server.stop();
		System.setProperty("results.draws", file.toString());
		try {
			results.server = ResultsServer.start(80);
		} finally {
			// The property is cleared even if start fails, so later servers do not pick up this
			// file.
			System.clearProperty("results.draws");
		}
	}

	/** Runs the main looper until the screen shows the text, and returns the screen. */
	private static String waitFor(Activity activity, String text) throws InterruptedException {
		Ui.waitFor(() -> Ui.screen(activity).contains(text));
		return Ui.screen(activity);
	}

	private static ListView list(Activity activity) {
		return (ListView) activity.findViewById(R.id.lvDrawResults);
	}

	private static View row(Activity activity, int position) {
		// Builds the row from the adapter, so tests can read it whether or not it has been laid
		// out.
		return list(activity).getAdapter().getView(position, null, list(activity));
	}

	/** Opens the date search from the action bar item and chooses its kind. */
	private static void search(Activity activity, int kind) {
		// Item 1 in the search dialog opens the date search; kind is the radio button tapped after
		// it.
		Shadows.shadowOf(activity).clickMenuItem(R.id.CustomResultSearch);
		Ui.idle();
		Ui.clickItem(((AlertDialog) Ui.dialog()).getListView(), 1);
		assertTrue(Ui.screen(activity).contains("to find draw results for Powerball"));
		Ui.click(activity, kind);
	}

	/** Taps the button that opens the draw-day calendar, moves to the month, taps the day and Ok. */
	static void pickDraw(Activity activity, int button, int year, int month, int day) {
		Ui.click(activity, button);
		Dialog dialog = Ui.dialog();
		Calendar now = Calendar.getInstance();
		// Months between now and the target. For example, a now of June 2026 and a target of
		// December 2026 gives six taps on next month; a negative count taps previous month
		// instead.
		int moves = (year - now.get(Calendar.YEAR)) * 12 + month - now.get(Calendar.MONTH);
		for (int i = 0; i != moves; i += moves > 0 ? 1 : -1) {
			Ui.click(dialog.findViewById(moves > 0 ? R.id.nextMonth : R.id.previousMonth));
		}
		ListView days = (ListView) dialog.findViewById(R.id.lvCalDates);
		// Day cells hold two-digit text, so day 5 is matched as "05"; only days shown in the five
		// cells of a row can be picked.
		String text = String.format("%02d", day);
		for (int r = 0; r < days.getAdapter().getCount(); r++) {
			ViewGroup cells = (ViewGroup) days.getAdapter().getView(r, null, days);
			for (int id : new int[] {R.id.tvDayOne, R.id.tvDayTwo, R.id.tvDayThree, R.id.tvDayFour, R.id.tvDayFive}) {
				if (((TextView) cells.findViewById(id)).getText().toString().equals(text)) {
					Ui.click(cells.findViewById(id));
					Ui.button(AlertDialog.BUTTON_POSITIVE);
					return;
				}
			}
		}
		// The shown month has no draw on that day.
		throw new AssertionError("no draw on day " + day);
	}

	/**
	 * Shared with CheckNumbersTest. Parts must appear left to right, each searched from the end of
	 * the last match.
	 */
	static void assertInOrder(String screen, String... parts) {
		int from = 0;
		for (String part : parts) {
			int at = screen.indexOf(part, from);
			assertTrue(part + " in order in:\n" + screen, at >= 0);
			from = at + part.length();
		}
	}
}
