package com.dratazo.lotterybotusa.dates;

import android.view.View;

/**
 * Picks the second cell of a row, so column index 1 is passed to markSelected.
 */
class DayTwoClickListener implements View.OnClickListener {
    final DrawDayAdapter outer;
    private final DayRowHolder holder;
    private final int position;

    DayTwoClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder,int position) {
        outer= drawDayAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.outer.selectDay(Integer.parseInt(holder.dayTwo.getText().toString()));
        outer.markSelected(position, 1);            
    }
}
