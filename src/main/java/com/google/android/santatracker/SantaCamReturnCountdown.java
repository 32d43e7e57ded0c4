/*
 * Returns the map to SantaCam after a pause. start sets a deadline 30 seconds ahead, and tick is
 * driven by the activity's per-second timers. On the first tick after the deadline, five seconds
 * are armed. The next five ticks show 5, 4, 3, 2 and 1 in the message, fading it in on 5, and the
 * following tick calls startFollowing and fades the message out. cancel only clears the deadline.
 */
package com.google.android.santatracker;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.google.android.santatracker.map.SantaMapFragment;

public class SantaCamReturnCountdown {
    /**
     * These fields are static, so each new instance overwrites them from resources.
     */
    private static String returnInOneSecondText;

    private static String returnInSecondsText;

    private long returnDeadline;

    /**
     * -1 means no countdown is shown; 5 down to 1 are the visible seconds; 0 means the map returns
     * on the next tick.
     */
    private int secondsRemaining = -1;

    private Animation fadeOutAnim, fadeInAnim;

    private View view;

    private TextView textView;

    private SantaMapFragment mapFragment;

    public SantaCamReturnCountdown(Context context, SantaMapFragment mapFragment,
            TextView textView, View view) {
        returnInOneSecondText = context.getResources().getString(
                R.string.returning_to_santa_cam_in_1second);
        returnInSecondsText = context.getResources()
                .getString(R.string.returning_to_santa_cam_in_seconds);
        fadeOutAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        fadeInAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        this.view = view;
        this.textView = textView;
        this.mapFragment = mapFragment;
    }

    public void tick() {
        if (secondsRemaining > 0) {
            if (secondsRemaining > 1) {
                // returnInSecondsText is a format string that takes the number of seconds left.
                this.textView.setText(String.format(returnInSecondsText, secondsRemaining));
            } else {
                this.textView.setText(returnInOneSecondText);
            }
            if (secondsRemaining == 5) {
                view.startAnimation(fadeInAnim);
            }
            --secondsRemaining;
        } else if (secondsRemaining == 0) {
            mapFragment.startFollowing(true);
            --secondsRemaining;
            view.startAnimation(fadeOutAnim);
        } else if (returnDeadline > 0 && System.currentTimeMillis() >= returnDeadline) {
            // Time to start the countdown
            secondsRemaining = 5;
        }
    }

    public void cancel() {
        // Clearing the deadline stops a new countdown from being armed; secondsRemaining is left
        // as it is.
        returnDeadline = -1;
    }

    public void start() {
        returnDeadline = System.currentTimeMillis() + 30000L;
        // Resetting to -1 hides any visible countdown from tick's first two branches, so the wait
        // starts over from the new deadline.
        secondsRemaining = -1;
    }
}
