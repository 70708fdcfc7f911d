// Stand-in for the support library's FragmentTransaction. commit queues it on
// its manager, which runs it later on the main thread; on the back stack it can be undone by a pop,
// and saved and restored with the activity's state.
package android.support.v4.app;

import android.os.Bundle;

import java.util.ArrayList;

public class FragmentTransaction {

	public static final int TRANSIT_FRAGMENT_OPEN = 4097, TRANSIT_FRAGMENT_FADE = 4099;
	private static final int ADD = 1, REPLACE = 2, REMOVE = 3;

	private final FragmentManager manager;
	private final ArrayList<Op> ops = new ArrayList<>();
	private boolean backStack;

	FragmentTransaction(FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction add(Fragment fragment, String tag) { return op(ADD, 0, fragment, tag); }
	/**
	 * The support library refuses a zero containerId with IllegalArgumentException; this stub
	 * accepts it.
	 */
	public FragmentTransaction replace(int containerId, Fragment fragment, String tag) { return op(REPLACE, containerId, fragment, tag); }
	public FragmentTransaction remove(Fragment fragment) { return op(REMOVE, fragment.containerId, fragment, fragment.tag); }
	// Fragments change without animation here, so the transition is not used.
	public FragmentTransaction setTransition(int transition) { return this; }

	public FragmentTransaction addToBackStack(String name) {
		backStack = true;
		return this;
	}

	/**
	 * The support library throws IllegalStateException on a second commit or on one after the
	 * activity's state is saved, and returns an id; this stub queues the transaction anyway.
	 */
	public void commit() { manager.enqueue(this::run); }

	private FragmentTransaction op(int cmd, int containerId, Fragment fragment, String tag) {
		fragment.containerId = containerId;
		fragment.tag = tag;
		ops.add(new Op(cmd, fragment));
		return this;
	}

	private void run() {
		for (Op op : ops) {
			if (op.cmd == REPLACE) {
				for (Fragment old : new ArrayList<>(manager.added)) {
					if (old.containerId == op.fragment.containerId && old != op.fragment) {
						op.removed.add(old);
						manager.remove(old, backStack);
					}
				}
			}
			if (op.cmd == REMOVE) {
				manager.remove(op.fragment, backStack);
			} else {
				manager.add(op.fragment);
			}
		}
		if (backStack) {
			manager.backStack.add(this);
		}
	}

	// Undoes run: a pop from the back stack.
	void undo() {
		for (int i = ops.size() - 1; i >= 0; i--) {
			Op op = ops.get(i);
			if (op.cmd == REMOVE) {
				manager.add(op.fragment);
			} else {
				manager.remove(op.fragment, false);
			}
			for (Fragment old : op.removed) {
				manager.add(old);
			}
		}
	}

	// Saves the back-stack entry: each operation with its fragments' positions in the active list.
	Bundle save(ArrayList<Fragment> active) {
		Bundle state = new Bundle();
		int[] cmds = new int[ops.size()], fragments = new int[ops.size()];
		for (int i = 0; i < ops.size(); i++) {
			Op op = ops.get(i);
			cmds[i] = op.cmd;
			fragments[i] = active.indexOf(op.fragment);
			int[] removed = new int[op.removed.size()];
			for (int r = 0; r < removed.length; r++) {
				removed[r] = active.indexOf(op.removed.get(r));
			}
			state.putIntArray("removed" + i, removed);
		}
		state.putIntArray("cmds", cmds);
		state.putIntArray("fragments", fragments);
		return state;
	}

	// Fills this transaction with an entry that save wrote, as a back-stack entry.
	FragmentTransaction restore(Bundle state, ArrayList<Fragment> active) {
		int[] cmds = state.getIntArray("cmds"), fragments = state.getIntArray("fragments");
		for (int i = 0; i < cmds.length; i++) {
			Op op = new Op(cmds[i], active.get(fragments[i]));
			for (int r : state.getIntArray("removed" + i)) {
				op.removed.add(active.get(r));
			}
			ops.add(op);
		}
		backStack = true;
		return this;
	}

	private static final class Op {
		final int cmd;
		final Fragment fragment;
		final ArrayList<Fragment> removed = new ArrayList<>();

		Op(int cmd, Fragment fragment) {
			this.cmd = cmd;
			this.fragment = fragment;
		}
	}
}
