/*
 * Clears the owner's selectingMethod flag when the method dialog is cancelled, so onResume stops
 * reopening it.
 */
package com.dratazo.lotterybotusa.generate;

import android.content.DialogInterface;

class GenerationMethodCancelListener implements DialogInterface.OnCancelListener {
    final GenerateFragment owner;

    GenerationMethodCancelListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.selectingMethod = false;
    }
}
