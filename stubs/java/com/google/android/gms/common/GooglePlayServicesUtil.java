// Stand-in for Play services' GooglePlayServicesUtil: the services always count as available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {}

	// 0: available
	public static int isGooglePlayServicesAvailable(Context context) { return 0; }

	// The error dialog for an unavailable result; plain, since there is nothing to resolve.
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) { return new Dialog(activity); }
}
