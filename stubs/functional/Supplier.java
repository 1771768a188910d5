package functional;

/** Stand-in for a library's supplier interface that MultiListener implements: only get(). */
public interface Supplier {
    Object get();
}
