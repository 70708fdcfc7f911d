/*
 * Binds one list row per draw weekday of the owning DrawDatePickerDialog, filling up to five day
 * cells from the matching DrawDays entry and colouring the cell marked selected cyan and the
 * others light grey. Each bind attaches fresh per-cell click listeners that call selectDay on the
 * dialog and then markSelected here, which clears every flag in every row, sets only the tapped
 * one and redraws the list.
 */
package com.dratazo.lotterybotusa.dates;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

import java.util.Calendar;

class DrawDayAdapter extends BaseAdapter {
    /**
     * Source of drawWeekdays and dayRows, read on every bind, and receiver of selectDay from the
     * cell listeners.
     */
    final DrawDatePickerDialog owner;
    private Context context;

    public DrawDayAdapter(DrawDatePickerDialog drawDatePickerDialog,
            Context context) {
        owner = drawDatePickerDialog;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One row per draw weekday, which is two for each game set up in the dialog.
        return owner.drawWeekdays.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DayRowHolder holder;
        // The six cells are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.result_date_picker_row, parent,false);

            holder = new DayRowHolder();
            holder.dayName = (TextView) convertView.findViewById(R.id.tvDayName);
            holder.dayOne = (TextView) convertView.findViewById(R.id.tvDayOne);
            holder.dayTwo = (TextView) convertView.findViewById(R.id.tvDayTwo);
            holder.dayThree = (TextView) convertView.findViewById(R.id.tvDayThree);
            holder.dayFour = (TextView) convertView.findViewById(R.id.tvDayFour);
            holder.dayFive = (TextView) convertView.findViewById(R.id.tvDayFive);

            convertView.setTag(holder);
        } else {
            holder = (DayRowHolder) convertView.getTag();
        }
        
        holder.dayName.setText(dayTitle(owner.drawWeekdays[position]));
        // A weekday occurs 4 or 5 times in a month of 28 to 31 days, so four cells are filled
        // unconditionally and the fifth only when days has five entries.
        DrawDays dRow = (DrawDays) owner.dayRows.get(position);
        holder.dayOne.setText(dRow.days[0]);
        holder.dayTwo.setText(dRow.days[1]);
        holder.dayThree.setText(dRow.days[2]);
        holder.dayFour.setText(dRow.days[3]);

        // selected[4] is read only in this branch, where a fifth day exists.
        if (dRow.days.length == 5) {
            holder.dayFive.setText(dRow.days[4]);
            holder.dayFive.setVisibility(View.VISIBLE);
            if (dRow.selected[4] == 1)
                holder.dayFive.setBackgroundColor(Color.CYAN);
            else
                holder.dayFive.setBackgroundColor(Color.LTGRAY);
        } else {
            // GONE takes the empty fifth cell out of the layout, so a four-date row takes no space
            // for it.
            holder.dayFive.setVisibility(View.GONE);
        }

        // Highlight the selected day, grey out the others
        if (dRow.selected[0] == 1)
            holder.dayOne.setBackgroundColor(Color.CYAN);
        else
            holder.dayOne.setBackgroundColor(Color.LTGRAY);

        if (dRow.selected[1] == 1)
            holder.dayTwo.setBackgroundColor(Color.CYAN);
        else
            holder.dayTwo.setBackgroundColor(Color.LTGRAY);

        if (dRow.selected[2] == 1)
            holder.dayThree.setBackgroundColor(Color.CYAN);
        else
            holder.dayThree.setBackgroundColor(Color.LTGRAY);

        if (dRow.selected[3] == 1)
            holder.dayFour.setBackgroundColor(Color.CYAN);
        else
            holder.dayFour.setBackgroundColor(Color.LTGRAY);

        // The listeners are made anew on every bind so a recycled row reports its current
        // position, not the one it was first built for.
        holder.dayOne.setOnClickListener(new DayOneClickListener(this,holder,position));
		holder.dayTwo.setOnClickListener(new DayTwoClickListener(this,holder,position));
	
        holder.dayThree.setOnClickListener(new DayThreeClickListener(this,holder,position));
        holder.dayFour.setOnClickListener(new DayFourClickListener(this,holder,position));
        holder.dayFive.setOnClickListener(new DayFiveClickListener(this,holder,position));
        
        return convertView;
    }

	/**
     * return the string containing the day name based on the dayOfWeek passed in
     * 
     * @param dayOfWeek a Calendar day-of-week value
     * @return the row title, or an empty string for an unknown day
     */
    private String dayTitle(int dayOfWeek) {
        // Each title is padded with trailing spaces to 20 characters, the length of the Wednesday
        // title, so all titles are the same length.
        String day = "";
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                day = "Sunday Draw Dates   ";
                break;
            case Calendar.MONDAY:
                day = "Monday Draw Dates   ";
                break;
            case Calendar.TUESDAY:
                day = "Tuesday Draw Dates  ";
                break;
            case Calendar.WEDNESDAY:
                day = "Wednesday Draw Dates";
                break;
            case Calendar.THURSDAY:
                day = "Thursday Draw Dates ";
                break;
            case Calendar.FRIDAY:
                day = "Friday Draw Dates   ";
                break;
            case Calendar.SATURDAY:
                day = "Saturday Draw Dates ";
                break;
        }
        return day;
    }

	/**
	 * Keeps one selection across the whole grid: clears every flag in every row, sets only cell
	 * day of row, then redraws; tapping the fourth cell of row 1 calls markSelected(1, 3).
	 */
	final void markSelected(int row, int day) {
		for (int i = 0; i < owner.dayRows.size(); i++) {
		    for (int j = 0; j < ((DrawDays) owner.dayRows.get(i)).selected.length; j++) {
		        ((DrawDays) owner.dayRows.get(i)).selected[j] = 0;
		    }
		}
		
		((DrawDays) owner.dayRows.get(row)).selected[day] = 1;
		notifyDataSetChanged();
	}
}
