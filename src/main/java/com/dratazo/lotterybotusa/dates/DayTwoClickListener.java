/*
 * Handles a tap on a row's second day cell: parses the cell's text into a day number for the
 * dialog's selectDay, then marks cell index 1 of this row selected.
 */
package com.dratazo.lotterybotusa.dates;

import android.view.View;

class DayTwoClickListener implements View.OnClickListener {
    final DrawDayAdapter adapter;
    private final DayRowHolder holder;
    private final int position;

    DayTwoClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder,int position) {
        adapter= drawDayAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.selectDay(Integer.parseInt(holder.dayTwo.getText().toString()));
        adapter.markSelected(position, 1);            
    }
}
