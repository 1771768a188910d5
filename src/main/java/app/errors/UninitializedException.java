/*
 * Unchecked exception with a fixed message, for a message that lacks required fields.
 */
package app.errors;

/** A message read without all of its required fields. */
public final class UninitializedException extends RuntimeException {
    public UninitializedException() {
        super("Message was missing required fields.");
    }
}
