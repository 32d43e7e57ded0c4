/*
 * A tap on the SantaCam button makes the map follow Santa again by calling startFollowing with
 * true.
 */
package com.google.android.santatracker;

import android.view.View;

class SantaCamClickListener implements View.OnClickListener {
	private final MainActivity activity;

	SantaCamClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.mapFragment.startFollowing(true);
	}
}
