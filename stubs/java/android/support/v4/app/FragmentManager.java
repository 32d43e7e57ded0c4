// Stand-in for the Android support library's FragmentManager: finds fragments through the framework's.
package android.support.v4.app;

/**
 * Looks up the fragments of an activity.
 */
public class FragmentManager {

    /** The framework's fragment manager that does the work. */
    private final android.app.FragmentManager manager;

    FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /**
     * The fragment with the given id, or null.
     */
    public Fragment findFragmentById(int id) {
        return (Fragment) manager.findFragmentById(id);
    }
}
