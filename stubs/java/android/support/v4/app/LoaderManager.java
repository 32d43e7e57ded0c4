// Stand-in for the Android support library's LoaderManager: starts loaders through the framework's.
package android.support.v4.app;

import android.os.Bundle;
import android.support.v4.content.Loader;

/**
 * Starts or reuses the loaders of an activity.
 */
public class LoaderManager {

    /** The framework's loader manager that does the work. */
    private final android.app.LoaderManager manager;

    LoaderManager(android.app.LoaderManager manager) {
        this.manager = manager;
    }

    /**
     * Starts the loader with the given id, or reuses the one already there.
     */
    public <D> void initLoader(int id, Bundle args, LoaderCallbacks<D> callbacks) {
        manager.initLoader(id, args, new FrameworkCallbacks<D>(callbacks));
    }

    /**
     * Callbacks of a loader's client.
     */
    public interface LoaderCallbacks<D> {
        /** Creates the loader with the given id. */
        Loader<D> onCreateLoader(int id, Bundle args);

        /** The loader has delivered its data. */
        void onLoadFinished(Loader<D> loader, D data);

        /** The loader's data is no longer available. */
        void onLoaderReset(Loader<D> loader);
    }

    /**
     * Hands the framework's loader callbacks on to the client's.
     */
    static class FrameworkCallbacks<D> implements android.app.LoaderManager.LoaderCallbacks<D> {

        /** The client's callbacks. */
        final LoaderCallbacks<D> callbacks;

        FrameworkCallbacks(LoaderCallbacks<D> callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public android.content.Loader<D> onCreateLoader(int id, Bundle args) {
            return callbacks.onCreateLoader(id, args);
        }

        @Override
        public void onLoadFinished(android.content.Loader<D> loader, D data) {
            callbacks.onLoadFinished((Loader<D>) loader, data);
        }

        @Override
        public void onLoaderReset(android.content.Loader<D> loader) {
            callbacks.onLoaderReset((Loader<D>) loader);
        }
    }
}
