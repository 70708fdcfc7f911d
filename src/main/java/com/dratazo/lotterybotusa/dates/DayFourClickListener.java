package com.dratazo.lotterybotusa.dates;

import android.view.View;

/**
 * Picks the fourth cell of a row, so column index 3 is passed to markSelected.
 */
class DayFourClickListener implements View.OnClickListener {
    final DrawDayAdapter outer;
    private final DayRowHolder holder;
    private final int position;

    DayFourClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder, int position) {
        outer= drawDayAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.outer.selectDay(Integer.parseInt(holder.dayFour.getText().toString()));
        outer.markSelected(position, 3);           
    }
}
