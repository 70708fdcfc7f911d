/*
 * Cancel handler: clears the dialog's listener, so no date is reported, then dismisses the dialog
 * whether or not a date was chosen.
 */
package com.dratazo.lotterybotusa.dates;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final DrawDatePickerDialog owner;


    NegativeClickListener(DrawDatePickerDialog drawDatePickerDialog) {
        owner = drawDatePickerDialog;        
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.listener = null;
        dialog.dismiss();
    } 
}
