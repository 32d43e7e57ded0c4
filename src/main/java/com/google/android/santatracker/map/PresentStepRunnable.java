package com.google.android.santatracker.map;

/** Shows the next present in the frame. */
class PresentStepRunnable implements Runnable {

    final PresentAnimator present;

    PresentStepRunnable(PresentAnimator present) {
        this.present = present;
    }

    @Override
    public void run() {
        // Counts 4-frame intervals after the flight; e.g. frame 208 with totalFrames 200 gives
        // step 2.
        present.showStep((present.frame - present.totalFrames) / 4);
    }
}
