package com.google.android.santatracker.status;

/**
 * Indicates which content to show in the status view.
 */
public enum DisplayMode {
    /**
     * Cards rotate in declaration order, wrapping from PRESENTS back to NEXT_DESTINATION.
     */
    NEXT_DESTINATION,
    CURRENT_DESTINATION,
    COUNTDOWN,
    PRESENTS
}
