/*
 * Covers two settings features. The colour-blind option is stored as the colourBlind flag in the
 * default preferences and read back by generated rows. The import reads powerballNumbers.txt on
 * external storage into the Powerball past numbers list. ShadowEnvironment sets the storage state
 * so both the mounted and the removed case can be reached. Lucky numbers are written straight into
 * the myluckynumbers preferences so that generation has a pool to draw from.
 */
package com.dratazo.lotterybotusa.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Settings, the colour-blind display and the import of Powerball numbers. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void emptyMyNumbers() {
		Ui.noNumbers();
	}

	@Test
	public void colourBlindToggleIsKeptAndNamesTheLuckyNumbersOfGeneratedRows() {
		// Stores one lucky number, 9, with the count key beside it, so the lucky method can
		// generate a row that names it.
		RuntimeEnvironment.getApplication().getSharedPreferences("myluckynumbers", Context.MODE_PRIVATE).edit()
				.putString("number0", "9").putInt("LuckyNumberALSize", 1).commit();
		MainActivity activity = Ui.start().get();
		// The colour-blind line is blank while the option is off.
		assertEquals("", luckyRow(activity));
		Ui.menu(activity, "Settings");
		assertEquals(R.drawable.settings_checkbox_unchecked, checkbox(activity));
		Ui.click(activity, R.id.tvColourBlindOption);
		assertEquals(R.drawable.settings_checkbox_checked, checkbox(activity));

		// A new start reads the flag back, so the checked box shows the setting was stored and not
		// just drawn.
		activity = Ui.start().get();
		Ui.menu(activity, "Settings");
		assertEquals(R.drawable.settings_checkbox_checked, checkbox(activity));
		activity.onBackPressed();
		// The stored 9 appears padded to two digits, 09.
		assertEquals("Lucky Numbers: 09", luckyRow(activity));

		Ui.menu(activity, "Settings");
		Ui.click(activity, R.id.tvColourBlindOption);
		// The default of true makes this a real check: only a stored false can return false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("colourBlind", true));
	}

	@Test
	public void importReadsTheFileIntoPowerballNumbersAndHidesTheOption() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Calendar day = Calendar.getInstance();
		// The good lines carry this time in milliseconds, the second one 60000 ms (one minute)
		// later, so both fall in the same day group.
		day.set(2015, Calendar.MARCH, 4, 21, 0);
		File file = new File(Environment.getExternalStorageDirectory(), "powerballNumbers.txt");
		try (FileWriter out = new FileWriter(file)) {
			// A blank, a short and a misdated line are passed over; the good lines around them import.
			out.write("01  02  03  04  05  ,06  ," + day.getTimeInMillis() + "\n\n21  22,\n31  32  33  34  35  ,36  ,today\n"
					+ "11  12  13  14  15  ,16  ," + (day.getTimeInMillis() + 60000) + "\n");
		}
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Settings");
		Ui.click(activity, R.id.tvImportPowerBallNumbers);
		assertEquals("Powerball Numbers Imported!", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.tvImportPowerBallNumbers).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.tvImportPowerballTitle).getVisibility());
		// A successful import also deletes the file.
		assertFalse(file.exists());

		activity.onBackPressed();
		Ui.menu(activity, "Powerball", 1);
		((ExpandableListView) activity.findViewById(R.id.lvMyPastNumbers)).expandGroup(0);
		String screen = Ui.screen(activity);
		String date = new SimpleDateFormat("EEE dd MMM yyyy", Locale.getDefault()).format(day.getTime());
		// The row stamped one minute later is listed above the earlier one. Each row shows set 1
		// and then its special number on its own line.
		assertTrue(screen, screen.contains(date + "\n11  12  13  14  15  \n16  \n01  02  03  04  05  \n06  "));
		assertFalse(screen, screen.contains("21  22") || screen.contains("31  32"));
	}

	@Test
	public void importWithoutTheFileOrWithoutStorageSaysSo() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "Settings");
		// The storage state is set after Settings opens, so it is read on each click and not when
		// the screen is built.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Ui.click(activity, R.id.tvImportPowerBallNumbers);
		assertEquals("Could Not Find Any Exported Powerball Numbers", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvImportPowerBallNumbers).getVisibility());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Ui.click(activity, R.id.tvImportPowerBallNumbers);
		assertEquals("Import Failed: No External Storage Found", ShadowToast.getTextOfLatestToast());
	}

	private static int checkbox(MainActivity activity) {
		// Index 2 of getCompoundDrawables is the right-hand drawable, and getCreatedFromResId
		// tells which checkbox resource it was made from.
		return Shadows.shadowOf(((TextView) activity.findViewById(R.id.tvColourBlindOption)).getCompoundDrawables()[2]).getCreatedFromResId();
	}

	/** Generates a Powerball row with the lucky method and returns its colour-blind line, "" when hidden. */
	private static String luckyRow(MainActivity activity) {
		Ui.menu(activity, "Powerball", 0);
		Ui.click(activity, R.id.bSetGenerationMethod);
		// Item 1 of the method list is the lucky method.
		Ui.clickItem(((AlertDialog) Ui.dialog()).getListView(), 1);
		Ui.button(AlertDialog.BUTTON_POSITIVE);
		Ui.click(activity, R.id.bGenerate);
		ListView list = (ListView) activity.findViewById(R.id.lvNumbers);
		// Position 1 is the row just generated, because the list already holds one row when the
		// screen opens.
		String row = Ui.text(list.getAdapter().getView(1, null, list).findViewById(R.id.tvColourBlindSpecialNumbersSet1));
		activity.onBackPressed();
		Ui.idle();
		return row;
	}
}
