/*
 * Robolectric test of PingManager's retry schedule. With no server, each failed PingTask keeps the
 * saved ping and grows pingInterval by 10 percent, 60000 to 66000 to 72600. Each failure leaves
 * one AppBrainJobService job about a minute out. Once the server answers, the ping is cleared and
 * the interval reset. Its forcealm setting then makes the next schedule an alarm into
 * AppBrainService, whose run sends the second ping.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.appbrain.AppBrainJobService;
import com.appbrain.AppBrainService;
import com.sun.net.httpserver.HttpServer;


import adserver.AdServer;
import app.core.AppPrefs;
import app.core.PrefsLoader;
import app.proto.PingRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A failed ping is kept and backs off by 10 %; an answered one resets it; forcealm takes the alarm path. */
@RunWith(RobolectricTestRunner.class)
public class PingBackoffTest {
    private static int port;
    private static HttpServer server;

    @BeforeClass
    public static void pickPort() throws Exception {
        // Reserves a free port and points ads.server at it, but no server is started until later,
        // so the first pings fail.
        port = SdkTestSupport.serverPort();
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Reads update_ping_deadline from the SDK prefs as a millisecond wall-clock time; 0 when
     * absent.
     */
    private static long deadline() {
        return PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs).readLong("update_ping_deadline", 0L);
    }

    @Test
    public void backoffResetAndAlarm() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PingManager manager = PingManager.getInstance();
        new PingTask(manager, 0).run();
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);

        // No server: the ping is written back and the next try waits pingInterval, which grows.
        long before = System.currentTimeMillis();
        new PingTask(manager, 2).run();
        assertNotNull(PingManager.readPing());
        // 60000 × 1.1 = 66000: the interval has grown once after the failure.
        assertEquals(66000L, manager.pingInterval);
        // The deadline uses the interval from before the growth, so it lies 60000 ms after some
        // moment between before and now.
        assertTrue(deadline() >= before + 60000 && deadline() <= System.currentTimeMillis() + 60000);
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(AppBrainJobService.class.getName(), job.getService().getClassName());
        // The job's minimum latency is the time left until that deadline, so it is just under
        // 60000.
        assertTrue(job.getMinLatencyMillis() > 59000 && job.getMinLatencyMillis() <= 60000);
        new PingTask(manager, 2).run();
        // 66000 × 1.1 = 72600. A second failure still leaves exactly one pending job.
        assertEquals(72600L, manager.pingInterval);
        assertEquals(1, scheduler.getAllPendingJobs().size());

        // The server answers: the ping is gone, the interval is reset and the settings apply.
        AdServer.settings.put("forcealm", "1");
        server = AdServer.start(port);
        new PingTask(manager, 2).run();
        assertNull(PingManager.readPing());
        assertEquals(60000L, manager.pingInterval);
        // The first request the server received must be a counted ping.
        assertTrue(((PingRequest) AdServer.received.get(0)).countPing);

        // forcealm=1: the next run is an alarm into AppBrainService, which sends the ping.
        new PingTask(manager, 0).run();
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        // The alarm's PendingIntent is read back for the intent it will start.
        Intent intent = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(AppBrainService.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildService(AppBrainService.class, intent).create().startCommand(0, 1);
        // pingcount reaching 2 shows that the service's ping was sent and answered, so the server
        // now holds two requests.
        SdkTestSupport.until(() -> PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs).readInt(0, "pingcount") == 2);
        assertEquals(2, AdServer.received.size());
        assertNull(PingManager.readPing());
    }
}
