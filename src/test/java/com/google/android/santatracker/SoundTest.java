package com.google.android.santatracker;

import static com.google.android.santatracker.MapScreenTest.marker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.google.android.gms.internal.bm;
import com.google.android.santatracker.launch.StartupActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The sounds: the launch screen's ambience and Santa's voice on the map screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    /** Every media player the app creates, in order. */
    private final List<MediaPlayer> players = new ArrayList<>();

    /** Stops the stand-in server. */
    @After
    public void tearDown() throws Exception {
        TestHost.stopServer();
    }

    /**
     * Guards the sounds: the launch screen plays the birds, looping, once resumed and releases them when paused; a
     * tap on Santa's marker plays his "ho ho ho" once and releases it at its end, or at the next tap.
     */
    @Test
    public void birdsOnLaunchScreenAndSantasVoiceOnTap() throws Exception {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        TestHost.prepareDevice();
        // No server listens there: the launch screen keeps trying to reach Santa.
        System.setProperty("santa.endpoint", TestHost.NO_SERVER);
        ActivityController<StartupActivity> launch = Robolectric.buildActivity(StartupActivity.class).setup();
        List<MediaPlayer> birds = created(R.raw.birds_ambient);
        assertEquals(1, birds.size());
        assertTrue(birds.get(0).isPlaying() && birds.get(0).isLooping());
        launch.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(birds.get(0)).getState());
        launch.stop().destroy();

        // Santa has just left Provideniya.
        MainActivity activity = MapScreenTest.openMapScreen(-182).get();
        int voices = created(R.raw.ho_ho_ho).size();
        bm santa = marker(activity, "santamarker", null);
        MapScreenTest.tapSanta(activity, santa);
        TestHost.idle(0);
        List<MediaPlayer> after = created(R.raw.ho_ho_ho);
        assertEquals(voices + 1, after.size());
        MediaPlayer voice = after.get(voices);
        assertTrue(voice.isPlaying());
        assertFalse(voice.isLooping());

        // A second tap releases the voice still playing; the new one, a second long, is released at its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        MapScreenTest.tapSanta(activity, santa);
        TestHost.idle(0);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(voice).getState());
        MediaPlayer again = created(R.raw.ho_ho_ho).get(voices + 1);
        assertTrue(again.isPlaying());
        TestHost.idle(1100);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(again).getState());
    }

    /** The players created for a sound resource, in order. */
    private List<MediaPlayer> created(int resId) {
        List<MediaPlayer> created = new ArrayList<>();
        for (MediaPlayer player : players) {
            if (shadowOf(player).getSourceResId() == resId) {
                created.add(player);
            }
        }
        return created;
    }
}
