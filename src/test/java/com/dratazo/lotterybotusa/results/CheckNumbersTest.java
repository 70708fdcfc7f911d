/*
 * Checks saved and freshly picked numbers against a draw from the results server that the
 * Ui.Server rule runs. The first test saves two game-1 rows on one day, marks only one and picks
 * that draw day. It checks that just the marked row is compared, reading match markers from each
 * cell's background resource. The second test picks six grid numbers in the quick check for
 * another game and checks main and bonus matches. Both tests end by tapping the draw to see
 * whether its raffle codes are listed.
 */
package com.dratazo.lotterybotusa.results;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;
import com.dratazo.lotterybotusa.pastnumbers.PastNumbersDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Calendar;

/** Played numbers checked against a draw, from My Numbers and from the quick check. */
@RunWith(RobolectricTestRunner.class)
public class CheckNumbersTest {

	/**
	 * A rule, so each test gets the results server that the result screens load their draws from.
	 */
	@Rule
	public final Ui.Server results = new Ui.Server();

	@Test
	public void markedSecondRowOfADayIsCheckedWithItsOwnBall() throws Exception {
		PastNumbersDao dao = new PastNumbersDao(RuntimeEnvironment.getApplication());
		Ui.noNumbers();
		// Both rows are on 12 December 2026, the draw day picked below, at 10:00 and 11:00.
		dao.saveNumbers(1, "05  14  15  16  17  ", "24  ", at(10));
		dao.saveNumbers(1, "04  10  11  12  13  ", "07  ", at(11));

		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Powerball", 1);
		ExpandableListView days = (ExpandableListView) activity.findViewById(R.id.lvMyPastNumbers);
		tap(days, days.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)));
		// Newest first, child 1 of the day is the 10:00 row with ball 24, which is the row the
		// results must show.
		tap(days, days.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)));
		ResultsTest.pickDraw(activity, R.id.bCheckAgainstResults, 2026, Calendar.DECEMBER, 12);

		String screen = waitFor(activity, "Your Powerball numbers played on Sat 12 Dec 2026");
		ResultsTest.assertInOrder(screen, "The Powerball Result", "Sat 12 December 2026\n04\n05\n29\n31\n44\n24\nPower Play: 3x",
				"05\n14\n15\n16\n17\nPowerball\n24", "Red Circle = Matching Main Draw\nBlue Circle = Matching Powerball");
		ListView played = (ListView) activity.findViewById(R.id.lvYourNumbers);
		// Only the marked row is checked, so the list has a single entry.
		assertEquals(1, played.getAdapter().getCount());
		View row = played.getAdapter().getView(0, null, played);
		// Against the draw 04 05 29 31 44 with ball 24: the first number 05 matches, the second 14
		// does not, and ball 24 matches the drawn ball.
		assertEquals(R.drawable.main_draw_matching_circle, background(row, R.id.tvSet1One));
		assertEquals(0, background(row, R.id.tvSet1two));
		assertEquals(R.drawable.set2_matching_circle, background(row, R.id.tvSet2One));

		// A tap on a draw with raffle codes lists them.
		Ui.click(activity, R.id.llTheResultContainer);
		// The tap opens a dialog listing four codes for this draw.
		assertEquals(4, ((ListView) Ui.dialog().findViewById(R.id.lvRaffles)).getAdapter().getCount());
	}

	@Test
	public void quickCheckMarksMainAndBonusMatches() throws Exception {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "New York Lottery", 3);
		GridView grid = (GridView) activity.findViewById(R.id.gvNumbers);
		// Grid position is the number minus one, so these taps pick 1, 2, 3, 4, 11 and 33.
		for (int number : new int[] {1, 2, 3, 4, 11, 33}) {
			Ui.clickItem(grid, number - 1);
		}
		ResultsTest.pickDraw(activity, R.id.bChooseDate, 2026, Calendar.DECEMBER, 12);

		String screen = waitFor(activity, "Your New York Lottery numbers played on");
		ResultsTest.assertInOrder(screen, "Sat 12 December 2026\n11\n18\n19\n21\n27\n41\n33", "01\n02\n03\n04\n11\n33",
				"Red Circle = Matching Main Draw\nBlue Circle = Matching Bonus Ball");
		ListView played = (ListView) activity.findViewById(R.id.lvYourNumbers);
		View row = played.getAdapter().getView(0, null, played);
		// Against the draw 11 18 19 21 27 41 with bonus 33: 01 misses, the fifth pick 11 is a main
		// match, and the sixth pick 33 matches the bonus.
		assertEquals(0, background(row, R.id.tvSet1One));
		assertEquals(R.drawable.main_draw_matching_circle, background(row, R.id.tvSet1Five));
		assertEquals(R.drawable.set2_matching_circle, background(row, R.id.tvSet1Six));

		// New York draws carry no raffle codes, so the draw does not answer a tap.
		Ui.click(activity, R.id.llTheResultContainer);
		assertNull(Ui.dialog());
	}

	private static String waitFor(Activity activity, String text) throws InterruptedException {
		Ui.waitFor(() -> Ui.screen(activity).contains(text));
		return Ui.screen(activity);
	}

	/** The drawable resource a view's background was made from, 0 for none. */
	private static int background(View row, int id) {
		View view = row.findViewById(id);
		return view.getBackground() == null ? 0 : Shadows.shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static void tap(ExpandableListView list, int flat) {
		list.performItemClick(list.getAdapter().getView(flat, null, list), flat, 0);
		Ui.idle();
	}

	/**
	 * Local time on 12 December 2026 at the given hour, with minutes at zero.
	 */
	private static long at(int hour) {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(2026, Calendar.DECEMBER, 12, hour, 0);
		return calendar.getTimeInMillis();
	}
}
