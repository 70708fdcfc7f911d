/*
 * Asks whether to save changes to the Lucky Numbers, offering Save, Don't Save and Cancel, and
 * hands the choice to the target fragment through SaveChangesDialogListener. newInstance stores
 * the group and child positions in the arguments, and the button listeners read them back and pass
 * them to onSaveChoice or onDontSaveChoice. A target fragment must be set before the dialog is
 * created, because onCreate casts it to the listener.
 */
package com.dratazo.lotterybotusa.generate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dratazo.lotterybotusa.main.MainActivity;

public class SaveChangesDialogFragment extends DialogFragment {

	SaveChangesDialogListener listener;

	@Override
	public void onCreate ( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		// Replaces the bare cast failure with a message naming the interface getTargetFragment() must implement.
		try {
			listener = (SaveChangesDialogListener)getTargetFragment();
		}
		catch ( ClassCastException cce ) {
			throw new ClassCastException("Calling fragment must implement SaveChangesDialogListener");
		}
	}

	/**
	 * Positions of -1 and -1 mark an app exit, and the listeners pass any other pair through
	 * unchanged.
	 */
	public static SaveChangesDialogFragment newInstance ( int groupPos, int childPos ) {
		Bundle args = new Bundle();
		args.putInt("groupPos", groupPos);
		args.putInt("childPos", childPos);
		SaveChangesDialogFragment dialog = new SaveChangesDialogFragment();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog ( Bundle savedInstanceState ) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		String positiveButton, negativeButton;

		// Uses exit wording only with a detail container and -1/-1. That is the same case
		// in which MyLuckyNumbersFragment exits the app.
		if ( ((MainActivity)getActivity()).getHasDetailContainer() && getArguments().getInt("groupPos") == -1 && getArguments().getInt("childPos") == -1 ) {
			builder.setTitle("Save Changes and Exit?");
			builder.setMessage("Do you want to save changes made to your Lucky Numbers before exiting the app?");
			positiveButton = "Save Changes and Quit";
			negativeButton = "Don't Save and Quit";
		}
		else {
			builder.setTitle("Save Changes?");
			builder.setMessage("Do you want to save changes made to your Lucky Numbers?");
			positiveButton = "Save";
			negativeButton = "Don't Save";
		}

		builder.setPositiveButton(positiveButton, new SaveChangesPositiveListener(this));
		builder.setNegativeButton(negativeButton, new SaveChangesNegativeListener(this));
		// With a null listener, Cancel just closes the dialog without calling the target fragment.
		builder.setNeutralButton("Cancel", null);

		return builder.create();
	}

}
