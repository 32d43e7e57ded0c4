/*
 * After each layout pass, this listener works out the map's padding from the measured map size,
 * the SantaCam button's bottom edge and the small dashboard's top edge.
 */
package com.google.android.santatracker;

import android.view.View;
import android.view.ViewTreeObserver;

class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final MainActivity activity;
	private final View mapLayout;

	MapLayoutListener(MainActivity activity, View mapLayout) {
		this.activity = activity;
		this.mapLayout = mapLayout;
	}

	@Override
	public void onGlobalLayout() {
		int mapLayoutWidth = this.mapLayout.getWidth();
		int mapLayoutHeight = this.mapLayout.getHeight();
		int buttonBottom = this.activity.santaCamButton.getBottom();
		int dashboardTop = this.activity.smallDashboard.getLayout().getTop();
		// For example, a height of 800, a dashboard top of 650 and a button bottom of 100 give
		// max(100, 150) = 150, and then santaCamOffset is added.
		int allowance = Math.max(buttonBottom, mapLayoutHeight - dashboardTop);
		allowance += this.activity.santaCamOffset;

		this.activity.mapFragment.setPadding(mapLayoutWidth, mapLayoutHeight, mapLayoutWidth,
				dashboardTop - buttonBottom, allowance);
	}
}
