/*
 * Tests a single ad event record against a caller-defined condition.
 */
package app.ads;

public interface Filter {
    boolean matches(admodel.AdEvent record);
}
