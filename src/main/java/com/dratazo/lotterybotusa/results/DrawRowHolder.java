/*
 * Only view references live here; any field whose view is not looked up for the row's layout or
 * mode keeps Java's default null.
 */
package com.dratazo.lotterybotusa.results;

import android.view.View;
import android.widget.TextView;

/**
 * Caches a draw row's views in its tag. set1Six is found only for six-number games, the name
 * labels only in colour-blind mode, and detailsButton opens the draw's raffle codes.
 */
class DrawRowHolder {
	TextView set1One, set1Two, set1Three, set1Four, set1Five, set1Six;
	TextView set2One, powerPlayRating;
	TextView set1Name, set2Name;
	TextView drawDate;
	View detailsButton;
}
