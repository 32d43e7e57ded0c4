// Stand-in for the maps client library's renderer: the view that shows a map.
package com.google.android.gms.internal.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.LatLng;

/**
 * Draws the map on a plain background (no tiles): polylines as lines, visible markers as their
 * images, and the open info window above its marker. Taps go to the info window, a marker or the
 * map, in that order.
 */
final class MapSurface extends View {

    /**
     * Colour of the background.
     */
    private static final int BACKGROUND = 0xFFE4ECF2;

    /**
     * The map shown.
     */
    private final MapRenderer map;

    /**
     * Paint of lines and the info window's frame.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Largest move in pixels between touch down and up that still counts as a tap.
     */
    private final int touchSlop;

    /**
     * Where the last touch went down.
     */
    private float downX, downY;

    /**
     * @param context the context of the view
     * @param map the map shown
     */
    MapSurface(Context context, MapRenderer map) {
        super(context);
        this.map = map;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Draws background, polylines, markers and the open info window.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(BACKGROUND);
        MercatorProjection projection = map.l();

        paint.setStyle(Paint.Style.STROKE);
        for (PolylineRenderer polyline : map.polylines) {
            paint.setColor(polyline.color);
            paint.setStrokeWidth(polyline.width);
            Point from = null;
            for (LatLng point : polyline.points) {
                Point to = projection.toScreen(point);
                if (from != null) {
                    canvas.drawLine(from.x, from.y, to.x, to.y, paint);
                }
                from = to;
            }
        }

        for (MarkerRenderer marker : map.markers) {
            RectF bounds = markerBounds(marker, projection);
            if (bounds != null) {
                canvas.drawBitmap(marker.icon.getBitmap(), bounds.left, bounds.top, null);
            }
        }

        Rect window = infoWindowBounds(projection);
        if (window != null) {
            if (map.infoWindowIsContents) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.WHITE);
                canvas.drawRect(window, paint);
            }
            canvas.save();
            canvas.translate(window.left, window.top);
            map.infoWindow.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * A touch that goes up close to where it went down is a tap.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) <= touchSlop) {
            tap(event.getX(), event.getY());
        }
        return true;
    }

    /**
     * A tap on the open info window goes to the info-window-click listener; else on the top
     * visible marker to the marker-click listener (its info window opens unless the listener
     * handles the tap); else to the map-click listener with the tapped position.
     */
    private void tap(float x, float y) {
        MercatorProjection projection = map.l();
        Rect window = infoWindowBounds(projection);
        if (window != null && window.contains((int) x, (int) y)) {
            if (map.infoWindowClickListener != null) {
                map.infoWindowClickListener.a(map.infoWindowMarker);
            }
            return;
        }
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            MarkerRenderer marker = map.markers.get(i);
            RectF bounds = markerBounds(marker, projection);
            if (bounds != null && bounds.contains(x, y)) {
                if (map.markerClickListener == null || !map.markerClickListener.a(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (map.mapClickListener != null) {
            map.mapClickListener.a(projection.fromScreen(x, y));
        }
    }

    /**
     * @return where marker's image is drawn, or null when it is hidden or has no image
     */
    private RectF markerBounds(MarkerRenderer marker, MercatorProjection projection) {
        if (!marker.visible || marker.icon == null || marker.icon.getBitmap() == null) {
            return null;
        }
        Bitmap bitmap = marker.icon.getBitmap();
        Point point = projection.toScreen(marker.position);
        float left = point.x - marker.anchorU * bitmap.getWidth();
        float top = point.y - marker.anchorV * bitmap.getHeight();
        return new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight());
    }

    /**
     * Measures and lays out the open info window.
     *
     * @return where it is drawn, centred just above its marker's image, or null when none is open
     */
    private Rect infoWindowBounds(MercatorProjection projection) {
        MarkerRenderer marker = map.infoWindowMarker;
        if (marker == null) {
            return null;
        }
        View window = map.infoWindow;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        window.measure(unspecified, unspecified);
        window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
        Point point = projection.toScreen(marker.position);
        RectF image = markerBounds(marker, projection);
        int bottom = image == null ? point.y : (int) image.top;
        int left = point.x - window.getMeasuredWidth() / 2;
        return new Rect(left, bottom - window.getMeasuredHeight(), left + window.getMeasuredWidth(), bottom);
    }
}
