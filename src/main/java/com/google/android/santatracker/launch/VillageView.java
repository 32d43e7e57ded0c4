/*
 * Custom view that paints a layered winter scene and keeps it scrolling. The layer objects are
 * static and built from resources only once, so every instance shares them. updateSizes, which
 * runs from onLayout and from the activity's onStart, loads the layers' bitmaps, scales them to
 * the view height, and sets the scroll limit and speed. onDraw paints the layers back to front,
 * advances an automatic back-and-forth scroll from elapsed time, and invalidates itself so frames
 * keep coming. A touch stops auto-scroll and adds a clamped drag offset on top of scrollX; when
 * the touch is released, the offset is folded into scrollX.
 */
package com.google.android.santatracker.launch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.santatracker.R;

public class VillageView extends View {

    /**
     * The layers are static, so they outlive any single view and are shared by all instances;
     * initLayers fills them.
     */
    private static ParallaxLayer villageLayer;

    private static ParallaxLayer mountainsLayer;

    private static ParallaxLayer railLayer;

    private static ParallaxLayer snowLayer;

    private static ParallaxLayer cloudsLayer;

    private static SlidingBitmap skyLayer;

    private static MonorailLayer monorailLayer;

    private static SunLayer sunLayer;

    /**
     * Zero means no frame has been drawn yet, so the first frame does not scroll.
     */
    private long lastFrameTime = 0;

    private Handler handler = new Handler();

    /**
     * Posted with no delay once a drag ends; every new touch event removes it.
     */
    private Runnable resumeScroll =
            new ViewReadyRunnable(this);
    private boolean scrollingRight = false;

    /**
     * Cleared on every touch event; while it is false, onDraw leaves scrollX unchanged.
     */
    boolean autoScroll = true;

    /**
     * scrollX is the settled scroll position in pixels, bounded by ±scrollLimit; dragOffset is the
     * unfinished drag, added on top when drawing.
     */
    private float scrollX, scrollDelta, scrollSpeed, scrollLimit, dragOffset;

    private PointF touchStart;

    /**
     * Guards initLayers so the static layers are built once, even when several views are
     * constructed.
     */
    private static boolean initialized = false;

    int scrollOffset;

    long frameTime;

    public VillageView(Context context) {
        super(context);
        initLayers();
    }

    public VillageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayers();
    }

    public VillageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayers();
    }

    /**
     * Resolves the resource ids into a ParallaxLayer's arguments; the parallax value goes through
     * readParallax and the sample id becomes the starting inSampleSize.
     */
    private ParallaxLayer createLayer(int idArrayId, int referenceHeight, int offsetId,
            int parallaxId, int sampleId) {
        return new ParallaxLayer(loadResourceIds(idArrayId),
                referenceHeight, readInteger(offsetId), readParallax(parallaxId),
                getResources().getInteger(sampleId));
    }

    /**
     * Turns an array resource of drawable references into their resource ids, in array order, to
     * use as a layer's tiles.
     */
    private int[] loadResourceIds(int resId) {
        TypedArray typedIds = getResources().obtainTypedArray(resId);
        int[] ids = new int[typedIds.length()];
        TypedValue typedValue = new TypedValue();
        for (int i = 0; i < typedIds.length(); i++) {
            typedIds.getValue(i, typedValue);
            ids[i] = typedValue.resourceId;
        }
        return ids;
    }

    private int readInteger(int resId) {
        return getResources().getInteger(resId);
    }

    /**
     * Reads an integer resource and divides it by the parallax divider.
     *
     * @param resId the id of the resource to load
     * @return the parallax factor
     */
    private float readParallax(int resId) {
        // Example: parallax 30 with divider 100 gives a factor of 0.3.
        return ((float) getResources().getInteger(resId))
                / getResources().getInteger(R.integer.parallaxDivider);
    }

    private void initLayers() {
        if (!initialized) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With bounds-only decoding no pixels are loaded, so outHeight of the first referenced
            // drawable becomes the reference height for every parallax layer.
            options.inJustDecodeBounds = true;

            int refHeightId = loadResourceIds(R.array.referenceHeight)[0];

            BitmapFactory.decodeResource(getResources(), refHeightId, options);
            int referenceHeight = options.outHeight;

            villageLayer =
                    createLayer(R.array.villageIds, referenceHeight,
                            R.integer.villageOffset, R.integer.villageParallax,
                            R.integer.high_res);

            monorailLayer =
                    new MonorailLayer(R.drawable.monorail, getResources().getInteger(R.integer.monorailReferenceHeight),
                            getResources().getInteger(R.integer.monorailOffset), false);

            sunLayer =
                    new SunLayer(R.drawable.sun,
                            getResources().getInteger(R.integer.sunReferenceHeight),
                            getResources().getInteger(R.integer.sunVerticalOffset),
                            getResources().getInteger(R.integer.sunHorizontalOffset));

            mountainsLayer =
                    createLayer(R.array.mountainsIds,
                            referenceHeight, R.integer.mountainsOffset, R.integer.mountainsParallax,
                            R.integer.med_res);

            cloudsLayer =
                    createLayer(R.array.cloudsIds,
                            referenceHeight, R.integer.cloudsOffset, R.integer.cloudsParallax,
                            R.integer.med_res);

            railLayer =
                    createLayer(R.array.railIds, referenceHeight, R.integer.railOffset, R.integer.railParallax,
                            R.integer.low_res);

            skyLayer =
                    new SlidingBitmap(R.drawable.sky, getResources().getInteger(R.integer.skyReferenceHeight),
                            getResources().getInteger(R.integer.skyOffset));

            snowLayer =
                    createLayer(R.array.snowIds,
                            referenceHeight, R.integer.snowOffset, R.integer.snowParallax,
                            R.integer.low_res);

            initialized = true;
        }
    }

    /**
     * Each load decodes bitmaps only the first time it runs, but always rescales to the current
     * height, so repeated calls from onLayout are cheap.
     */
    public void updateSizes() {
        monorailLayer.load(getResources(), getHeight());
        villageLayer.load(getResources(), getHeight());
        mountainsLayer.load(getResources(), getHeight());
        skyLayer.loadAndScale(getResources(), getHeight());

        cloudsLayer.load(getResources(), getHeight());
        railLayer.load(getResources(), getHeight());
        snowLayer.load(getResources(), getHeight());
        sunLayer.load(getResources(), getHeight());

        // The scroll range is half the village strip's scaled width on each side; a 4000px strip
        // allows -2000 to 2000.
        scrollLimit = villageLayer.getScaledWidth() / 2;

        // This is in pixels per second: 10 percent of a 1080px-wide view is 108 px/s.
        scrollSpeed =
                (getResources().getInteger(R.integer.scrollPercentagePerSecond) / 100.0f)
                        * getWidth();
    }

    public void recycleLayers() {
        monorailLayer.recycle();
        villageLayer.recycle();
        mountainsLayer.recycle();
        cloudsLayer.recycle();
        railLayer.recycle();
        skyLayer.recycle();
        snowLayer.recycle();
        sunLayer.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The same combined offset drives every parallax layer and the monorail's window, which
        // keeps them aligned.
        scrollOffset = Math.round(scrollX + dragOffset);

        // Order matters: later calls paint over earlier ones, from sky at the back to snow at the
        // front.
        skyLayer.draw(canvas, getWidth());

        sunLayer.draw(canvas, getWidth());

        cloudsLayer.draw(canvas, getWidth(), scrollOffset);

        mountainsLayer.draw(canvas, getWidth(), scrollOffset);

        railLayer.draw(canvas, getWidth(), scrollOffset);

        // The monorail wraps at the rail strip's scaled width, and it uses the scroll offset to
        // find the visible window.
        monorailLayer.draw(canvas, getWidth(), railLayer.getScaledWidth(), scrollOffset);

        villageLayer.draw(canvas, getWidth(), scrollOffset);

        snowLayer.draw(canvas, getWidth(), scrollOffset);


        frameTime = System.currentTimeMillis();
        if (lastFrameTime != 0) {
            // Example: 16 ms between frames at 108 px/s gives a delta of 1.728 px.
            scrollDelta =
                    ((frameTime - lastFrameTime) / 1000.0f) * scrollSpeed;
        } else {
            scrollDelta = 0;
        }

        if (autoScroll) {
            // Each direction clamps at the limit and reverses, which makes the view bounce between
            // -scrollLimit and scrollLimit.
            if (scrollingRight) {
                scrollX += scrollDelta;

                if (scrollX >= scrollLimit) {
                    scrollingRight = false;
                    scrollX = scrollLimit;
                }
            } else {
                scrollX -= scrollDelta;
                if (scrollX <= -scrollLimit) {
                    scrollingRight = true;
                    scrollX = -scrollLimit;
                }
            }
        }

        lastFrameTime = frameTime;

        // Requesting another draw from inside onDraw makes the animation loop continuously.
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateSizes();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Any touch event pauses auto-scroll and cancels a pending resume, so scrolling restarts
        // only after the finger lifts.
        autoScroll = false;
        handler.removeCallbacks(resumeScroll);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (touchStart == null) {
                touchStart = new PointF();
            }

            // The touch start point is kept so that later move events measure the drag from it.
            touchStart.x = event.getX();
            touchStart.y = event.getY();

            dragOffset = 0;
        }

        else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // On release the drag becomes part of scrollX, and auto-scroll resumes in the
            // direction the user dragged.
            scrollX += dragOffset;
            if (dragOffset > 0) {
                scrollingRight = true;
            } else {
                scrollingRight = false;
            }
            dragOffset = 0;
            handler.postDelayed(resumeScroll, 0);
        }

        else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving the finger left gives a positive offset; start 600 and current 300 give
            // (600-300)/1.5 = 200.
            dragOffset = (int) ((touchStart.x - event.getX()) / 1.5);
        }

        // Keeps scrollX + dragOffset within scrollLimit on either side.
        if (scrollX + dragOffset >= scrollLimit) {
            // Example: scrollX 1900 with limit 2000 cuts a drag of 300 down to 100.
            dragOffset = scrollLimit - scrollX;
        } else if (scrollX + dragOffset < -scrollLimit) {
            dragOffset = -scrollLimit - scrollX;
        }

        // Returning true consumes the gesture, so the move and up events keep arriving here.
        return true;
    }

}
