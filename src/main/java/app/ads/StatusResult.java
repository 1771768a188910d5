/*
 * Immutable pair of a status code and an enabled flag.
 */
package app.ads;

public final class StatusResult {
    public final int code;

    public final boolean enabled;
    
    public StatusResult(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }
}
