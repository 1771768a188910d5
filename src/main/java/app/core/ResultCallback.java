/*
 * Single-method callback for a loaded value.
 */
package app.core;

/** Receives the result of a background load, on the main thread. */
public interface ResultCallback {
    void accept(Object result);
}
