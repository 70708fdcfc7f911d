package com.dratazo.lotterybotusa.dates;

import android.content.DialogInterface;
import android.widget.Toast;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final DrawDatePickerDialog outer;
    
    PositiveClickListener(DrawDatePickerDialog drawDatePickerDialog) {
        outer = drawDatePickerDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The listener is only told once a day has been picked. Otherwise a toast asks for one.
        if (outer.dateChosen) {
            outer.listener.onDateSelected(outer.searchType,
                                            outer.calendar.getTimeInMillis());
            dialog.dismiss();
        } else {
            Toast.makeText(outer.getActivity(), "Please Choose A Date",Toast.LENGTH_SHORT).show();
        }
    }
}
