/*
 * Holds a delayed action's arguments in final fields so it can be posted as a Runnable; run()
 * switches on kind, and every kind other than 27 does nothing.
 */
package app.runnables;

import app.ads.AdWebPanel;

/**
 * Runs one of the SDK's delayed actions, chosen by kind, on target with a value and a flag.
 */
public final class SwitchRunnable implements Runnable {
    public final Object target;
    public final String value;
    public final int kind;
    public final boolean flag;

    public SwitchRunnable(Object target, String value, int kind, boolean flag) {
        this.target = target;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 27:
                // A redirect panel's page took too long: its URL is opened as the link's target,
                // and the host closes only when flag says so.
                AdWebPanel.open((AdWebPanel) target, value, flag);
                break;
            default:
                break;
        }
    }
}
