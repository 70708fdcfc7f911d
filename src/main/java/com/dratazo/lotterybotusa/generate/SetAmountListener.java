/*
 * Receives the amount picked in SetAmountDialogFragment, counted from 1.
 */
package com.dratazo.lotterybotusa.generate;

public interface SetAmountListener {

	void onAmountSelected(int amount);
}
