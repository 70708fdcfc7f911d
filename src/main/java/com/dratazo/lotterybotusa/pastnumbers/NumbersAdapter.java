/*
 * Feeds the past-number grid straight from the fragment's numbers list, which NumberClickListener
 * also edits, so the grid and the clicks share one set of selection flags. No copy is kept: each
 * call reads the list, and the fragment calls notifyDataSetChanged after changing it.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

class NumbersAdapter extends BaseAdapter {

	public NumbersAdapter(InsertPastNumbersFragment insertPastNumbersFragment,
			Context context) {
		this.fragment = insertPastNumbersFragment;
		this.context = context;
	}

	final InsertPastNumbersFragment fragment;
	private Context context;

	@Override
	public int getCount() {
		return fragment.numbers.size();
	}

	@Override
	public Object getItem(int i) {
		return fragment.numbers.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids follow the list order.
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {

		View v = convertView;
		NumberViewHolder viewHolder;

		if (v == null) {

			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.insert_past_number_item, parent,
					false);
			viewHolder = new NumberViewHolder();
			viewHolder.numberText = (TextView) v.findViewById(R.id.tvNumber);
			v.setTag(viewHolder);
		}

		else {
			viewHolder = (NumberViewHolder) v.getTag();
		}

		// Every path sets a background because a recycled view keeps the look of the entry it last
		// showed; a cyan cell reused for an unselected number would otherwise stay cyan.
		Numbers number = fragment.numbers.get(i);
		viewHolder.numberText.setText(number.number + "");
		// A selected entry shows cyan, as NumberClickListener paints it, in colour-blind mode too.
		if (number.selected == 1) {
			v.setBackgroundColor(Color.CYAN);
			return v;
		}

		if (number.set == 2) {
			if (fragment.colourBlind) 
				v.setBackgroundResource(R.drawable.set2_indicator);
			else
				v.setBackgroundColor(Color.LTGRAY);
		}

		else {
			v.setBackgroundColor(Color.parseColor("#E8E8EE"));
		}

		return v;

	}

}
