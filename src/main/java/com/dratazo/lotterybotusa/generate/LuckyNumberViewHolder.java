/*
 * Caches one list row's number TextView so a recycled row skips repeated findViewById lookups.
 */
package com.dratazo.lotterybotusa.generate;

import android.widget.TextView;

class LuckyNumberViewHolder {

	final MyLuckyNumbersFragment fragment;
	public TextView numberText;

	LuckyNumberViewHolder(MyLuckyNumbersFragment fragment){
		this.fragment = fragment;
	}
}
