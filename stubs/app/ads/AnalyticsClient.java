package app.ads;

/**
 * Stand-in for Play services' app-set client: it asks Play services first and falls back to its
 * local client (appSetIdClient) when that call fails.
 */
public final class AnalyticsClient {
    public final Object appSetIdClient;

    public AnalyticsClient(Object appSetIdClient) {
        this.appSetIdClient = appSetIdClient;
    }
}
