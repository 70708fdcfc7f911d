/*
 * Handles OK in the generation-method dialog: stores the checked position as the owner's
 * generationMethod, relabels the method button and runs the matching setup, as onActivityCreated
 * does on start. It then clears selectingMethod and dismisses the dialog; a position other than 0
 * or 1 is stored without changing any view.
 */
package com.dratazo.lotterybotusa.generate;

import android.app.AlertDialog;
import android.content.DialogInterface;

class GenerationMethodClickListener implements DialogInterface.OnClickListener {
    final GenerateFragment owner;

    GenerationMethodClickListener(GenerateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.generationMethod = ((AlertDialog) dialog).getListView()
                .getCheckedItemPosition();
        switch (owner.generationMethod) {
            case 0:
                owner.methodButton.setText("Random Numbers");
                if (owner.game.selectableAmount) {
                    owner.setupRandomNumbersWithAmount();
                } else {
                    owner.setupRandomNumbersWithoutAmount();
                }
                break;
            case 1:
                owner.methodButton.setText("Include Lucky Numbers");
                owner.setupLuckyNumbersMethod();
                break;
        }
        owner.selectingMethod = false;
        dialog.dismiss();
    }
}
