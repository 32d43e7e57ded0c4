package com.google.android.santatracker.map;

/** Sets a new target for the present animation. */
class PresentStartRunnable implements Runnable {

    final PresentAnimator present;

    PresentStartRunnable(PresentAnimator present) {
        this.present = present;
    }

    @Override
    public void run() {
        // Projection and Santa position are read when this runs on the handler. setTarget also
        // unpauses the animator.
        present.setTarget(present.map.getProjection(), present.route.getSantaPosition());
    }
}
