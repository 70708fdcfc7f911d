// Stand-in for the support library's FragmentManager: runs transactions and
// back-stack pops later on the main thread, and moves its fragments through their lifecycle as
// the activity moves through its own. saveAll and restoreAll carry the fragments and the back
// stack across the activity's recreation, as the support library does.
package android.support.v4.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {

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

	public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }

	/**
	 * A null tag throws NullPointerException here, while the support library returns null for it.
	 */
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

	public void popBackStack() { enqueue(this::popNow); }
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

	// Saves each active fragment (its class, tag, container, arguments, target and the Bundle its
	// onSaveInstanceState fills), which of them are added, and the back stack.
	Bundle saveAll() {
		execPending();
		ArrayList<Bundle> fragments = new ArrayList<>(), entries = new ArrayList<>();
		for (Fragment f : active) {
			Bundle fs = new Bundle(), saved = new Bundle();
			f.onSaveInstanceState(saved);
			fs.putBundle("saved", saved);
			fs.putString("class", f.getClass().getName());
			fs.putString("tag", f.tag);
			fs.putInt("container", f.containerId);
			fs.putBundle("arguments", f.arguments);
			fs.putInt("target", active.indexOf(f.target));
			fs.putInt("targetCode", f.targetCode);
			fragments.add(fs);
		}
		int[] addedAt = new int[added.size()];
		for (int i = 0; i < addedAt.length; i++) {
			addedAt[i] = active.indexOf(added.get(i));
		}
		for (FragmentTransaction entry : backStack) {
			entries.add(entry.save(active));
		}
		Bundle state = new Bundle();
		state.putParcelableArrayList("fragments", fragments);
		state.putIntArray("added", addedAt);
		state.putParcelableArrayList("backStack", entries);
		return state;
	}

	// Marks the fragments that asked to be retained, which then outlive the activity; the list
	// holds them at their positions in active, null elsewhere.
	ArrayList<Fragment> retainAll() {
		ArrayList<Fragment> retained = new ArrayList<>();
		for (Fragment f : active) {
			f.retaining = f.retain;
			retained.add(f.retain ? f : null);
		}
		return retained;
	}

	// Re-creates what saveAll saved, before the new activity moves its fragments to created.
	void restoreAll(Bundle state, ArrayList<Fragment> retained) {
		ArrayList<Bundle> fragments = state.getParcelableArrayList("fragments");
		for (int i = 0; i < fragments.size(); i++) {
			Bundle fs = fragments.get(i);
			Fragment f = retained == null ? null : retained.get(i);
			try {
				f = f != null ? f : (Fragment) Class.forName(fs.getString("class")).getConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				// The support library reports a fragment class it cannot re-create with
				// Fragment.InstantiationException, not IllegalStateException.
				throw new IllegalStateException("cannot re-create " + fs.getString("class"), e);
			}
			f.saved = fs.getBundle("saved");
			f.tag = fs.getString("tag");
			f.containerId = fs.getInt("container");
			f.arguments = fs.getBundle("arguments");
			f.targetCode = fs.getInt("targetCode");
			f.added = false;
			active.add(f);
		}
		for (int i = 0; i < fragments.size(); i++) {
			int target = fragments.get(i).getInt("target");
			active.get(i).target = target < 0 ? null : active.get(target);
		}
		for (int i : state.getIntArray("added")) {
			active.get(i).added = true;
			added.add(active.get(i));
		}
		for (Bundle entry : state.<Bundle>getParcelableArrayList("backStack")) {
			backStack.add(beginTransaction().restore(entry, active));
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
				f.manager = this;
				// The support library throws SuperNotCalledException when a fragment's callback
				// skips super; these calls make no such check.
				f.onAttach(activity);
				if (!f.retaining) {
					f.onCreate(f.saved);
				}
				f.retaining = false;
			} else if (f.state == 1) {
				ViewGroup container = f.containerId == 0 ? null : (ViewGroup) activity.findViewById(f.containerId);
				f.performCreateView(activity.getLayoutInflater(), container);
				if (container != null && f.view != null) {
					container.addView(f.view);
				}
				f.onActivityCreated(f.saved);
				f.saved = null;
			} else if (f.state == 2) {
				f.performStart();
			} else {
				f.onResume();
			}
			f.state++;
		}
		while (f.state > to) {
			if (f.state == 4) {
				f.onPause();
			} else if (f.state == 3) {
				f.performStop();
			} else if (f.state == 2) {
				f.performDestroyView();
				if (f.view != null && f.view.getParent() instanceof ViewGroup) {
					((ViewGroup) f.view.getParent()).removeView(f.view);
				}
				f.view = null;
			} else {
				if (!f.retaining) {
					f.onDestroy();
				}
				f.onDetach();
				f.activity = null;
				f.manager = null;
				active.remove(f);
			}
			f.state--;
		}
	}
}
