// Stand-in for the Android support library's Loader: the framework's Loader under the support package name.
package android.support.v4.content;

import android.content.Context;

/**
 * Loads data for a loader manager's client.
 */
public class Loader<D> extends android.content.Loader<D> {

    public Loader(Context context) {
        super(context);
    }
}
