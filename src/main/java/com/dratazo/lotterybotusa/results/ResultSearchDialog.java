/*
 * Shows a titled list of search types and passes the tapped item's index to the target fragment,
 * which must implement ResultSearchDialogListener.
 */
package com.dratazo.lotterybotusa.results;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dratazo.lotterybotusa.R;

public class ResultSearchDialog extends DialogFragment {
	
	ResultSearchDialogListener listener;
	
	public ResultSearchDialog(){}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		try{
			// The listener comes from the caller's target fragment, so a fragment of another type
			// fails here, when the dialog is created, rather than on a click.
			listener = (ResultSearchDialogListener) getTargetFragment();
		} catch (ClassCastException e){
			throw new ClassCastException("Calling Fragment must implement ResultSearchDialogListener");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Get Results");
		builder.setItems(R.array.Results_SearchTypes, new SearchTypeClickListener(this));
		builder.setNegativeButton("Close", null);
		return builder.create();
	}

}
