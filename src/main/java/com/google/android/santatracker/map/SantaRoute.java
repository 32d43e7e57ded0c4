package com.google.android.santatracker.map;

import android.os.Handler;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.santatracker.R;
import com.google.android.santatracker.data.ClockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Santa on the map: his marker, which travels each leg in a straight line (in latitude and
 * longitude, the short way round) from departure to arrival, the path he has travelled, and the
 * presents he drops.
 */
public class SantaRoute {

    /** Milliseconds between two frames of the flight. */
    private static final long FRAME_DELAY = 40;

    /** Width of the travelled path in density-independent pixels. */
    private static final float PATH_WIDTH_DP = 3f;

    /** The fragment that shows the map. */
    private final SantaMapFragment fragment;

    /** Runs the frames and the present animator's steps. */
    private final Handler handler = new Handler();

    /** Posted every FRAME_DELAY ms while a leg is in progress. */
    private final Runnable frameRunnable = new SantaFrameRunnable(this);

    /** Santa's marker, titled "santamarker" for MarkerClickHandler. */
    private final Marker santaMarker;

    /** Icons of Santa facing left and right on screen. */
    private final BitmapDescriptor leftIcon, rightIcon;

    /** The travelled path. */
    private final Polyline path;

    /** Points of the travelled path; the last one is Santa's position while a path exists. */
    private final List<LatLng> points = new ArrayList<LatLng>();

    /** Drops presents while Santa travels. */
    private final PresentAnimator presentAnimator;

    /** Santa's current position. */
    private LatLng santaPosition = new LatLng(0, 0);

    /** Start and end of the current leg; null before the first leg. */
    private LatLng from, to;

    /** Departure and arrival time of the current leg. */
    private long departure, arrival;

    /** True while a leg is in progress. */
    private boolean animating = false;

    /** The camera's bearing, in degrees. */
    private float cameraBearing = 0;

    /**
     * Adds Santa's marker, the travelled path and the present markers to the fragment's map.
     *
     * @param fragment the fragment that shows the map; its map and view must exist
     */
    public SantaRoute(SantaMapFragment fragment) {
        this.fragment = fragment;

        leftIcon = BitmapDescriptorFactory.fromResource(R.drawable.santa_left);
        rightIcon = BitmapDescriptorFactory.fromResource(R.drawable.santa_right);
        santaMarker = fragment.addMarker(new MarkerOptions().position(santaPosition)
                .icon(rightIcon).title("santamarker").anchor(0.5f, 0.5f));

        float density = fragment.getResources().getDisplayMetrics().density;
        path = fragment.map.addPolyline(new PolylineOptions()
                .color(fragment.getResources().getColor(R.color.route_path))
                .width(PATH_WIDTH_DP * density));

        presentAnimator = new PresentAnimator(fragment.map, this, handler,
                new int[]{R.drawable.present, R.drawable.present_step1, R.drawable.present_step2},
                fragment.getView().getWidth(), fragment.getView().getHeight());
    }

    /**
     * Starts Santa's flight on a leg.
     *
     * @param from where the leg starts
     * @param to where the leg ends
     * @param departure departure time from {@code from}
     * @param arrival arrival time at {@code to}
     * @param continuePath false to start the travelled path afresh at {@code from} (the
     *            take-off leg), true to add this leg to it
     */
    public void setNextStop(LatLng from, LatLng to, long departure, long arrival,
            boolean continuePath) {
        this.from = from;
        this.to = to;
        this.departure = departure;
        this.arrival = arrival;

        if (!continuePath) {
            points.clear();
        }
        // The leg's start stays in the path and a last point follows Santa.
        if (points.isEmpty()) {
            points.add(from);
        } else {
            points.set(points.size() - 1, from);
        }
        points.add(from);

        updateIcon();
        animating = true;
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);
    }

    /** Moves Santa to where he is now on the leg; posts the next frame until the leg ends. */
    final void onFrame() {
        long now = ClockUtil.now();
        moveSanta(positionAt(now));

        if (fragment.following) {
            fragment.animateSanta(santaPosition, arrival, departure);
        }
        presentAnimator.animate();

        if (now < arrival) {
            handler.postDelayed(frameRunnable, FRAME_DELAY);
        } else {
            animating = false;
        }
    }

    /**
     * @param time a time of the current leg
     * @return Santa's position on the leg at that time
     */
    private LatLng positionAt(long time) {
        if (time >= arrival) {
            return to;
        } else if (time <= departure) {
            return from;
        }
        double progress = (time - departure) / (double) (arrival - departure);
        // Legs cross the 180th meridian the short way; e.g. 170 to -170 is 20 degrees east.
        double lngDelta = (to.longitude - from.longitude + 540) % 360 - 180;
        double lng = (from.longitude + lngDelta * progress + 540) % 360 - 180;
        return new LatLng(from.latitude + (to.latitude - from.latitude) * progress, lng);
    }

    /**
     * Puts Santa's marker and the end of the travelled path at a position.
     *
     * @param position Santa's new position
     */
    private void moveSanta(LatLng position) {
        santaPosition = position;
        santaMarker.setPosition(position);
        if (!points.isEmpty()) {
            points.set(points.size() - 1, position);
            path.setPoints(points);
        }
    }

    /**
     * Ends the current leg with Santa at a stop.
     *
     * @param location the stop's location
     */
    public void onStopReached(LatLng location) {
        handler.removeCallbacks(frameRunnable);
        animating = false;
        moveSanta(location);
        // The arrival timer may end the leg before its last frame, so the camera follows here.
        if (fragment.following && from != null) {
            fragment.animateSanta(santaPosition, arrival, departure);
        }
    }

    /**
     * @return Santa's current position
     */
    public LatLng getSantaPosition() {
        return santaPosition;
    }

    /**
     * @return true while a leg is in progress
     */
    public boolean isAnimating() {
        return animating;
    }

    /** Stops the flight and the presents. */
    public void clear() {
        handler.removeCallbacksAndMessages(null);
        animating = false;
    }

    /**
     * Keeps the camera's bearing and turns Santa to face his direction on screen.
     *
     * @param bearing the camera's bearing, in degrees
     */
    public void onCameraChange(float bearing) {
        cameraBearing = bearing;
        updateIcon();
    }

    /** Shows Santa facing right when the leg heads 0 to 180 degrees clockwise of screen-up. */
    private void updateIcon() {
        if (from == null) {
            return;
        }
        double heading = SantaMapFragment.bearingBetween(from, to) - cameraBearing;
        // e.g. a leg bearing of 90 under a camera bearing of 180 gives -90, i.e. 270: left.
        heading = (heading % 360 + 360) % 360;
        santaMarker.setIcon(heading <= 180 ? rightIcon : leftIcon);
    }
}
