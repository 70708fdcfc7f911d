/*
 * Called when the raffle list filter finishes; shows the match-found text when exactly one raffle
 * remains and the dialog lists more than two raffles, otherwise hides it.
 */
package com.dratazo.lotterybotusa.results;

import android.view.View;
import android.widget.Filter;

/*
 * Filter listener to indicate when a filter has found a match.
 */
class FilterCompleteListener implements Filter.FilterListener
{
	final RaffleCodeWatcher owner;
	
	FilterCompleteListener (RaffleCodeWatcher owner)
	{
		this.owner = owner;
	}

		@Override
		public void onFilterComplete(int count) 
		{
			if (count == 1 && owner.owner.raffles.length > 2)
			{
				owner.owner.matchFoundView.setVisibility(View.VISIBLE);
			}
			else
			{
				owner.owner.matchFoundView.setVisibility(View.GONE);
			}
		}	
}
