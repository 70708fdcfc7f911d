package com.dratazo.lotterybotusa.results;

/**
 * Stores a row of played numbers and which of them match the latest draw.
 */
public class DrawRow 
{
	final ResultsFragment owner;
	
	String [] numbers;
	int[] numberMatches;
	
	String[] bonusNumbers;
	int[] bonusMatches;
	
	/**
	 * Matches are checked against the first DrawResult in owner.results, so that list must not be
	 * empty. Every played and drawn number must parse as an integer.
	 */
	public DrawRow (ResultsFragment owner, String numbersRaw, String bonusRaw)
	{
		this.owner = owner;
		//store the numbers in the correct arrays, noting default separator is 2 spaces.
		numbers = numbersRaw.split("  ");
		
		//check each number for a match
		int[] numberMatch = new int [numbers.length];
		
		for (int x = 0; x < numbers.length; x++)
		{
			for (int c = 0; c < owner.results.get(0).set1Numbers.length; c++)
			{
				if (Integer.valueOf(numbers[x]) ==  Integer.valueOf(owner.results.get(0).set1Numbers[c]) )
				{
					numberMatch[x] = 1;
				}
			}
		}
		
		//check the bonus ball if the game has one
		if (owner.game.hasBonus)
		{
			// A number found in both sets ends up as 2, because this pass runs after the set-1
			// pass.
			for (int x = 0; x < numbers.length; x++)
			{
				for (int c = 0; c < owner.results.get(0).set2Numbers.length; c++)
				{
					if (Integer.valueOf(numbers[x]) ==  Integer.valueOf(owner.results.get(0).set2Numbers[c]) )
					{
						numberMatch[x] = 2;
					}
				}
			}
		}
		
		numberMatches = numberMatch.clone();
		
		//store bonus numbers separately, with their separate (and simpler) match checker
		if (owner.game.hasSet2)
		{
			// bonusNumbers and bonusMatches stay null unless game.hasSet2. Bonus numbers are
			// compared with set2Numbers.
			bonusNumbers = bonusRaw.split("  ");
			
			int [] bonusMatch = new int [bonusNumbers.length];
			
			for (int x = 0; x < bonusNumbers.length; x++)
			{
				for (int c = 0; c < owner.results.get(0).set2Numbers.length; c++)
				{
					if (Integer.valueOf(bonusNumbers[x]) ==  Integer.valueOf(owner.results.get(0).set2Numbers[c]) )
					{
						bonusMatch[x] = 1;
					}
				}
			}
			
			bonusMatches = bonusMatch.clone();
		}
	}

}
