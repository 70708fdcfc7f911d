package com.dratazo.lotterybotusa.dates;

/**
 * The date is the chosen day at local midnight, in milliseconds; searchType is 1, 2 or 3.
 */
public interface DateSelectListener {
    public void onDateSelected(int searchType, long date);
}
