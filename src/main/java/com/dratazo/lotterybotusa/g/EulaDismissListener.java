/*
 * Close-button handler for the EULA dialog. It clears the fragment's flag before dismissing, so
 * onResume will not reopen the EULA.
 */
package com.dratazo.lotterybotusa.g;

import android.content.DialogInterface;

class EulaDismissListener implements DialogInterface.OnClickListener {
    final EulaDialog fragment;

    EulaDismissListener(EulaDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.fragment.isUserLookingAtEula = false;
        dialogInterface.dismiss();
    }
}
