package com.google.android.santatracker.launch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.util.ArrayList;

/**
 * Horizontal strip of bitmap tiles moving at its own parallax speed. Tiles are decoded downsampled
 * by sampleSize and scaled back up when drawn.
 */
public class ParallaxLayer {

    private final int[] resourceIds;

    private ArrayList<Bitmap> bitmaps;

    private int referenceHeight, bitmapHeight;

    private final int offset;

    private int bitmapWidth, totalWidth;

    private float scale;

    private final float speed;

    private boolean loaded = false;

    private static int sampleLimit = 5;

    Rect srcRect = new Rect();

    Rect dstRect = new Rect();

    float tileIndexF, tileFraction;

    int tileIndex;

    float endTileF, endFraction;

    int endTile;

    int drawIndex;

    private int sampleSize;

    public ParallaxLayer(int[] resourceIds, int referenceHeight, int offset,
            float speed, int sampleSize) {
        this.resourceIds = resourceIds;
        bitmaps = new ArrayList<Bitmap>(resourceIds.length);
        this.referenceHeight = referenceHeight;
        this.offset = offset;
        // The parallax factor is divided by 1.5 once more here.
        this.speed = speed / 1.5f;
        this.sampleSize = sampleSize;
    }

    public void recycle() {
         for (int i = 0; i < bitmaps.size(); i++) {
         bitmaps.get(i).recycle();
         bitmaps.set(i, null);
         }

        bitmaps.clear();

        bitmapHeight = bitmapWidth = totalWidth = 1;
        loaded = false;
    }

    /**
     * Bitmaps are decoded only once until recycle(); the scale is recomputed on every call.
     */
    public void load(Resources resources, int targetHeight) {
        if (!loaded) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            Bitmap decoded;

            // Decoding starts again at each raised sample size, up to sampleLimit.
            retry: while (sampleSize <= sampleLimit) {
                for (int id : resourceIds) {
                    try {
                        // Tile sizes are in downsampled pixels; every drawn size multiplies by
                        // sampleSize to undo that.
                        options.inSampleSize = sampleSize;
                        decoded = BitmapFactory.decodeResource(resources, id, options);
                        bitmaps.add(decoded);
                        // All tiles are taken to share one size; the last tile's height and width
                        // are kept.
                        bitmapHeight = decoded.getHeight();
                        bitmapWidth = decoded.getWidth();
                        totalWidth += bitmapWidth;
                    } catch (OutOfMemoryError oom) {
                        // raise the sample size, drop the tiles loaded so far and decode again
                        sampleSize++;
                        bitmaps.clear();
                        totalWidth = 0;
                        continue retry;
                    }
                }
                loaded = true;
                break;
            }
        }

        // scale relative to screen size
        scale = (float) targetHeight / referenceHeight;
    }

    /**
     * The window is one screen wide, centred on the strip and shifted by accumulatedOffset *
     * speed.
     */
    public void draw(Canvas canvas, int screenWidth, int accumulatedOffset) {
        if (loaded) {

            // determine source tile to draw from and fractional part
            tileIndexF = (((getScaledWidth() - screenWidth) / 2) + (accumulatedOffset * speed))
                            / (bitmapWidth * scale * sampleSize);
            // Three 250 px tiles at sample 2 and scale 2 each cover 1000 px. On a 1000 px screen
            // at offset 0, the window runs from tile 1.0 to 2.0.
            tileIndex = (int) tileIndexF;
            tileFraction = tileIndexF % 1;

            // determine source tile to stop drawing at
            endTileF = (((getScaledWidth() + screenWidth) / 2) + (accumulatedOffset * speed))
                            / (bitmapWidth * scale * sampleSize);
            endTile = (int) endTileF;
            endFraction = endTileF % 1;

            // If the window starts outside the tiles, nothing is drawn this frame.
            if (tileIndex < 0 || tileIndex >= bitmaps.size()) {
                return;
            }

            // draw first section
            srcRect.set(
                    Math.round(bitmapWidth * (tileFraction)),
                    0,
                    bitmapWidth,
                    bitmapHeight);
            // The first, partial tile starts at the screen's left edge, skipping tileFraction of
            // its width.
            dstRect.set(
                    0,
                    Math.round((offset * scale)),
                    Math.round((srcRect.width()) * scale * sampleSize),
                    Math.round((offset + (srcRect.height() * sampleSize)) * scale));
            canvas.drawBitmap(bitmaps.get(tileIndex), srcRect, dstRect,
                    null);

            // draw in all tiles after the first one
            srcRect.set(0, 0, bitmapWidth, bitmapHeight);
            // Every later tile is drawn in full; any past the right edge lie outside the canvas.
            drawIndex = tileIndex + 1;
            while (drawIndex < bitmaps.size()) {
                dstRect.set(
                        dstRect.right,
                        Math.round((offset * scale)),
                        Math.round(dstRect.right
                                + (srcRect.width() * scale * sampleSize)),
                        Math.round((offset + (srcRect.height() * sampleSize)) * scale));
                canvas.drawBitmap(bitmaps.get(drawIndex), srcRect, dstRect, null);
                drawIndex++;
            }

            // draw in tile fragment
            if (tileIndex != endTile && endTile < bitmaps.size()) {
                srcRect.set(0, 0, Math.round(bitmapWidth * (endFraction)),
                        bitmapHeight);
                dstRect.set(
                        dstRect.right,
                        Math.round((offset * scale)),
                        Math.round(dstRect.right
                                + (srcRect.width() * scale * sampleSize)),
                        Math.round((offset + (srcRect.height() * sampleSize)) * scale));
                canvas.drawBitmap(bitmaps.get(endTile), srcRect, dstRect, null);
            }
        }
    }

    /**
     * Screen width of the whole strip: decoded width times sampleSize times scale.
     */
    public int getScaledWidth() {
        return Math.round(totalWidth * scale * sampleSize);
    }

}
