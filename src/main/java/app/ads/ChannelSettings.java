/*
 * Mutable holder for the notification channel's name, importance code and applied flag, changed in
 * place.
 */
package app.ads;

/**
 * The server's settings for the SDK's notification channel (TaskRunnable kind 2): its name, its
 * importance code, and whether they have been applied. Nothing in this program posts that kind.
 */
public final class ChannelSettings {
  public String name;
  public int importance;
  public boolean applied;
}
