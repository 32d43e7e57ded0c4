/*
 * Fills a map marker's info window from the route stop whose id is stored in the marker's snippet.
 * One inflated view is reused for every marker, and its title, time label, time and presents
 * fields are overwritten on each call. The stop's arrival time, compared with the current clock,
 * picks the arriving or arrived label.
 */
package com.google.android.santatracker.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.santatracker.R;
import com.google.android.santatracker.data.ClockUtil;
import com.google.android.santatracker.data.RouteStop;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

public class InfoWindowAdapter implements com.google.android.gms.maps.InfoWindowAdapter {

    private final DateFormat timeFormat;

    private final TextView timeText, timeLabel, presentsText, titleText;

    private final View view;

    private StopProvider stopProvider;

    private long timeOffset;

    /**
     * Static, so each new adapter overwrites the label strings shared by all instances.
     */
    private static String arrivingText, arrivedText;

    private static final NumberFormat presentsFormat
            = NumberFormat.getIntegerInstance();

    public InfoWindowAdapter(LayoutInflater inflater, StopProvider stopProvider, Context context) {
        view = inflater.inflate(R.layout.infowindow, null);

        // Find all the text views that need to be updated
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);

        timeText = (TextView) view.findViewById(R.id.info_time_text);
        timeLabel = (TextView) view.findViewById(R.id.info_time_label);
        presentsText = (TextView) view.findViewById(R.id.info_presents_text);
        titleText = (TextView) view.findViewById(R.id.info_title);

        this.stopProvider = stopProvider;

        // Read once; subtracted from each arrival time before it is formatted, so the shown time
        // is shifted by this offset.
        this.timeOffset = ClockUtil.getInstance(context).getTimeOffset();

        arrivingText = context.getResources().getString(R.string.arriving_at);
        arrivedText = context.getResources().getString(R.string.arrived_at);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null keeps the map's default window frame and makes the map ask
        // getInfoContents for the inner view.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Acquire the corresponding stop, and render its information out.
        RouteStop stop = stopProvider.getStop(Integer.parseInt(marker.getSnippet()));
        titleText.setText(stop.getName());
        if (stop.arrivalTime > ClockUtil.now()) {
            timeLabel.setText(arrivingText);
        } else {
            timeLabel.setText(arrivedText);
        }

        timeText.setText(timeFormat.format(new Date(stop.arrivalTime - timeOffset)));

        // Shows 70% of the stop's presents, rounded: 10 presents gives 7, 1 gives 1, and 0 gives
        // 0, which shows a dash instead.
        long presentsDelivered = Math.round(stop.presents * 0.7);
        if (presentsDelivered < 1) {
            presentsText.setText("-");
        } else {
            presentsText.setText(presentsFormat.format(presentsDelivered));
        }

        return view;
    }
}
