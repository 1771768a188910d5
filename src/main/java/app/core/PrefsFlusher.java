/*
 * Two-step write: the delayed kind runs on the handler's thread and only moves the I/O to the pool
 * by submitting a kind 0 flusher.
 */
package app.core;

/**
 * Writes a PrefsFile: kind 1 (posted after a delay) hands the write to the pool, any other kind
 * writes at once.
 */
public final class PrefsFlusher implements Runnable {
  public final PrefsFile file;
  public final int kind;

  public PrefsFlusher(PrefsFile file, int kind) {
    this.file = file;
    this.kind = kind;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 1:
        BackgroundTask.executeOnPool(new PrefsFlusher(file, 0));
        break;
      default:
        file.flush();
        break;
    }
  }
}
