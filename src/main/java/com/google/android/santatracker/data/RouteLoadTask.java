package com.google.android.santatracker.data;

import android.database.Cursor;
import android.os.AsyncTask;

/**
 * Queries the stops of the route in the background and delivers them to a RouteCursorLoader.
 */
class RouteLoadTask extends AsyncTask<Void, Void, Cursor> {

    /** The loader the stops are delivered to. */
    final RouteCursorLoader loader;

    /**
     * Creates the task.
     *
     * @param loader the loader the stops are delivered to
     */
    RouteLoadTask(RouteCursorLoader loader) {
        this.loader = loader;
    }

    @Override
    protected Cursor doInBackground(Void... params) {
        Cursor cursor = loader.database.getStops();
        // Fills the cursor's window here rather than on the main thread.
        cursor.getCount();
        return cursor;
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        loader.deliverResult(cursor);
    }
}
