/*
 * Robolectric test of NativeAdViewFactory's image loading. A local HTTP server records the image
 * request, whose path must have its size suffix replaced by the view height in pixels. An item
 * with no image URL must still produce a view.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.core.AppUtil;

/** The image ad view: its image URL resized on the path, and an item without an image. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdViewFactoryTest {

    private static NativeAdViewFactory factory(String imageUrl) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), android.R.style.Theme_DeviceDefault_Light);
        AdListItem item = new AdListItem(context);
        item.imageUrl = imageUrl;
        item.clickUrl = "http://127.0.0.1/click";
        // A fresh AdListItem with the given image URL and a fixed click URL, laid out with
        // AdViews.IMAGE_LAYOUT and default interstitial params.
        return new NativeAdViewFactory(context, 0, 0, AdViews.IMAGE_LAYOUT, new InterstitialConfig(new InterstitialParams()), item);
    }

    @Test
    public void imageUrlGetsItsHeightOnThePath() throws Exception {
        // Port 0 binds any free port. The handler records the request URI and answers 404 with no
        // body, which is all the test needs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Capacity 1 means only the first request URI is kept; later offers return false and are
        // dropped.
        BlockingQueue<String> asked = new ArrayBlockingQueue<>(1);
        server.createContext("/", exchange -> {
            asked.offer(exchange.getRequestURI().toString());
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        try {
            // The side is 100 dp in pixels. For example, if scale gives 300, /photo=s200-c?v=1 is
            // requested as /photo=h300?v=1, with the query kept.
            int side = AppUtil.scale(100.0f);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertNotNull(factory(base + "/photo=s200-c?v=1").createAdView(side, side));
            shadowOf(Looper.getMainLooper()).idle();
            // poll waits up to 10 s and returns null on timeout, which then fails the equality.
            assertEquals("/photo=h" + side + "?v=1", asked.poll(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        // An item without an image still gets its view.
        assertNotNull(factory(null).createAdView(AppUtil.scale(100.0f), AppUtil.scale(100.0f)).view);
    }
}
