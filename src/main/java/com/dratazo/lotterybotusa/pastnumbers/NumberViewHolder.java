package com.dratazo.lotterybotusa.pastnumbers;

import android.widget.TextView;

/**
 * Stored as the cell's tag so recycled cells skip findViewById.
 */
class NumberViewHolder {

	/*
	 * Used as Holder for the number icon.
	 */
	public TextView numberText;

}
