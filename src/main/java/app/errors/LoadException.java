/*
 * Checked exception that wraps whatever failed while the advertising id was read.
 */
package app.errors;

/**
 * The advertising id could not be read (no Play services, or the service failed).
 */
public final class LoadException extends Exception {
    public LoadException(Throwable cause) {
        super(cause);
    }
}
