/*
 * Runnable posted to a handler that, when run, asks the startup activity to start its contact
 * task.
 */
package com.google.android.santatracker.launch;

class ContactRetryRunnable implements Runnable {
    final StartupActivity activity;

    ContactRetryRunnable(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startContactTask();
    }
}
