/*
 * Lets the user pick one draw date of a lottery game from a month grid, whose rows are the game's
 * draw weekdays and whose cells are the matching days of the shown month. onCreate picks the draw
 * weekdays and sets calendar to local midnight; onCreateDialog inflates the views;
 * onActivityCreated, which needs those views, either restores saved state or builds the current
 * month. buildMonth fills dayRows, the list DrawDayAdapter reads, and leaves calendar on the 1st
 * of the shown month, so selectDay only has to set the day. The Ok and Cancel handlers read
 * dateChosen, calendar, searchType and listener from this class.
 */
package com.dratazo.lotterybotusa.dates;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DrawDatePickerDialog extends android.support.v4.app.DialogFragment implements
        View.OnClickListener {
    /**
     * One DrawDays per entry of drawWeekdays, in the same order; the adapter reads it by row
     * position, and a restore replaces it with the saved list.
     */
    ArrayList dayRows;
    private int month;
    private int year;
    private int day;
    /**
     * Set by selectDay, cleared by buildMonth and kept across restarts; Ok reports a date only
     * while it is true.
     */
    boolean dateChosen = false;
    /**
     * Calendar day-of-week constants of the game's draw days; its length is the adapter's row
     * count.
     */
    int[] drawWeekdays;
    int searchType;
    DateSelectListener listener;
    /**
     * Holds local midnight; after buildMonth it sits on the 1st of the shown month, after
     * selectDay on the chosen day, whose millis Ok reports.
     */
    Calendar calendar;
    
    private ListView dayList;
    private TextView monthYearView;
    private TextView prevMonthView;
    private TextView nextMonthView;
    private TextView selectedDateView;
    private DrawDayAdapter adapter;

    public static DrawDatePickerDialog newInstance(int gameID, String gameName,
                                                   int dateSearchType) {
        Bundle args = new Bundle();
        args.putInt("gameID", gameID);
        args.putString("gameName", gameName);
        // This key spelling must match the read in onCreate.
        args.putInt("dateSeachType", dateSearchType);
        DrawDatePickerDialog dialog = new DrawDatePickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The object returned by getTargetFragment() must implement DateSelectListener, or this cast throws
        // ClassCastException.
        listener = (DateSelectListener) getTargetFragment();

        // gameID must be 1 to 4: any other id leaves drawWeekdays null, and both buildMonth and
        // getCount read its length.
        switch (getArguments().getInt("gameID")) {
            case 1:
                drawWeekdays = new int[] { Calendar.WEDNESDAY, Calendar.SATURDAY };
                break;
            case 2:
                drawWeekdays = new int[] { Calendar.WEDNESDAY, Calendar.SATURDAY };
                break;
            case 3:
                drawWeekdays = new int[] { Calendar.TUESDAY, Calendar.FRIDAY };
                break;
            case 4:
                drawWeekdays = new int[] { Calendar.MONDAY, Calendar.THURSDAY };
                break;
        }

        // Types 1 and 2 pass through; anything else, including a missing key read as 0, becomes 3.
        switch (getArguments().getInt("dateSeachType")) {
            case 1:
                this.searchType = 1;
                break;
            case 2:
                this.searchType = 2;
                break;
        	default:
        		this.searchType = 3;
        		break;
        }

        calendar = Calendar.getInstance(Locale.getDefault());
        // Zeroes the time of day so every millis value taken from calendar is a local midnight;
        // HOUR_OF_DAY is set last, so it, not the 12-hour HOUR, decides the hour.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
    }
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater

        LayoutInflater inflater = getActivity().getLayoutInflater();
        
        // Inflate and set the layout for the dialog
        View layout = inflater.inflate(R.layout.fragment_draw_date_picker_dialog, null);
        builder.setView(layout);
        
        // Adjust builder properties
        builder.setCancelable(false);
        builder.setTitle("Select Date Of " + getArguments().getString("gameName") + " Result");
        // Both handlers hold this fragment and read its fields only when pressed.
        builder.setPositiveButton("Ok", new PositiveClickListener(this));
        builder.setNegativeButton("Cancel", new NegativeClickListener(this));
        
        // The views are looked up here because onActivityCreated runs later and uses them.
        dayList = (ListView) layout.findViewById(R.id.lvCalDates);
        prevMonthView = (TextView) layout.findViewById(R.id.previousMonth);
        monthYearView = (TextView) layout
                .findViewById(R.id.tvCurrentMonthYear);
        nextMonthView = (TextView) layout.findViewById(R.id.nextMonth);
        selectedDateView = (TextView) layout.findViewById(R.id.tvSelectedDate);

        // Both arrows go to onClick, which tells them apart by view id.
        prevMonthView.setOnClickListener(this);
        nextMonthView.setOnClickListener(this);
        
        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The adapter reads owner.dayRows on every bind, so it still sees the list after a restore
        // replaces it below.
        dayRows = new ArrayList<DrawDays>();
        adapter = new DrawDayAdapter(this, getActivity());
        dayList.setAdapter(adapter);

        // On restore, the saved rows, month, year, day and chosen flag replace the fresh list and
        // today's date, and buildMonth is skipped so the saved selection survives.
        if (savedInstanceState != null) {
            dayRows = savedInstanceState.getParcelableArrayList("DrawDays");
            month = savedInstanceState.getInt("month");
            year = savedInstanceState.getInt("year");
            day = savedInstanceState.getInt("day");
            dateChosen = savedInstanceState.getBoolean("hasDateBeenChosen");
            
            // calendar is rebuilt from the saved fields so the header and the selected text show
            // the saved date.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            
            if (dateChosen) {
                selectedDateView.setVisibility(View.VISIBLE);
                selectedDateView
                    .setText("Selected: "
                            + DateFormat.format("dd MMMM yyyy", calendar.getTimeInMillis()));
            }
            monthYearView.setText(DateFormat.format("MMMM yyyy",
                    calendar.getTimeInMillis()));
            adapter.notifyDataSetChanged();
        } else {
            // On first show the grid opens on the current month.
            month = calendar.get(Calendar.MONTH);
            year = calendar.get(Calendar.YEAR);
            buildMonth();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("DrawDays", dayRows);
        outState.putInt("month", month);
        outState.putInt("year", year);
        // The day is read from calendar, not from the day field, so it holds the last selectDay or
        // the 1st set by buildMonth.
        outState.putInt("day", calendar.get(Calendar.DAY_OF_MONTH));
        outState.putBoolean("hasDateBeenChosen", dateChosen);
    }
    
    /**
     * Rebuilds the rows for month and year and drops any selection, so changing month discards the
     * chosen date.
     */
    private void buildMonth() {
        selectedDateView.setVisibility(View.GONE);
        selectedDateView.setText("");
        dateChosen = false;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);

        String dRow = "";
        dayRows.clear();

        // Number of days in the shown month, from 28 to 31.
        int calDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        NumberFormat dayFormatter = new DecimalFormat("00");

        // For each draw weekday, walk every day of the month once, appending matching days as two
        // digits and a space; a 31-day month that starts on a Wednesday gives "01 08 15 22 29 "
        // for Wednesday. Inside this loop the index day hides the day field.
        for (int day = 0; day < drawWeekdays.length; day++) {
            dRow = "";
            for (int days = 0; days < calDays; days++) {
                if (calendar.get(Calendar.DAY_OF_WEEK) == drawWeekdays[day]) {
                    dRow += dayFormatter.format(calendar
                            .get(Calendar.DAY_OF_MONTH))
                            + " ";
                }
                calendar.add(Calendar.DATE, 1);
            }
            dayRows.add(new DrawDays(dRow));

            // The walk ends on the 1st of the next month, so stepping MONTH back by one returns to
            // the shown month; for December the next month is January (0), and -1 rolls to
            // December of the prior year under the lenient default.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }

        // calendar is back on the 1st of the shown month here, so the header matches month and
        // year.
        monthYearView.setText(DateFormat.format("MMMM yyyy",
                calendar.getTimeInMillis()));
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Relies on calendar already being in the shown month, set by buildMonth or restore, so only
     * the day changes; day comes from the tapped cell's text.
     */
    void selectDay(int day) {
        
            dateChosen = true;
            selectedDateView.setVisibility(View.VISIBLE);
            calendar.set(Calendar.DAY_OF_MONTH, day);

            selectedDateView.setText("Selected: " + DateFormat.format("dd MMMM yyyy", calendar.getTimeInMillis()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.previousMonth:
                // Wraps around the year: January goes to December of the previous year, December
                // to January of the next.
                if (month <= Calendar.JANUARY) {
                    month = Calendar.DECEMBER;
                    year -= 1;
                } else {
                    month -= 1;
                }
                break;
            case R.id.nextMonth:
                if (month >= Calendar.DECEMBER) {
                    month = Calendar.JANUARY;
                    year += 1;
                } else {
                    month += 1;
                }
                break;
        }
        
        // Every click rebuilds the month, which also clears the current selection.
        buildMonth();
    }
}
