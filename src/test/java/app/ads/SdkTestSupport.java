/*
 * Shared Robolectric helpers: polling until a condition holds while draining the main looper,
 * starting MainActivity with its sound service bound, and reserving a free port for the SDK's
 * server.
 */
package app.ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torleza.soundboard.MainActivity;
import com.torleza.soundboard.SoundPlayerService;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helpers: the SDK works on its own threads, so tests wait, running the main looper meanwhile. */
public final class SdkTestSupport {
    /**
     * Fails after 20 s of wall time. Each round advances the main looper clock by 100 ms and
     * sleeps 20 ms so the SDK's threads can make progress.
     */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts MainActivity as the launcher does, its sound service bound. */
    static ActivityController<MainActivity> startMainActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent play = new Intent(app, SoundPlayerService.class);
        // Binding SoundPlayerService returns a real service's binder, so MainActivity's
        // bindService gets a working connection.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(play, play.getComponent(),
                Robolectric.buildService(SoundPlayerService.class).create().get().onBind(play));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Points the SDK at a free local port (the "ads.server" setting) and returns it. */
    static int serverPort() throws Exception {
        // The port is released when the socket closes on return, so the caller can start its
        // server on it.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("ads.server", "http://127.0.0.1:" + socket.getLocalPort());
            return socket.getLocalPort();
        }
    }
}
