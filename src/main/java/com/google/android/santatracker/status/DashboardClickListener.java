/*
 * Forwards each click on the small dashboard to the fragment's dashboardListener, which onAttach
 * takes from the host activity.
 */
package com.google.android.santatracker.status;

import android.view.View;

/**
 * Click listener to pass on dashboard click events.
 */
class DashboardClickListener implements View.OnClickListener {
    final SmallDashboardFragment fragment;

    DashboardClickListener(SmallDashboardFragment smallDashboardFragment) {
        fragment = smallDashboardFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dashboardListener.onDashboardClick();
    }
}
