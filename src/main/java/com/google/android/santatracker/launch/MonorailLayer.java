/*
 * Draws one bitmap that moves horizontally along a wide strip, at a speed given as a share of
 * screen width per second, and paints it only while it overlaps the visible window. load must run
 * before draw paints anything. load decodes the bitmap only once, but it recomputes scale,
 * vertical bounds and speed on every call, so it can be called again after a size change. draw
 * advances the position from wall-clock time, wraps it, and moves it into screen coordinates
 * relative to the village scroll offset.
 */
package com.google.android.santatracker.launch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.android.santatracker.R;

/**
 * Layer that horizontally shuttles a bitmap across the screen at a fixed rate of
 * speed. Only works with one bitmap.
 */
public class MonorailLayer {

    private Rect srcRect = new Rect();

    private Rect dstRect = new Rect();

    private Rect intersectRect = new Rect();

    private Bitmap bitmap;

    /**
     * offsetX starts at Float.MAX_VALUE, so the first draw is already past railWidth and wraps
     * straight to -railWidth.
     */
    private float scale, offsetX = Float.MAX_VALUE, speed;

    private long lastTime = System.currentTimeMillis(), now;

    private int resId, referenceHeight, offsetY;

    private boolean fromRight, loaded = false;

    public MonorailLayer(int resId, int referenceHeight,
                         int offsetY, boolean fromRight) {
        this.resId = resId;
        this.referenceHeight = referenceHeight;
        this.offsetY = offsetY;
        this.fromRight = fromRight;
    }

    public void recycle() {
        bitmap.recycle();
        bitmap = null;
        loaded = false;
    }

    public void load(Resources resources, int height) {
        if (!this.loaded) {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            loaded = true;
        }
        // Example: height 1000 and referenceHeight 500 give scale 2, so offsetY 100 and a 50px
        // bitmap map to top 200 and bottom 300.
        scale = (float) height / referenceHeight;
        dstRect.set(0, Math.round(offsetY * scale), 0, Math.round(
                (offsetY + srcRect.height()) * scale));
        // A resource value of 20 gives 0.2, which is a fifth of the screen width per second.
        speed = resources
                .getInteger(R.integer.monorailPercentagePerSecond) / 100.0f;
    }

    public void draw(Canvas canvas, int screenWidth, int railWidth,
                  int villageOffsetX) {
        if (loaded) {
            now = System.currentTimeMillis();
            // Example: 50 ms elapsed, screenWidth 1080 and speed 0.2 add 0.05 × 1080 × 0.2 = 10.8
            // px.
            offsetX += ((now - lastTime) / 1000.0f) * screenWidth * speed;
            lastTime = now;

            // Once past railWidth, the position wraps to its negative.
            if (offsetX > railWidth) {
                offsetX = -railWidth;
            }

            // With fromRight set, the left edge follows offsetX; otherwise it is mirrored as
            // screenWidth minus offsetX, so the bitmap travels the other way.
            if (fromRight) {
                dstRect.left = Math.round(offsetX);
            } else {
                dstRect.left = Math.round(screenWidth - offsetX);
            }
            dstRect.right = dstRect.left
                    + Math.round(srcRect.width() * scale);

            // The window is one screen wide and centred on villageOffsetX in strip coordinates;
            // screenWidth 1080 and offset 200 give -340 to 740.
            intersectRect.left = Math.round(-screenWidth / 2 + villageOffsetX);
            intersectRect.top = dstRect.top;
            intersectRect.right = Math.round(screenWidth / 2 + villageOffsetX);
            intersectRect.bottom = dstRect.bottom;

            boolean intersect = intersectRect.intersects(dstRect.left, dstRect.top,
                    dstRect.right, dstRect.bottom);

            if (intersect) {
                // Subtracting the window's left edge turns strip coordinates into screen
                // coordinates: a left edge of 500 with a window starting at -340 draws at 840.
                dstRect.left = dstRect.left - intersectRect.left;
                dstRect.right = dstRect.left
                        + Math.round(srcRect.width() * scale);
                canvas.drawBitmap(bitmap, srcRect, dstRect, null);
            }
        }
    }
}
