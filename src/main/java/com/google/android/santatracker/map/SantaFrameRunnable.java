package com.google.android.santatracker.map;

/** Draws one frame of Santa's flight and posts the next while the leg lasts. */
class SantaFrameRunnable implements Runnable {

    /** The route whose Santa is moved. */
    final SantaRoute route;

    /**
     * @param route the route whose Santa is moved
     */
    SantaFrameRunnable(SantaRoute route) {
        this.route = route;
    }

    @Override
    public void run() {
        route.onFrame();
    }
}
