// Stand-in for the support library's FragmentManager (obfuscated name q): runs transactions and
// back-stack pops later on the main thread, and moves its fragments through their lifecycle as
// the activity moves through its own.
package android.support.v4.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentManager {

	final FragmentActivity activity;
	final Handler handler = new Handler(Looper.getMainLooper());
	// added: fragments now in the activity; active: also those kept by the back stack
	final ArrayList<Fragment> added = new ArrayList<>(), active = new ArrayList<>();
	final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
	private final ArrayList<Runnable> pending = new ArrayList<>();
	private int state;
	private boolean executing;

	FragmentManager(FragmentActivity activity) {
		this.activity = activity;
	}

	public abstract FragmentTransaction a();
	public FragmentTransaction beginTransaction() { return a(); }
	public Fragment a(String tag) { return findFragmentByTag(tag); }

	public Fragment findFragmentByTag(String tag) {
		for (int i = added.size() - 1; i >= 0; i--) {
			if (tag.equals(added.get(i).tag)) {
				return added.get(i);
			}
		}
		for (Fragment fragment : active) {
			if (tag.equals(fragment.tag)) {
				return fragment;
			}
		}
		return null;
	}

	public void c() { popBackStack(); }
	public void popBackStack() { enqueue(this::popNow); }
	public int d() { return getBackStackEntryCount(); }
	public int getBackStackEntryCount() { return backStack.size(); }

	void enqueue(Runnable action) {
		pending.add(action);
		if (pending.size() == 1) {
			handler.post(this::execPending);
		}
	}

	void execPending() {
		if (executing) {
			return;
		}
		executing = true;
		try {
			while (!pending.isEmpty()) {
				pending.remove(0).run();
			}
		} finally {
			executing = false;
		}
	}

	boolean popNow() {
		if (backStack.isEmpty()) {
			return false;
		}
		backStack.remove(backStack.size() - 1).undo();
		return true;
	}

	boolean popBackStackImmediate() {
		execPending();
		return popNow();
	}

	void add(Fragment fragment) {
		if (!added.contains(fragment)) {
			added.add(fragment);
		}
		if (!active.contains(fragment)) {
			active.add(fragment);
		}
		fragment.added = true;
		moveTo(fragment, state);
		if (fragment.hasMenu) {
			activity.invalidateOptionsMenu();
		}
	}

	// keep: the fragment stays created (without a view) for the back stack
	void remove(Fragment fragment, boolean keep) {
		if (added.remove(fragment)) {
			fragment.added = false;
			moveTo(fragment, keep ? 1 : 0);
			if (fragment.hasMenu) {
				activity.invalidateOptionsMenu();
			}
		}
	}

	void moveAll(int newState) {
		state = newState;
		for (Fragment fragment : new ArrayList<>(active)) {
			moveTo(fragment, newState);
		}
	}

	private void moveTo(Fragment f, int to) {
		if (!f.added && to > 1) {
			to = 1;
		}
		while (f.state < to) {
			if (f.state == 0) {
				f.activity = activity;
				f.manager = (q) this;
				f.a((Activity) activity);
				f.a((Bundle) null);
			} else if (f.state == 1) {
				ViewGroup container = f.containerId == 0 ? null : (ViewGroup) activity.findViewById(f.containerId);
				f.performCreateView(activity.getLayoutInflater(), container);
				if (container != null && f.view != null) {
					container.addView(f.view);
				}
				f.d((Bundle) null);
			} else if (f.state == 2) {
				f.performStart();
			} else {
				f.s();
			}
			f.state++;
		}
		while (f.state > to) {
			if (f.state == 4) {
				f.t();
			} else if (f.state == 3) {
				f.performStop();
			} else if (f.state == 2) {
				f.performDestroyView();
				if (f.view != null && f.view.getParent() instanceof ViewGroup) {
					((ViewGroup) f.view.getParent()).removeView(f.view);
				}
				f.view = null;
			} else {
				f.u();
				f.onDetach();
				f.activity = null;
				f.manager = null;
				active.remove(f);
			}
			f.state--;
		}
	}
}
