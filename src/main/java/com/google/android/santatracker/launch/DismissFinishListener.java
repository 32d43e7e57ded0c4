/*
 * Finishes the startup activity when the dialog it listens to is dismissed, so closing that dialog
 * also closes the screen.
 */
package com.google.android.santatracker.launch;

import android.content.DialogInterface;

class DismissFinishListener implements DialogInterface.OnDismissListener {
    final StartupActivity activity;

    DismissFinishListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
