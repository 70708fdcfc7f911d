/*
 * Keeps FeedbackFragment's remaining-character count and its label in step with every edit of the
 * message field.
 */
package com.dratazo.lotterybotusa.feedback;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

class FeedbackTextWatcher implements TextWatcher {

	final FeedbackFragment feedback;

	FeedbackTextWatcher(FeedbackFragment feedback) {
		this.feedback = feedback;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each change puts count new characters in place of before old ones, so typing one letter
		// gives 300 - 1 + 0 = 299 and deleting it adds the one back; the label turns red only at
		// exactly 0.
		feedback.remainingChars -= count;
		feedback.remainingChars += before;
		feedback.charactersLeft
				.setText(new StringBuilder(String.valueOf(feedback.remainingChars)).append(" Characters Left").toString());
		if (feedback.remainingChars == 0) {
			feedback.charactersLeft.setTextColor(Color.RED);
		} else {
			feedback.charactersLeft.setTextColor(Color.BLACK);
		}
	}
}
