package com.dratazo.lotterybotusa.generate;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

/**
 * Output strings pad each number to two digits and follow it with two spaces, e.g. {7, 23} gives
 * "07  23  ".
 */
public class NumberGenerator {

	static NumberFormat twoDigitFormat = new DecimalFormat("00");
	static Random random = new Random();

	/**
	 * Picks set1Amount distinct numbers from 1 to set1Limit by rejection: a slot already taken
	 * (-1) is drawn again. set1Amount must not exceed set1Limit or the loop never ends, and
	 * set1Limit must be positive for nextInt.
	 */
	public static String generateUniqueNumbers ( int set1Limit, int set1Amount ) {
		int[] main = new int[set1Limit];
		int[] output = new int[set1Amount];
		String numbers = "";

		// Put values into the main array
		for ( int x = 0; x < main.length; x++ )
			main[x] = x + 1;

		int count, rand;
		// A position is redrawn while output[count] is still 0. This works only because main holds
		// 1 to set1Limit and never 0.
		for ( count = 0; count <= (output.length - 1); count++ ) {
			rand = random.nextInt(set1Limit);
			// If the value in the array is a number from 1 to set1Limit, take that number AND replace it with -1.
			if ( main[rand] != -1 ) {
				output[count] = main[rand];
				main[rand] = -1;
			}

			// If no number was taken, this position needs to be picked again.
			if ( output[count] == 0 )
				count--;

		}
		for ( int i = 0; i < output.length; i++ )
			numbers += twoDigitFormat.format(output[i]) + "  ";
		return numbers;
	}

	/**
	 * Same body as generateUniqueNumbers, so these numbers are distinct too. The same
	 * preconditions apply.
	 */
	public static String generateRandomNumbers ( int set1Limit, int set1Amount ) {
		int[] main = new int[set1Limit];
		int[] output = new int[set1Amount];
		String numbers = "";

		// Put values into the main array
		for ( int x = 0; x < main.length; x++ )
			main[x] = x + 1;

		int count, rand;
		for ( count = 0; count <= (output.length - 1); count++ ) {
			rand = random.nextInt(set1Limit);
			// If the value in the array is a number from 1 to set1Limit, take that number AND replace it with -1.
			if ( main[rand] != -1 ) {
				output[count] = main[rand];
				main[rand] = -1;
			}

			// If no number was taken, this position needs to be picked again.
			if ( output[count] == 0 )
				count--;

		}
		for ( int i = 0; i < output.length; i++ )
			numbers += twoDigitFormat.format(output[i]) + "  ";

		return numbers;
	}

}
