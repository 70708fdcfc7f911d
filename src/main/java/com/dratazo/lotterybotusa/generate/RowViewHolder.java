/*
 * Holds the TextViews of one generated row, found once and stored in the row view's tag.
 */
package com.dratazo.lotterybotusa.generate;

import android.widget.TextView;

class RowViewHolder {
    TextView set1Text, count, colourBlindSet1Text;
    TextView set2Text, colourBlindSet2Text;
}
