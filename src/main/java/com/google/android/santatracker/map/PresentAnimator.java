package com.google.android.santatracker.map;

import android.graphics.Point;
import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.santatracker.data.ClockUtil;

/**
 * Animates a present that flies from a position on the route to a random point of the screen,
 * followed by a sequence of present markers shown at that point.
 */
public class PresentAnimator {

    private int currentIndex = 0;

    LatLng position;

    private boolean paused;

    private int endFrame;

    private double stepLat;

    private double stepLng;

    GoogleMap map;

    /**
     * Static, so setNearEnd changes every PresentAnimator at once.
     */
    private static boolean nearEnd;

    private Projection projection;

    int frame;

    int totalFrames;

    private LatLng pendingTarget;

    SantaRoute route;

    private LatLng origin;

    Marker presentMarker;

    private int viewWidth;

    private int viewHeight;

    private Marker[] markers;

    private Handler handler;

    private Runnable startRunnable;

    private Runnable stepRunnable;

    private Runnable finalRunnable;

    private Runnable moveRunnable;

    public PresentAnimator(GoogleMap map, SantaRoute route, Handler handler,
            int[] presentBitmaps, int viewWidth, int viewHeight) {
        startRunnable = new PresentStartRunnable(this);
        stepRunnable = new PresentStepRunnable(this);
        finalRunnable = new PresentFinalRunnable(this);
        moveRunnable = new PresentMoveRunnable(this);

        currentIndex = 0;
        pendingTarget = null;
        frame = 0;
        paused = false;

        this.map = map;
        this.route = route;
        this.handler = handler;

        // Setup Present Markers
        markers = new Marker[presentBitmaps.length - 1];
        // presentBitmaps[0] is the flying present and the rest are step markers, e.g. 5 bitmaps
        // give 4 step markers. At least two are needed, since resetPresent reads markers[0].
        LatLng ll = new LatLng(0,0);
        for (int i = 1; i < presentBitmaps.length; i++) {
            markers[i - 1] = map
                    .addMarker(new MarkerOptions()
                    .title("PresentMarker")
                    .icon(BitmapDescriptorFactory.fromResource(presentBitmaps[i])).position(ll).visible(false));
            markers[i - 1].setVisible(false);
        }

        presentMarker = map.addMarker(new MarkerOptions()
                .title("PresentMarker")
                .icon(BitmapDescriptorFactory.fromResource(presentBitmaps[0])).position(ll).visible(false));
        presentMarker.setVisible(false);

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        // Start with a random delay
        frame = ClockUtil.randomBetween(-500, 0);

        resetPresent();
    }

    public static void setNearEnd(double tilt, boolean followingSanta) {
        // Presents run only while following Santa with tilt above 8.7.
        nearEnd = tilt > 8.7f && followingSanta;
    }

    /**
     * Shows step marker step at position and hides the one before it; step 0 hides the flying
     * present instead. Out-of-range steps show nothing, so step == markers.length only hides the
     * last marker.
     */
    final void showStep(int step) {
        if (step >= 0 && step < markers.length) {
            markers[step].setPosition(position);
            markers[step].setVisible(true);
        }

        if (step - 1 < 0) {
            presentMarker.setVisible(false);
        } else if (step - 1 < markers.length) {
            markers[step - 1].setVisible(false);
        }
    }

    /** Invoked by timer to update animation. */
    public void animate() {
        // One call per frame. The states are: wait for a target, pick a destination, fly for
        // totalFrames frames, show a step every 4 frames, then clear for the next cycle.
        // A negative frame is the random delay before the next present, counted up to 0.
        if ((nearEnd || pendingTarget != null || projection != null) && frame >= 0 && !paused) {
            if (nearEnd && pendingTarget == null && projection == null) {
                // Wait until a new target has been set
                paused = true;
                // paused stops frames advancing until setTarget clears it. The projection is read
                // when the runnable runs on the handler.
                handler.post(startRunnable);
            } else if (pendingTarget == null && projection != null) {
                // Pick a random point on the screen as destination
                int offsetFromY = ClockUtil.randomBetween(0, viewHeight);
                // The random screen point uses viewHeight as the y bound and viewWidth as the x
                // bound.
                int offsetFromX = ClockUtil.randomBetween(0, viewWidth);
                Point userPoint = new Point(offsetFromX, offsetFromY);
                pendingTarget = projection.fromScreenLocation(userPoint);

                // Calculate movement
                totalFrames = ClockUtil.randomBetween(175, 275);
                // e.g. totalFrames 200 with 4 step markers gives endFrame 216. Steps 0 to 4 fire
                // at frames 200, 204, 208, 212 and 216.
                endFrame = totalFrames + (4 * markers.length);
                // Each move frame adds 1/totalFrames of the distance, so position reaches
                // pendingTarget after totalFrames frames.
                stepLat = (pendingTarget.latitude - origin.latitude) / totalFrames;
                stepLng = (pendingTarget.longitude - origin.longitude) / totalFrames;
                position = origin;
                handler.post(finalRunnable);
                // The frame++ below brings it to 0, so the move frames 0 to totalFrames - 1 run.
                frame = -1;
                projection = null;
            } else if (frame < totalFrames && pendingTarget != null) {
                position = new LatLng(position.latitude + stepLat, position.longitude + stepLng);
                handler.post(moveRunnable);
            } else if (frame >= totalFrames && frame <= endFrame) {
                if (((frame - totalFrames) % 4) == 0) {
                    handler.post(stepRunnable);
                }
            } else if (frame > endFrame) {
                pendingTarget = null;
                frame = ClockUtil.randomBetween(-275, 0);
            }
        }

        // Frames only advance while the animation is not paused
        if (!paused) {
            frame++;
        }
    }

    /** Set the target projection and origin for the next set of presents. */
    public void setTarget(Projection projection, LatLng currentSantaPos) {
        // Clears paused, so the next animate call picks a destination from this projection.
        this.projection = projection;
        origin = currentSantaPos;
        paused = false;
    }

    public void resetPresent() {
        markers[currentIndex].setVisible(false);
        currentIndex = 0;
    }
}
