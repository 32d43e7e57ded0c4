/*
 * Leaves the startup screen for the main activity on click, first stopping the countdown, pending
 * UI handler work and both background tasks the startup activity holds.
 */
package com.google.android.santatracker.launch;

import android.content.Intent;
import android.view.View;

import com.google.android.santatracker.MainActivity;
import com.google.android.santatracker.MapSupport;

/** Listener that launches the MainActivity. */
class MainLaunchClickListener implements View.OnClickListener {

    final StartupActivity activity;

    MainLaunchClickListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // Stop the countdown and release this screen before starting the main activity
        if (activity.countdownTimer != null) {
            activity.countdownTimer.cancel();
        }
        // Built from the application context, so the intent does not depend on the activity that
        // is finished below.
        Intent mainActivityIntent = new Intent(activity.getApplicationContext(), MainActivity.class);

        activity.villageView.recycleLayers();
        activity.finish();
        // A null token removes every pending callback and message on the UI handler, so none runs
        // after the activity is finished.
        activity.uiHandler.removeCallbacksAndMessages(null);
        if (activity.trackSantaTask != null) {
            activity.trackSantaTask.cancel();
            // Nulled after cancel so later null checks treat the task as gone.
            activity.trackSantaTask = null;
        }
        if (activity.contactSantaTask != null) {
            activity.contactSantaTask.cancel();
            activity.contactSantaTask = null;
        }

        MapSupport.prepare(activity.getApplicationContext());

        activity.startActivity(mainActivityIntent);
    }
}
