/*
 * Caches a row's six TextViews so rebinding a recycled row skips findViewById.
 */
package com.dratazo.lotterybotusa.dates;

import android.widget.TextView;

class DayRowHolder {
    TextView dayName;
    TextView dayOne;
    TextView dayTwo;
    TextView dayThree;
    TextView dayFour;
    TextView dayFive;
}
