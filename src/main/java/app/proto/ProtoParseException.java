/*
 * An IOException that also carries a kind code; parsePartial raises kind 1 when it wraps other
 * failures.
 */
package app.proto;

import java.io.IOException;

/** Malformed wire data. kind 0 is bad input, 1 a failure while reading it. */
public final class ProtoParseException extends IOException {
    public final int kind;

    public ProtoParseException(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
