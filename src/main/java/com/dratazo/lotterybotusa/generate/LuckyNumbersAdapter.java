/*
 * Feeds a list view from the fragment's luckyNumbers list, one inflated row per entry, and reuses
 * recycled rows through a view holder kept in each row's tag. A row's highlight comes from
 * luckyNumbersSelections at the same position: a value of 1 paints the row cyan, and any other
 * value paints it white.
 */
package com.dratazo.lotterybotusa.generate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

class LuckyNumbersAdapter extends BaseAdapter {

	private Context context;
	final MyLuckyNumbersFragment fragment;

	public LuckyNumbersAdapter ( MyLuckyNumbersFragment fragment, Context context ) {
		this.fragment = fragment;
		this.context = context;
	}

	@Override
	public int getCount () {
		// The count is read from the fragment's live list on every call, so the adapter holds no
		// copy of its own.
		return fragment.luckyNumbers.size();
	}

	@Override
	public Object getItem ( int position ) {
		return fragment.luckyNumbers.get(position);
	}

	@Override
	public long getItemId ( int position ) {
		return position;
	}

	@Override
	public View getView ( int position, View convertView, ViewGroup parent ) {
		LuckyNumberViewHolder holder;

		// Only a fresh row is inflated and given a holder; a recycled row already carries its
		// holder in its tag.
		if ( convertView == null ) {
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.luckynumbers_row, parent, false);

			holder = new LuckyNumberViewHolder(fragment);
			holder.numberText = (TextView)convertView.findViewById(R.id.tvLuckyNumber);

			convertView.setTag(holder);
		}
		else {
			holder = (LuckyNumberViewHolder)convertView.getTag();
		}

		holder.numberText.setText((CharSequence)fragment.luckyNumbers.get(position));
		// Both branches set the colour, so a recycled row that was highlighted before is reset to
		// white.
		if ( (int)fragment.luckyNumbersSelections.get(position) == 1 )
			convertView.setBackgroundColor(Color.CYAN);
		else
			convertView.setBackgroundColor(Color.WHITE);

		return convertView;
	}

}
