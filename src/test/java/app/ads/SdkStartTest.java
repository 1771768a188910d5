/*
 * Robolectric end-to-end test of SDK startup. The lifecycle monitor exists with the app, and the
 * SDK prefs file appears holding expbits. A started MainActivity saves a ping file and schedules
 * AppBrainJobService. Running that job sends a counted ping, and the reply's settings read back as
 * string, int and double.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.appbrain.AppBrainJobService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.List;

import adserver.AdServer;
import app.core.PrefsFile;
import app.proto.PingRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SDK starts with the app, a ping goes to the server stand-in and its settings apply. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {
    private static HttpServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        int port = SdkTestSupport.serverPort();
        // The settings are put before the server starts, so its replies carry them.
        AdServer.settings.put("greeting", "hello");
        AdServer.settings.put("slots", "7");
        AdServer.settings.put("ratio", "0.25");
        server = AdServer.start(port);
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void startPingAndRemoteSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertNotNull(LifecycleMonitor.instance);
        // The prefs file under files/ab is awaited and then read raw from disk, independent of any
        // loaded instance.
        File sdkPrefs = new File(context.getFilesDir(), "ab/ab_sdk_pref.dat");
        SdkTestSupport.until(sdkPrefs::exists);
        PrefsFile read = new PrefsFile(sdkPrefs);
        read.readFromDisk();
        // -1 serves as the absent marker here; any stored expbits value passes.
        assertTrue(read.readLong("expbits", -1L) != -1L);

        // A new activity saves a ping and schedules the SDK's job.
        SdkTestSupport.startMainActivity();
        SdkTestSupport.until(() -> new File(context.getFilesDir(), "com.appbrain.ping").exists());
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        SdkTestSupport.until(() -> !scheduler.getAllPendingJobs().isEmpty());
        JobInfo job = scheduler.getAllPendingJobs().get(0);
        assertEquals(AppBrainJobService.class.getName(), job.getService().getClassName());

        // The job sends the ping; the answer's settings read back.
        AppBrainJobService service = Robolectric.buildService(AppBrainJobService.class).create().get();
        // onStartJob is called directly with null params instead of through the scheduler.
        service.onStartJob(null);
        // The job finishing and the settings appearing are awaited separately; the test does not
        // treat one as implying the other.
        SdkTestSupport.until(() -> shadowOf(service).getIsJobFinished());
        SdkTestSupport.until(() -> RemoteSettings.getString("greeting", null) != null);
        List received = AdServer.received;
        // The latest received request, the job's ping, must have countPing set.
        assertTrue(((PingRequest) received.get(received.size() - 1)).countPing);
        assertEquals("hello", RemoteSettings.getString("greeting", null));
        assertEquals(7, RemoteSettings.getInt(0, "slots"));
        assertEquals(0.25, RemoteSettings.getDouble("ratio", 0), 0);
        // The int prefs file must exist on disk once the settings have been applied.
        assertTrue(new File(context.getFilesDir(), "ab/ab_pref_int.dat").exists());
    }
}
