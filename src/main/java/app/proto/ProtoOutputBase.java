/*
 * Every encoder funnels through write(int), which gets one byte value from 0 to 255 per call;
 * varints and little-endian fixed widths are built on top of it.
 */
package app.proto;

import java.io.IOException;
import java.util.logging.Logger;

/**
 * Wire encoding of the message runtime: tags, varints, fixed widths and length-delimited bytes,
 * written through write(int), which the buffered subclass implements.
 */
public abstract class ProtoOutputBase {
    public static final Logger LOGGER = Logger.getLogger(ProtoOutputBase.class.getName());

    public abstract void write(int b) throws IOException;

    public final void writeTag(int number, int wireType) throws IOException {
        // Example: field 3 with wire type 2 gives 3<<3|2 = 26, a single varint byte.
        writeVarint(number << 3 | wireType);
    }

    /** A negative int is sign-extended to ten bytes, as protocol buffers encode int32. */
    public final void writeVarint(long value) throws IOException {
        // Seven bits per byte, lowest group first, with the high bit set on every byte but the
        // last; the unsigned shift ends the loop even for negative values.
        while ((value & ~0x7FL) != 0) {
            write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        write((int) value);
    }

    public final void writeFixed32(int value) throws IOException {
        // Little-endian: the lowest byte is written first.
        for (int i = 0; i < 4; i++) write(value >>> 8 * i & 0xFF);
    }

    public final void writeFixed64(long value) throws IOException {
        for (int i = 0; i < 8; i++) write((int) (value >>> 8 * i) & 0xFF);
    }

    public final void writeBytes(int number, byte[] bytes) throws IOException {
        writeTag(number, 2);
        writeVarint(bytes.length);
        // Each signed byte is masked back to 0..255 before write.
        for (byte b : bytes) write(b & 0xFF);
    }
}
