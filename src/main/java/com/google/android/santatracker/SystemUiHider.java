/*
 * Listens for system UI visibility changes on a view and puts the view back into low-profile mode
 * whenever the reported flags are anything other than exactly low profile.
 */
package com.google.android.santatracker;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SystemUiHider implements View.OnSystemUiVisibilityChangeListener {

    private View view;

    public SystemUiHider(View view) {
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // Keep the system UI in low profile mode.
        if (visibility != View.SYSTEM_UI_FLAG_LOW_PROFILE) {
            this.view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
    }
}
