/*
 * Handles the Close button of the about dialog. It dismisses the dialog, then removes the owning
 * EulaDialog fragment from its activity's fragment manager in a new transaction.
 */
package com.dratazo.lotterybotusa.g;

import android.content.DialogInterface;

class CloseEulaListener implements DialogInterface.OnClickListener {
    final EulaDialog fragment;

    CloseEulaListener(EulaDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .remove(fragment).commit();
    }
}
