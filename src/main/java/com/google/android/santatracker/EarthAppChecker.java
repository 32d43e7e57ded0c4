package com.google.android.santatracker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class EarthAppChecker {

    /**
     * Determines if Google Earth is installed on the device.
     * 
     * @param context The current Context or Activity that is running.
     * @return true if Google Earth is installed and false otherwise.
     */
    public static boolean isGoogleEarthInstalled(Context context) {
        /*
         * context.getPackageManager() returns an object through which we can communicate with the
         * operating system. queryIntentActivities enables us to retrieve information about
         * installed activities matching a specific intent. In this case, we are matching the
         * special Earth intent.
         */
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits results to activities in the default category that handle the
        // KML MIME type.
        List<ResolveInfo> earthApps = pm.queryIntentActivities(
                new Intent().setType("application/vnd.google-earth.kml+xml"),
                PackageManager.MATCH_DEFAULT_ONLY);

        /*
         * We now have a list of installed activities matching the Earth intent. We can now check
         * the package name of each activity to see if the Google Earth activity exists.
         */
        for (ResolveInfo app : earthApps) {
            // Other apps that handle KML don't count; only the exact package name does. Entries
            // without activity info or a package name are skipped rather than dereferenced.
            if ((app.activityInfo != null) && (app.activityInfo.packageName != null)
                    && app.activityInfo.packageName.equals("com.google.earth")) {
                return true;
            }
        }
        return false;
    }
}
