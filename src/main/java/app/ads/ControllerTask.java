/*
 * Carries out one of three controller actions chosen by kind. Kind 0 updates the shown time. Kind
 * 1 sets enabled on the controller's stats request, together with bit 0x10, and saves the store.
 * Any other value flushes the store.
 */
package app.ads;

public final class ControllerTask implements Runnable {
    public final OfferwallJsInterface controller;
    public final int kind;

    public ControllerTask(OfferwallJsInterface controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.controller.addShownTime();
                break;
            case 1:
                app.proto.MessageBuilder builder = OfferwallJsInterface.configOf(this.controller);
                builder.ensureMutable();
                stats.Stats request = (stats.Stats) builder.instance;
                request.bitField |= 0x10;
                request.enabled = true;
                OfferwallJsInterface.storeOf(this.controller).save();
                break;
            default:
                // Every kind other than 0 and 1, negative values included, ends up here.
                OfferwallJsInterface.storeOf(this.controller).flush();
        }
    }
}
