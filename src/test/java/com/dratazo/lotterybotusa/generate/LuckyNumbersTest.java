/*
 * Exercises the My Lucky Numbers screen. Numbers typed into the field are added to the grid or
 * refused with a dialog when invalid, and they are kept only after Save writes them to the
 * myluckynumbers preferences. Back with unsaved changes, whether additions or deletions, asks
 * whether to save, and stored reads back the saved count to tell which button was honoured. Each
 * open is a new start, so what the grid shows then comes from storage.
 */
package com.dratazo.lotterybotusa.generate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My Lucky Numbers. */
@RunWith(RobolectricTestRunner.class)
public class LuckyNumbersTest {

	@Test
	public void addedNumbersAreSavedAcrossANewStart() {
		MainActivity activity = open();
		assertTrue(Ui.screen(activity).contains("Use the text field above to enter your Lucky Number."));
		add(activity, "7");
		add(activity, "12");
		assertEquals("7\n12", Ui.text(activity.findViewById(R.id.gvLuckyNumbers)));
		Ui.click(activity, R.id.bSaveLuckyNumbers);
		assertEquals("Lucky Numbers Saved", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.bSaveLuckyNumbers).getVisibility());

		activity = open();
		// The grid on the new start is filled from storage, which proves Save wrote both numbers.
		assertEquals("7\n12", Ui.text(activity.findViewById(R.id.gvLuckyNumbers)));
		assertTrue(Ui.screen(activity).contains("Your Lucky Numbers are seen below."));
	}

	@Test
	public void duplicateTooLargeAndEmptyInputAreRefused() {
		MainActivity activity = open();
		add(activity, "7");
		// 07 is refused against the stored 7, so entries are compared by value, not by text.
		refused(activity, "07", "Number already exists", "The entered lucky number already exists");
		refused(activity, "80", "Number is too large", "Please enter a number that is less than 80");
		refused(activity, "", "No Number", "Please enter a lucky number");
		// 79 is the largest accepted value, one below the refused 80.
		add(activity, "79");
		assertEquals("7\n79", Ui.text(activity.findViewById(R.id.gvLuckyNumbers)));
	}

	@Test
	public void backWithUnsavedChangesAsksSaveDontSaveOrCancel() {
		MainActivity activity = open();
		add(activity, "5");
		activity.onBackPressed();
		Ui.idle();
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Do you want to save changes made to your Lucky Numbers?") && screen.contains("Don't Save"));
		// The neutral button cancels: the screen stays and the unsaved 5 is still there.
		Ui.button(AlertDialog.BUTTON_NEUTRAL);
		assertNull(Ui.dialog());
		assertEquals("5", Ui.text(activity.findViewById(R.id.gvLuckyNumbers)));

		activity.onBackPressed();
		Ui.idle();
		// Don't Save returns to the menu and leaves nothing stored.
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(Ui.screen(activity).contains("Options & Help"));
		assertEquals(0, stored());

		Ui.menu(activity, "My Lucky Numbers");
		add(activity, "5");
		activity.onBackPressed();
		Ui.idle();
		// Save on the prompt writes the one number before returning to the menu.
		Ui.button(AlertDialog.BUTTON_POSITIVE);
		assertTrue(Ui.screen(activity).contains("Options & Help"));
		assertEquals(1, stored());

		// Deleting is a change too: Don't Save keeps the stored number.
		Ui.menu(activity, "My Lucky Numbers");
		GridView grid = (GridView) activity.findViewById(R.id.gvLuckyNumbers);
		Ui.clickItem(grid, 0);
		Ui.click(activity, R.id.bDeleteLuckyNumber);
		assertEquals(0, grid.getAdapter().getCount());
		activity.onBackPressed();
		Ui.idle();
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, stored());
	}

	private static MainActivity open() {
		MainActivity activity = Ui.start().get();
		Ui.menu(activity, "My Lucky Numbers");
		return activity;
	}

	private static void add(MainActivity activity, String number) {
		((EditText) activity.findViewById(R.id.etEnterLuckyNumbers)).setText(number);
		Ui.click(activity, R.id.bAddLuckyNumber);
		assertNull(Ui.dialog());
		// Each accepted number shows Save, which marks unsaved changes for the Back prompt.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bSaveLuckyNumbers).getVisibility());
	}

	private static void refused(MainActivity activity, String number, String title, String message) {
		((EditText) activity.findViewById(R.id.etEnterLuckyNumbers)).setText(number);
		Ui.click(activity, R.id.bAddLuckyNumber);
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains(title) && screen.contains(message));
		// The field is cleared on refusal, so the next call starts from an empty field.
		assertEquals("", Ui.text(activity.findViewById(R.id.etEnterLuckyNumbers)));
		Ui.button(AlertDialog.BUTTON_POSITIVE);
	}

	private static int stored() {
		// Reads the stored count, which is 0 when nothing has been saved.
		return RuntimeEnvironment.getApplication().getSharedPreferences("myluckynumbers", Context.MODE_PRIVATE).getInt("LuckyNumberALSize", 0);
	}
}
