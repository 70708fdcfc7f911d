package com.dratazo.lotterybotusa.results;

import android.view.View;

/*
 * Listener to dismiss the raffle checker dialog.
 */
class DismissClickListener implements View.OnClickListener 
{
	final RaffleDialogFragment owner;
	
	DismissClickListener(RaffleDialogFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		// Dismissing the dialog also removes the DialogFragment that shows it.
		owner.getDialog().dismiss ();
	}

}
