/*
 * Handles a tap on a row's third day cell: its day text, parsed as an int, goes to the dialog's
 * selectDay, then cell index 2 is marked selected.
 */
package com.dratazo.lotterybotusa.dates;

import android.view.View;

class DayThreeClickListener implements View.OnClickListener {
	final DrawDayAdapter adapter;
	private final DayRowHolder holder;
	private final int position;

	DayThreeClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder, int position) {
		adapter= drawDayAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        adapter.owner.selectDay(Integer.parseInt(holder.dayThree.getText().toString()));
        adapter.markSelected(position, 2);            
	}
}
