/*
 * Builds the rows of the results list for the fragment's game. getView inflates one of three
 * layouts chosen by gameId, caches the row's TextViews in a DrawRowHolder kept as the row's tag,
 * and then fills them from the DrawResult at that position. The fragment's gameId, game and
 * colourBlindDisplay decide the layout and which labels appear, and every row uses the same
 * values. Each bind also resets the details listener and the stripe colour, so recycled rows never
 * keep values from an earlier draw.
 */
package com.dratazo.lotterybotusa.results;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

/**
 * Lists the fragment's results, reading the fragment's results field directly so reassignments
 * there are seen.
 */
class DrawResultsAdapter extends BaseAdapter {

	/**
	 * Read on every call for results, gameId, game and the colour-blind flag.
	 */
	final DrawResultsFragment fragment;
	/**
	 * Used only to get the LayoutInflater.
	 */
	Context context;
	
	public DrawResultsAdapter(DrawResultsFragment fragment, Context context){
		this.fragment = fragment;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return fragment.results.size();
	}

	@Override
	public Object getItem(int pos) {
		return fragment.results.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		// Rows have no stable ids, so the position is used.
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires every entry in results to be a DrawResult.
		DrawResult result = (DrawResult) fragment.results.get(position);
		View row = convertView;
		DrawRowHolder rowHolder;
		// The holder is built only for new rows. gameId is fixed for the fragment, so a recycled
		// row always has the layout for this game.
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) context.getSystemService
										(Context.LAYOUT_INFLATER_SERVICE);
			rowHolder = new DrawRowHolder();
			// Games 1 and 3 share one layout with a power play field, game 2 has six main numbers,
			// and game 4 has five plus one.
			switch (fragment.gameId) {
			case 1:
			case 3:
			row = inflater.inflate(R.layout.powerball_result_row, parent, false);
			// Every id looked up here must exist in the inflated layout. The holder keeps these
			// lookups so later binds skip findViewById.
			rowHolder.set1One = (TextView) row.findViewById(R.id.tvSet1One);
			rowHolder.set1Two = (TextView) row.findViewById(R.id.tvSet1two);
			rowHolder.set1Three = (TextView) row.findViewById(R.id.tvSet1Three);
			rowHolder.set1Four = (TextView) row.findViewById(R.id.tvSet1Four);
			rowHolder.set1Five = (TextView) row.findViewById(R.id.tvSet1Five);
			rowHolder.set2One = (TextView) row.findViewById(R.id.tvSet2One);
			rowHolder.powerPlayRating = (TextView) row.findViewById(R.id.tvPowerPlayRating);
				break;
			case 2:
			row = inflater.inflate(R.layout.newyork_result_row, parent, false);
			rowHolder.set1One = (TextView) row.findViewById(R.id.tvSet1One);
			rowHolder.set1Two = (TextView) row.findViewById(R.id.tvSet1two);
			rowHolder.set1Three = (TextView) row.findViewById(R.id.tvSet1Three);
			rowHolder.set1Four = (TextView) row.findViewById(R.id.tvSet1Four);
			rowHolder.set1Five = (TextView) row.findViewById(R.id.tvSet1Five);
			rowHolder.set1Six = (TextView) row.findViewById(R.id.tvSet1Six);
			rowHolder.set2One = (TextView) row.findViewById(R.id.tvSet2One);
				break;
			case 4:
			row = inflater.inflate(R.layout.cashforlife_result_row, parent, false);
			rowHolder.set1One = (TextView) row.findViewById(R.id.tvSet1One);
			rowHolder.set1Two = (TextView) row.findViewById(R.id.tvSet1two);
			rowHolder.set1Three = (TextView) row.findViewById(R.id.tvSet1Three);
			rowHolder.set1Four = (TextView) row.findViewById(R.id.tvSet1Four);
			rowHolder.set1Five = (TextView) row.findViewById(R.id.tvSet1Five);
			rowHolder.set2One = (TextView) row.findViewById(R.id.tvSet2One);
				break;
			}
			// Set name labels are shown only in colour-blind mode. The second label is looked up
			// only when the game has a second set or a bonus ball.
			if(fragment.colourBlindDisplay){
				rowHolder.set1Name = (TextView) row.findViewById(R.id.tvSet1Name);
				rowHolder.set1Name.setVisibility(View.VISIBLE);
				if(fragment.game.hasSet2 || fragment.game.hasBonus){
					rowHolder.set2Name = (TextView) row.findViewById(R.id.tvSet2Name);
					rowHolder.set2Name.setVisibility(View.VISIBLE);
				}					
			}
			// The date view and the row itself are set for every layout.
			rowHolder.drawDate = (TextView) row.findViewById(R.id.tvDateOfDraw);
			// The whole row serves as the details button, so a tap anywhere on it reaches the
			// listener set below.
			rowHolder.detailsButton = row;
			// The tag is what lets the else branch recover the holder for a recycled row.
			row.setTag(rowHolder);
		}
		else {
			rowHolder = (DrawRowHolder) row.getTag();
		}
		// Fills fields by fixed index. For example, game 2 reads set1Numbers[0] to [5] and
		// set2Numbers[0], so its arrays must hold at least six and one entries.
		switch (fragment.gameId) {
		case 1:
		case 3:
			rowHolder.drawDate.setText(result.drawDate);		
			rowHolder.set1One.setText(result.set1Numbers[0]);
			rowHolder.set1Two.setText(result.set1Numbers[1]);
			rowHolder.set1Three.setText(result.set1Numbers[2]);
			rowHolder.set1Four.setText(result.set1Numbers[3]);
			rowHolder.set1Five.setText(result.set1Numbers[4]);
			rowHolder.set2One.setText(result.set2Numbers[0]);
			// The text is cleared explicitly otherwise, so a recycled row does not keep an earlier
			// draw's bonus.
			if(result.bonus.length() > 2){
				rowHolder.powerPlayRating.setText(result.bonus);
			} else{
				rowHolder.powerPlayRating.setText("");
			}
			// Only games 1 and 3 put the game's set2Name into the second label here.
			if(fragment.colourBlindDisplay){
				rowHolder.set2Name.setText(fragment.game.set2Name);
			}
			break;
		case 2:
			rowHolder.drawDate.setText(result.drawDate);		
			rowHolder.set1One.setText(result.set1Numbers[0]);
			rowHolder.set1Two.setText(result.set1Numbers[1]);
			rowHolder.set1Three.setText(result.set1Numbers[2]);
			rowHolder.set1Four.setText(result.set1Numbers[3]);
			rowHolder.set1Five.setText(result.set1Numbers[4]);
			rowHolder.set1Six.setText(result.set1Numbers[5]);
			rowHolder.set2One.setText(result.set2Numbers[0]);
			break;
		case 4:
			rowHolder.drawDate.setText(result.drawDate);			
			rowHolder.set1One.setText(result.set1Numbers[0]);
			rowHolder.set1Two.setText(result.set1Numbers[1]);
			rowHolder.set1Three.setText(result.set1Numbers[2]);
			rowHolder.set1Four.setText(result.set1Numbers[3]);
			rowHolder.set1Five.setText(result.set1Numbers[4]);
			rowHolder.set2One.setText(result.set2Numbers[0]);
			break;
		}	
		// A fresh listener on each bind ties the button to this row's result rather than one from
		// a recycled row. A draw without raffle codes gets none.
		if(rowHolder.detailsButton != null){
			DrawDetailsClickListener detailsListener = result.raffleCodes != null ? new DrawDetailsClickListener(this, result) : null;
			rowHolder.detailsButton.setOnClickListener(detailsListener);
		}		
		// Both colours are always set so recycled rows keep the alternating stripe pattern.
		if(position %2 == 0) {
			// Even positions get the tinted colour and odd ones white, so rows 0, 2 and 4 are
			// tinted.
			row.setBackgroundColor(Color.parseColor("#FAF0E6"));
		} else{
			row.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		return row;
	}
}
