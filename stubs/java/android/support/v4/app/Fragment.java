// Stand-in for the Android support library's Fragment: the framework's fragment under the support
// package name, with the one inflater getter the app's code calls.
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * A fragment on top of the framework's.
 */
public class Fragment extends android.app.Fragment {

    /**
     * The inflater of the fragment's activity.
     */
    public LayoutInflater getLayoutInflater(Bundle savedInstanceState) {
        return getLayoutInflater();
    }
}
