/*
 * Dialog button listener that dismisses the QueryChoiceDialog it was built with, whichever button
 * was pressed.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{

	final QueryChoiceDialog dialog;
	
	CancelClickListener(QueryChoiceDialog dialog) {
		this.dialog = dialog;	
		}
	
	@Override
	public void onClick(DialogInterface alert, int which){
		dialog.dismiss();
	}
}
