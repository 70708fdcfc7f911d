/*
 * Click handler for the about dialog's view-EULA button; it only forwards to the fragment's
 * showEula.
 */
package com.dratazo.lotterybotusa.g;

import android.view.View;

class ShowEulaClickListener implements View.OnClickListener {
    final EulaDialog owner;

    ShowEulaClickListener(EulaDialog fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        this.owner.showEula();
    }
}
