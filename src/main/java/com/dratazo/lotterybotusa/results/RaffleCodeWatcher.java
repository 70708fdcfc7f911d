package com.dratazo.lotterybotusa.results;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Uses basic TextWatcher to filter raffle codes in-line.
 */
class RaffleCodeWatcher implements TextWatcher
{
	/**
	 * Attached only when the dialog shows its code field, so raffleCodeField is non-null here.
	 */
	final RaffleDialogFragment owner;
	
	/***********************************************
	 * constructors
	 ***********************************************/
	RaffleCodeWatcher(RaffleDialogFragment owner)
	{
		this.owner = owner;
	}
	
	/***********************************************
	 * Listener methods
	 ***********************************************/
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		//holds raw String from et
		String rawCode;
		String sanitizedCode;
		String humanCode;
		
		rawCode = owner.raffleCodeField.getText().toString();
    		                
        //clean the raw string of invalid characters first
        sanitizedCode = owner.sanitizeCode(rawCode);
        
        //format the string using groups of 4 formatter
        if (owner.gameId == 1) humanCode = owner.formatGroupsOfFour(sanitizedCode);
        else humanCode = "";
        
        //Millionaire Maker codes are copied for filtering
        if (owner.gameId == 4) humanCode = owner.copyCode(sanitizedCode);
        
        // Game 1 filters by the four-grouped code and game 4 by copyCode's result; any other game
        // filters with an empty string. The listener then shows or hides the match notice.
        owner.adapter.getFilter().filter(humanCode, new FilterCompleteListener(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) 
	{		
	}

	@Override
	public void afterTextChanged(Editable s) 
	{		
	}	
}
