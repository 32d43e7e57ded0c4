/*
 * Click handler that opens a dialog listing the entries of the legal/privacy string array; the
 * choice of an entry is handed to a LegalLinkClickListener built from this listener.
 */
package com.google.android.santatracker.launch;

import android.app.AlertDialog;
import android.view.View;

import com.google.android.santatracker.R;

class LegalClickListener implements View.OnClickListener {
    final StartupActivity activity;

    LegalClickListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
        alertBuilder.setItems(activity.getResources()
                .getStringArray(R.array.legal_privacy), new LegalLinkClickListener(this));
        alertBuilder.create().show();
    }
}
