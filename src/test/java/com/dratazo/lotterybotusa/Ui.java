/*
 * Acts as the user in tests. It starts MainActivity through Robolectric and taps menu groups,
 * child entries, list items and dialog buttons, then runs the main looper so each effect is
 * visible at once. Screen text is collected by walking the view tree and reading adapter views
 * through their adapters, so tests compare plain newline-joined strings. Server wraps the results
 * server as a JUnit rule, and onlyBrowserFor sets up the package manager for tests of store links.
 */
package com.dratazo.lotterybotusa;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dratazo.lotterybotusa.main.MainActivity;
import com.dratazo.lotterybotusa.pastnumbers.PastNumbersDbHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.ResultsServer;

/**
 * Drives the app as a user does: starts MainActivity, taps the menu, views and dialog buttons,
 * and reads what the screen shows.
 */
public final class Ui {

	private Ui() {
	}

	/** Starts the app with the EULA already accepted. */
	public static ActivityController<MainActivity> start() {
		// commit writes synchronously rather than deferring like apply, so MainActivity already
		// sees the accepted flag in its first onCreate.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("eula", true).commit();
		return startFresh();
	}

	/** Starts the app with the preferences as they are. */
	public static ActivityController<MainActivity> startFresh() {
		// setup takes the activity through create, start and resume and makes it visible.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller;
	}

	/** Empties My Numbers: the app's database helper outlives a test, so rows of earlier tests are still there. */
	public static void noNumbers() {
		// A null where clause with null arguments deletes every row of the table.
		PastNumbersDbHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().delete("PlayedNumbers", null, null);
	}

	/**
	 * Runs every task queued on the paused main looper. Each action helper calls it so that posted
	 * UI work is done before the next assertion.
	 */
	public static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/** Runs the main looper until the condition holds, for work done on background threads. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The deadline uses the wall clock because background threads run in real time, not on
		// Robolectric's looper clock.
		long end = System.currentTimeMillis() + 15000;
		idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Sleeping gives the background thread time to run, and the idle that follows delivers
			// anything it has posted to the main thread.
			Thread.sleep(20);
			idle();
		}
	}

	/** Taps a menu group by its name. */
	public static void menu(Activity activity, String group) {
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.elv_game_list);
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			// Group views are built from the adapter without a convertView just to read their
			// labels; the click itself still goes through the real list.
			View view = list.getExpandableListAdapter().getGroupView(i, false, null, list);
			if (text(view.findViewById(R.id.game)).equals(group)) {
				// performItemClick needs the flat position, which also counts the child rows of
				// expanded groups. For example, with group 0 open showing four entries, group 1
				// sits at flat position 5.
				int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
				list.performItemClick(view, flat, i);
				idle();
				return;
			}
		}
		throw new AssertionError("no menu group " + group);
	}

	/** Opens a game's group and taps one of its entries (0 Generate, 1 My Numbers, 2 Draw Results, 3 Quick check). */
	public static void menu(Activity activity, String group, int entry) {
		menu(activity, group);
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.elv_game_list);
		for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
			// Takes the first expanded group, so it relies on the tap above leaving its own group
			// as the only open one.
			if (list.isGroupExpanded(i)) {
				int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(i, entry));
				list.performItemClick(list.getExpandableListAdapter().getChildView(i, entry, false, null, list), flat, entry);
				idle();
				return;
			}
		}
		throw new AssertionError("group not open: " + group);
	}

	public static void click(View view) {
		view.performClick();
		idle();
	}

	public static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	/** Taps an item of a list as a user does. */
	public static void clickItem(AdapterView<?> list, int position) {
		// Builds a fresh item view from the adapter, since an off-screen row may have no child
		// view, and passes the adapter's item id as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
		idle();
	}

	/** The dialog shown last, or null when it is no longer showing. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// getLatestDialog keeps returning a dialog after it is dismissed, so isShowing filters
		// that case out.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Taps a button (AlertDialog.BUTTON_POSITIVE, _NEGATIVE, _NEUTRAL) of the dialog shown last. */
	public static void button(int which) {
		// The cast means this fails when the latest dialog is not an AlertDialog or when no dialog
		// is showing.
		click(((AlertDialog) dialog()).getButton(which));
	}

	/** All text that a view and its visible children show, one line each. */
	public static String text(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		// trim drops the trailing newline that collect appends after the last text.
		return out.toString().trim();
	}

	/** The text of the activity's screen and the dialog over it. */
	public static String screen(Activity activity) {
		Dialog dialog = dialog();
		// Dialog text follows the screen text after a newline, so one contains call can search
		// both.
		return text(activity.getWindow().getDecorView()) + (dialog == null ? "" : "\n" + text(dialog.getWindow().getDecorView()));
	}

	private static void collect(View view, StringBuilder out) {
		if (view == null || view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		// Adapter views are read through their adapters, so every item counts, even rows not laid
		// out. Their real children are skipped so no text appears twice.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				collect(list.getAdapter().getView(i, null, (ViewGroup) view), out);
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** Leaves a browser as the only app, for the store's web page: a market:// intent then finds none. */
	public static void onlyBrowserFor(String page) {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Only a VIEW intent for exactly this page resolves, and it resolves to the fake browser
		// entry.
		Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser);
	}

	/** Runs the results server stand-in around each test: {@code @Rule public final Ui.Server results = new Ui.Server();} */
	public static final class Server extends ExternalResource {
		public ResultsServer server;

		@Override
		protected void before() throws Exception {
			// Port 80 is the http default, and the app's request URLs name no port.
			server = ResultsServer.start(80);
		}

		@Override
		protected void after() {
			// Runs after every test, whether it passed or failed, so the port is free for the next
			// one.
			server.stop();
		}
	}
}
