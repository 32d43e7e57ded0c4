/*
 * Moves the small dashboard's card carousel on once a slide finishes; onCreateView attaches it
 * only to the slide-in animation.
 */
package com.google.android.santatracker.status;

import android.view.animation.Animation;

/**
 * Animation listener to advance to next frames.
 */
class SlideAnimationListener implements Animation.AnimationListener {
    final SmallDashboardFragment fragment;

    SlideAnimationListener(SmallDashboardFragment smallDashboardFragment) {
        fragment = smallDashboardFragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {}
    @Override
    public void onAnimationEnd(Animation animation) {
        // Fills the hidden card for the next swap through advance.
        this.fragment.advance();
    }
    @Override
    public void onAnimationRepeat(Animation animation) {}
}
