/*
 * Delivers one ad lifecycle event to the listener registered under listenerId in
 * RequestTracker.pendingRequests. The ListenerEntry flags make the opened and clicked callbacks
 * fire at most once per entry. The two ending cases call onAdClosed or onAdFailedToLoad and then
 * remove the entry, so later events for the same id take the unknown-id branch and are only
 * logged.
 */
package app.ads;

import app.core.AppUtil;
import enums.EnumIndex;

public final class AdEventNotifier implements Runnable {
    public final int eventType;
    public final int listenerId;

    public AdEventNotifier(int eventType, int listenerId) {
        this.eventType = eventType;
        this.listenerId = listenerId;
    }

    @Override
    public final void run() {
        // Label used in the log line for event types outside 1 to 4.
        String str = "null";
        ListenerEntry listenerEntry = (ListenerEntry) RequestTracker.pendingRequests.get(this.listenerId);
        // An id with no entry, including one already removed by an ending case, is only logged and
        // no callback runs.
        if (listenerEntry == null) {
            Object obj;
            StringBuilder stringBuilder = new StringBuilder("Event listener ID unknown: ");
            switch (this.eventType) {
                case 1:
                    obj = "CREATED";
                    break;
                case 2:
                    obj = "CREATION_FAILED";
                    break;
                case 3:
                    obj = "DISMISSED";
                    break;
                case 4:
                    obj = "AD_CLICKED";
                    break;
                default:
                    obj = str;
                    break;
            }
            stringBuilder.append(obj).append(" id ").append(this.listenerId);
            AppUtil.logMessage(stringBuilder.toString());
            return;
        }
        try {
            TaskWrapper taskWrapper = listenerEntry.listener;
            // The raw event type is mapped through EnumIndex.ordinalOf and the
            // EventTypeMap.ordinals table before dispatch, so these case numbers are table values,
            // not the eventType codes used for the log labels above.
            switch (EventTypeMap.ordinals[EnumIndex.ordinalOf(this.eventType)]) {
                case 1:
                    if (!listenerEntry.openedFired) {
                        listenerEntry.openedFired = true;
                        taskWrapper.onAdOpened();
                        return;
                    }
                    return;
                case 2:
                    try {
                        // A close that arrives before any open is reported as a load failure with
                        // code 2 instead of a close.
                        if (listenerEntry.openedFired) {
                            taskWrapper.onAdClosed(listenerEntry.clickedFired);
                        } else {
                            taskWrapper.onAdFailedToLoad(2);
                        }
                    } finally {
                        // Removal sits in finally so the entry is dropped even if the callback
                        // throws; the outer catch then prints the trace.
                        RequestTracker.pendingRequests.remove(this.listenerId);
                    }
                    return;
                case 3:
                    if (!listenerEntry.clickedFired) {
                        listenerEntry.clickedFired = true;
                        taskWrapper.onAdClicked();
                        return;
                    }
                    return;
                case 4:
                    try {
                        // Passes the clickedFired flag recorded by the click case, false when no
                        // click was seen.
                        taskWrapper.onAdClosed(listenerEntry.clickedFired);
                    } finally {
                        RequestTracker.pendingRequests.remove(this.listenerId);
                    }
                    return;
                default:
                    return;
            }
        } catch (Throwable th) {
            // Any listener exception is printed and swallowed, so it does not escape run.
            th.printStackTrace();
        }
    }
}
