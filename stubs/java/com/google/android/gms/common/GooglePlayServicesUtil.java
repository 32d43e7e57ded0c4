// Stand-in for the services client library: checks whether the services package
// (com.google.android.gms) is installed on the device.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Availability check of the services package and the dialog shown when it is missing.
 */
public final class GooglePlayServicesUtil {

    /**
     * Package name of the services the map needs.
     */
    private static final String SERVICES_PACKAGE = "com.google.android.gms";

    /**
     * @return {@link ConnectionResult#SUCCESS} when the services package is installed, else
     *         {@link ConnectionResult#SERVICE_MISSING}
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }

    /**
     * A missing package is something the user can fix by installing it.
     */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING;
    }

    /**
     * A plain dialog saying that the services are missing.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("The map services this app needs are not installed on this device.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
