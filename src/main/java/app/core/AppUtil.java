/*
 * Shared static helpers plus an abstract device-environment base. AppPrefs.start sets the
 * application context and the error logger here; getContext throws until that has happened, and
 * reportError drops messages while the logger is null. getInstance lazily builds a single
 * DeviceEnv. Its superclasses supply the storage, user-agent and screen-flag behaviour, and
 * DeviceEnv itself supplies the notification and instant-app methods. The remaining helpers cover
 * streams, hashing, WebView setup, density scaling and turning throwables into one-line cause
 * chains for the logger.
 */
package app.core;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.res.Resources;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.ads.RemoteLogger;
import support.ValueFactory;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FilterInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AppUtil {
  /**
   * Assigned by AppPrefs.start; getContext throws IllegalStateException while it is still null.
   */
  public static volatile Context appContext;
  /**
   * Created on first use by getInstance, under the class lock.
   */
  public static DeviceEnv instance;
  public static final int FLAG_NONE = 0;
  /**
   * Multiplier applied by scale; it starts at 1.0.
   */
  public static float density = 1.0F;
  public static final LazyHolder cache = new LazyHolder(new ValueFactory(11));
  /**
   * Null until AppPrefs.start assigns it; reportError silently skips logging while it is null.
   */
  public static RemoteLogger logger;
  public static volatile Boolean instantAppCache;
  public static boolean flag;

  public abstract int getFreeStorage();

  public abstract Notification.Builder createNotificationBuilder(Activity activity);

  public abstract boolean isInstantApp(Context context);

  /**
   * Builds a WebSettings through its hidden (Context, WebView) constructor by reflection and reads
   * its user agent. Any failure, such as a missing constructor, falls back to the http.agent
   * system property.
   */
  public String getUserAgent(Context context) {
    try {
      Class[] parameterTypes = new Class[]{Context.class, WebView.class};
      Constructor<WebSettings> constructor = WebSettings.class.getDeclaredConstructor(parameterTypes);
      constructor.setAccessible(true);
      try {
        return constructor.newInstance(context, null).getUserAgentString();
      } finally {
        // Restores the constructor's accessibility whether or not construction succeeded.
        constructor.setAccessible(false);
      }
    } catch (Throwable th) {
        return System.getProperty("http.agent");
    }
  }

  /**
   * Returns 2 when the screen is on, 1 when it is off, and 0 if the power service call throws;
   * DeviceEnv adds display state on top of this value.
   */
  public int getScreenFlags(Context context) {
    try {
        return ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn() ? 2 : 1;
    } catch (Throwable th) {
      reportError("Problem getting screenflags from pm", th);
      return 0;
    }
  }

  /**
   * A null argument is ignored, and only IOException is swallowed.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException ignored) {
    }
  }

  /**
   * Enables JavaScript but turns off file and content access, including access from file URLs.
   */
  public static void configureWebView(WebView webView) {
    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setAllowFileAccess(false);
    settings.setAllowContentAccess(false);
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setAllowUniversalAccessFromFileURLs(false);
  }

  /**
   * Reads to end of stream in 8 KB chunks and returns every byte; the input stream is not closed
   * here, so the caller still owns it.
   */
  public static byte[] readAll(FilterInputStream filterInputStream) throws IOException {
    ByteArrayOutputStream byteArrayOutputStream = null;
    try {
      byteArrayOutputStream = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      while (true) {
        int bytesRead = filterInputStream.read(buffer);
        if (bytesRead == -1) {
          return byteArrayOutputStream.toByteArray();
        }
        byteArrayOutputStream.write(buffer, 0, bytesRead);
      }
    } finally {
      closeQuietly(byteArrayOutputStream);
    }
  }

  /**
   * Synchronized so that several threads asking at once still get one shared DeviceEnv.
   */
  public static synchronized AppUtil getInstance() {
    if (instance == null) {
        instance = new DeviceEnv();
        new AtomicInteger(1);
    }
    return instance;
  }

  // Packs the first 8 digest bytes into a little-endian long.
  public static long hashKey(String str) {
    // Uses the platform default charset. The fallback digest is exactly 8 bytes, so every byte of
    // it feeds the key.
    byte[] md5 = md5(str.getBytes());
    long hashValue = 0;
    for (int i = 0; i < 8; i++) {
      // Masking with 255 stops sign extension: byte -1 becomes 255 and sets only its own eight
      // bits, e.g. bytes 01 02 give low bits 0x0201.
      long byteValue = md5[i] & 255;
      hashValue |= byteValue << (i * 8);
    }
    return hashValue;
  }

  /**
   * Returns the 16-byte MD5 digest, or an 8-byte rolling hash if MD5 is unavailable; hashKey reads
   * only 8 bytes, so it works with either.
   */
  public static byte[] md5(byte[] data) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(data);
      return md.digest();

    } catch (NoSuchAlgorithmException ignored) {
    }

    // MD5 unavailable: fall back to a simple 8-byte rolling hash.
    long hash = 0L;
    for (byte b : data) {
      // Overflow wraps silently, and the result is still a deterministic 64-bit value.
      hash = (hash * 7265812761L) + (b * 41);
    }
    byte[] bytes = new byte[8];
    for (int i = 0; i < 8; i++) {
      // Writes the low byte first, so the output is little-endian. The shift is arithmetic, but
      // exactly 64 bits are consumed, so the sign fill never reaches the output.
      bytes[i] = (byte) (255 & hash);
      hash >>= 8;
    }
    return bytes;
  }

  public static Context getContext() {
    Context context = appContext;
    if (context == null) {
      throw new IllegalStateException("AppContext.get() called before init()");
    }
    return context;
  }

  /**
   * Returns null on IllegalArgumentException. A Resources.NotFoundException from the themed
   * context gets one retry with the application context, and null if that also fails; other
   * exceptions propagate.
   */
  public static WebView createWebView(ContextThemeWrapper contextThemeWrapper) {
    try {
        return new WebView(contextThemeWrapper);
    }  catch (IllegalArgumentException unused) {
      return null;
    } catch (Resources.NotFoundException unused2) {
      try {
        return new WebView(contextThemeWrapper.getApplicationContext());
      } catch (Throwable unused3) {
        return null;
      }
    }
  }

  /**
   * Rounds value times density but keeps a nonzero input from collapsing to 0: with density 1.0,
   * 0.3 rounds to 0 and 1 is returned, and -0.3 returns -1.
   */
  public static int scale(float value) {
    int scaled = Math.round(value * density);
    if (scaled == 0) {
      if (value > 0.0f) {
        return 1;
      }
      if (value < 0.0f) {
        return -1;
      }
    }
    return scaled;
  }

  /**
   * Joins the throwable and each nested cause, outermost first, e.g. "IOException: x <
   * EOFException: y".
   */
  public static String causeChain(Throwable th) {
    StringBuilder sb = new StringBuilder(th.toString());
    while (th.getCause() != null) {
      th = th.getCause();
      sb.append(" < ");
      sb.append(th.toString());
    }
    return sb.toString();
  }

  /**
   * Wraps the text in an IllegalStateException and sends it through reportError with an empty
   * prefix.
   */
  public static void reportMessage(String str) {
    reportError("", new IllegalStateException(str));
  }

  public static void logMessage(String str) {
    logError("", new IllegalStateException(str));
  }

  /**
   * Puts a nonempty prefix before the cause chain and sends the text at level 2; anything the
   * logger throws is swallowed, so reporting never fails the caller.
   */
  public static void reportError(String str, Throwable th) {
    String causeChain;
    if (!TextUtils.isEmpty(str)) {
      causeChain = str + " " + causeChain(th);
      new IllegalStateException(causeChain);
    } else {
        causeChain = causeChain(th);
    }
    // Read into a local so the null check and the call see the same reference.
    RemoteLogger logger = AppUtil.logger;
    if (logger != null) {
      try {
        logger.log(2, causeChain);
      } catch (Throwable ignored) {
      }
    }
  }

  /**
   * Reports the message only when the condition is false; nothing is thrown.
   */
  public static void checkState(String message, boolean condition) {
    if (!condition) {
      reportMessage(message);
    }
  }

  /**
   * Builds the same text as reportError but passes it to no logger.
   */
  public static void logError(String str, Throwable error) {
    if (!TextUtils.isEmpty(str)) {
      String errorMessage = str + " " + causeChain(error);
      new IllegalStateException(errorMessage);
      return;
    }
    causeChain(error);
  }
}
