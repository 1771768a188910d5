/*
 * Mutable holder of three loosely typed fields whose meaning depends on how it was built. Only
 * kind 10 starts with k as an empty list; every other form starts with all fields unset.
 */
package app.mediation;

import java.util.ArrayList;

/**
 * The ad SDK's mediation state. Kind 10 is a placement's queue of
 * InterstitialLoaders: k the list, l the loaded one kept for showing, j_2 set once it is shown.
 * The plain form is one attempt's session: k its AdConfig, l its MediatedInterstitialLoader, j_2
 * set once the ad was clicked.
 */
public final class MediationState {
  public boolean j_2;
  public Object k;
  public Object l;

  public MediationState() {
  }

  public MediationState(int kind) {
    if (kind == 10) {
      k = new ArrayList();
    }
  }
}
