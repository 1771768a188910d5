package k0;

import android.os.Messenger;

import app.ads.TaskWrapper;

/**
 * Stand-in for androidx media's record of one connected media browser (ConnectionRecord): its
 * service (g) and the callbacks to the browser (d, a TaskWrapper holding the browser's Messenger).
 * TaskRunnable kind 17 drops the record when the browser's binder dies.
 */
public final class b_2 {
    public final BrowserService g;
    public final TaskWrapper d;

    public b_2(BrowserService service, Messenger browser) {
        this.g = service;
        this.d = new TaskWrapper(0, browser);
        service.m.put(browser.getBinder(), this);
    }
}
