// Stand-in for the support library's FragmentActivity: a framework Activity whose lifecycle drives
// its fragments, which also get the options menu and the Back key. Its saved state holds the
// fragments, which onCreate re-creates; retained fragments pass to the new activity as they are.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import java.util.ArrayList;

public class FragmentActivity extends Activity {

	private static final String FRAGMENTS = "android:support:fragments";
	private final FragmentManager fragments = new FragmentManager(this);

	public FragmentManager getSupportFragmentManager() { return fragments; }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null && savedInstanceState.containsKey(FRAGMENTS)) {
			@SuppressWarnings("unchecked")
			ArrayList<Fragment> retained = (ArrayList<Fragment>) getLastNonConfigurationInstance();
			fragments.restoreAll(savedInstanceState.getBundle(FRAGMENTS), retained);
		}
		fragments.moveAll(1);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBundle(FRAGMENTS, fragments.saveAll());
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return fragments.retainAll();
	}

	@Override
	protected void onStart() {
		super.onStart();
		fragments.execPending();
		fragments.moveAll(3);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		fragments.moveAll(4);
		fragments.execPending();
	}

	@Override
	protected void onPause() {
		super.onPause();
		fragments.moveAll(3);
	}

	@Override
	protected void onStop() {
		super.onStop();
		fragments.moveAll(2);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		fragments.moveAll(0);
	}

	@Override
	public void onBackPressed() {
		if (!fragments.popBackStackImmediate()) {
			finish();
		}
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		boolean show = super.onCreatePanelMenu(featureId, menu);
		if (featureId == Window.FEATURE_OPTIONS_PANEL) {
			for (Fragment fragment : fragments.added) {
				// Only hasMenu is checked in this stub, while the support library also skips
				// fragments that are hidden or whose menu is not visible, both here and when items
				// are selected.
				if (fragment.hasMenu) {
					fragment.onCreateOptionsMenu(menu, getMenuInflater());
					show = true;
				}
			}
		}
		return show;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (super.onMenuItemSelected(featureId, item)) {
			return true;
		}
		// In this stub only options-panel items reach the fragments; the support library's
		// FragmentActivity also passes context-menu items on to them.
		if (featureId == Window.FEATURE_OPTIONS_PANEL) {
			for (Fragment fragment : fragments.added) {
				if (fragment.hasMenu && fragment.onOptionsItemSelected(item)) {
					return true;
				}
			}
		}
		return false;
	}
}
