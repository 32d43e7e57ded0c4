package com.google.android.santatracker.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.Loader;

/**
 * Loads the stops of the route from the route database, ordered by arrival, off the main thread.
 */
public class RouteCursorLoader extends Loader<Cursor> {

    /** The route database. */
    final RouteDatabase database;

    /**
     * Creates the loader.
     *
     * @param context a context of the app
     */
    public RouteCursorLoader(Context context) {
        super(context);
        database = RouteDatabase.getInstance(context);
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    protected void onForceLoad() {
        new RouteLoadTask(this).execute();
    }
}
