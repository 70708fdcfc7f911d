/*
 * Handles a tap on a row's fourth day cell: its text is parsed as the day number for the dialog's
 * selectDay, then cell index 3 of the bound row is marked selected.
 */
package com.dratazo.lotterybotusa.dates;

import android.view.View;

class DayFourClickListener implements View.OnClickListener {
    final DrawDayAdapter adapter;
    private final DayRowHolder holder;
    private final int position;

    DayFourClickListener(DrawDayAdapter drawDayAdapter, DayRowHolder holder, int position) {
        adapter= drawDayAdapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.owner.selectDay(Integer.parseInt(holder.dayFour.getText().toString()));
        adapter.markSelected(position, 3);           
    }
}
