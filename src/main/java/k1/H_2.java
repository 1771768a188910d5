package k1;

/**
 * The server's settings for the SDK's notification channel (app.ads.TaskRunnable kind 2): i is
 * its name, j its importance code, k whether they have been applied. Nothing in this program
 * posts that kind.
 */
public final class H_2 {
  public String i;
  public int j;
  public boolean k;
}
