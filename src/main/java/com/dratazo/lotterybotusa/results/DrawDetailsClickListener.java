/*
 * On a click, opens a RaffleDialogFragment built from the adapter fragment's game id and this
 * row's raffle codes, and shows it through that fragment's manager.
 */
package com.dratazo.lotterybotusa.results;

import android.view.View;
import android.view.View.OnClickListener;

class DrawDetailsClickListener implements OnClickListener{

	final DrawResultsAdapter adapter;
	private final DrawResult resultToSend;
	
	DrawDetailsClickListener(DrawResultsAdapter resultsAdapter, DrawResult result){
		adapter = resultsAdapter;
		resultToSend = result;
	}
	
	@Override
	public void onClick(View v) {
		RaffleDialogFragment newFragment = RaffleDialogFragment.newInstance(adapter.fragment.gameId, resultToSend.raffleCodes);
		// The dialog's class name serves as its fragment tag.
		newFragment.show(adapter.fragment.getFragmentManager(), RaffleDialogFragment.class.getName());		
	}

}
