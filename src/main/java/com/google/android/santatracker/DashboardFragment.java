/*
 * Shows the full dashboard. onCreateView inflates the layout, caches its six text views and makes
 * a tap anywhere on the dashboard layout dismiss it through DashboardInterface. onAttach requires
 * the host activity to implement that interface and stores it in listener, which
 * DashboardClickListener reads. The setters only write text into the cached views, so they depend
 * on onCreateView having run first; before that the fields are null.
 */
package com.google.android.santatracker;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.santatracker.status.DashboardInterface;

public class DashboardFragment extends Fragment {

	private TextView currentLocationText;
	private TextView statusText;
	private TextView presentsText;
	private TextView countdownText;
	private TextView countdownLabelText;
	private TextView nextLocationText;
	
	/**
	 * Package-visible so that DashboardClickListener can call onDashboardDismiss on it; it is set
	 * in onAttach.
	 */
	DashboardInterface listener;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dashboard, container, false);
		
		currentLocationText = (TextView ) view.findViewById(R.id.dash_currentlocation);
		statusText = (TextView) view.findViewById(R.id.dash_status);
		presentsText = (TextView) view.findViewById(R.id.dash_presents);
		countdownText = (TextView) view.findViewById(R.id.dash_countdown);
		countdownLabelText  =(TextView) view.findViewById(R.id.dash_countdown_label);
		nextLocationText = (TextView) view.findViewById(R.id.dash_nextlocation);
		
		view.findViewById(R.id.dash_layout).setOnClickListener(new DashboardClickListener(this));

		return view;
	}

	@Override
	public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails at attach time with a message
            // that names the activity, instead of failing later on the first click.
            listener = (DashboardInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DashboardInterface");
        }
    }
	public void setCurrentLocation(String text) {
		currentLocationText.setText(text);
	}
	
	public void setPresents(String text) {
		presentsText.setText(text);
	}
	
	public void setCountdownLabel(String text) {
		countdownLabelText.setText(text);
	}
	
	public void setCountdown(String text) {
		countdownText.setText(text);
	}
	
	public void setNextLocation(String text) {
		nextLocationText.setText(text);
	}
}
