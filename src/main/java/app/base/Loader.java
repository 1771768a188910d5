package app.base;

/**
 * The loader a LoaderHolder keeps; no member of it is used in this program.
 */
public interface Loader {
}
