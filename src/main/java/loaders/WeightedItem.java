package loaders;

import app.model.AdConfig;

/**
 * A mediation config with its chance of being tried next.
 */
public final class WeightedItem {
  public final AdConfig item;
  public final float weight;

  public WeightedItem(AdConfig item, float weight) {
    this.item = item;
    this.weight = weight;
  }
}
