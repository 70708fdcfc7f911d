/*
 * Holds view references only; fields a layout does not fill keep Java's default null.
 */
package com.dratazo.lotterybotusa.results;

import android.widget.TextView;

/**
 * Caches a played row's views in its tag. Which fields are filled depends on the game's layout.
 */
class ResultRowHolder {
	TextView set1One, set1Two, set1Three, set1Four, set1Five, set1Six;
	TextView set2One, set2GameName;
}
