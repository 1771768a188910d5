/*
 * Runs an OfferwallScreen step chosen by kind: kind 0 only calls the loader, while any other kind
 * loads the loader's URL into the web view.
 */
package app.ads;

import app.task.IndexedRunnable;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final OfferwallScreen owner;

    public ViewRunnable(OfferwallScreen owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void run() {
        switch (kind) {
            case 0: owner.loader.get(); break;
            default: owner.webView.loadUrl((String) owner.loader.get());
                // It also schedules an IndexedRunnable that wraps this runnable, 2500 ms later on
                // the container.
                owner.container.postDelayed(new IndexedRunnable(26, this), 2500L);
        }
    }
}
