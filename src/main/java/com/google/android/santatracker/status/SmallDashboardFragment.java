package com.google.android.santatracker.status;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.santatracker.DashboardFragment;
import com.google.android.santatracker.R;
import com.google.android.santatracker.data.RouteStop;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * A fragment with a card interface to flip between next destination, countdown, presents and current location.
 */
public class SmallDashboardFragment extends Fragment {

    /**
     * Only the slide-in animation gets a listener, so advance runs once per swap, after the
     * incoming card finishes.
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private View layout1;
    private View layout2;
    private TextView text1;
    private TextView text2;
    private TextView label1;
    private TextView label2;
    /**
     * At 0, layout1 holds the next mode's texts and layout2 the current mode's; at 1 the roles
     * swap.
     */
    private int layoutIndex = 0;
    private boolean animating;
    /* Used to keep track of what to show next, in conjunction with the
     * layoutIndex.
     */
    private DisplayMode currentMode = DisplayMode.COUNTDOWN;

    /* Labels for card titles. */
    private static String presentsDeliveredLabel;
    /**
     * These labels are static, so all instances share the strings loaded by the last onCreateView.
     */
    private static String arrivingInLabel;
    private static String departingInLabel;
    private static String currentLocationLabel;
    private static String nextDestinationLabel;

    /* Content for next/curr destination, countdown, etc. */
    private String nextDestinationName;
    private String currentDestinationName;
    private String presentsText;
    private String countdownText;
    /**
     * Null until setCurrentDestination runs; until then setTexts leaves the countdown title
     * unchanged.
     */
    private String countdownLabel;
    private final NumberFormat numberFormat = NumberFormat.getIntegerInstance();
    /**
     * Formats millis as minutes and seconds, in UTC (set in onCreateView) so that no time zone
     * shifts them: 90,000 ms gives "01:30". setCountdown puts whole hours in front.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    private DashboardFragment dashboard = null;

    /** Allows the container to respond to a click on this fragment. */
    DashboardInterface dashboardListener;

    /**
     * Invoked by the listener attached to the animation to set up the hidden
     * (really, just inactive) view for the next animation to begin.
     */
    final void advance() {
        // Advance the next layout to be shown. Layouts are selected
        // as either 0 or 1 through the modulus operator.
        layoutIndex = (layoutIndex + 1) % 2;

        // Advance currentMode by one, wrapping on overflow.
        currentMode = DisplayMode.values()[(
                currentMode.ordinal() + 1) % DisplayMode.values().length];

        // Update text within the views to be animated.
        DisplayMode next = DisplayMode.values()[(
                currentMode.ordinal() + 1) % DisplayMode.values().length];
        // After advancing, next is the mode after the new current one, so this fills the card that
        // slides in on the next swap. The current mode's texts are already on the card just shown.
        setDisplayMode(next);
    }

    /**
     * Applies the texts of the specified mode if it is the current or the
     * next mode.
     *
     * @param newMode the mode to apply
     */
    private void setDisplayMode(final DisplayMode newMode) {
        // True when newMode is the mode after currentMode, whose card slides in next.
        boolean hidden =
            newMode == DisplayMode.values()[(
                currentMode.ordinal() + 1) % DisplayMode.values().length];

        // Texts for any other mode are only stored; advance writes them once their mode is next.
        if (newMode != currentMode && !hidden) {
            return;
        }

        switch (newMode) {
            case NEXT_DESTINATION:
                setTexts(nextDestinationLabel, nextDestinationName, hidden);
                break;
            case CURRENT_DESTINATION:
                setTexts(currentLocationLabel, currentDestinationName, hidden);
                break;
            case COUNTDOWN:
                setTexts(countdownLabel, countdownText, hidden);
                break;
            case PRESENTS:
                setTexts(presentsDeliveredLabel, presentsText, hidden);
                break;
            default:
                return;
        }
    }

    /**
     * Retrieves the appropriate text view to change the text arguments. Set one
     * of the texts to null to omit them.
     *
     * @param up next active view
     * @param title title text to change
     * @param body body text to change
     */
    private void setTexts(final String title, final String body,
        final boolean up) {
        final TextView header;
        final TextView content;
        // Writes to the layout opposite the current mode's. With layoutIndex 0, the next mode goes
        // to label1/text1 and the current mode to label2/text2.
        if ((layoutIndex > 0 && !up) || (layoutIndex <= 0 && up)) {
            header = label1;
            content = text1;
        } else {
            header = label2;
            content = text2;
        }
        // A null title or body keeps the view's previous text.
        if (title != null) {
            header.setText(title);
        }
        if (body != null) {
            content.setText(body);
        }
    }

    /**
     * Swaps layouts of the small dashboard on a two layout carousel model,
     * unless an animation is marked as running.
     */
    public void swapLayouts() {
        if (animating) {
            return;
        }
        // The card with the current mode slides out and the card with the next mode slides in.
        getHiddenLayout().startAnimation(slideOutAnimation);
        getVisibleLayout().startAnimation(slideInAnimation);
        getVisibleLayout().requestFocus();
    }

    /**
     * @return whether a flip animation is running
     */
    public boolean isAnimating() {
        return animating;
    }

    /**
     * Return visible layout.
     */
    private View getVisibleLayout() {
        // Returns the layout holding the next mode's texts, which slides in on a swap.
        return (layoutIndex > 0) ? layout2 : layout1;
    }

    /**
     * Return hidden layout.
     */
    private View getHiddenLayout() {
        // Returns the layout holding the current mode's texts, which slides out on a swap.
        return (layoutIndex > 0) ? layout1 : layout2;
    }

    /**
     * Inflates the small dashboard layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle unusedSavedInstance) {
        View view =
                inflater.inflate(R.layout.small_dashboard, container, false);
        // Dual layouts for card flip look and feel.
        layout1 = view.findViewById(R.id.smalldash_layout1);
        layout2 = view.findViewById(R.id.smalldash_layout2);
        // Main countdown/update texts.
        text1 = (TextView) view.findViewById(R.id.smalldash_text1);
        text2 = (TextView) view.findViewById(R.id.smalldash_text2);
        // Hint card titles.
        label1 = (TextView) view.findViewById(R.id.smalldash_label1);
        label2 = (TextView) view.findViewById(R.id.smalldash_label2);

        view.findViewById(R.id.smalldash_layout)
                .setOnClickListener(new DashboardClickListener(this));
        /* Load and configure animations. */
        slideInAnimation = AnimationUtils.loadAnimation(getActivity()
                .getApplicationContext(), R.anim.slide_in_bottom);
        slideInAnimation.setAnimationListener(new SlideAnimationListener(this));
        slideOutAnimation = AnimationUtils.loadAnimation(getActivity()
                .getApplicationContext(), R.anim.slide_out_top);
        // Initialize card label texts.
        presentsDeliveredLabel = getString(R.string.presents_delivered);
        arrivingInLabel = getString(R.string.arriving_in);
        departingInLabel = getString(R.string.departing_in);
        currentLocationLabel = getString(R.string.current_location);
        nextDestinationLabel = getString(R.string.next_destination);
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        setAnimating(false);
        return view;
    }

    /**
     * Sets the number of presents delivered.
     */
    public void setPresentsCount(long presentsCount) {
        // Uses locale grouping, e.g. 1234567 becomes "1,234,567" in an English locale.
        presentsText = numberFormat.format(presentsCount);
        setDisplayMode(DisplayMode.PRESENTS);
        // The full dashboard is optional; when set, each update is mirrored to it.
        if (dashboard != null) {
            dashboard.setPresents(presentsText);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement DashboardInterface; the rethrow names the activity
            // in the message.
            dashboardListener = (DashboardInterface) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DashboardInterface");
        }
    }

    public void setDashboard(DashboardFragment dashboardFragment) {
        this.dashboard = dashboardFragment;
    }

    /**
     * Updates the next destination display name.
     */
    public void setNextDestination(RouteStop stop) {
        if (stop != null) {
            nextDestinationName = stop.getName();
        } else {
            // A null stop means no next destination, so a placeholder name is shown.
            nextDestinationName = getActivity().getString(R.string.no_next_destination);
        }
        setDisplayMode(DisplayMode.NEXT_DESTINATION);

        if (dashboard != null) {
            dashboard.setNextLocation(nextDestinationName);
        }
    }

    /**
     * Updates the countdown display.
     */
    public void setCountdown(long millis) {
        // 5,430,000 ms gives "1:30:30".
        countdownText = (millis >= 3600000 ? millis / 3600000 + ":" : "") + timeFormat.format(millis);
        setDisplayMode(DisplayMode.COUNTDOWN);

        if (dashboard != null) {
            dashboard.setCountdown(countdownText);
        }
    }

    /**
     * Updates the current destination display name.
     */
    public void setCurrentDestination(RouteStop stop) {
        if (stop != null) {
            currentDestinationName = stop.getName();
            // At a stop the countdown runs to departure; in transit it runs to arrival. The new
            // title reaches the countdown card the next time COUNTDOWN is applied.
            countdownLabel = departingInLabel;
        } else {
            currentDestinationName = getActivity().getString(R.string.in_transit);
            countdownLabel = arrivingInLabel;
        }
        setDisplayMode(DisplayMode.CURRENT_DESTINATION);

        if (dashboard != null) {
            dashboard.setCurrentLocation(currentDestinationName);
            dashboard.setCountdownLabel(countdownLabel);
        }
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    /**
     * @return the small dashboard as placed on the host's screen (its smalldash_layout fills it)
     */
    public View getLayout() {
        return getView();
    }

}
