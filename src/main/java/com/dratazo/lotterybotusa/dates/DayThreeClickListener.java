package com.dratazo.lotterybotusa.dates;

import android.view.View;

/**
 * Picks the third cell of a row, so column index 2 is passed to markSelected.
 */
class DayThreeClickListener implements View.OnClickListener {
	final DrawDayAdapter outer;
	private final DayRowHolder holder;
	private final int position;

	DayThreeClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder, int position) {
		outer= drawDayAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
        outer.outer.selectDay(Integer.parseInt(holder.dayThree.getText().toString()));
        outer.markSelected(position, 2);            
	}
}
