/*
 * Pairs a listener with the flags AdEventNotifier sets so opened and clicked fire only once.
 */
package app.ads;

public final class ListenerEntry {
    public boolean openedFired;
    public boolean clickedFired;
    public final TaskWrapper listener;

    public ListenerEntry(TaskWrapper listener) {
        this.listener = listener;
    }
}
