/*
 * Starts MainActivity's current fetch task when it runs. The PENDING check matters because an
 * AsyncTask can be executed only once, and a second execute throws.
 */
package com.google.android.santatracker;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

class PendingTaskRunnable implements Runnable {
    
    private final MainActivity activity;

    PendingTaskRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // Start the fetch task if it has not run yet
        if (activity.fetchTask != null && activity.fetchTask.getStatus().equals(AsyncTask.Status.PENDING)) {
            activity.fetchTask.execute();
        }
    }
}
