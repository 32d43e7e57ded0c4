/*
 * Sets the village view's autoScroll flag when run, switching its automatic scrolling on.
 */
package com.google.android.santatracker.launch;

/** Enables auto scrolling on the view. */
class ViewReadyRunnable implements Runnable {

    final VillageView villageView;

    ViewReadyRunnable(VillageView villageView) {
        this.villageView = villageView;
    }

    @Override
    public void run() {
        villageView.autoScroll = true;
    }
}
