package com.google.android.santatracker.launch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

/** Bitmap that will be slid onto the screen - only suitable for full-width sliding. */
public class SlidingBitmap {
  private Bitmap bitmap;
  private boolean loaded = false;
  private Rect srcRect = new Rect();
  private Rect dstRect = new Rect();
  private float scale;
  private int resId;
  private int referenceHeight;
  private int offsetY;

  /**
   * @param bitmapId Bitmap resource id
   * @param referenceHeight The reference screen height to determine the scale factor
   */
  public SlidingBitmap(int bitmapId, int referenceHeight, int offsetY) {
    this.resId = bitmapId;
    this.referenceHeight = referenceHeight;
    this.offsetY = offsetY;
  }

  /**
   * Only valid after loadAndScale has loaded the bitmap. Afterwards draw does nothing until
   * loadAndScale runs again.
   */
  public void recycle() {
    bitmap.recycle();
    bitmap = null;
    loaded = false;
  }

  /**
   * Loads the bitmap if necessary and scales the bitmap.
   * @param res  Resources object used to retrieve the bitmap
   */
  public void loadAndScale(Resources res, int screenHeight) {
    // Decodes only once; later calls just rescale the loaded bitmap for a new screen height.
    if (!loaded) {
      bitmap = BitmapFactory.decodeResource(res, resId);
      srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
      loaded = true;
    }
    // e.g. screenHeight 1920 over referenceHeight 1280 gives scale 1.5. offsetY 100 and a 200 px
    // tall bitmap then map to rows 150 to 450. Left and right stay 0 until draw.
    scale = (float) screenHeight / referenceHeight;
    dstRect.set(0, Math.round(offsetY * scale), 0, Math.round((offsetY + srcRect.height()) * scale));
  }

  public void draw(Canvas canvas, int screenWidth) {
    if (!loaded) {
      return;
    }
    // The destination spans from the left edge to screenWidth, so the bitmap is stretched
    // horizontally to width screenWidth.
    dstRect.right = screenWidth;
    canvas.drawBitmap(bitmap, srcRect, dstRect, null);
  }
}
