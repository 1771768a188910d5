/*
 * Holds the base address that server URLs such as OfferwallUrls are built from, plus a shared
 * instance that wraps that default.
 */
package app.ads;

/**
 * The SDK's server. Its address is the system property "ads.server", read once; it defaults to the
 * local ad-server stand-in at http://127.0.0.1:8765 (stubs/adserver).
 */
public final class Endpoints {
    public static final String BASE_URL = System.getProperty("ads.server", "http://127.0.0.1:8765");
    public static final Endpoints DEFAULT_SERVER = new Endpoints(BASE_URL);
    /**
     * The default has no trailing slash, so paths are appended as "/path".
     */
    public final String url;

    public Endpoints(String url) {
        this.url = url;
    }
}
