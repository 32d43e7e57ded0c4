/*
 * Counts down a stop's stay until departure, updating the dashboard's countdown and presents count
 * and ticking the SantaCam return countdown. When it finishes it moves from the cursor's current
 * stop to its next stop, and moveToNextStop then starts an ArrivalTimer for the stop after it.
 */
package com.google.android.santatracker;

import android.os.CountDownTimer;

import com.google.android.santatracker.data.ClockUtil;

class TrackingTimer extends CountDownTimer {

    private int tickCount = 0;

    TrackingTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    final MainActivity activity;

    /**
     * The stops are read from the shared routeCursor at finish time, not when the timer is
     * created.
     */
    @Override
    public void onFinish() {
        // Move on to the next stop.
        this.activity.moveToNextStop(this.activity.routeCursor.getCurrentStop(),
                this.activity.routeCursor.getNextStop(),
                activity.routeCursor.shouldAnimate());
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.smallDashboard.setCountdown(millisUntilFinished);
        this.activity.smallDashboard.setPresentsCount(this.activity.currentSegment
                .getProgress(ClockUtil.now()));
        // Swap the layouts every seven ticks.
        if (tickCount % 7 == 0) {
            activity.smallDashboard.swapLayouts();
            tickCount = 0;
        }
        ++tickCount;
        this.activity.santaCamReturnCountdown.tick();
    }
}
