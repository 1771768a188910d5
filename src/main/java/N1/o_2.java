package N1;

/**
 * A task whose c() app.ads.TaskRunnable kind 5 runs; nothing in this program posts that kind.
 */
public interface o_2 {
  void c();
}
