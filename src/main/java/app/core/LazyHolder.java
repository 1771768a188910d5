/*
 * Wraps a Provider so its value is computed lazily, then cached.
 */
package app.core;

/**
 * Computes a value once, on the first get, from its provider; ready tells whether it has been.
 */
public final class LazyHolder implements Provider {
  public final Provider provider;
  public Object value;
  public volatile boolean ready;

  public LazyHolder(Provider provider) {
    this.provider = provider;
  }

  @Override
  public final synchronized Object get() {
    // Because get is synchronized, the provider runs at most once even under concurrent calls. A
    // null result is cached too. If the provider throws, ready stays false and the next get
    // retries.
    if (!ready) {
      value = provider.get();
      ready = true;
    }
    return value;
  }
}
