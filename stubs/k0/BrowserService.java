package k0;

import java.util.HashMap;

/**
 * Stand-in for androidx media's browser service (MediaBrowserServiceCompat) as its connection
 * records see it: m maps each connected browser's binder to its record.
 */
public class BrowserService {
    public final HashMap m = new HashMap();
}
