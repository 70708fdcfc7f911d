/*
 * Ok handler: when a date is chosen, it reports it to the dialog's listener, passing searchType as
 * the request code along with calendar's millis, the chosen day at local midnight, then dismisses;
 * otherwise it shows a toast.
 */
package com.dratazo.lotterybotusa.dates;

import android.content.DialogInterface;
import android.widget.Toast;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final DrawDatePickerDialog owner;
    
    PositiveClickListener(DrawDatePickerDialog drawDatePickerDialog) {
        owner = drawDatePickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.dateChosen) {
            owner.listener.onDateSelected(owner.searchType,
                                            owner.calendar.getTimeInMillis());
            dialog.dismiss();
        } else {
            Toast.makeText(owner.getActivity(), "Please Choose A Date",Toast.LENGTH_SHORT).show();
        }
    }
}
