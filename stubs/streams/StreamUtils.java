package streams;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the ads library's stream helpers: closeQuietly() closes and ignores failures.
 */
public final class StreamUtils {
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing is left to do with a stream that cannot close.
        }
    }
}
