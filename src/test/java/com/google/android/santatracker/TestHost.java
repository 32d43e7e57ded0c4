package com.google.android.santatracker;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the tests: Play services and media support on the device, the API stand-in server on a free
 * local port (reached through the santa.endpoint setting), and the main looper pumped in real time.
 */
public final class TestHost {

    /** Address of a local port where no server listens, for the santa.endpoint setting. */
    public static final String NO_SERVER = "http://127.0.0.1:1/info?rand=";

    /** The running stand-in server, or null. */
    private static Process server;

    private TestHost() {
    }

    /** Puts Play services on the device and gives the media player its provider. */
    public static void prepareDevice() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(playServices);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
    }

    /**
     * Starts the stand-in server with take-off the given seconds from now (negative: already taken off) and
     * points the app at it.
     */
    public static void startServer(int takeOffSeconds, boolean tracking) throws Exception {
        stopServer();
        server = new ProcessBuilder("java", "stubs/server/SantaServer.java", "0",
                Integer.toString(takeOffSeconds), Boolean.toString(tracking)).redirectErrorStream(true).start();
        String first = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        int start = first.indexOf("http://");
        String address = first.substring(start, first.indexOf('/', start + "http://".length()) + 1);
        System.setProperty("santa.endpoint", address + "info?rand=");
    }

    /** Stops the stand-in server, so that contacts fail. */
    public static void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            server.waitFor();
            server = null;
        }
    }

    /** Pumps the main looper in real time until the condition holds; false if it does not within the time. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
            idle(50);
        }
        return true;
    }

    /** Runs the main looper's tasks due within the given time of the device's clock, at once. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
