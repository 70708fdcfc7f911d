package com.dratazo.lotterybotusa.dates;

/**
 * The date is the chosen day at local midnight, in milliseconds; requestCode is the code the picker was opened with.
 */
public interface DateSelectListener {
    public void onDateSelected(int requestCode, long date);
}
