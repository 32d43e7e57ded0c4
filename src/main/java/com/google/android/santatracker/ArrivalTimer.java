/*
 * Counts down to Santa's arrival at one stop and updates the small dashboard's presents count and
 * countdown on each tick. When it finishes it calls MainActivity.arriveAtStop, which replaces this
 * timer with a TrackingTimer that counts to departure.
 */
package com.google.android.santatracker;

import android.os.CountDownTimer;

import com.google.android.santatracker.data.ClockUtil;
import com.google.android.santatracker.data.RouteStop;

class ArrivalTimer extends CountDownTimer {
    private final RouteStop stop;
    private int tickCount = 0;
    final MainActivity activity;

    ArrivalTimer(MainActivity activity, long millisInFuture, long countDownInterval,
            RouteStop stop) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.stop = stop;
    }

    @Override
    public void onFinish() {
        // Let users know that Santa has arrived at a stop.
        this.activity.arriveAtStop(this.stop, true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.smallDashboard.setPresentsCount(this.activity.currentSegment
                .getProgress(ClockUtil.now()));
        this.activity.smallDashboard.setCountdown(millisUntilFinished);
        // tickCount starts at 0, so the layouts swap on the first tick; after the reset and
        // increment they swap again on every seventh tick.
        if (tickCount % 7 == 0) {
            activity.smallDashboard.swapLayouts();
            tickCount = 0;
        }
        ++tickCount;
        activity.santaCamReturnCountdown.tick();
    }
}
