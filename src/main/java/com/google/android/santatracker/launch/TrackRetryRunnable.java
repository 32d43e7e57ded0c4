/*
 * Delayed runnable that restarts tracking with whatever fingerprint the activity holds at run
 * time.
 */
package com.google.android.santatracker.launch;

class TrackRetryRunnable implements Runnable {
    final StartupActivity activity;

    TrackRetryRunnable(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startTracking(activity.fingerprint);
    }
}
