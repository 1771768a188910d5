/*
 * Delayed action on a MediatedBannerLoader, chosen by kind.
 */
package app.mediation;

public final class BannerTimeoutTask implements Runnable {
  public final int kind;
  public final MediatedBannerLoader banner;

  public BannerTimeoutTask(MediatedBannerLoader banner, int kind) {
    this.kind = kind;
    this.banner = banner;
  }

  @Override
  public final void run() {
    MediatedBannerLoader loader = this.banner;
    // Any nonzero kind, such as the loader's own timeoutTask, stops and restarts the slot behind
    // the dispatcher unless the loader is destroyed.
    if (this.kind != 0) {
      if (!loader.destroyed) {
        MediatedBannerSlot listenerTarget = (MediatedBannerSlot) loader.dispatcher.target;
        listenerTarget.stopLoad();
        listenerTarget.startLoad();
      }
    } else if (!loader.destroyed && loader.currentBanner == null) {
      MediationReporter reporter = MediationReporter.getInstance();
      String placementId = loader.placementId;
      synchronized (reporter) {
        ReportEntry entry = reporter.getEntry(placementId);
        if (entry != null) {
          entry.state = 4;
          reporter.saveEntry(entry);
        }
      }
      loader.dispatcher.attachView(null);
    }
  }
}
