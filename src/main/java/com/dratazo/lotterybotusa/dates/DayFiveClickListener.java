package com.dratazo.lotterybotusa.dates;

import android.view.View;

/**
 * Picks the fifth cell. It is only visible when the row has five dates.
 */
class DayFiveClickListener implements View.OnClickListener {
    final DrawDayAdapter outer;
    private final DayRowHolder holder;
    private final int position;

    DayFiveClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder, int position) {
        outer= drawDayAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.outer.selectDay(Integer.parseInt(holder.dayFive.getText().toString()));
        outer.markSelected(position, 4);         
    }
}
