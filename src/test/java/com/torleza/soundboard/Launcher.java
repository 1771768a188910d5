/*
 * Runs the whole app once with the local ad server and the process lifecycle, then reports what is
 * on screen. The decor view is drawn into an ARGB_8888 bitmap of its own size, which relies on the
 * native graphics mode to produce real pixels. printTexts walks the view tree depth first and
 * prints every shown TextView with non-empty text.
 */
package com.torleza.soundboard;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import adserver.AdServer;

/**
 * The start, not a test: runs the app under Robolectric with the ad-server stand-in, saves a
 * screenshot of the window to target/screenshot.png and prints the title and the visible texts.
 * mvn -q test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        // The try/finally stops the server even when start-up or drawing throws, freeing port
        // 8765.
        HttpServer server = AdServer.start(8765);
        try {
            MainActivity activity = AppStarter.start(true).get();
            // Two more seconds on top of start's own idle let loads and layout settle before the
            // capture.
            AppStarter.idle(2000);
            View window = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Title: " + activity.getTitle());
            printTexts(window);
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            server.stop(0);
        }
    }

    static void printTexts(View view) {
        // A view is printed only when it and all its ancestors are visible and its text is
        // non-empty; groups are then searched child by child in index order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("Text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
