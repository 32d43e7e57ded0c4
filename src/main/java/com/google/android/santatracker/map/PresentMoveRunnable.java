package com.google.android.santatracker.map;

/** Moves the present marker to the current position. */
class PresentMoveRunnable implements Runnable {

    final PresentAnimator present;

    PresentMoveRunnable(PresentAnimator present) {
        this.present = present;
    }

    @Override
    public void run() {
        // Reads position when it runs, not when it was posted.
        present.presentMarker.setPosition(present.position);
    }
}
