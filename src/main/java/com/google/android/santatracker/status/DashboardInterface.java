package com.google.android.santatracker.status;

/**
 * Interface to report back click events on the dashboard.
 */
public interface DashboardInterface {
    /**
     * Implemented by the host activity; onAttach throws ClassCastException otherwise.
     */
    void onDashboardClick();
    void onDashboardDismiss();
}
