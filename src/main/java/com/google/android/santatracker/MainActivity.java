/*
 * Runs the live tracking screen. A loader delivers route stops into a RouteCursor, and
 * updateTracking skips stops already passed, then either arrives at the current stop or heads for
 * the next one. Two timers take turns in countdownTimer: ArrivalTimer ends in arriveAtStop, which
 * starts a TrackingTimer to departure, and that timer's finish calls moveToNextStop, which starts
 * the next ArrivalTimer. A ContactSantaTask started through a Handler fetches route data, and the
 * tracking callbacks return the user to StartupActivity. onResume opens the database and starts
 * the loader; onPause cancels timers, the fetch task and pending posts.
 */
package com.google.android.santatracker;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.santatracker.data.ClockUtil;
import com.google.android.santatracker.data.ContactSantaTask;
import com.google.android.santatracker.data.RouteCursor;
import com.google.android.santatracker.data.RouteCursorLoader;
import com.google.android.santatracker.data.RouteDatabase;
import com.google.android.santatracker.data.RouteSegment;
import com.google.android.santatracker.data.RouteStop;
import com.google.android.santatracker.data.TrackingCallbacks;
import com.google.android.santatracker.launch.StartupActivity;
import com.google.android.santatracker.map.MapCallbacks;
import com.google.android.santatracker.map.SantaMapFragment;
import com.google.android.santatracker.status.SmallDashboardFragment;
import com.google.android.santatracker.status.DashboardInterface;

public class MainActivity extends FragmentActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        TrackingCallbacks, MapCallbacks, DashboardInterface {

    private static final String TAG = "SantaActivity";

    /**
     * Static and set in onCreate from resources; restartWithMessage shows this text whatever the
     * message code is.
     */
    private static String lostContactMessage;

    /**
     * Set in onCreate and shown by showSantaCamMessage when SantaCam is turned off.
     */
    private static String touchMessage;

    /**
     * Compact status fragment; it is package-visible because the two timers and MapLayoutListener
     * write to it directly.
     */
    SmallDashboardFragment smallDashboard;

    private DashboardFragment dashboard;

    /**
     * The fragment that displays the map.
     */
    SantaMapFragment mapFragment;

    /**
     * Clock source from ClockUtil; its offset is handed to each new ContactSantaTask.
     */
    private ClockUtil santaState;

    private RouteDatabase routeDatabase;

    /**
     * Cursor containing the set of route stops left. Provides access to the current stop, and when
     * advanced will update the map and users of the stop.
     */
    RouteCursor routeCursor;

    // Timer counting down to the next arrival or departure
    private CountDownTimer countdownTimer;

    // UI Components
    ImageView santaCamButton;

    private View santaCamBorder;

    private View santaCamMessageView;

    private TextView santaCamMessageText;

    /**
     * Startup hint near the dashboard; hideDashboardMessage sets it to null so that its fade-out
     * plays only once.
     */
    private View dashboardMessageView;

    private View dashboardLayout, smallDashboardLayout;

    private Animation santaCamFadeInAnim, santaCamFadeOutAnim;

    private Animation santaCamMessageInAnim, santaCamMessageOutAnim;

    private Animation dashboardMessageAnim;

    private Animation dashboardMessageOutAnim;

    /*
     * Countdown for returning to SantaCam mode after the user has moved the map.
     */
    SantaCamReturnCountdown santaCamReturnCountdown;

    /**
     * Current progress segment to display to the user.
     */
    RouteSegment currentSegment;

    /**
     * Display density, used to turn a 1 dp offset into pixels for santaCamOffset.
     */
    private float density;

    /**
     * Offset in pixels added to the SantaCam allowance.
     */
    int santaCamOffset;

    /**
     * Task currently retrieving or waiting to retrieve the route.
     */
    ContactSantaTask fetchTask;

    private Handler handler;

    /**
     * Posted to handler; it runs fetchTask only while that task has not been started.
     */
    private Runnable fetchRunnable = new PendingTaskRunnable(this);

    // Handles user touches
    private View.OnTouchListener touchListener = new MainTouchListener(this);

    /**
     * Begins the stay at a stop. The new segment starts from the progress value reached so far and
     * ends at the stop's timestamp value, over the span from arrival to departure. The dashboard
     * and map then mark the stop, and any running timer is replaced by a TrackingTimer that fires
     * at departure. routeCursor, smallDashboard and mapFragment must all be ready before it is
     * called.
     */
    void arriveAtStop(RouteStop stop, boolean showArrived) {
        // Let users know that Santa has arrived at a stop.
        currentSegment = new RouteSegment(currentSegment.getProgress(ClockUtil.now()),
                stop.timestamp, stop.arrivalTime, stop.departureTime);
        smallDashboard.setPresentsCount(routeCursor.getPresentsCount());
        smallDashboard.setCurrentDestination(stop);
        mapFragment.onStopReached(stop, showArrived);

        // The old timer is cancelled before it is replaced, so that two timers never update the
        // dashboard at the same time.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // If the departure time has already passed, millisInFuture is zero or negative and the
        // timer finishes at once, which moves on to the next stop.
        countdownTimer = new TrackingTimer(this,
                stop.departureTime - ClockUtil.now(), 1000);
        countdownTimer.start();
    }

    /**
     * Leaves the passed stop behind as a past marker and returns to startup once the route is
     * finished. Otherwise it shows nextStop as the upcoming destination, builds the travel segment
     * and starts an ArrivalTimer.
     */
    void moveToNextStop(RouteStop passedStop,
            RouteStop nextStop, boolean isFirstStop) {
        if (passedStop != null) {
            mapFragment.addPastMarker(passedStop);
        }
        // Check for completion - go back to start screen
        if (routeCursor.isFinished()) {
            returnToStartup();
            return;
        }
        smallDashboard.setNextDestination(nextStop);
        smallDashboard.setCurrentDestination(null); // Clear current location
        // The previous stop is read again from the cursor and overrides the argument, because
        // updateTracking passes null here.
        passedStop = routeCursor.getPreviousStop();
        // With no previous stop, tracking is at the starting point. nextStop is marked reached
        // without an arrival message, and the segment starts from 0.
        if (passedStop == null) {
            // Currently at the North Pole. Show this as past when tracking starts.
            mapFragment.onStopReached(nextStop, false);
            currentSegment = new RouteSegment(0, nextStop.timestamp,
                    nextStop.arrivalTime, nextStop.departureTime);
        } else {
            mapFragment.updateNextStop(passedStop, nextStop, isFirstStop);
            // The value rises over the first 30% of the gap between the two stops' timestamps. For
            // example, timestamps 1000 and 2000 give a prestart of 300, so the segment runs from
            // 1000 to 1300 between departure and arrival.
            long prestart = Math.round((nextStop.timestamp - passedStop.timestamp) * 0.3);
            currentSegment = new RouteSegment(passedStop.timestamp, prestart + passedStop.timestamp,
                    passedStop.departureTime, nextStop.arrivalTime);
        }

        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // When it fires at nextStop's arrival, ArrivalTimer calls arriveAtStop, which keeps the
        // arrive-and-depart cycle going.
        countdownTimer = new ArrivalTimer(this, nextStop.arrivalTime - ClockUtil.now(), 1000, nextStop);
        countdownTimer.start();
    }

    /**
     * End the current tracking session and return to StartupActivity with the given message.
     * 
     * @param messageCode Code of messageCode to display and determination of what actions to
     *            perform.
     */
    private void restartWithMessage(int messageCode) {
        Log.d(TAG, "Ongoing tracking message " + messageCode);
        // Display toast message
        Toast.makeText(getApplicationContext(), lostContactMessage, Toast.LENGTH_LONG).show();

        // Return to StartupActivity for error dialog
        Intent intent = new Intent(this, StartupActivity.class);
        // The code travels to StartupActivity as an intent extra. finish closes this activity, and
        // CLEAR_TOP closes any activities above an existing StartupActivity.
        intent.putExtra("SANTA_STARTUPACTIVITY_ACTION", messageCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    /**
     * Replaces fetchTask with a new task that has not been started; PendingTaskRunnable runs it
     * only while it is still pending.
     */
    private void createFetchTask() {
        fetchTask = new ContactSantaTask(this, this.routeDatabase,
                this.santaState.getOffset(), this.santaState);
    }

    private void showSantaCamMessage() {
        santaCamMessageText.setText(touchMessage);
        santaCamMessageView.startAnimation(santaCamMessageInAnim);
    }

    private void hideSantaCamMessage() {
        // Clearing the running in-animation first lets the fade-out take over at once, even when
        // the message is still animating in.
        santaCamMessageView.clearAnimation();
        santaCamMessageView.startAnimation(santaCamMessageOutAnim);
    }

    private void hideDashboardMessage() {
        // Only the first call fades the message out; once the field is null, later calls do
        // nothing.
        if (dashboardMessageView != null) {
            dashboardMessageView.startAnimation(dashboardMessageOutAnim);
            dashboardMessageView = null;
        }
    }

    private void returnToStartup() {
        Intent intent = new Intent(this, StartupActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        finish();
        startActivity(intent);
    }

    /**
     * Called both when the loader finishes and when the map is ready. Because it needs both a
     * cursor and a map, whichever of the two arrives second does the work.
     */
    private void updateTracking() {
        // Only consider new route updates if the map can be put in the correct state
        if (routeCursor == null || !mapFragment.hasMap()) {
            return;
        }

        // Return to startup if the current time is outside the route's time range
        if (routeDatabase.getStartTime() > ClockUtil.now()
                || routeDatabase.getEndTime() < ClockUtil.now()) {
            returnToStartup();
            return;
        }
        // After this step the current stop is the first one that has not yet been reached by the
        // current time.
        advanceRoute();

        if (!routeCursor.hasCurrentStop()) {
            // We've run past the end of the route
            returnToStartup();
        } else if (routeCursor.isStopActive(ClockUtil.now())) {
            // We're at the current stop and still beyond its start time
            arriveAtStop(routeCursor.getCurrentStop(), false);
            mapFragment.startFollowing(true);
        } else {
            // The next stop is considered to be current, so treat it as such
            mapFragment.startFollowing(false);
            // passedStop is null here; moveToNextStop reads the previous stop from the cursor
            // itself.
            moveToNextStop(null, routeCursor.getCurrentStop(),
                    routeCursor.shouldAnimate());
        }
    }

    /**
     * Skips every stop that has been reached by now and leaves a past marker for each one, so a
     * late start or a resume catches up in a single pass.
     */
    private void advanceRoute() {
        // Advance and move to the current stop
        while (routeCursor.hasCurrentStop() && routeCursor.isStopReached(ClockUtil.now())) {
            mapFragment.addPastMarker(routeCursor.getCurrentStop());
            routeCursor.advance();
        }
    }

    /**
     * Turning SantaCam on fades the border in and the button out and hides the touch message;
     * hideSantaCam does the reverse.
     */
    private void showSantaCam() {
        santaCamBorder.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in_center));
        santaCamButton.startAnimation(santaCamFadeOutAnim);
        hideSantaCamMessage();
    }

    private void hideSantaCam() {
        santaCamBorder.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_out_center));
        santaCamButton.startAnimation(santaCamFadeInAnim);
        showSantaCamMessage();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new RouteCursorLoader(getApplicationContext());
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // With no cursor, updateTracking returns early until new data has loaded.
        this.routeCursor = null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Each new cursor is wrapped and the position on the route is worked out again from the
        // current time.
        this.routeCursor = new RouteCursor(data);
        updateTracking();
    }

    @Override
    public RouteStop getRouteStop(int stopId) {
        return this.routeDatabase.getStop(stopId);
    }

    /**
     * Cancels any fetch already scheduled, creates a new task and posts fetchRunnable to run after
     * the given delay.
     */
    @Override
    public void onTrackingStart(long firstUpdate_ms) {
        ContactSantaTask.cancelScheduled();

        // Schedule the first update
        createFetchTask();
        handler.postDelayed(fetchRunnable, firstUpdate_ms);
    }

    /**
     * Each tracking callback below leaves tracking with its own code for StartupActivity: 3 for a
     * state change, 1 for a text update, 4 for a time update and 2 for an error.
     */
    @Override
    public void onTrackingStateChanged(boolean isTracking) {
        Log.d(TAG, "Santa tracking state changed: " + isTracking);
        restartWithMessage(3);
    }

    @Override
    public void onTrackingUpdateText(String fingerprint) {
        Log.d(TAG, "Santa tracking update 2");
        // Stop tracking and return to StartupActivity
        restartWithMessage(1);
    }

    @Override
    public void onTrackingUpdateTime(long timeDiff_ms) {
        Log.d(TAG, "Santa tracking update 1");
        // show error in a toast message
        restartWithMessage(4);
    }

    @Override
    public void onTrackingError() {
        Log.d(TAG, "Santa tracking error 0");
        restartWithMessage(2);
    }

    @Override
    public void onMapReady() {
        // The map can become ready after the cursor has loaded, so tracking is tried again here.
        refreshTracking();
    }

    @Override
    public void onMapStateChange(boolean following) {

    }

    @Override
    public void onSantaCamToggle(boolean showSantaCam) {
        // Turning SantaCam on also cancels the return countdown; turning it off only changes the
        // views, and touches start the countdown.
        if (showSantaCam) {
            showSantaCam();
            santaCamReturnCountdown.cancel();
        } else {
            hideSantaCam();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Set up resource strings
        lostContactMessage = getResources().getString(R.string.lost_contact_with_santa);

        // Find map and status information
        santaState = ClockUtil.getInstance(getApplicationContext());
        FragmentManager fm = getSupportFragmentManager();
        // The three fragments are declared in the layout, so they can be found right after
        // setContentView.
        smallDashboard = (SmallDashboardFragment) fm
                .findFragmentById(R.id.fragment_status_destination);
        mapFragment = (SantaMapFragment) fm.findFragmentById(R.id.fragment_map);
        dashboard = (DashboardFragment) fm.findFragmentById(R.id.fragment_dashboard);
        smallDashboard.setDashboard(dashboard);

        santaCamButton = (ImageView) findViewById(R.id.main_santacam_button);
        santaCamFadeInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        santaCamFadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        santaCamButton.setOnClickListener(new SantaCamClickListener(this));

        santaCamBorder = findViewById(R.id.main_santacam_border);
        santaCamBorder.setOnTouchListener(touchListener);

        santaCamMessageView = findViewById(R.id.main_santacam_message);
        santaCamMessageInAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.santacam_message);
        santaCamMessageOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_out);

        dashboardMessageAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.santacam_message);
        dashboardMessageOutAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_out);
        dashboardMessageView = findViewById(R.id.main_dashboard_message);

        dashboardLayout = findViewById(R.id.main_dashboard_layout);
        smallDashboardLayout = findViewById(R.id.smalldash_layout);
        smallDashboard.swapLayouts(); // Reset the swapping

        // Set up the layouts for the first appearance
        int anchorId = R.id.fragment_status_destination;
        // When the layout shows the large dashboard, it is hidden and then animated in.
        // smallDashboard is marked as animating so that hideDashboard can reverse it, and the
        // startup message is anchored to the large dashboard instead of the small one.
        if (dashboardLayout.getVisibility() == View.VISIBLE) {
            dashboardLayout.setVisibility(View.INVISIBLE);
            dashboardLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.fade_in_scale_up));
            smallDashboard.setAnimating(true);
            anchorId = R.id.main_dashboard_layout;
        } else {
            smallDashboardLayout
                    .startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.fade_in_scale_down));
        }

        // Copies the message's layout params and adds rules that place it above the chosen anchor,
        // aligned to its left edge.
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(
                dashboardMessageView.getLayoutParams());
        messageParams.addRule(RelativeLayout.ABOVE, anchorId);
        messageParams.addRule(RelativeLayout.ALIGN_LEFT, anchorId);
        dashboardMessageView.setLayoutParams(messageParams);
        dashboardMessageView.startAnimation(dashboardMessageAnim);

        View mapLayout = findViewById(R.id.main_maplayout);
        // The map padding depends on measured view sizes, so it is recomputed in a listener after
        // each layout pass.
        mapLayout.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this,
                mapLayout));

        // Placeholder segment until the route has been loaded
        currentSegment = new RouteSegment(0, 0, System.currentTimeMillis(),
                System.currentTimeMillis());

        density = getApplicationContext().getResources().getDisplayMetrics().density;
        // One dp in pixels, rounded; for example, a density of 2.0 gives 2 and a density of 1.5
        // gives 2.
        santaCamOffset = Math.round(1 * density);

        santaCamMessageText = (TextView) santaCamMessageView.findViewById(R.id.santacam_message_text);
        // The return countdown gets its own context and views; ArrivalTimer and TrackingTimer
        // drive it by calling tick on each of their ticks.
        santaCamReturnCountdown = new SantaCamReturnCountdown(getApplicationContext(), mapFragment,
                santaCamMessageText, santaCamMessageView);
        // The touch interceptor and the SantaCam border share one listener, so a touch on either
        // one stops following and restarts the return countdown.
        findViewById(R.id.main_touchinterceptor).setOnTouchListener(touchListener);

        // Set up "Touch for SantaCam" message on startup
        touchMessage = getResources().getString(R.string.touch_for_santa_cam);

        // Created in onCreate on the main thread, so fetchRunnable and other posts run on that
        // thread.
        handler = new Handler();
    }

    @Override
    protected void onPause() {
        // Everything that could update views or use the database while paused is stopped here, and
        // onResume rebuilds it.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // Closed on each pause and obtained again through getInstance in onResume.
        routeDatabase.close();
        // Passing false runs hideSantaCam, which leaves the SantaCam button and touch message
        // showing.
        onSantaCamToggle(false);

        if (fetchTask != null) {
            fetchTask.cancel();
            fetchTask = null;
        }
        // A null token removes every pending callback and message, including a fetchRunnable that
        // was posted but has not yet run.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Find and start loading the database
        routeDatabase = RouteDatabase.getInstance(getApplicationContext());
        // initLoader with id 0 reuses a loader that already exists; once its data is loaded,
        // onLoadFinished runs and tracking restarts.
        getSupportLoaderManager().initLoader(0, null, this);

        // Create the fetch task and register the pending runnable.
        createFetchTask();
        // A new fetch task is made on every resume because the one from the previous session was
        // cancelled in onPause.
        ContactSantaTask.schedule(fetchRunnable, getApplicationContext(), handler);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first Back press, and not its key repeats, returns to the startup screen; this
        // replaces the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            returnToStartup();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void showDashboard() {
        // The animating flag records that the large dashboard is showing; hideDashboard animates
        // back only while the flag is set, so repeated dismissals do not replay the animation.
        smallDashboard.setAnimating(true);
        smallDashboardLayout.clearAnimation();
        dashboardLayout.clearAnimation();
        smallDashboardLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_out_scale_up));
        dashboardLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.fade_in_scale_up));
        hideDashboardMessage();
    }

    public void hideDashboard() {
        // A dashboard that was never shown, or was already hidden, skips the animations but still
        // hides the startup message.
        if (smallDashboard.isAnimating()) {
            smallDashboard.setAnimating(false);
            smallDashboardLayout.clearAnimation();
            dashboardLayout.clearAnimation();
            smallDashboardLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.fade_in_scale_down));
            dashboardLayout.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.fade_out_scale_down));
        }
        hideDashboardMessage();
    }

    @Override
    public void onDashboardToggle() {
        // Only hides the dashboard; showing it goes through onDashboardClick.
        if (dashboard.isVisible()) {
            hideDashboard();
        }
    }

    @Override
    public boolean isDashboardShown() {
        return dashboard.isVisible();
    }

    @Override
    public void refreshTracking() {
        updateTracking();
    }

    @Override
    public void onDashboardClick() {
        showDashboard();
    }

    @Override
    public void onDashboardDismiss() {
        hideDashboard();
    }

    /**
     * Cancel previous countdown and start another for timeout purposes..
     */
    public void resetSantaCamCountdown() {
        // Sets a new 30-second deadline and drops any countdown already in progress.
        santaCamReturnCountdown.start();
    }
}
