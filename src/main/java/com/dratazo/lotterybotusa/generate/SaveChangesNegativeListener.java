/*
 * Forwards a Don't Save click to the dialog's listener, using the group and child positions stored
 * in the dialog's arguments.
 */
package com.dratazo.lotterybotusa.generate;

import android.content.DialogInterface;

class SaveChangesNegativeListener implements DialogInterface.OnClickListener{


	final SaveChangesDialogFragment dialog;

	SaveChangesNegativeListener(SaveChangesDialogFragment dialog){
		this.dialog = dialog;
	}

	@Override
	public void onClick ( DialogInterface dialog, int which ) {
		this.dialog.listener.onDontSaveChoice(this.dialog.getArguments().getInt("groupPos"), this.dialog.getArguments().getInt("childPos"));
	}

}
