/*
 * Calls get() on the screen's lazy loader in doInBackground, then runs the given ViewRunnable from
 * onResult; OfferwallScreen.loadContent starts it when the loader is not ready yet.
 */
package app.ads;

import app.core.BackgroundTask;

public final class OfferwallLoadTask extends BackgroundTask {
    public final ViewRunnable runnable;
    public final OfferwallScreen screen;

    public OfferwallLoadTask(OfferwallScreen screen, ViewRunnable runnable) {
        this.screen = screen;
        this.runnable = runnable;
    }

    @Override
    public final Object doInBackground() {
        this.screen.loader.get();
        return null;
    }

    @Override
    public final void onResult(Object result) {
        this.runnable.run();
    }
}
