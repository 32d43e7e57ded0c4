package com.google.android.santatracker.launch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Layer that draws a single bitmap at a fixed, scaled position.
 */
public class SunLayer {

    private Bitmap bitmap;

    private Rect srcRect = new Rect();

    private Rect dstRect = new Rect();

    private int resId;

    private int referenceHeight;

    private int offsetY;

    private int offsetX;

    private float scale;

    private boolean loaded = false;

    /**
     * Constructs a sun layer.
     *
     * @param resId Resource ID for the sun layer bitmap
     * @param referenceHeight reference height for which to scale the layer
     */
    public SunLayer(int resId, int referenceHeight,
                    int offsetY, int offsetX) {
        this.resId = resId;
        this.referenceHeight = referenceHeight;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
    }

    /**
     * After recycle, draw skips the layer until load decodes the bitmap again.
     */
    public void recycle() {
        bitmap.recycle();
        bitmap = null;
        loaded = false;
    }

    /**
     * Decoded once until recycle(). Position and size are rescaled on every call; offsetX 50 at
     * scale 2 puts the left edge at 100.
     */
    public void load(Resources resources, int height) {
        if (!this.loaded) {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            loaded = true;
        }

        scale = (float) height / referenceHeight;

        dstRect.set(Math.round(offsetX * scale),
                Math.round(offsetY * scale),
                Math.round((offsetX + srcRect.width()) * scale),
                Math.round((offsetY + srcRect.height()) * scale));
    }

    /**
     * Fixed position: neither screenWidth nor scrolling moves the sun.
     */
    public void draw(Canvas canvas, int screenWidth) {
        if (loaded) {
            canvas.drawBitmap(bitmap, srcRect, dstRect, null);
        }
    }
}
