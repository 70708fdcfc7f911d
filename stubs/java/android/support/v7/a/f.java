// Stand-in for the support library's action-bar activity under its obfuscated name f: a
// FragmentActivity whose f() is the action bar, with a(CharSequence) setting the title of the
// framework action bar.
package android.support.v7.a;

import android.support.v4.app.FragmentActivity;

public class f extends FragmentActivity {

	public SupportActionBar f() { return new SupportActionBar(); }

	public class SupportActionBar {
		public void a(CharSequence title) { getActionBar().setTitle(title); }
	}
}
