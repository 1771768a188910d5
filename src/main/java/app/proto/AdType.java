/*
 * Enum of ad kinds for cached responses, with BANNER as its only value.
 */
package app.proto;

/** Kind of ad a cached response serves. */
public enum AdType {
    BANNER
}
