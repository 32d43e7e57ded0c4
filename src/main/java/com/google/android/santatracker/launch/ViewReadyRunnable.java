package com.google.android.santatracker.launch;

/** Enables auto scrolling on the view. */
class ViewReadyRunnable implements Runnable {

    final VillageView v;

    ViewReadyRunnable(VillageView v) {
        this.v = v;
    }

    @Override
    public void run() {
        // Auto scrolling stays off until this runnable has run.
        v.autoScroll = true;
    }
}
