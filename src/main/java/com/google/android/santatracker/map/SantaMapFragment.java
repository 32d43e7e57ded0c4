package com.google.android.santatracker.map;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnCameraChangeListener;
import com.google.android.gms.maps.OnInfoWindowClickListener;
import com.google.android.gms.maps.OnMapClickListener;
import com.google.android.gms.maps.OnMarkerClickListener;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.santatracker.EndpointConfig;
import com.google.android.santatracker.R;
import com.google.android.santatracker.SoundPlayer;
import com.google.android.santatracker.SystemUiHider;
import com.google.android.santatracker.data.RouteStop;
import com.google.android.santatracker.map.animation.RouteAnimator;

/**
 * The attached activity must implement MapCallbacks. The map is set up only after the fragment
 * view has a non-zero height.
 */
public class SantaMapFragment extends SupportMapFragment implements StopProvider {

    /**
     * Reused markers are parked at this position while they are not shown.
     */
    private static final LatLng ZERO_LAT_LNG = new LatLng(0.0, 0.0);

    GoogleMap map = null;

    // Container Activity must implement this interface
    MapCallbacks host;

    private int screenWidth;

    private int paddingBottom;

    private int paddingTop;

    SantaRoute route = null;

    private Marker nextMarker = null;

    /**
     * Changed only through startFollowing and stopFollowing, which also notify the host.
     */
    boolean following = false;

    // Active Marker is shown in place of the marker the user selected.
    private Marker activeMarker = null;

    /**
     * While set, this marker is hidden and activeMarker is drawn in its place.
     */
    Marker selectedMarker = null;

    SoundPlayer soundPlayer;

    private BitmapDescriptor pinIcon;

    private BitmapDescriptor pinBlueIcon;

    private RouteAnimator routeAnimator;

    private InfoWindowAdapter infoWindowAdapter;

    private OnMapClickListener mapClickListener = new MapClickHandler(this);

    private OnMarkerClickListener markerClickListener = new MarkerClickHandler(this);

    private OnCameraChangeListener cameraChangeListener = new CameraChangeHandler(this);

    private OnInfoWindowClickListener infoWindowClickListener = new InfoWindowClickHandler(this);

    /** Prepare the map for display. */
    final void setupMap() {
        Log.d("SantaMap", "Setup map.");
        // map is reset to null in c and l, and this method assigns it again.
        map = getMap();
        infoWindowAdapter = new InfoWindowAdapter(getLayoutInflater(null), this, getActivity().getApplicationContext());

        map.clear();

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setCompassEnabled(false);

        map.setInfoWindowAdapter(infoWindowAdapter);
        map.setOnInfoWindowClickListener(infoWindowClickListener);

        map.setOnMarkerClickListener(markerClickListener);
        map.setOnMapClickListener(mapClickListener);
        map.setOnCameraChangeListener(cameraChangeListener);

        pinIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_pin);
        pinBlueIcon = BitmapDescriptorFactory.fromResource(R.drawable.marker_pin_blue);

        // The active and next markers are created once and reused. They are moved to a stop when
        // needed and parked at ZERO_LAT_LNG otherwise. The tag strings must match those
        // MarkerClickHandler compares.
        activeMarker = map.addMarker(new MarkerOptions()
                .position(ZERO_LAT_LNG)
                .icon(pinBlueIcon)
                .title("MARKER_ACTIVE")
                .visible(false)
                .snippet("0")
                .anchor(0.5f, 1f));
        activeMarker.setVisible(false);

        nextMarker = map.addMarker(new MarkerOptions()
                .position(ZERO_LAT_LNG)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_pin_light))
                .visible(false)
                .snippet("0")
                .title("MARKER_NEXT")
                .anchor(0.5f, 1f));
        nextMarker.setVisible(false);

        createRoute();

        // The animator takes the route, so createRoute must run first.
        routeAnimator = new RouteAnimator(map, route);
    }

    /** Setup the route to be shown on the map. */
    private void createRoute() {
        route = new SantaRoute(this);
    }

    final void clearSelection() {
        // Reverses updateActiveMarker. The selected marker moves back to where activeMarker stood
        // and activeMarker is parked.
        if (selectedMarker != null) {
            activeMarker.hideInfoWindow();
            activeMarker.setVisible(false);
            selectedMarker.setPosition(activeMarker.getPosition());
            activeMarker.setPosition(ZERO_LAT_LNG);
            selectedMarker.setVisible(true);

            selectedMarker = null;
        }
    }

    /**
     * Calculates the initial bearing from one point to another (given the
     * latitude/longitude of those points).
     *
     * @param from
     * @param to
     * @return The bearing in degrees
     */
    public static double bearingBetween(LatLng from, LatLng to) {
        // Initial great-circle bearing. e.g. from (0,0) to (0,10): y = sin 10°, x = 0, giving 90
        // degrees. The result always lies in [0, 360).
        double fromLat = toRadians(from.latitude);
        double fromLng = toRadians(from.longitude);
        double toLat = toRadians(to.latitude);
        double toLng = toRadians(to.longitude);

        double y = Math.sin(toLng - fromLng) * Math.cos(toLat);
        double x = Math.cos(fromLat) * Math.sin(toLat) - Math.sin(fromLat) * Math.cos(toLat)
                * Math.cos(toLng - fromLng);
        double bearing = toDegrees(Math.atan2(y, x));
        return wrapAround(bearing, 0, 360);
    }

    private static double wrapValue(double value, double max) {
        // Java % keeps the sign of the dividend, so adding max and taking % again maps negatives
        // into range; e.g. -90 with max 360 gives 270.
        return (value % max + max) % max;
    }

    private static double wrapAround(double value, double min, double max) {
        return min + wrapValue((value - min), (max - min));
    }

    private static double toDegrees(double radians) {
        return radians / (Math.PI / 180);
    }

    /**
     * Select the marker on the map, and slide the map so it appears above the
     * infobox.
     *
     * @param m Marker to select
     */
    void selectMarker(Marker m) {
        // Pause to follow santa, if active
        if (following) {
            stopFollowing();
        }

        // Ensure we disable any previously selected marker
        deselectMarker();

        // Shift the map up to center, taking into account the InfoWindow position.
        RouteStop stop = getStop(Integer.parseInt(m.getSnippet()));
        // parseInt above throws NumberFormatException unless the value read from the marker is a
        // decimal integer.
        Projection projection = map.getProjection();
        Point markerPoint = projection.toScreenLocation(stop.location);
        // Sum of both paddings. e.g. paddingTop 400, paddingBottom 300 and marker y 500 give -(700
        // - 500 - 80) = -120.
        int paddingSum = paddingTop + paddingBottom;
        markerPoint.y = (int) -(paddingSum - markerPoint.y - (paddingTop * 0.20f));

        // Scroll to the marker using the X-axis as well. This will ensure at least a
        // portion of the info popup will be visible.
        markerPoint.x = (int) -((screenWidth / 2.0f) - markerPoint.x);
        // e.g. screen width 1080 and marker x 900 give -(540 - 900) = 360, which brings the marker
        // to the horizontal centre.
        map.animateCamera(CameraUpdateFactory.scrollBy(markerPoint.x, markerPoint.y));

        // Only one marker is hidden at a time, because deselectMarker ran before this.
        selectedMarker = m;
        m.setVisible(false);

        updateActiveMarker(stop, m);

        activeMarker.showInfoWindow();
    }

    private static double toRadians(double degrees) {
        return degrees * (Math.PI / 180);
    }

    public boolean hasMap() {
        return map != null;
    }

    public void deselectMarker() {
        if (selectedMarker != null) {
            // Restore the active marker that is currently hidden
            clearSelection();
        }
    }

    /** Stop following Santa. */
    public void stopFollowing() {
        // The guard makes repeated calls no-ops, so the host is told of the change only once.
        if (following) {
            following = false;
            host.onSantaCamToggle(false);
            routeAnimator.cancel();
        }
    }

    /**
     * Add a marker to the map
     * @param opts
     * @return marker that was added
     */
    public Marker addMarker(MarkerOptions opts) {
        return map.addMarker(opts);
    }

    /** Used to retrieve stop information for a particular stop id */
    @Override
    public RouteStop getStop(int stopId) {
        // Delegates to the host, which is set only in onAttach.
        return host.getRouteStop(stopId);
    }

    /**
     * Set padding values (this is to allow the camera to pan without the target marker appearing
     * underneath the info window).
     * @param width Screen width
     * @param top Top padding
     * @param bottom Bottom padding
     */
    public void setPadding(int width, int left, int right, int top, int bottom) {
        screenWidth = width;
        paddingTop = top;
        paddingBottom = bottom;
    }

    /** Acquires the callbacks of the container activity. */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // The cast fails at attach time with a clearer message, instead of later at the first
            // callback.
            host = (MapCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement SantaMapInterface");
        }

        soundPlayer = new SoundPlayer(activity.getApplicationContext());
    }

    /**
     * Move camera to center on the santa position while following.
     *
     * @param santaPos
     */
    public void moveCameraToSanta(LatLng santaPos) {
        // Hide next marker
        nextMarker.setVisible(false);

        // The camera is recentred only while following. The animator reset always happens.
        if (following) {
            // Move to center
            final CameraPosition position = CameraPosition.builder().target(route.getSantaPosition())
                    .tilt(37.5F).zoom(11.0F).build();
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position),
                    2000,
                    null);
        }

        routeAnimator.reset();
    }

    public void animateSanta(LatLng santaPos, long arrivalTime, long departureTime) {
        // Skips animation when not following or before a route exists.
        if (following && route != null) {
            routeAnimator.animate(santaPos, arrivalTime, departureTime);
        }
    }

    /**
     * Add a marker, for when Santa has already passed this stop.
     *
     * @param stop
     */
    public void addPastMarker(RouteStop stop) {
        map.addMarker(new MarkerOptions()
                .position(stop.location)
                .icon(pinIcon)
                .anchor(0.5f, 1f)
                .title("MARKER_PAST")
                .snippet(Integer.toString(stop.id)));
    }

    /** Move the active marker. */
    public void updateActiveMarker(RouteStop stop, Marker oldMarker) {
        // The tapped marker is parked at ZERO_LAT_LNG while activeMarker takes its place.
        // clearSelection moves it back.
        activeMarker.setPosition(stop.location);
        oldMarker.setPosition(ZERO_LAT_LNG);
        activeMarker.setVisible(true);
        activeMarker.setSnippet("" + stop.id);
    }

    /**
     * Plays the departure sounds, shows the next marker and updates the route to the next stop.
     *
     * @param currentStop
     * @param nextStop
     * @param isFirstStop
     */
    public void updateNextStop(RouteStop currentStop, RouteStop nextStop, boolean isFirstStop) {
        soundPlayer.play(R.raw.ho_ho_ho, false, false);
        soundPlayer.play(R.raw.sleighbells, true, false);

        nextMarker.setSnippet(Integer.toString(nextStop.id));
        nextMarker.setPosition(nextStop.location);
        nextMarker.setVisible(true);

        routeAnimator.reset();
        // The last argument is false only for the first stop.
        route.setNextStop(currentStop.location, nextStop.location, currentStop.departureTime, nextStop.arrivalTime, !isFirstStop);
    }

    public void onStopReached(RouteStop stop, boolean showArrived) {
        route.onStopReached(stop.location);

        // Stop sleigh bells
        soundPlayer.stop(R.raw.sleighbells);

        if (showArrived) {
            soundPlayer.play(R.raw.ho_ho_ho, false, false);
        }

        // Hide next marker
        nextMarker.setVisible(false);

        nextMarker.setPosition(ZERO_LAT_LNG);

        // Dismiss the selection if it shows this stop
        if (activeMarker.isInfoWindowShown()
                && activeMarker.getSnippet().equals(Integer.toString(stop.id))) {
            // Only a selection showing this stop is dismissed. Selections of other stops stay
            // open.
            deselectMarker();
        }

    }

    public void startFollowing(boolean moveCamera) {
        following = true;
        host.onSantaCamToggle(true);

        // Disable any previously selected marker
        deselectMarker();

        routeAnimator.reset();

        // Recenter the map on Santa
        if (moveCamera && !route.isAnimating()) {
            // Not recentred while the route is animating.
            moveCameraToSanta(route.getSantaPosition());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Map must be setup again
        map = null;

        EndpointConfig.initEndpoint();
    }

    @SuppressLint("NewApi")
    @Override
    public void onResume() {
        super.onResume();

        View fragmentView = getView();
        fragmentView.setKeepScreenOn(true);

        // setSystemUiVisibility needs API 11. This check applies it only from API 12 onward.
        if (Build.VERSION.SDK_INT > 11) {
            fragmentView.setSystemUiVisibility(View.STATUS_BAR_HIDDEN);

            fragmentView.setOnSystemUiVisibilityChangeListener(new SystemUiHider(fragmentView));
        }

        // Don't load the map until the view has been laid out
        if (fragmentView.getHeight() > 0) {
            // setupMap needs a measured view. With height 0, setup waits for a layout listener.
            setupMap();
            host.onMapReady();
        } else {
            ViewTreeObserver observer = fragmentView.getViewTreeObserver();
            // addOnGlobalLayoutListener throws on a dead observer. When the observer is not alive,
            // no setup is scheduled here.
            if (observer.isAlive()) {
                observer.addOnGlobalLayoutListener(new MapLayoutListener(this, fragmentView));
            }
        }

        soundPlayer.resumeAll();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each step is null-checked because setupMap may not have run, e.g. when the view was
        // never laid out.
        if (route != null) {
            route.clear();
        }
        if (map != null) {
            map.clear();
        }
        if (routeAnimator != null) {
            routeAnimator.cancel();
        }
        map = null;

        soundPlayer.pauseAll();
    }
}
