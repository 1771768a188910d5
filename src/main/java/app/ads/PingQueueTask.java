/*
 * One Runnable whose kind picks one of three jobs. owner and payload are cast according to kind,
 * so a mismatched pair fails with ClassCastException when the task runs.
 */
package app.ads;

import app.exec.TaskQueue;
import app.proto.EventBuilder;
import app.proto.PingRequest;
import app.proto.PingRequestBuilder;

/**
 * Ping work, run on the ping queue. Kind 3 adds an event to the stored ping and makes sure the
 * ping goes out within delay ms. Kind 4 hands the ping task to the queue, to run after delay ms.
 * Kind 5 logs a sampled line: an event of type 5 with the line as label and weight 2^delay (it was
 * kept with probability 1 / 2^delay), queued as kind 3.
 */
public final class PingQueueTask implements Runnable {
    public final Object owner;
    public final Object payload;
    public final long delay;
    public final int kind;

    public PingQueueTask(Object owner, Object payload, long delay, int kind) {
        this.owner = owner;
        this.payload = payload;
        this.delay = delay;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                ((TaskQueue) owner).schedule((Runnable) payload, delay);
                return;
            case 5: {
                EventBuilder event = PingManager.newEvent(5);
                // With delay 3 the weight is 1 << 3 = 8, standing for eight lines of which one was
                // kept.
                event.set("label", payload).set("weight", 1 << delay);
                ((PingManager) owner).enqueue(event);
                return;
            }
            // Any kind other than 4 and 5 takes this path, kind 3 included.
            default: {
                PingRequestBuilder ping = PingManager.getPingOrDefault();
                ping.set("events", payload);
                // The event is saved into the stored ping before postpone, so the ping sent later
                // already holds it.
                PingManager.savePing((PingRequest) ping.build());
                ((PingManager) owner).postpone(delay);
            }
        }
    }
}
