package com.appbrain;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.ads.PingManager;
import app.ads.PingTask;
import app.core.AppPrefs;
import app.exec.TaskQueue;

/**
 * The SDK's scheduled background run on the AlarmManager path (SchedulerHelper.scheduleAlarm):
 * it sends the stored ping off the main thread, then stops.
 */
public class AppBrainService extends Service {

    /**
     * The scheduled work, on the ping queue so it never overlaps the in-process run: the stored
     * ping is sent (PingTask's send action), which backs off and schedules the next run itself
     * when the server does not answer. done runs after it.
     */
    public static void runScheduled(Runnable done) {
        PingManager manager = PingManager.getInstance();
        ((TaskQueue) manager.ads).submit(() -> {
            try {
                new PingTask(manager, 2).run();
            } finally {
                done.run();
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppPrefs.INSTANCE.runInternal(() -> runScheduled(() -> stopSelf(startId)));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
