/*
 * Shows an about dialog whose button opens a second EULA dialog that cannot be cancelled, and
 * keeps that EULA open across pauses and recreation. showEula sets isUserLookingAtEula,
 * EulaDismissListener clears it, and onSaveInstanceState and onCreate carry it across recreation.
 * onPause dismisses the EULA dialog, and onResume shows a new one while the flag is still true.
 * The listener classes hold the fragment and call back into it.
 */
package com.dratazo.lotterybotusa.g;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.dratazo.lotterybotusa.R;

public class EulaDialog extends DialogFragment {

    private AlertDialog eulaDialog = null;
    /**
     * Package-visible so EulaDismissListener can clear it when the EULA is closed.
     */
    Boolean isUserLookingAtEula = false;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putBoolean("isUserLookingAtEULA", isUserLookingAtEula);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            isUserLookingAtEula = savedInstanceState.getBoolean("isUserLookingAtEULA");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.fragment_about, null);
        Button viewEULA = (Button) dialogView.findViewById(R.id.bViewEULA);
        viewEULA.setOnClickListener(new ShowEulaClickListener(this));
        builder.setView(dialogView);
        builder.setNegativeButton("Close", new CloseEulaListener(this));
        return builder.create();
    }

    final void showEula() {
        isUserLookingAtEula = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.EulaTittle))
                .setMessage(getResources().getString(R.string.EulaBody))
                .setNegativeButton("Close", new EulaDismissListener(this));
        // With cancelling off, Back or an outside tap cannot close the EULA, so only the Close
        // button closes it. That button also clears the flag, which stops onResume from reopening
        // the EULA.
        builder.setCancelable(false);
        eulaDialog = builder.create();
        eulaDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fragment does not manage this extra dialog, so it is closed here. The flag is left
        // set on purpose, so onResume can rebuild the dialog.
        if (eulaDialog != null)
            if (eulaDialog.isShowing()) {
                eulaDialog.dismiss();
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-open the EULA if it was being read before the pause
        if (isUserLookingAtEula) {
            this.showEula();
        }
    }
}
