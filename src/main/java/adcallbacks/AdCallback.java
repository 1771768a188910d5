package adcallbacks;

import app.mediation.LoadError;

/**
 * What a mediated banner adapter reports: a() loaded, d() failed, i() clicked.
 */
public interface AdCallback {
  void a();

  void d(LoadError loadError);

  void i();
}
