package com.google.android.santatracker;

import static com.google.android.santatracker.MapScreenTest.endAlpha;
import static com.google.android.santatracker.MapScreenTest.shownCard;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.santatracker.status.SmallDashboardFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * Rules the map screen rests on: map options in a Parcel, the camera factory's initialisation, the small
 * dashboard's cards and SantaCam's return countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    /** The device's time zone before a test changed it. */
    private final TimeZone zone = TimeZone.getDefault();

    /** Stops the stand-in server and restores the time zone. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
        TimeZone.setDefault(zone);
    }

    /**
     * Guards GoogleMapOptions in a Parcel: every setting (set or unset) reads back as written, and a field
     * running past the object's end fails.
     */
    @Test
    public void mapOptionsReadBackFromParcel() {
        GoogleMapOptions options = new GoogleMapOptions().setMapType(2).setZoomControlsEnabled(true)
                .setCompassEnabled(false).setLiteMode(true)
                .setCamera(CameraPosition.builder().target(new LatLng(64.42, -173.23)).zoom(3f).tilt(20f).bearing(90f).build());
        Parcel parcel = Parcel.obtain();
        options.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        GoogleMapOptions read = GoogleMapOptions.CREATOR.createFromParcel(parcel);
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        assertEquals(-173.23, read.getCamera().target.longitude, 0);
        Parcel again = Parcel.obtain();
        read.writeToParcel(again, 0);
        assertArrayEquals(parcel.marshall(), again.marshall());

        // The object's size, after its header, cut short of its last field.
        parcel.setDataPosition(4);
        parcel.writeInt(parcel.dataSize() - 12);
        parcel.setDataPosition(0);
        RuntimeException overread = assertThrows(RuntimeException.class,
                () -> GoogleMapOptions.CREATOR.createFromParcel(parcel));
        assertEquals("Overread allowed size end=" + (parcel.dataSize() - 4),
                overread.getMessage().split(" Parcel")[0]);
    }

    /**
     * Guards CameraUpdateFactory: it fails until MapsInitializer has run, which fails while Play services are
     * missing.
     */
    @Test
    public void cameraUpdatesNeedMapsInitializer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As in a new process.
        ReflectionHelpers.setStaticField(CameraUpdateFactory.class, "delegate", null);
        NullPointerException uninitialised = assertThrows(NullPointerException.class,
                () -> CameraUpdateFactory.newLatLng(new LatLng(0, 0)));
        assertEquals("CameraUpdateFactory is not initialized", uninitialised.getMessage());
        assertThrows(GooglePlayServicesNotAvailableException.class, () -> MapsInitializer.initialize(app));
        assertThrows(NullPointerException.class, () -> CameraUpdateFactory.scrollBy(1, 1));
        TestHost.prepareDevice();
        MapsInitializer.initialize(app);
        assertNotNull(CameraUpdateFactory.scrollBy(1, 1));
    }

    /**
     * Guards the small dashboard's cards: they rotate in order (next destination, current location, countdown,
     * presents, and round again), each with its latest texts, and stay while the full dashboard is shown; the
     * countdown's title follows Santa's state and its time reads minutes and seconds in any time zone, with the
     * hours in front from one hour on.
     */
    @Test
    public void smallDashboardCardsRotateInOrder() throws Exception {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        ActivityController<MainActivity> map = MapScreenTest.openMapScreen(-130);
        // Paused, its timers no longer turn the cards; the test turns them.
        map.pause();
        MainActivity activity = map.get();
        SmallDashboardFragment cards = activity.smallDashboard;
        cards.setCurrentDestination(null);
        cards.setNextDestination(activity.getRouteStop(3));
        cards.setCountdown(90000);
        cards.setPresentsCount(1234567);
        List<String> titles = List.of("Next destination", "Current location", "Arriving in", "Presents delivered");
        List<String> texts = List.of("Petropavlovsk-Kamchatsky", "In transit", "", "1,234,567");
        int shown = -1;
        for (int swap = 0; swap < 5; swap++) {
            cards.swapLayouts();
            TestHost.idle(500);
            String[] card = shownCard(activity).split(": ");
            int index = titles.indexOf(card[0]);
            if (shown >= 0) {
                assertEquals(titles.get((shown + 1) % 4), card[0]);
            }
            if (index != 2) {
                assertEquals(texts.get(index), card[1]);
            }
            shown = index;
        }
        cards.setAnimating(true);
        cards.swapLayouts();
        TestHost.idle(500);
        assertEquals(titles.get(shown), shownCard(activity).split(": ")[0]);
        cards.setAnimating(false);

        while (shown != 2) {
            cards.swapLayouts();
            TestHost.idle(500);
            shown = (shown + 1) % 4;
        }
        cards.setCurrentDestination(activity.getRouteStop(2));
        cards.setCountdown(90000);
        assertEquals("Departing in: 01:30", shownCard(activity));
        cards.setCountdown(5430000);
        assertEquals("Departing in: 1:30:30", shownCard(activity));
    }

    /**
     * Guards SantaCam's return countdown: nothing until 30 seconds after a touch, then 5, 4, 3, 2, 1 and the map
     * follows Santa again, once; a touch during the countdown starts the 30 seconds afresh.
     */
    @Test
    public void santaCamReturnCountsDownThenFollows() throws Exception {
        MainActivity activity = MapScreenTest.openMapScreen(-130).get();
        // The test ticks the countdown, as the tracking timers do each second.
        SantaCamReturnCountdown countdown = activity.santaCamReturnCountdown;
        TextView text = activity.findViewById(R.id.santacam_message_text);
        View border = activity.findViewById(R.id.main_santacam_border);
        MapScreenTest.tap(activity, 300, 100);
        List<String> shown = new ArrayList<>();
        for (int tick = 0; tick < 9; tick++) {
            if (tick == 1) {
                // 30 seconds later.
                ReflectionHelpers.setField(countdown, "returnDeadline", System.currentTimeMillis());
            }
            countdown.tick();
            shown.add(text.getText().toString().replace("Returning to SantaCam in ", "")
                    + (endAlpha(border) == 1 ? ", following" : ""));
        }
        assertEquals(List.of("Touch for SantaCam", "Touch for SantaCam", "5 seconds", "4 seconds", "3 seconds",
                "2 seconds", "1 second", "1 second, following", "1 second, following"), shown);

        MapScreenTest.tap(activity, 300, 100);
        ReflectionHelpers.setField(countdown, "returnDeadline", System.currentTimeMillis());
        countdown.tick();
        countdown.tick();
        assertEquals("Returning to SantaCam in 5 seconds", text.getText().toString());
        MapScreenTest.tap(activity, 300, 100);
        for (int tick = 0; tick < 7; tick++) {
            countdown.tick();
        }
        assertEquals(0, endAlpha(border), 0);
    }
}
