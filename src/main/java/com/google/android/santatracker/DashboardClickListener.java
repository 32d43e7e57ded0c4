/*
 * Sends any click on the large dashboard layout to the fragment's DashboardInterface listener,
 * which asks the host to dismiss the dashboard.
 */
package com.google.android.santatracker;

import android.view.View;

class DashboardClickListener implements View.OnClickListener {
	private final DashboardFragment dashboardFragment;

	DashboardClickListener(DashboardFragment dashboardFragment) {
		this.dashboardFragment = dashboardFragment;
	}

	@Override
	public void onClick(View v) {
		dashboardFragment.listener.onDashboardDismiss();
	}
}
