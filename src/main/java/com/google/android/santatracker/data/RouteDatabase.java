package com.google.android.santatracker.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * SQLite storage of Santa's route: one table of stops. The start and end times are read from the
 * stored stops. close() closes the database; it opens again on the next use.
 */
public class RouteDatabase extends SQLiteOpenHelper {

    /** Name of the database file. */
    private static final String DATABASE_NAME = "route.db";

    /** Version of the schema. */
    private static final int DATABASE_VERSION = 1;

    /** Name of the stops table. */
    static final String TABLE_STOPS = "stops";

    /** Columns of the stops table, in the order readStop reads them. */
    static final String[] COLUMNS = {
            "id", "name", "lat", "lng", "arrival", "departure", "presents", "timestamp"
    };

    /** The single instance. */
    private static RouteDatabase instance;

    /** The application context the instance was made for. */
    private final Context appContext;

    /**
     * Creates the helper.
     *
     * @param context the application context
     */
    private RouteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        appContext = context;
    }

    /**
     * Returns the single instance of the application.
     *
     * @param context a context of the app
     * @return the instance
     */
    public static synchronized RouteDatabase getInstance(Context context) {
        // A new application (a new app run in the same process) gets a new instance.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new RouteDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_STOPS + " (id INTEGER PRIMARY KEY, name TEXT, "
                + "lat REAL, lng REAL, arrival INTEGER, departure INTEGER, presents INTEGER, "
                + "timestamp INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one version of the schema exists.
    }

    /**
     * Returns the take-off time: the departure of the first stop.
     *
     * @return the time in ms, 0 when no route is stored
     */
    public long getStartTime() {
        return queryLong("SELECT departure FROM " + TABLE_STOPS + " ORDER BY arrival LIMIT 1");
    }

    /**
     * Returns the end of the route: the arrival at the last stop.
     *
     * @return the time in ms, 0 when no route is stored
     */
    public long getEndTime() {
        return queryLong("SELECT MAX(arrival) FROM " + TABLE_STOPS);
    }

    /**
     * Runs a query whose first column of its first row is a number.
     *
     * @param sql the query
     * @return the number, 0 when there is no row
     */
    private long queryLong(String sql) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, null);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns a stop.
     *
     * @param id the identifier of the stop
     * @return the stop, null when there is none with that identifier
     */
    public RouteStop getStop(int id) {
        Cursor cursor = getReadableDatabase().query(TABLE_STOPS, COLUMNS, "id = ?",
                new String[] {Integer.toString(id)}, null, null, null);
        try {
            return cursor.moveToFirst() ? readStop(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns all stops ordered by arrival.
     *
     * @return a cursor over the stops, in the columns readStop reads
     */
    Cursor getStops() {
        return getReadableDatabase().query(TABLE_STOPS, COLUMNS, null, null, null, null,
                "arrival");
    }

    /**
     * Replaces the stored route.
     *
     * @param stops the stops of the new route
     */
    void replaceRoute(List<RouteStop> stops) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(TABLE_STOPS, null, null);
            for (RouteStop stop : stops) {
                ContentValues values = new ContentValues();
                values.put("id", stop.id);
                values.put("name", stop.getName());
                values.put("lat", stop.location.latitude);
                values.put("lng", stop.location.longitude);
                values.put("arrival", stop.arrivalTime);
                values.put("departure", stop.departureTime);
                values.put("presents", stop.presents);
                values.put("timestamp", stop.timestamp);
                db.insert(TABLE_STOPS, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Removes the stored route. */
    public void clear() {
        getWritableDatabase().delete(TABLE_STOPS, null, null);
    }

    /**
     * Reads the stop at the cursor's position.
     *
     * @param cursor a cursor over the columns COLUMNS
     * @return the stop
     */
    static RouteStop readStop(Cursor cursor) {
        return new RouteStop(cursor.getInt(0), cursor.getString(1),
                new LatLng(cursor.getDouble(2), cursor.getDouble(3)), cursor.getLong(4),
                cursor.getLong(5), cursor.getLong(6), cursor.getLong(7));
    }
}
