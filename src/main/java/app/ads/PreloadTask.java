/*
 * Runs one action for an InterstitialBuilder: 0 starts a scheduled preload, 1 reports a loaded ad
 * to its listener, and any other value reports a load failure with code 1.
 */
package app.ads;

import app.core.AppUtil;


public final class PreloadTask implements Runnable {

  public final int action;
  public final InterstitialBuilder owner;

  public PreloadTask(InterstitialBuilder interstitialBuilder, int action) {
    this.action = action;
    this.owner = interstitialBuilder;
    
  }

  
  @Override
  public void run() {
    
    switch (action) {
    case 0:
      // The check and change of state happen under the builder's lock. Only state 4 moves to 1 and
      // preloads; other states are reported.
      synchronized (owner) {
        int state = owner.state;
        if (state != 4) {
          AppUtil.reportMessage("Unexpected state in onScheduledPreload: ".concat(Names.stateName(state)));
        } else {
          owner.setState(1);
          owner.preload();
        }
      }
      return;
    case 1:
      owner.eventListener.onAdLoaded();
      return;
    default:
      owner.eventListener.onAdFailedToLoad(1);
    }
  }
}
