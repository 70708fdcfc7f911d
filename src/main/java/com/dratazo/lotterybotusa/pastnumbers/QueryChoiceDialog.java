/*
 * Shows an alert listing the search types from a string array. Tapping one passes its position to
 * the target fragment through QueryChoiceListener, and Cancel dismisses the dialog. The target
 * fragment must be set before creation, because onCreate casts it to the listener.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dratazo.lotterybotusa.R;

public class QueryChoiceDialog extends DialogFragment{

	QueryChoiceListener listener;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		try{
			listener = (QueryChoiceListener)getTargetFragment();
		}
		catch(ClassCastException ex){
			// Rethrows with a message naming the interface the target must implement.
			throw new ClassCastException("Calling fragment must implement QueryChoiceListener");
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle("Search Your Played Numbers");
		alert.setItems(R.array.PastNumber_SearchTypes, new QueryTypeClickListener(this));
		alert.setNegativeButton("Cancel", new CancelClickListener(this));
		return alert.create();
	}
	
	@Override
	public void onDestroyView(){
		super.onDestroyView();
		// Drops the reference to the target fragment when the dialog's view goes away.
		listener = null;
	}
	
}
