/*
 * A null or non-web address fails the check, and so does an upper-case prefix, since startsWith is
 * case-sensitive.
 */
package app.ads;

public abstract class UrlChecks {
    /**
     * A web page address (http or https), which a web view may load itself.
     */
    public static boolean isValid(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
