/*
 * Shows a seek bar dialog for choosing how many numbers to generate, from 1 up to set1Amount, and
 * starts it at the last amount requested. The seek bar counts from zero, so its progress is the
 * chosen amount minus one. SetAmountSeekBarListener and SetAmountPositiveListener read seekBar and
 * pickAmountText directly and report the choice to the target fragment through SetAmountListener.
 */
package com.dratazo.lotterybotusa.generate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

public class SetAmountDialogFragment extends DialogFragment {

	SeekBar seekBar;
	private TextView introText;
	TextView pickAmountText;

	SetAmountListener listener;

	public static SetAmountDialogFragment newInstance ( int set1Amount, String gameName, int lastAmountRequested ) {
		Bundle args = new Bundle();
		args.putInt("set1Amount", set1Amount);
		args.putString("gameName", gameName);
		// This key spelling must match the getArguments().getInt reads below.
		args.putInt("lastAmountRequsted", lastAmountRequested);
		SetAmountDialogFragment dialog = new SetAmountDialogFragment();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public void onCreate ( Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);
		listener = (SetAmountListener)getTargetFragment();
	}

	@Override
	public Dialog onCreateDialog ( Bundle savedInstanceState ) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_variable_set1_amount, null);
		builder.setTitle("How many numbers to generate?");
		seekBar = (SeekBar)v.findViewById(R.id.sbSet1Amount);
		introText = (TextView)v.findViewById(R.id.tvVariableSet1Intro);
		introText.setText("Pick between 1 and " + getArguments().getInt("set1Amount") + " for " + getArguments().getString("gameName"));
		// The maximum is set1Amount minus one because progress starts at 0; with set1Amount 5 the
		// bar runs from 0 to 4, which stands for 1 to 5.
		seekBar.setMax(getArguments().getInt("set1Amount") - 1);
		seekBar.setProgress(getArguments().getInt("lastAmountRequsted") - 1);
		pickAmountText = (TextView)v.findViewById(R.id.tvPickAmount);
		pickAmountText.setText("Pick " + getArguments().getInt("lastAmountRequsted"));
		// Back presses and taps outside the dialog do not close it, so Done is the only way out.
		builder.setCancelable(false);
		builder.setView(v);
		builder.setPositiveButton("Done", new SetAmountPositiveListener(this));
		seekBar.setOnSeekBarChangeListener(new SetAmountSeekBarListener(this));
		return builder.create();
	}

}
