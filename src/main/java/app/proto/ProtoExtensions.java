/*
 * Holds one shared empty registry; empty() always returns that same object.
 */
package app.proto;

/** Extension registry handed to parsePartial; the SDK's messages declare no extensions. */
public final class ProtoExtensions {
    private static final ProtoExtensions EMPTY = new ProtoExtensions();

    public static ProtoExtensions empty() {
        return EMPTY;
    }
}
