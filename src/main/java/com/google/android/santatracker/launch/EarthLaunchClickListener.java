/*
 * Starts an external app's activity, named by package and class, to view a KML data URI when the
 * view is clicked.
 */
package com.google.android.santatracker.launch;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** Listener that launches the EarthActivity. */
class EarthLaunchClickListener implements View.OnClickListener {

    final StartupActivity activity;

    EarthLaunchClickListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The explicit class name targets one installed activity; NEW_TASK with CLEAR_TOP opens it
        // in its own task and clears activities above an existing instance.
        Intent earthIntent = new Intent(Intent.ACTION_VIEW).setClassName("com.google.earth",
                "com.google.earth.EarthActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setDataAndType(Uri.parse("kml:http://tracker.example/master.kmz"),
                        "application/vnd.google-earth.kml+xml");
        activity.startActivity(earthIntent);
    }
}
