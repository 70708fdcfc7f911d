/*
 * Updates the dialog's label while the seek bar moves, so progress 0 shows "Pick 1" and progress 4
 * shows "Pick 5". Touch start and stop need no handling.
 */
package com.dratazo.lotterybotusa.generate;

import android.widget.SeekBar;

/**
 * Shows the amount picked so far, the zero-based progress plus one.
 */
class SetAmountSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final SetAmountDialogFragment dialog;

	SetAmountSeekBarListener ( SetAmountDialogFragment dialog ) {
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged ( SeekBar seekBar, int progress, boolean fromUser ) {
		dialog.pickAmountText.setText("Pick " + (progress + 1));
	}

	@Override
	public void onStartTrackingTouch ( SeekBar seekBar ) {
	}

	@Override
	public void onStopTrackingTouch ( SeekBar seekBar ) {
	}
}
