/*
 * Item listener for the search-type dialog that forwards the tapped item's position to the
 * dialog's listener as the query code.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.content.DialogInterface;

class QueryTypeClickListener implements DialogInterface.OnClickListener{
	
	final QueryChoiceDialog dialog;
	
	QueryTypeClickListener(QueryChoiceDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface alert, int which){
		dialog.listener.onQueryChosen(which);
	}
}
