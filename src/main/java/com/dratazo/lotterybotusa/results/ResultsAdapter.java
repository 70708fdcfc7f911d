/*
 * Feeds a list view with one row per DrawRow in the host fragment's playedNumbers list, showing
 * each played number and ringing those that matched. The host's gameId picks both the row layout
 * and the fill code, so the two switches in getView must agree: games 1, 3 and 4 share a
 * five-number layout with one bonus ball and the game name, while game 2 uses six numbers and no
 * bonus ball. Row views are recycled through a ResultRowHolder kept as the view tag, so each fill
 * clears every background before setting any.
 */
package com.dratazo.lotterybotusa.results;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

class ResultsAdapter extends BaseAdapter
{
	/**
	 * Source of the rows, game id, game name and colour-blind setting, read on every call rather
	 * than copied.
	 */
	final ResultsFragment host;
	private Context context;

	public ResultsAdapter(ResultsFragment host, Context context) 
	{
		this.host = host;
		this.context = context;
	}

	@Override
	public int getCount() 
	{
		// The count follows playedNumbers as it stands at each call.
		return host.playedNumbers.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Rows are taken from host.playedNumbers inside getView, so no item object or id is handed
		// out here.
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{	
		DrawRow row = host.playedNumbers.get(position);
		
		ResultRowHolder holder = null;
		
		// With no view to recycle, a layout is inflated for the current game and its TextViews are
		// looked up once and kept in the holder.
		if (convertView == null)
		{
			LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	
			
			holder = new ResultRowHolder();
			
			//check number sets - don't show unnecessary TextViews
			//based on the type of game to be played
			switch (host.gameId)
			{
				// For these games holder.set1Six stays null, and their fill case never reads it.
				case 1:
				case 3:
				case 4:
				{
					convertView = layoutInflater.inflate(R.layout.check_powerball_result_row, parent,false);
					
					holder.set1One = (TextView)convertView.findViewById(R.id.tvSet1One);
					holder.set1Two = (TextView)convertView.findViewById(R.id.tvSet1two);
					holder.set1Three = (TextView)convertView.findViewById(R.id.tvSet1Three);
					holder.set1Four = (TextView)convertView.findViewById(R.id.tvSet1Four);
					holder.set1Five = (TextView)convertView.findViewById(R.id.tvSet1Five);
					
					holder.set2One = (TextView)convertView.findViewById(R.id.tvSet2One);
					holder.set2GameName = (TextView)convertView.findViewById(R.id.tvSet2GameName);
					
				}break;
				
				case 2:
				{
					// This layout has a sixth number view but no bonus ball or game name, so
					// set2One and set2GameName stay null for these rows.
					convertView = layoutInflater.inflate(R.layout.check_newyork_result_row, parent,false);
					
					holder.set1One = (TextView)convertView.findViewById(R.id.tvSet1One);
					holder.set1Two = (TextView)convertView.findViewById(R.id.tvSet1two);
					holder.set1Three = (TextView)convertView.findViewById(R.id.tvSet1Three);
					holder.set1Four = (TextView)convertView.findViewById(R.id.tvSet1Four);
					holder.set1Five = (TextView)convertView.findViewById(R.id.tvSet1Five);
					holder.set1Six = (TextView)convertView.findViewById(R.id.tvSet1Six);
					
				}break;
			}
			
			//store the holder with the view
			convertView.setTag(holder);
		}
		
		else
		{
			// A recycled holder is used as is, so the view must come from the layout of the same
			// gameId.
			holder = (ResultRowHolder)convertView.getTag();
		}
		
		//set up display based on game ID
		switch (host.gameId)
		{
			case 1: //Powerball
			case 3: //Megamillions
			case 4: //Cash4Life
			{	
				// The row needs at least five numbers and a bonusNumbers array. DrawRow fills that
				// array only when game.hasSet2. Backgrounds are cleared before any highlight
				// because a recycled view still carries the previous row's circles.
				holder.set1One.setText(row.numbers[0]);
				holder.set1Two.setText(row.numbers[1]);
				holder.set1Three.setText(row.numbers[2]);
				holder.set1Four.setText(row.numbers[3]);
				holder.set1Five.setText(row.numbers[4]);
				// Only the first bonus number is shown, and only bonusMatches[0] is checked below.
				holder.set2One.setText(row.bonusNumbers[0]);
				holder.set2GameName.setText(host.game.name);
				
				//strip formatting from previous numbers
				holder.set1One.setBackgroundResource(0);
				holder.set1Two.setBackgroundResource(0);
				holder.set1Three.setBackgroundResource(0);
				holder.set1Four.setBackgroundResource(0);
				holder.set1Five.setBackgroundResource(0);	
				holder.set2One.setBackgroundResource(0);	
				
				//highlight numbers that matched
					if (row.numberMatches [0] == 1) holder.set1One.setBackgroundResource(R.drawable.main_draw_matching_circle);
					// Only match value 1 (a main-draw match) is ringed in this layout; a 2, which
					// DrawRow sets when the game has a bonus set, gets no ring here.
					if (row.numberMatches [1] == 1) holder.set1Two.setBackgroundResource(R.drawable.main_draw_matching_circle); 
					if (row.numberMatches [2] == 1) holder.set1Three.setBackgroundResource(R.drawable.main_draw_matching_circle);
					if (row.numberMatches [3] == 1) holder.set1Four.setBackgroundResource(R.drawable.main_draw_matching_circle);
					if (row.numberMatches [4] == 1) holder.set1Five.setBackgroundResource(R.drawable.main_draw_matching_circle);	
					
				//colourblind or regular bonus match indicator
				if (row.bonusMatches [0] == 1)
				{
					//is colourblind is on
					if (host.colourBlind) holder.set2One.setBackgroundResource(R.drawable.colourblind_set_2_bonus_ball_matching_indicator);
					else holder.set2One.setBackgroundResource(R.drawable.set2_matching_circle);
				}
			}break;
			
			// Game 2 has no separate bonus ball: a played number that matched the second set
			// carries match value 2 and gets the set-2 circle, or the colour-blind indicator when
			// host.colourBlind is on.
			case 2: //NewYork
			{
				//strip formatting from previous numbers
						holder.set1One.setBackgroundResource(0);
						holder.set1Two.setBackgroundResource(0);
						holder.set1Three.setBackgroundResource(0);
						holder.set1Four.setBackgroundResource(0);
						holder.set1Five.setBackgroundResource(0);	
						holder.set1Six.setBackgroundResource(0);	
				
				// Rows for game 2 must hold at least six numbers and six match values.
				holder.set1One.setText(row.numbers[0]);
				holder.set1Two.setText(row.numbers[1]);
				holder.set1Three.setText(row.numbers[2]);
				holder.set1Four.setText(row.numbers[3]);
				holder.set1Five.setText(row.numbers[4]);
				holder.set1Six.setText(row.numbers[5]);
				
					
				//highlight numbers that matched the first or second set
					if (row.numberMatches [0] == 1) holder.set1One.setBackgroundResource(R.drawable.main_draw_matching_circle);
					else if (row.numberMatches [0] == 2) 
					{
						//colourblind or regular second set indicator
						if (host.colourBlind) holder.set1One.setBackgroundResource(R.drawable.colourblind_set_2_bonus_ball_matching_indicator);
						else holder.set1One.setBackgroundResource(R.drawable.set2_matching_circle);
					}
					
					if (row.numberMatches [1] == 1) holder.set1Two.setBackgroundResource(R.drawable.main_draw_matching_circle); 
					else if (row.numberMatches [1] == 2) 
					{
						//colourblind or regular second set indicator
						if (host.colourBlind) holder.set1Two.setBackgroundResource(R.drawable.colourblind_set_2_bonus_ball_matching_indicator);
						else holder.set1Two.setBackgroundResource(R.drawable.set2_matching_circle);
					}
					
					// For numberMatches {1, 0, 2, 0, 0, 0}, the first view gets the main-draw
					// circle, the third the set-2 circle or colour-blind indicator, and the rest
					// stay cleared.
					if (row.numberMatches [2] == 1) holder.set1Three.setBackgroundResource(R.drawable.main_draw_matching_circle);
					else if (row.numberMatches [2] == 2) 
					{
						//colourblind or regular second set indicator
						if (host.colourBlind) holder.set1Three.setBackgroundResource(R.drawable.colourblind_set_2_bonus_ball_matching_indicator);
						else holder.set1Three.setBackgroundResource(R.drawable.set2_matching_circle);
					}
					
					if (row.numberMatches [3] == 1) holder.set1Four.setBackgroundResource(R.drawable.main_draw_matching_circle);
					else if (row.numberMatches [3] == 2) 
					{
						//colourblind or regular second set indicator
						if (host.colourBlind) holder.set1Four.setBackgroundResource(R.drawable.colourblind_set_2_bonus_ball_matching_indicator);
						else holder.set1Four.setBackgroundResource(R.drawable.set2_matching_circle);
					}
					
					if (row.numberMatches [4] == 1) holder.set1Five.setBackgroundResource(R.drawable.main_draw_matching_circle);	
					else if (row.numberMatches [4] == 2) 
					{
						//colourblind or regular second set indicator
						if (host.colourBlind) holder.set1Five.setBackgroundResource(R.drawable.colourblind_set_2_bonus_ball_matching_indicator);
						else holder.set1Five.setBackgroundResource(R.drawable.set2_matching_circle);
					}
					
					// Value 1 is tested first, but DrawRow's second-set loop runs after its main
					// loop and overwrites a 1 with 2 when a number is in both sets.
					if (row.numberMatches [5] == 1) holder.set1Six.setBackgroundResource(R.drawable.main_draw_matching_circle);
					else if (row.numberMatches [5] == 2) 
					{
						//colourblind or regular second set indicator
						if (host.colourBlind) holder.set1Six.setBackgroundResource(R.drawable.colourblind_set_2_bonus_ball_matching_indicator);
						else holder.set1Six.setBackgroundResource(R.drawable.set2_matching_circle);
					}
	
			}break;
		}
		// The same view is returned whether newly inflated or recycled, now filled for this
		// position.
		return convertView;
	}
}
