/*
 * Low-level reader for the protobuf wire format over an InputStream. It reads base-128 varints,
 * little-endian fixed 32- and 64-bit values and length-prefixed bytes, and it skips unknown
 * fields. Only readTag treats the end of the stream as normal; every other read that runs out of
 * bytes throws ProtoParseException.
 */
package app.proto;

import java.io.IOException;
import java.io.InputStream;

/** Reads the wire format from a stream; readTag() gives 0 at its end. */
public final class ProtoInput {
    final InputStream in;

    public ProtoInput(InputStream in) {
        this.in = in;
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new ProtoParseException("Truncated message", 0);
        }
        return b;
    }

    public int readTag() throws IOException {
        int first = in.read();
        if (first < 0) {
            // A clean end of input is reported as tag 0. No valid tag can be 0, because field
            // number 0 is rejected below.
            return 0;
        }
        long tag = first & 0x7F;
        for (int shift = 7; (first & 0x80) != 0; shift += 7) {
            first = readByte();
            tag |= (long) (first & 0x7F) << shift;
        }
        // The low three bits hold the wire type and the rest the field number, which must not be
        // 0.
        if (tag >>> 3 == 0) {
            throw new ProtoParseException("Invalid tag", 0);
        }
        return (int) tag;
    }

    public long readVarint() throws IOException {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = readByte();
            // Example: the bytes 0xAC 0x02 give 0x2C plus 2 shifted left by 7, which is 300.
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        // Ten bytes that all carry the continuation bit already use every shift up to 63, so an
        // eleventh byte cannot fit.
        throw new ProtoParseException("Malformed varint", 0);
    }

    public int readFixed32() throws IOException {
        int value = 0;
        // Bytes arrive least significant first.
        for (int i = 0; i < 4; i++) value |= readByte() << 8 * i;
        return value;
    }

    public long readFixed64() throws IOException {
        long value = 0;
        for (int i = 0; i < 8; i++) value |= (long) readByte() << 8 * i;
        return value;
    }

    public byte[] readBytes() throws IOException {
        long length = readVarint();
        // The length is checked against the int range before the array is allocated.
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ProtoParseException("Negative length", 0);
        }
        byte[] bytes = new byte[(int) length];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) readByte();
        return bytes;
    }

    /** Skips one field of an unknown number; groups (wire types 3 and 4) are not used. */
    public void skipField(int wireType) throws IOException {
        // The wire types are 0 varint, 1 fixed 64-bit, 2 length-delimited and 5 fixed 32-bit. Each
        // case reads and discards exactly that field's bytes.
        switch (wireType) {
            case 0: readVarint(); return;
            case 1: readFixed64(); return;
            case 2: readBytes(); return;
            case 5: readFixed32(); return;
            default: throw new ProtoParseException("Unsupported wire type " + wireType, 0);
        }
    }
}
