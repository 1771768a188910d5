/*
 * Pairs a kind code with the object it qualifies; both are fixed at construction.
 */
package app.mediation;

/**
 * An object registered with AdManager for one activity; kind 1 holds an ActivityBoundResource,
 * released when the activity is destroyed.
 */
public final class ListenerEntry {
  public final int kind;
  public final Object value;

  public ListenerEntry(int kind, Object value) {
    this.kind = kind;
    this.value = value;
  }
}
