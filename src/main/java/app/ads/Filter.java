package app.ads;

/**
 * Returns whether the record is accepted by this filter.
 */
public interface Filter {
    boolean matches(k1.C_2 record);
}
