/*
 * Size classes for a banner dimension; only RESPONSIVE depends on the screen.
 */
package app.banner;

/**
 * A banner's width or height class; RESPONSIVE is resolved to LARGE on large screens and to
 * STANDARD otherwise.
 */
public enum BannerSize {
  STANDARD,
  LARGE,
  RESPONSIVE
}
