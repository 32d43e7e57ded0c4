package com.google.android.santatracker;

import static com.google.android.santatracker.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import com.google.android.santatracker.launch.StartupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launch screen's links: the legal dialog, the Earth link, and the dialog shown when Play
 * services are missing.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchLinksTest {

    /** The app under test. */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Points the app at a local port where no server listens. */
    @Before
    public void setUp() {
        System.setProperty("santa.endpoint", TestHost.NO_SERVER);
    }

    /** Stops the server. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
    }

    /** Visibility of the view with the given id. */
    private static int visibility(StartupActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * The legal dialog, opened from the legal text or the logo, lists three items that open the
     * legal, privacy and terms addresses.
     */
    @Test
    public void legalItemsOpenTheirAddresses() {
        TestHost.prepareDevice();
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        int[] urls = {R.string.url_legal, R.string.url_privacy, R.string.url_tos};
        for (int item = 0; item < urls.length; item++) {
            activity.findViewById(item == 0 ? R.id.google : R.id.legal).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(3, shadowOf(dialog).getItems().length);
            shadowOf(dialog).clickOnItem(item);
            Intent view = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(app.getString(urls[item]), view.getDataString());
        }
    }

    /**
     * Santa in flight but not tracked: the Earth link stays hidden without Google Earth; with
     * it installed the link shows, and its tap opens Earth on the route.
     */
    @Test
    public void earthLinkOnlyWithEarthInstalled() throws Exception {
        TestHost.prepareDevice();
        TestHost.startServer(-200, false);
        ActivityController<StartupActivity> first =
                Robolectric.buildActivity(StartupActivity.class).setup();
        assertTrue(waitFor(() -> visibility(first.get(), R.id.buttonTrackSanta) == View.VISIBLE,
                20000));
        assertEquals(View.GONE, visibility(first.get(), R.id.earth));
        first.pause().stop().destroy();

        ComponentName earth =
                new ComponentName("com.google.earth", "com.google.earth.EarthActivity");
        IntentFilter kml = new IntentFilter();
        kml.addCategory(Intent.CATEGORY_DEFAULT);
        kml.addDataType("application/vnd.google-earth.kml+xml");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(earth);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(earth, kml);
        StartupActivity second = Robolectric.buildActivity(StartupActivity.class).setup().get();
        assertTrue(waitFor(() -> visibility(second, R.id.earth) == View.VISIBLE, 20000));
        second.findViewById(R.id.earth).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(earth, open.getComponent());
        assertEquals("application/vnd.google-earth.kml+xml", open.getType());
        assertTrue(open.getDataString().startsWith("kml:http"));
    }

    /**
     * Play services missing: an error dialog and nothing else; dismissing it finishes the
     * launch screen.
     */
    @Test
    public void missingPlayServicesDialogFinishes() throws Exception {
        StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.INVISIBLE, visibility(activity, R.id.layoutTimer_ref));
        assertEquals(View.GONE, visibility(activity, R.id.statusText));
        assertEquals(View.GONE, visibility(activity, R.id.buttonTrackSanta));
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
