/*
 * Runs MainActivity in a 1024 by 768 dp landscape configuration, where the menu and a
 * detail_container pane are both on screen and menu entries fill the pane with a fragment tagged
 * by its class name. The activity requests sensor landscape there, and the EULA on a fresh start
 * must not change that. Unsaved lucky numbers are guarded when another entry is chosen. Back on
 * the lucky numbers pane goes straight to Confirm Exit because the menu is already showing.
 */
package com.dratazo.lotterybotusa.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.EditText;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.Ui;
import com.dratazo.lotterybotusa.generate.GenerateFragment;
import com.dratazo.lotterybotusa.generate.MyLuckyNumbersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a large landscape screen the menu and the detail pane sit side by side. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class LargeScreenTest {

	@Test
	public void gameEntryOpensInTheDetailPaneBesideTheMenu() {
		MainActivity activity = Ui.start().get();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		View detail = activity.findViewById(R.id.detail_container);
		assertNotNull(detail);
		// The pane starts empty until a menu entry is chosen.
		assertEquals("", Ui.text(detail));

		Ui.menu(activity, "Powerball", 0);
		assertTrue(Ui.text(detail).length() > 0);
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(GenerateFragment.class.getName()));
		String menu = Ui.text(activity.findViewById(R.id.game_and_premium_selector_container));
		// The menu stays visible beside the filled pane.
		assertTrue(menu, menu.contains("Mega Millions") && menu.contains("Settings"));
	}

	/**
	 * The EULA does not lock a landscape-only screen to portrait. With unsaved lucky numbers a
	 * game entry asks to save first; without changes Back on them asks Confirm Exit.
	 */
	@Test
	public void luckyNumbersInTheDetailPane() {
		// startFresh brings up the EULA, which the positive button below accepts.
		MainActivity activity = Ui.startFresh().get();
		assertTrue(Ui.screen(activity).contains("End User Licence Agreement"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		Ui.button(AlertDialog.BUTTON_POSITIVE);

		Ui.menu(activity, "My Lucky Numbers");
		((EditText) activity.findViewById(R.id.etEnterLuckyNumbers)).setText("7");
		Ui.click(activity, R.id.bAddLuckyNumber);
		Ui.menu(activity, "Powerball", 0);
		String screen = Ui.screen(activity);
		assertTrue(screen, screen.contains("Save Changes?"));
		// Don't Save lets the game entry open.
		Ui.button(AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(GenerateFragment.class.getName()));

		Ui.menu(activity, "My Lucky Numbers");
		assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(MyLuckyNumbersFragment.class.getName()));
		// No changes are pending now, so Back asks to exit.
		activity.onBackPressed();
		Ui.idle();
		assertTrue(Ui.screen(activity).contains("Confirm Exit"));
	}
}
