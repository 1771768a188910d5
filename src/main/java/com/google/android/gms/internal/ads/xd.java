package com.google.android.gms.internal.ads;

/**
 * Own code kept under this name; kind selects the role. Kind 22 is a native ad's content: k its
 * title, l its description, m its icon URL, n its click listener.
 */
public final class xd {
  public final int kind;
  public final Object k;
  public final Object l;
  public final Object m;
  public final Object n;

  public xd(Object iconUrl, Object title, Object description, Object clickListener, int kind) {
    this.kind = kind;
    this.m = iconUrl;
    this.k = title;
    this.l = description;
    this.n = clickListener;
  }
}
