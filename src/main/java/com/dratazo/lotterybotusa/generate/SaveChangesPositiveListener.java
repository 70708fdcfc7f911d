/*
 * Forwards a Save click to the dialog's listener; this.dialog is the fragment field, while the
 * plain dialog parameter is the DialogInterface.
 */
package com.dratazo.lotterybotusa.generate;

import android.content.DialogInterface;

class SaveChangesPositiveListener implements DialogInterface.OnClickListener{

	final SaveChangesDialogFragment dialog;

	SaveChangesPositiveListener(SaveChangesDialogFragment dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick ( DialogInterface dialog, int which ) {
			this.dialog.listener.onSaveChoice(this.dialog.getArguments().getInt("groupPos"), this.dialog.getArguments().getInt("childPos"));
	}
}
