/*
 * Supplier of a single value; CachedPref implements it.
 */
package app.core;

public interface Provider {
  Object get();
}
