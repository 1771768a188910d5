package com.google.android.gms.internal.ads;

import java.util.ArrayList;

/**
 * The ad SDK's own mediation state, kept under this name. Kind 10 is a placement's queue of
 * InterstitialLoaders: k the list, l the loaded one kept for showing, j_2 set once it is shown.
 * The plain form is one attempt's session: k its AdConfig, l its MediatedInterstitialLoader, j_2
 * set once the ad was clicked.
 */
public final class n5 {
  public boolean j_2;
  public Object k;
  public Object l;

  public n5() {
  }

  public n5(int kind) {
    if (kind == 10) {
      k = new ArrayList();
    }
  }
}
