/*
 * Two fixed URLs built from BASE_URL when the class loads; the nps=1 query picks the variant.
 */
package app.ads;

/**
 * The offerwall page on the SDK's server (Endpoints); devices without the Play Store get the
 * page's variant that leaves store links out.
 */
public abstract class OfferwallUrls {
    public static final String playStore = Endpoints.BASE_URL + "/offerwall";
    public static final String noPlayStore = Endpoints.BASE_URL + "/offerwall?nps=1";
}
