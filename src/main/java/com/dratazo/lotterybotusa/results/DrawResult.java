/*
 * Holds one draw's values. The results adapter reads set1Numbers and set2Numbers by fixed index,
 * so each array must have as many entries as that game's row shows.
 */
package com.dratazo.lotterybotusa.results;

/**
 * One draw as FetchResultsTask reads it: the two sets, the display date, the raffle codes (null
 * when the draw has none) and the power play or megaplier text.
 */
class DrawResult {

	String[] set1Numbers;
	String[] set2Numbers;
	String drawDate;
	String[] raffleCodes;
	String bonus;

	DrawResult(String[] set1Numbers, String[] set2Numbers, String drawDate, String[] raffleCodes, String bonus){
		this.set1Numbers = set1Numbers;
		this.set2Numbers = set2Numbers;
		this.drawDate = drawDate;
		this.raffleCodes = raffleCodes;
		this.bonus = bonus;
	}
}
