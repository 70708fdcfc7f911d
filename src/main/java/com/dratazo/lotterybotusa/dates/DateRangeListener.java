package com.dratazo.lotterybotusa.dates;

/**
 * Receives a game ID, search type, and from/to times in milliseconds.
 */
public interface DateRangeListener {
    public void onRangeSelected(int gameID, int searchtype, long fromDate, long toDate);
}
