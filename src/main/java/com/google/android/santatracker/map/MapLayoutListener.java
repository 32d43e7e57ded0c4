package com.google.android.santatracker.map;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Sets the map up on the first layout that gives the fragment's view a height, then removes
 * itself.
 */
class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /** The fragment whose map is set up. */
    final SantaMapFragment fragment;

    /** The fragment's view, waited on for a height. */
    final View view;

    /**
     * @param fragment the fragment whose map is set up
     * @param view the fragment's view
     */
    MapLayoutListener(SantaMapFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    /** Does what SantaMapFragment.onResume() does for a measured view, once. */
    @Override
    public void onGlobalLayout() {
        if (view.getHeight() > 0) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            fragment.setupMap();
            fragment.host.onMapReady();
        }
    }
}
