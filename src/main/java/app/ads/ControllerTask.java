package app.ads;

public final class ControllerTask implements Runnable {
    public final com.appbrain.a.c_2 controller;
    public final int kind;

    public ControllerTask(com.appbrain.a.c_2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Kind 0 calls a() on the controller, kind 1 updates and saves the request, and any other
        // kind only flushes.
        switch (this.kind) {
            case 0:
                this.controller.a();
                break;
            case 1:
                app.proto.MessageBuilder builder = com.appbrain.a.c_2.a(this.controller);
                // The builder has to be made mutable before its message is cast and edited; bit
                // 0x10 in flags is set together with the enabled field.
                builder.ensureMutable();
                stats.Stats request = (stats.Stats) builder.instance;
                request.bitField |= 0x10;
                request.enabled = true;
                com.appbrain.a.c_2.c(this.controller).save();
                break;
            default:
                com.appbrain.a.c_2.c(this.controller).flush();
        }
    }
}
