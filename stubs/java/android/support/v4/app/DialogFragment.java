// Stand-in for the support library's DialogFragment. The dialog is made just
// before the view, holds the view if there is one, shows while the fragment is started, and
// dismissing it removes the fragment.
package android.support.v4.app;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DialogFragment extends Fragment {

	Dialog dialog;
	boolean dismissed, viewDestroyed;

	/**
	 * The support library also passes the fragment's theme here; this stub makes the dialog with
	 * the activity alone.
	 */
	public Dialog onCreateDialog(Bundle savedInstanceState) { return new Dialog(getActivity()); }
	public Dialog getDialog() { return dialog; }

	public void show(FragmentManager manager, String tag) {
		dismissed = false;
		manager.beginTransaction().add(this, tag).commit();
	}

	public void dismiss() {
		if (!dismissed) {
			dismissed = true;
			if (dialog != null) {
				dialog.dismiss();
			}
			manager.beginTransaction().remove(this).commit();
		}
	}

	@Override
	void performCreateView(LayoutInflater inflater, ViewGroup container) {
		viewDestroyed = false;
		dialog = onCreateDialog(saved);
		super.performCreateView((LayoutInflater) dialog.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE), container);
		if (view != null) {
			dialog.setContentView(view);
		}
		// A dialog closed by its own buttons, Back or a touch outside takes the fragment with it.
		dialog.setOnDismissListener(d -> {
			if (!viewDestroyed) {
				dismiss();
			}
		});
	}

	@Override
	void performStart() {
		super.performStart();
		dialog.show();
	}

	@Override
	void performStop() {
		super.performStop();
		dialog.hide();
	}

	@Override
	void performDestroyView() {
		super.performDestroyView();
		viewDestroyed = true;
		dialog.dismiss();
		dialog = null;
	}
}
