// Stand-in for the maps client library: the lifecycle delegate that a map fragment hands its
// lifecycle steps to.
package com.google.android.gms.b;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Receives a fragment's lifecycle steps.
 */
public interface a {

    /**
     * Create view: returns the view to show.
     */
    View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * Resume.
     */
    void a();

    /**
     * Inflation from a layout, with the bundle holding the options read from the layout.
     */
    void a(Activity activity, Bundle attrs, Bundle savedInstanceState);

    /**
     * Create.
     */
    void a(Bundle savedInstanceState);

    /**
     * Pause.
     */
    void b();

    /**
     * Save state.
     */
    void b(Bundle outState);

    /**
     * Destroy view.
     */
    void c();

    /**
     * Destroy.
     */
    void d();

    /**
     * Low memory.
     */
    void e();
}
