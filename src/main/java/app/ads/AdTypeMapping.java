/*
 * Lookup table of switch case numbers, indexed by size class ordinal.
 */
package app.ads;

/**
 * Switch cases by ad size class ordinal (AdSizeClassifier): 1 a banner row, 2 a small square, 3
 * no ad.
 */
public abstract class AdTypeMapping {
  public static final int[] kinds = {1, 2, 3};
}
