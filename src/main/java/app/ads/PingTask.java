/*
 * Runnable that carries out one of three ping steps for a PingManager, chosen by action. Action 0
 * flags the stored ping as counted and asks for a send about ten seconds out, and action 1
 * re-checks the stored deadline. Any other action clears the deadline, takes the stored ping out
 * of its file and sends it. On failure it saves the ping back and lengthens the retry delay; on
 * success it applies the returned settings.
 */
package app.ads;

import android.text.format.DateUtils;

import app.core.AppPrefs;
import app.core.AppUtil;
import app.core.PrefValue;
import app.core.PrefsFile;
import app.core.PrefsLoader;
import app.proto.MessageBuilder;
import app.proto.PingRequest;
import app.proto.PingResponse;
import app.proto.ProtoMessage;
import app.proto.SettingsResponse;
import app.request.RequestSender;

public final class PingTask implements Runnable {
   public final int action;
   public final PingManager manager;

   public PingTask(PingManager manager, int action) {
      this.action = action;
      this.manager = manager;
   }

   @Override
   public final void run() {
      switch (action) {
         case 0: {
            MessageBuilder builder = PingManager.getPingOrDefault();
            builder.ensureMutable();
            PingRequest ping = (PingRequest) builder.instance;
            ping.bitField |= 4;
            // countPing makes a later successful send bump the pingcount counter; when no ping is
            // stored, one is built from defaults.
            ping.countPing = true;
            PingManager.savePing((PingRequest) builder.build());
            this.manager.postpone(10000L);
            return;
         }
         case 1:
            this.manager.scheduleNextPing();
            return;
         default: {
            PingManager manager = this.manager;
            PrefsFile prefs = PrefsLoader.awaitData(AppPrefs.INSTANCE.sdkPrefs);
            PrefValue editor = new PrefValue(prefs);
            // Clearing both the stored and the in-memory deadline to Long.MAX_VALUE lets the next
            // postpone or scheduleNextPing schedule anew.
            editor.putLong("update_ping_deadline", Long.MAX_VALUE);
            AppPrefs.applyOrCommit(editor);
            manager.pingDeadline = Long.MAX_VALUE;
            PingRequest ping = PingManager.readPing();
            try {
               // The file is deleted before sending, so during the send nothing is stored until a
               // failure saves the ping back below.
               AppUtil.getContext().deleteFile("com.appbrain.ping");
            } catch (Exception e) {
            }

            // With no stored ping, nothing is sent and this code schedules no further run.
            if (ping != null) {
               PingResponse response = null;
               try {
                  RequestSender client;
                  synchronized (PingFetcher.class) {
                     if (PingFetcher.instance == null) {
                        PingFetcher.instance = new PingFetcher();
                     }
                     client = PingFetcher.instance;
                  }
                  // Any send or parse failure, or a null body, leaves response null, which counts
                  // as a failed send.
                  byte[] bytes = client.send(ping, "up");
                  if (bytes != null) {
                     response = (PingResponse) ProtoMessage.parseFrom(PingResponse.DEFAULT_INSTANCE, bytes);
                  }
               } catch (Exception e) {
               }

               if (response == null) {
                  // Keep the ping for the next attempt and back off.
                  PingManager.savePing(ping);
                  // The backoff uses the current interval, then grows it by 10 percent up to a
                  // one-day cap: 60000 ms, then 66000, then 72600.
                  manager.postpone(manager.pingInterval);
                  manager.pingInterval = Math.min((long) (manager.pingInterval * 1.1), DateUtils.DAY_IN_MILLIS);
               } else {
                  // Success resets the retry delay to one minute; errors while applying settings
                  // are printed and do not undo the send.
                  manager.pingInterval = 60000L;
                  try {
                     RemoteSettings remoteSettings = SettingsHolder.instance;
                     SettingsResponse config = response.config;
                     remoteSettings.applyRemoteSettings(config == null ? SettingsResponse.DEFAULT_INSTANCE : config);
                  } catch (Throwable e) {
                     e.printStackTrace();
                  }

                  if (ping.countPing) {
                     RemoteSettings.increment("pingcount");
                  }
               }
            }
            return;
         }
      }
   }
}
