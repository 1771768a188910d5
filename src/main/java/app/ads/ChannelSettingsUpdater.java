/*
 * Static setter for ChannelSettings.applied that writes the flag in place on the object it is
 * given.
 */
package app.ads;

/**
 * Marks notification channel settings as applied (TaskRunnable kind 2).
 */
public abstract class ChannelSettingsUpdater {
  public static void setApplied(ChannelSettings settings, boolean applied) {
    settings.applied = applied;
  }
}
