/*
 * Handles a tap on a row's first day cell: parses its text into the day passed to the dialog's
 * selectDay, then marks cell index 0 selected.
 */
package com.dratazo.lotterybotusa.dates;

import android.view.View;

class DayOneClickListener implements View.OnClickListener {
	final DrawDayAdapter adapter;
	private final DayRowHolder holder;
	private final int position;

	DayOneClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder, int position) {
		adapter= drawDayAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        adapter.owner.selectDay(Integer.parseInt(holder.dayOne.getText().toString()));
        adapter.markSelected(position, 0);
	}

}
