/*
 * Queues analytics events and schedules the upload of a single stored ping, kept as a serialized
 * proto in a private app file. The next send time is a deadline kept in shared preferences, and
 * postpone only moves it earlier. scheduleNextPing turns that deadline into a delayed run of the
 * action-2 PingTask once it is earlier than the deadline already held in memory. getInstance
 * builds the mode-0 layout, whose Object fields hold a TaskQueue and PingTasks; mode 1 holds
 * AtomicBooleans instead and is filled in once through init. pingInterval is the retry delay
 * PingTask uses after a failed send.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.Wd;
import com.google.android.gms.internal.ads.Y7;
import com.google.android.gms.internal.ads.d8;
import com.google.android.gms.internal.ads.rl;

import app.core.AppPrefs;
import app.core.AppUtil;
import app.core.PrefValue;
import app.core.PrefsFile;
import app.core.PrefsLoader;
import app.core.ThreadUtil;
import app.errors.UninitializedException;
import app.exec.TaskQueue;
import app.flags.Flags;
import app.proto.Event;
import app.proto.EventBuilder;
import app.proto.PingRequest;
import app.proto.PingRequestBuilder;
import app.proto.ProtoExtensions;
import app.proto.ProtoInput;
import app.proto.ProtoMessage;
import app.proto.ProtoOutput;
import app.proto.ProtoParseException;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PingManager {
   public static PingManager instance;
   public Object ads;
   /**
    * Deadline already scheduled in memory; Long.MAX_VALUE means nothing is scheduled, so any
    * stored deadline gets taken.
    */
   public long pingDeadline;
   public long pingInterval;
   public Object counters;
   /**
    * In mode 0, a PingTask that runs scheduleNextPing; in mode 1, the once-only flag checked by
    * init.
    */
   public final Object started;
   /**
    * In mode 0, the PingTask that sends the stored ping; in mode 1, an AtomicBoolean.
    */
   public final Object pingTask;

   public PingManager(int mode) {
      switch (mode) {
         case 1:
            started = new AtomicBoolean(false);
            pingTask = new AtomicBoolean(false);
            pingDeadline = -1L;
            pingInterval = -1L;
            return;
         default: {
            ads = new TaskQueue();
            pingDeadline = Long.MAX_VALUE;
            pingInterval = 60000L;
            HashMap map = new HashMap<>();
            counters = map;
            started = new PingTask(this, 1);
            pingTask = new PingTask(this, 2);
            map.put(4, 1);
            return;
         }
      }
   }

   public static synchronized PingManager getInstance() {
      if (instance == null) {
         instance = new PingManager(0);
      }
      return instance;
   }

   /**
    * Maps types 1 to 5 onto the same event type; any other value reaches throw null, which raises
    * a NullPointerException. For example, newEvent(3) yields type 3 with bit 8, plus bit 4 and the
    * current time.
    */
   public static EventBuilder newEvent(int type) {
      EventBuilder builder = (EventBuilder) Event.DEFAULT_INSTANCE.toBuilder();
      int eventType = 1;
      if (type != 1) {
         eventType = 2;
         if (type != 2) {
            eventType = 3;
            if (type != 3) {
               eventType = 4;
               if (type != 4) {
                  eventType = 5;
                  if (type != 5) {
                     throw null;
                  }
               }
            }
         }
      }

      // ensureMutable comes before each write to builder.instance so that the builder's message
      // may be modified.
      builder.ensureMutable();
      Event event = (Event) builder.instance;
      event.bitField |= 8;
      event.type = eventType;
      long currentTimeMillis = System.currentTimeMillis();
      builder.ensureMutable();
      Event timedEvent = (Event) builder.instance;
      timedEvent.bitField |= 4;
      timedEvent.timestamp = currentTimeMillis;
      return builder;
   }

   public static void savePing(PingRequest ping) {
      try {
         // MODE_PRIVATE replaces any earlier file, so the file holds only the latest saved ping.
         OutputStream stream = AppUtil.getContext().openFileOutput("com.appbrain.ping", Context.MODE_PRIVATE);
         try {
            int size = ping.serializedSize();
            // The buffer is the message size capped at 4096 bytes; bytes still buffered after
            // writeTo are flushed before close, and any failure is dropped, leaving no ping saved.
            int bufferSize = size > 4096 ? 4096 : size;
            ProtoOutput output = new ProtoOutput(stream, bufferSize);
            ping.writeTo(output);
            if (output.position > 0) {
               output.flushBuffer();
            }
         } finally {
            stream.close();
         }
      } catch (Exception e) {
      }
   }

   public static PingRequestBuilder getPingOrDefault() {
      ProtoMessage ping = readPing();
      if (ping == null) {
         return (PingRequestBuilder) PingRequest.DEFAULT_INSTANCE.toBuilder();
      }
      return (PingRequestBuilder) ping.toBuilder();
   }

   public static PingRequest readPing() {
      try {
         InputStream stream = AppUtil.getContext().openFileInput("com.appbrain.ping");
         try {
            ProtoMessage message = ProtoMessage.parsePartial(PingRequest.DEFAULT_INSTANCE, new ProtoInput(stream), ProtoExtensions.empty());
            // A null from dispatch is raised as a parse error, which the catch below turns into
            // null, the same result as a missing or unreadable file.
            if (message.dispatch(Boolean.TRUE, 1, null) == null) {
               Throwable cause = new UninitializedException();
               throw new ProtoParseException(cause.getMessage(), 0);
            }
            return (PingRequest) message;
         } finally {
            stream.close();
         }
      } catch (Exception e) {
         return null;
      }
   }

   public void postpone(long delay) {
      long deadline = System.currentTimeMillis() + delay;
      AppPrefs appPrefs = AppPrefs.INSTANCE;
      // Only an earlier deadline is stored, with Long.MAX_VALUE standing for none; if the stored
      // deadline is 5 s away, postpone(10000) changes nothing.
      if (deadline < PrefsLoader.awaitData(appPrefs.sdkPrefs).readLong("update_ping_deadline", Long.MAX_VALUE)) {
         PrefsFile prefs = PrefsLoader.awaitData(appPrefs.sdkPrefs);
         PrefValue editor = new PrefValue(prefs);
         editor.putLong("update_ping_deadline", deadline);
         AppPrefs.applyOrCommit(editor);
         scheduleNextPing();
      }
   }

   public void enqueue(EventBuilder builder) {
      Event event = (Event) builder.build();
      PingQueueTask task = new PingQueueTask(this, event, 86400000L, 3);
      ((TaskQueue) ads).submit(task);
   }

   public void scheduleNextPing() {
      long deadline = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs).readLong("update_ping_deadline", Long.MAX_VALUE);
      if (deadline < this.pingDeadline) {
         this.pingDeadline = deadline;
         // The delay is at least one second: a deadline already past and one 300 ms away both run
         // after 1000 ms.
         long delay = Math.max(1000L, deadline - System.currentTimeMillis());
         TaskQueue queue = (TaskQueue) this.ads;
         // Runs the sending PingTask (action 2) through the queue after the delay; this needs the
         // mode-0 layout, where pingTask is a PingTask.
         ThreadUtil.execute(new PingQueueTask(queue, (PingTask) pingTask, delay, 4));
         // The same run is scheduled with the system too, so a process started for it sends the ping.
         SchedulerHelper.schedule(delay);
      }
   }

   public void init(Wd ads, rl counters) {
      // getAndSet lets only the first call take effect; later calls return without replacing the
      // objects or the interval values.
      if (((AtomicBoolean) started).getAndSet(true)) {
         return;
      }
      this.ads = ads;
      this.counters = counters;
      Y7 deadlineFlag = d8.ud;
      Flags flags = Flags.INSTANCE;
      // Both flags must map to Long values, since they are unboxed into the long fields.
      pingDeadline = (Long) flags.values.get(deadlineFlag);
      Y7 intervalFlag = d8.vd;
      pingInterval = (Long) flags.values.get(intervalFlag);
   }
}
