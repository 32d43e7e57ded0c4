package com.google.android.santatracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.santatracker.launch.StartupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its host would and lets it run, for a person to watch; not a test, so the default test run
 * leaves it out. Settings: launch.seconds (how long to run, default 30), launch.activity (the first activity,
 * default StartupActivity), launch.tap (the id name of a view that the person taps once it shows, e.g.
 * buttonTrackSanta) and santa.endpoint (the API server, read by the app).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Does the host's part: Play services on the device, media support, the main looper pumped in real time,
     * activities the app starts launched; then prints the visible texts and writes target/launch.png.
     */
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestHost.prepareDevice();

        String first = System.getProperty("launch.activity", StartupActivity.class.getName());
        ActivityController<? extends Activity> current = start(new Intent().setClassName(app, first));
        String tap = System.getProperty("launch.tap");
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("launch.seconds", 30);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(100);
            TestHost.idle(100);
            View target = tap == null ? null : current.get().findViewById(
                    app.getResources().getIdentifier(tap, "id", app.getPackageName()));
            if (target != null && target.isShown()) {
                System.out.println("Tapping " + tap);
                target.performClick();
                tap = null;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("Starting " + next.getComponent().getShortClassName());
                current.pause().stop();
                if (current.get().isFinishing()) {
                    current.destroy();
                }
                current = start(next);
            }
        }
        View root = current.get().getWindow().getDecorView();
        System.out.println("Visible texts on " + current.get().getClass().getSimpleName() + ":");
        printTexts(root);
        screenshot(root, new File("target/launch.png"));
    }

    /** Creates, starts and resumes the activity that the intent names. */
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Prints the text of every shown TextView under the view. */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Draws the view as it stands now (running animations at the current time) into a PNG file. */
    private static void screenshot(View root, File file) throws Exception {
        Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
        ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
