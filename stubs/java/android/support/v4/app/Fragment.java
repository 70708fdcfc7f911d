// Stand-in for the support library's Fragment. A re-created fragment gets the Bundle that its
// onSaveInstanceState filled in onCreate, onCreateView and onActivityCreated.
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

	// 0 detached, 1 created, 2 view and activity created, 3 started, 4 resumed
	int state, containerId, targetCode;
	// retain: setRetainInstance(true); retaining: passed on to the re-created activity, so it gets
	// no onDestroy and no second onCreate
	boolean added, hasMenu, retain, retaining;
	FragmentActivity activity;
	FragmentManager manager;
	String tag;
	View view;
	Bundle arguments;
	Fragment target;
	// the state saved before the activity was re-created, until the fragment's view is made
	Bundle saved;

	public void onAttach(Activity activity) {}
	public void onCreate(Bundle savedInstanceState) {}
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
	public void onActivityCreated(Bundle savedInstanceState) {}
	public void onStart() {}
	public void onResume() {}
	public void onSaveInstanceState(Bundle outState) {}
	public void onPause() {}
	public void onStop() {}
	public void onDestroyView() {}
	public void onDestroy() {}
	public void onDetach() {}
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}
	public boolean onOptionsItemSelected(MenuItem item) { return false; }

	// Steps the manager takes; DialogFragment adds its dialog to them.
	void performCreateView(LayoutInflater inflater, ViewGroup container) { view = onCreateView(inflater, container, saved); }
	void performStart() { onStart(); }
	void performStop() { onStop(); }
	void performDestroyView() { onDestroyView(); }

	public FragmentActivity getActivity() { return activity; }
	/**
	 * With no activity this throws NullPointerException, where the support library throws
	 * IllegalStateException.
	 */
	public Resources getResources() { return activity.getResources(); }
	public FragmentManager getFragmentManager() { return manager; }
	public boolean isAdded() { return activity != null && added; }
	public View getView() { return view; }
	public Bundle getArguments() { return arguments; }
	public void setArguments(Bundle args) { arguments = args; }
	public Fragment getTargetFragment() { return target; }
	public int getTargetRequestCode() { return targetCode; }
	public void setTargetFragment(Fragment fragment, int requestCode) {
		target = fragment;
		targetCode = requestCode;
	}

	// A retained fragment stays the same instance when the activity is re-created.
	public void setRetainInstance(boolean retain) { this.retain = retain; }

	/**
	 * The support library invalidates the menu only when the value changes; this stub does it on
	 * every call while added.
	 */
	public void setHasOptionsMenu(boolean hasMenu) {
		this.hasMenu = hasMenu;
		if (isAdded()) {
			activity.invalidateOptionsMenu();
		}
	}
}
