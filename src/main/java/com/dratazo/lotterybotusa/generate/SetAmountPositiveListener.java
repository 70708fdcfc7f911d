package com.dratazo.lotterybotusa.generate;

import android.content.DialogInterface;

/**
 * Reports the seek bar progress plus one, e.g. progress 4 means 5 numbers. The amount is sent only
 * when getTargetRequestCode() is 1 or 2, but the dialog is dismissed in every case.
 */
class SetAmountPositiveListener implements DialogInterface.OnClickListener {

	final SetAmountDialogFragment dialog;

	SetAmountPositiveListener ( SetAmountDialogFragment dialog ) {
		this.dialog = dialog;
	}

	@Override
	public void onClick ( DialogInterface dialogInterface, int which ) {
		if ( dialog.getTargetRequestCode() == 1 )
			dialog.listener.onAmountSelected(dialog.seekBar.getProgress() + 1);
		else if ( dialog.getTargetRequestCode() == 2 )
			dialog.listener.onAmountSelected(dialog.seekBar.getProgress() + 1);

		dialogInterface.dismiss();
		dialog.getActivity().getSupportFragmentManager().beginTransaction().remove(dialog).commit();
	}
}
