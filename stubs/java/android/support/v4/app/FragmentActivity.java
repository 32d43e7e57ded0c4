// Stand-in for the Android support library's FragmentActivity: an activity whose fragment and loader managers
// are the framework's, under the support library's names.
package android.support.v4.app;

import android.app.Activity;

/**
 * An activity that hosts support fragments and loaders.
 */
public class FragmentActivity extends Activity {

    /**
     * The activity's fragment manager.
     */
    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /**
     * The activity's loader manager.
     */
    public LoaderManager getSupportLoaderManager() {
        return new LoaderManager(getLoaderManager());
    }
}
