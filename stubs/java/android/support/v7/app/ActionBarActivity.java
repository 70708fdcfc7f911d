// Stand-in for the support library's ActionBarActivity: a FragmentActivity whose support action
// bar sets the title of the framework action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	/**
	 * Never null, unlike the support library without an action bar.
	 */
	public SupportActionBar getSupportActionBar() { return new SupportActionBar(); }

	public class SupportActionBar {
		public void setTitle(CharSequence title) { getActionBar().setTitle(title); }
	}
}
