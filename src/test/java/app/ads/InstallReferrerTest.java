package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import app.core.AppPrefs;
import app.core.PrefsFile;
import app.core.PrefsLoader;
import referrerapi.ReferrerServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install referrer is read from the referrer service and stored in the SDK's prefs. */
@RunWith(RobolectricTestRunner.class)
public class InstallReferrerTest {

    @Test
    public void referrerReadAndStored() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("com.android.vending", "Referrer"),
                new ReferrerServiceStandIn(app, "utm_source=test", 1234L));
        // The SDK's start read the referrer before the service was there; a new store reads it now.
        new InstallReferrerStore(app);
        PrefsFile prefs = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
        // The test waits on the ref key before reading the others. Both referrer keys must then
        // hold the same string, and the timestamp must read back as 1234.
        SdkTestSupport.until(() -> prefs.readString("ref", null) != null);
        assertEquals("utm_source=test", prefs.readString("install_referrer", null));
        assertEquals("utm_source=test", prefs.readString("ref", null));
        assertEquals(1234, prefs.readInt(0, "referrer_click_timestamp"));
    }
}
