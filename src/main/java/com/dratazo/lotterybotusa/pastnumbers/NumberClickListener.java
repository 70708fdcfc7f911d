package com.dratazo.lotterybotusa.pastnumbers;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.dratazo.lotterybotusa.R;

/**
 * Toggles a grid entry and keeps the fragment's per-set counter in step with the selected flags. A
 * pick beyond the set's pick count is ignored without feedback.
 */
class NumberClickListener implements AdapterView.OnItemClickListener {

	/*
	 * Listens to the clicks on the number grid.
	 */

	final InsertPastNumbersFragment fragment;

	NumberClickListener (InsertPastNumbersFragment insertPastNumbersFragment) {
	
		this.fragment = insertPastNumbersFragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long rowid) {

		// First check if current clicked number belongs to first set
		if (fragment.numbers.get(index).set == 1) {
			// First check if it was already selected. If yes, deselect it
			if (fragment.numbers.get(index).selected == 1) {
				fragment.numbers.get(index).selected = 0;
				fragment.set1Selected--;

				// Deselect item by changing its colour back to white
				view.setBackgroundColor(Color.parseColor("#E8E8EE"));

			}

			else {
				// Check that the game's pick count for this set is not
				// already reached
				if (fragment.set1Selected < fragment.gameInfo.set1Count) {

					// select the new item
					fragment.numbers.get(index).selected = 1;
					fragment.set1Selected++;

					// highlight selection by turning the background to cyan
					view.setBackgroundColor(Color.CYAN);

				}
			}
		}
		// Otherwise the clicked item belongs to second set
		if (fragment.numbers.get(index).set == 2) {

			// First check if it was already selected. If yes, deselect it
			if (fragment.numbers.get(index).selected == 1) {

				fragment.numbers.get(index).selected = 0;
				fragment.set2Selected--;

				// Deselect item by restoring the second set indicator
				if (fragment.colourBlind) 
					view.setBackgroundResource(R.drawable.set2_indicator);
				else 
					view.setBackgroundColor(Color.LTGRAY);
			}

			else {
				// Check that the game's pick count for this set is not
				// already reached
				if (fragment.set2Selected < fragment.gameInfo.set2Count) {

					// select the new item
					fragment.numbers.get(index).selected = 1;
					fragment.set2Selected++;

					// highlight selection by turning the background to cyan
					view.setBackgroundColor(Color.CYAN);

				}
			}
		}

	}
}
