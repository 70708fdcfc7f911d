/*
 * Handles a tap on a row's fifth day cell: parses that cell's day text as an int for the dialog's
 * selectDay, then marks cell index 4 of this row selected.
 */
package com.dratazo.lotterybotusa.dates;

import android.view.View;

class DayFiveClickListener implements View.OnClickListener {
    final DrawDayAdapter adapter;
    private final DayRowHolder holder;
    private final int position;

    DayFiveClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder, int position) {
        adapter= drawDayAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.selectDay(Integer.parseInt(holder.dayFive.getText().toString()));
        adapter.markSelected(position, 4);         
    }
}
