package mediabrowser;

import java.util.HashMap;

/**
 * Stand-in for androidx media's browser service (MediaBrowserServiceCompat) as its connection
 * records see it: connections maps each connected browser's binder to its record.
 */
public class BrowserService {
    public final HashMap connections = new HashMap();
}
