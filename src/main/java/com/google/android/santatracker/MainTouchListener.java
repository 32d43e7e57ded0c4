/*
 * Any touch on the views it is set on stops the map from following Santa and restarts the SantaCam
 * return countdown. Returning false leaves the touch unconsumed.
 */
package com.google.android.santatracker;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
	private final MainActivity activity;

	MainTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.activity.mapFragment.stopFollowing();
		this.activity.resetSantaCamCountdown();
		return false;
	}
}
