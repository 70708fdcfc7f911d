package com.dratazo.lotterybotusa.dates;

/**
 * Receives the target (1 past numbers, 2 results), search type, and from/to times in milliseconds.
 */
public interface DateRangeListener {
    public void onRangeSelected(int target, int searchType, long fromDate, long toDate);
}
