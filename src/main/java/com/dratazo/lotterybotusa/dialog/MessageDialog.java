/*
 * Alert dialog fragment whose title and body come from its arguments bundle, plus a static helper
 * that shows long toasts.
 */
package com.dratazo.lotterybotusa.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

public class MessageDialog extends DialogFragment {

	 /**
	  * Title and body go into the arguments rather than fields, because the fragment framework
	  * restores arguments when it rebuilds the dialog.
	  */
	 public static MessageDialog newInstance(String title, String body) {
	        MessageDialog frag = new MessageDialog();
	        Bundle args = new Bundle();
	        args.putString("dialogTitle", title);
	        args.putString("dialogBody", body);
	        frag.setArguments(args);
	        return frag;
	    }

	    @Override
	    public Dialog onCreateDialog(Bundle savedInstanceState) {
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

	        alertDialogBuilder.setTitle(getArguments().getString("dialogTitle"));
	        alertDialogBuilder.setMessage(getArguments().getString("dialogBody"));
	        // A null listener is enough here, since the OK button just closes the dialog.
	        alertDialogBuilder.setPositiveButton("OK", null);

	        return alertDialogBuilder.create();
	    }
	    public static void showToast(Context context,String message) {
	    	Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		}
	
}
