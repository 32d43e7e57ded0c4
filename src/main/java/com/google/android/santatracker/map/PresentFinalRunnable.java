package com.google.android.santatracker.map;

/** Shows the present marker at the current position. */
class PresentFinalRunnable implements Runnable {

    final PresentAnimator present;

    PresentFinalRunnable(PresentAnimator present) {
        this.present = present;
    }

    @Override
    public void run() {
        // Posted when a destination is picked. It reads position when it runs, not when it was
        // posted.
        present.presentMarker.setPosition(present.position);
        present.presentMarker.setVisible(true);
    }
}
