package com.google.android.santatracker.launch;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.santatracker.EarthAppChecker;
import com.google.android.santatracker.EndpointConfig;
import com.google.android.santatracker.MapSupport;
import com.google.android.santatracker.R;
import com.google.android.santatracker.SoundPlayer;
import com.google.android.santatracker.data.ClockUtil;
import com.google.android.santatracker.data.ContactSantaTask;
import com.google.android.santatracker.data.FetchResult;
import com.google.android.santatracker.data.RouteDatabase;
import com.google.android.santatracker.data.TrackSantaTask;

/**
 * Startup activity.
 */
public class StartupActivity extends FragmentActivity implements FetchResult {

    /** The contact santa UI reference. */
    private TextView statusText;

    /** Artistic snow scene. */
    VillageView villageView;

    /** Track Santa button. */
    private Button trackButton;

    /** days. */
    TextView daysText;
    /** days. */
    TextView daysText2;
    /** Hours. */
    TextView hoursText;
    /** Hours. */
    TextView hoursText2;
    /** Minutes. */
    TextView minutesText;
    /** Minutes. */
    TextView minutesText2;
    /** Seconds. */
    TextView secondsText;
    /** Seconds. */
    TextView secondsText2;

    /** Timer Layout reference. */
    private View timerLayout;

    /** Take off Layout reference. */
    private View takeOffView;

    /** Legal text. */
    private TextView legalText;

    /** Google logo. */
    private ImageView googleImage;

    /** Earth link. */
    private ImageView earthImage;

    /** Sound player. */
    private SoundPlayer soundPlayer;

    /** Storage for Santa's route data. */
    private RouteDatabase routeDatabase;

    /** Persistent storage for Santa's state. */
    private ClockUtil santaState;

    /** Slide animations, loaded when a countdown starts. */
    Animation slideInBottomA;
    Animation slideOutTopA;
    Animation slideInBottomB;
    Animation slideOutTopB;
    Animation slideInBottomC;
    Animation slideOutTopC;
    Animation slideInBottomD;
    Animation slideOutTopD;

    /** The countdown timer component. */
    CountDownTimer countdownTimer;

    /** Posts tracking retries to UI thread. */
    Handler uiHandler = new Handler();

    /** Runs tracking recovery task. */
    private Runnable trackRetryRunnable = new TrackRetryRunnable(this);

    /** Runs contact recovery task. */
    private Runnable contactRetryRunnable = new ContactRetryRunnable(this);

    /** Task that contacts Santa. */
    ContactSantaTask contactSantaTask;

    /** The track santa async task. */
    TrackSantaTask trackSantaTask;

    /** The Handler for this thread. */
    private Handler handler;

    /** Delay between tracking attempts (in ms). */
    private int retryDelayMs = 30000;

    /** Fingerprint of the locked-on route. */
    String fingerprint = null;

    /** Whether Santa is currently tracked. */
    private boolean santaTracked = false;

    /** Whether Google Earth is installed. */
    private boolean earthInstalled = false;

    /** Whether Play Services are available. */
    private boolean playServicesAvailable = false;

    boolean daysVisible = true;

    boolean hoursVisible = true;

    boolean minutesVisible = true;

    boolean secondsVisible = true;

    /**
     * Show status string.
     *
     * @param textResourceId the resource ID of the text to show
     */
    private void showStatus(int textResourceId) {
        // only show statuses before tracking button is present
        if (trackButton.getVisibility() != View.VISIBLE) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(textResourceId);
        }
    }

    /**
     * Show play services error dialog.
     */
    private void showErrorDialog(int errorCode) {
        Dialog dialog = GooglePlayServicesUtil.getErrorDialog(errorCode, this, 0);
        dialog.show();
        dialog.setOnDismissListener(new DismissFinishListener(this));
    }

    /**
     * Start a count down.
     *
     * @param countdownMillis milliseconds until the countdown ends.
     */
    private void startCountdown(long countdownMillis) {
        showTimer();

        // Cancel any earlier timer so two timers never tick into the same TextViews.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }

        // Each of A to D gets its own slide-in and slide-out instance, so no two share animation
        // state.
        slideInBottomA = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        slideOutTopA = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
        slideInBottomB = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        slideOutTopB = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
        slideInBottomC = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        slideOutTopC = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);
        slideInBottomD = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_in_bottom);
        slideOutTopD = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_out_top);

        // Ticks every 1000 ms until countdownMillis has passed.
        countdownTimer = new CountdownTextTimer(this, countdownMillis, 1000);

        countdownTimer.start();
    }

    /**
     * Start tracking Santa.
     *
     * @param fingerprint the fingerprint of the route to lock on
     */
    void startTracking(String fingerprint) {
        // Only one tracking task runs at a time. A call made while one is RUNNING is ignored,
        // along with its fingerprint. A finished or cancelled task is replaced by a new instance
        // instead of being executed again.
        if (trackSantaTask == null || !trackSantaTask.getStatus().equals(AsyncTask.Status.RUNNING)) {
            trackSantaTask = new TrackSantaTask(fingerprint, this, routeDatabase, santaState);
            trackSantaTask.execute();
        }
    }

    /** Brings the screen in line with the current state. */
    private void refreshState() {
        // not yet in the countdown state (2): reset everything
        if (santaState.getState() != 2) {
            // Stored route data and state are wiped before switching to state 2, so this block
            // runs once per reset, not on every refresh.
            routeDatabase.clear();
            santaState.reset();
            santaState.setState(2);

            // A negative offset means none has been assigned yet. A random value in [0, 1) is
            // stored for the contact tasks made from then on.
            if (santaState.getOffset() < 0f) {
                float offset = (float) Math.random();
                santaState.setOffset(offset);
            }

            createContactTask();
            startContactTask();
        }

        if (santaState.isContacting()) {
            hideTrackButton();

            // The message is refreshed only if a status is already shown; a hidden status stays
            // hidden.
            if (statusText.getVisibility() == View.VISIBLE) {
                showStatus(R.string.contacting_santa_);
            }

            hideTimer();
        } else if (santaState.isCountingDown()) {
            updateCountdown();
        } else {
            // compare against the fixed take-off time
            if (System.currentTimeMillis() > 1356336060000L) {
                hideTimer();
            } else {
                // Remaining time in ms; 90000 ms before take-off starts a 90-second countdown.
                long nextStart = 1356336060000L - System.currentTimeMillis();
                startCountdown(nextStart);
            }
        }
    }

    /** Shows the take-off button and reverts the state of the screen from tracking mode. */
    final void showTrackButton() {
        trackButton.setVisibility(View.VISIBLE);
        hideStatus();

        // The Earth link appears only when Google Earth is installed and Santa is not currently
        // tracked.
        if (santaTracked || !earthInstalled) {
            earthImage.setVisibility(View.GONE);
        } else {
            earthImage.setVisibility(View.VISIBLE);
        }
    }

    /** Hides the track button. */
    private void hideTrackButton() {
        trackButton.setVisibility(View.GONE);
        // INVISIBLE, unlike GONE, keeps the Earth link's space in the layout.
        earthImage.setVisibility(View.INVISIBLE);
    }

    /** Updates the countdown. */
    private void updateCountdown() {
        long gameStartTime = routeDatabase.getStartTime();
        long gameEndTime = routeDatabase.getEndTime();

        // if we're before take-off
        if (gameStartTime > ClockUtil.now()) {
            // Before take-off, schedule the take-off notification and count down to the start time
            // held in the route data.
            MapSupport.scheduleNotification(getApplicationContext(), gameStartTime, 1);
            startCountdown(gameStartTime - ClockUtil.now());
        }
        // if Santa has already taken off
        else if (gameEndTime > ClockUtil.now()) {
            showTrackButton();
            hideTimer();
        } else { // Santa has finished
            hideTimer();

            // notify user finished
            Toast.makeText(getApplicationContext(), "Santa is finished.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the timer.
     */
    final void hideTimer() {
        timerLayout.setVisibility(View.INVISIBLE);
        takeOffView.setVisibility(View.INVISIBLE);

    }

    /**
     * Shows the timer.
     */
    private void showTimer() {
        timerLayout.setVisibility(View.VISIBLE);
        takeOffView.setVisibility(View.VISIBLE);

    }



    /** Creates the contact task for Santa. */
    private void createContactTask() {
        contactSantaTask =
                new ContactSantaTask(this, routeDatabase, santaState.getOffset(), santaState);
    }

    /** Starts the contact async task. */
    final void startContactTask() {
        // Only a PENDING task is executed, so a running or finished task is never started twice.
        // createContactTask must supply a new task for each attempt.
        if (contactSantaTask != null && contactSantaTask.getStatus().equals(AsyncTask.Status.PENDING)) {
            showStatus(R.string.contacting_santa_);
            contactSantaTask.execute();
        }
    }

    /** Hides status view. */
    private void hideStatus() {
        statusText.setVisibility(View.GONE);
    }

    /**
     * Checks if Google Play services is available. Shows an error dialog if there is a fixable problem.
     *
     * @return true if there are no issues preventing Santa Tracker from running
     */
    private boolean checkPlayServices() {
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // A recoverable error shows the Play Services dialog but still returns false.
        if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
            showErrorDialog(status);
            return false;
        }
        if (status != ConnectionResult.SUCCESS) {
            // could not be fixed
            return false;
        }
        // no issues
        return true;
    }

    @Override
    public void onContactSuccess(long delay) {
        // Clears the scheduled contact before the next retry is posted below.
        ContactSantaTask.cancelScheduled();

        hideStatus();
        // The finished task cannot run again, so a new one is made for the retry posted after
        // delay ms.
        createContactTask();
        handler.postDelayed(contactRetryRunnable, delay);
        refreshState();
    }

    @Override
    public void onTrackingSuccess() {
        Log.d("SantaStart", "Tracked Santa.");

        // A successful track resets the back-off to its 30000 ms base.
        retryDelayMs = 30000;
        updateCountdown();
    }

    @Override
    public void onTakeOffTimeUpdate(long takeOffTime) {
        if (santaState.isCountingDown()) {
            updateCountdown();
        }
    }

    /**
     * Record fingerprint and actually track Santa.
     *
     * @param fingerprint the identifier of the recording
     */
    @Override
    public void onLockOn(String fingerprint) {
        Log.d("SantaStart", "Lock-on established.");
        this.fingerprint = fingerprint;
        startTracking(this.fingerprint);
    }

    @Override
    public void onTrackingFailed() {
        // back off: grow the delay by half, up to five minutes
        int delayMs = (int) (retryDelayMs * 1.5f);

        // The delay grows 30000, 45000, 67500, 101250, 151875, 227812 ms, then is capped at
        // 300000.
        if (delayMs > 300000) {
            delayMs = 300000;
        }

        retryDelayMs = delayMs;

        Log.d("SantaStart", "Couldn't track Santa, trying again in:" + delayMs);

        // While tracking keeps failing, the countdown is stopped and the status text shows
        // instead.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        showStatus(R.string.still_trying_to_reach_santa);
        // The retry is posted to uiHandler so that onPause can remove it.
        uiHandler.postDelayed(trackRetryRunnable, delayMs);
    }

    @Override
    public void onSantaTrackedChanged(boolean missionEnabled) {
        santaTracked = missionEnabled;
    }

    @Override
    public void onTrackingStatusChanged(boolean enabled) {
        Log.d("SantaStart", "Santa's new tracking status: " + enabled);
        refreshState();
    }

    @Override
    public void onContactStarted() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (trackSantaTask != null) {
            trackSantaTask.cancel();
        }
        if (contactSantaTask != null) {
            contactSantaTask.cancel();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * {@inheritDoc}.
     *
     * @param savedInstanceState the Bundle containing the saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup);

        EndpointConfig.initEndpoint();

        // Must exist before any callback posts contactRetryRunnable to it.
        handler = new Handler();

        santaState = ClockUtil.getInstance(getApplicationContext());
        soundPlayer = new SoundPlayer(getApplicationContext());

        routeDatabase = RouteDatabase.getInstance(getApplicationContext());

        statusText = (TextView) findViewById(R.id.statusText);
        villageView = (VillageView) findViewById(R.id.villageView);
        daysText = (TextView) findViewById(R.id.tvDays);
        daysText2 = (TextView) findViewById(R.id.tvDays2);
        hoursText = (TextView) findViewById(R.id.tvHours);
        hoursText2 = (TextView) findViewById(R.id.tvHours2);
        minutesText = (TextView) findViewById(R.id.tvMinutes);
        minutesText2 = (TextView) findViewById(R.id.tvMinutes2);
        secondsText = (TextView) findViewById(R.id.tvSeconds);
        secondsText2 = (TextView) findViewById(R.id.tvSeconds2);
        timerLayout = findViewById(R.id.layoutTimer_ref);
        takeOffView = findViewById(R.id.tvTakeOff);

        LegalClickListener legalClickListener = new LegalClickListener(this);
        legalText = (TextView) findViewById(R.id.legal);
        legalText.setOnClickListener(legalClickListener);
        googleImage = (ImageView) findViewById(R.id.google);
        googleImage.setOnClickListener(legalClickListener);

        earthImage = (ImageView) findViewById(R.id.earth);
        earthImage.setOnClickListener(new EarthLaunchClickListener(this));

        trackButton = (Button) findViewById(R.id.buttonTrackSanta);
        trackButton.setOnClickListener(new MainLaunchClickListener(this));

        // Play Services are checked only after every view is bound, because refreshState and the
        // hide calls below use those views.
        playServicesAvailable = checkPlayServices();
        if (playServicesAvailable) {
            santaTracked = santaState.isTrackerEnabled();
            earthInstalled = EarthAppChecker.isGoogleEarthInstalled(getApplicationContext());
            MapSupport.initialize();

            final Intent startIntent = getIntent();
            int startVal = startIntent.getIntExtra("SANTA_STARTUPACTIVITY_ACTION", -1);

            // Tracking starts at once only with action extra 1 and no contact in progress. Any
            // other launch goes through refreshState, including one without the extra (-1).
            if (santaState.isContacting() || startVal != 1) {
                refreshState();
            } else {
                // start tracking immediately with the route fingerprint from the intent
                final String immediateFingerprint = startIntent
                        .getStringExtra("ACTION_NEWROUTE_FINGERPRINT");
                // getStringExtra gives null when the fingerprint extra is absent, and that null is
                // passed on.
                startTracking(immediateFingerprint);
            }
        } else {
            hideTimer();
            hideStatus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        soundPlayer.releaseAll();

        // Tasks are cancelled and dropped, so startTracking and onResume build new ones.
        if (trackSantaTask != null) {
            trackSantaTask.cancel();
            trackSantaTask = null;
        }

        if (contactSantaTask != null) {
            contactSantaTask.cancel();
            contactSantaTask = null;
        }

        // Removes every retry posted to uiHandler, and the contact posted to handler, so none fires
        // while paused; onResume schedules the contact again.
        uiHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacks(contactRetryRunnable);
    }

    /**
     * {@inheritDoc}.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is started without Play Services; onCreate already hid the timer and status in
        // that case.
        if (playServicesAvailable) {
            soundPlayer.play(R.raw.birds_ambient, true, true);
            createContactTask();
            ContactSantaTask.schedule(contactRetryRunnable, getApplicationContext(), uiHandler);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads layer bitmaps and recomputes the scroll limit at the view's current size.
        villageView.updateSizes();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ticks on while the screen is only hidden, and stops with it.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void onContactFailed() {
        Log.d("SantaStart", "Could not contact Santa.");

        createContactTask();
        // The retry is queued through uiHandler, whose callbacks onPause removes.
        ContactSantaTask.schedule(contactRetryRunnable, uiHandler);

        // hide track button - nothing to do until Santa feed is up again
        trackButton.setVisibility(View.GONE);
        earthImage.setVisibility(View.GONE);
        showStatus(R.string.still_trying_to_reach_santa);
    }


}
