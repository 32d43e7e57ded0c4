package com.google.android.santatracker.map.animation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.santatracker.data.ClockUtil;
import com.google.android.santatracker.map.PresentAnimator;
import com.google.android.santatracker.map.SantaRoute;

/**
 * Keeps the camera on Santa while the map follows him. The camera tilts from 0 at departure to
 * the 37.5 degrees of SantaMapFragment.moveCameraToSanta at arrival; presents drop once the tilt
 * passes 8.7 degrees.
 */
public class RouteAnimator {

    /** Tilt in degrees reached at arrival. */
    private static final float ARRIVAL_TILT = 37.5f;

    /** The map whose camera is moved. */
    private final GoogleMap map;

    /** Santa's position at the last camera move, null when the next animate moves at once. */
    private LatLng lastTarget = null;

    /**
     * @param map the map whose camera is moved
     * @param route the route whose Santa is followed; his position comes with each animate call
     */
    public RouteAnimator(GoogleMap map, SantaRoute route) {
        this.map = map;
    }

    /**
     * Centres the camera on Santa, tilted by the progress of the leg.
     *
     * @param santaPos Santa's position
     * @param arrivalTime arrival time of the leg
     * @param departureTime departure time of the leg
     */
    public void animate(LatLng santaPos, long arrivalTime, long departureTime) {
        // While Santa waits for departure the camera stays where it is.
        if (lastTarget != null && lastTarget.latitude == santaPos.latitude
                && lastTarget.longitude == santaPos.longitude) {
            return;
        }
        lastTarget = santaPos;

        long now = ClockUtil.now();
        // e.g. halfway through the leg gives a tilt of 18.75.
        float progress = arrivalTime > departureTime
                ? (now - departureTime) / (float) (arrivalTime - departureTime) : 1f;
        float tilt = ARRIVAL_TILT * Math.max(0f, Math.min(1f, progress));
        CameraPosition position = CameraPosition.builder(map.getCameraPosition())
                .target(santaPos).tilt(tilt).build();
        map.moveCamera(CameraUpdateFactory.newCameraPosition(position));
        PresentAnimator.setNearEnd(tilt, true);
    }

    /** Forgets the last camera move, so the next animate moves at once. */
    public void reset() {
        lastTarget = null;
    }

    /** Stops the presents until animate runs again. */
    public void cancel() {
        PresentAnimator.setNearEnd(0, false);
    }
}
