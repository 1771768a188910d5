package mediabrowser;

import android.os.Messenger;

import app.ads.TaskWrapper;

/**
 * Stand-in for androidx media's record of one connected media browser (ConnectionRecord): its
 * service and the callbacks to the browser (a TaskWrapper holding the browser's Messenger).
 * TaskRunnable kind 17 drops the record when the browser's binder dies.
 */
public final class ConnectionRecord {
    public final BrowserService service;
    public final TaskWrapper callbacks;

    public ConnectionRecord(BrowserService service, Messenger browser) {
        this.service = service;
        this.callbacks = new TaskWrapper(0, browser);
        // Self-registers; in androidx the service's connect handling does this.
        service.connections.put(browser.getBinder(), this);
    }
}
