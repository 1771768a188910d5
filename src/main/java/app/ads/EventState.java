/*
 * Plain mutable holder for an active flag, two event lists and a retry count.
 */
package app.ads;

import java.util.ArrayList;

public final class EventState {
    public boolean active;
    public ArrayList events;
    public ArrayList queuedEvents;
    public int retryCount;

    public EventState() {
    }
}
