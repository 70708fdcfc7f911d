package com.dratazo.lotterybotusa.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.g;
import android.widget.Toast;

public class MessageDialog extends g {

	 /**
	  * Title and body travel in the argument bundle under "dialogTitle" and "dialogBody"; the
	  * builder below reads them back by the same keys.
	  */
	 public static MessageDialog newInstance(String title, String body) {
	        MessageDialog frag = new MessageDialog();
	        Bundle args = new Bundle();
	        args.putString("dialogTitle", title);
	        args.putString("dialogBody", body);
	        frag.g(args);
	        return frag;
	    }

	    @Override
	    public Dialog c(Bundle savedInstanceState) {
	        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(l());

	        alertDialogBuilder.setTitle(i().getString("dialogTitle"));
	        alertDialogBuilder.setMessage(i().getString("dialogBody"));
	        // A null listener makes OK just close the dialog.
	        alertDialogBuilder.setPositiveButton("OK", null);

	        AlertDialog dialog = alertDialogBuilder.create();
	       return dialog;
	    }
	    public static void showToast(Context context,String message) {
	    	Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
			toast.show();
		}
	
}
