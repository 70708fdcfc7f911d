/*
 * Forwards the tapped item's position, unchanged, to the listener that ResultSearchDialog took
 * from its target fragment.
 */
package com.dratazo.lotterybotusa.results;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SearchTypeClickListener implements OnClickListener {

	final ResultSearchDialog dialog;
	
	SearchTypeClickListener(ResultSearchDialog resultSearchDialog){
		dialog = resultSearchDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.listener.onSearchTypeSelected(which);
	}

}
