package com.dratazo.lotterybotusa.generate;

import android.widget.TextView;

/**
 * Kept as the row view's tag so recycled rows skip findViewById.
 */
class LuckyNumberViewHolder {

	final LuckyNumbersFragment2 fragment;
	public TextView numberText;

	LuckyNumberViewHolder(LuckyNumbersFragment2 fragment){
		this.fragment = fragment;
	}
}
