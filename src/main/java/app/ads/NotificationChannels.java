/*
 * Builds a notification channel with a fixed id and registers it with the system notification
 * manager, using the application context from AppUtil.
 */
package app.ads;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import app.core.AppUtil;

/**
 * Creates or updates the channel that the SDK's notifications use (DeviceEnv's "appbrain_channel")
 * with a name and an importance from 1 (min) to 4 (high) (TaskRunnable kind 2).
 */
public abstract class NotificationChannels {
  public static void createChannel(String description, String name, int importance) {
    // NotificationChannel exists only from API 26 on, so this must be called only on such devices.
    NotificationChannel channel = new NotificationChannel("appbrain_channel", name, importance);
    channel.setDescription(description);
    Context context = AppUtil.getContext();
    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
  }
}
