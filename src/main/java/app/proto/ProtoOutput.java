/*
 * Collects encoded bytes in a fixed array and hands them to the stream in whole-buffer chunks,
 * plus one final partial write.
 */
package app.proto;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Buffers the encoded bytes and writes them to the stream whenever the buffer fills; bytes still
 * buffered at the end reach the stream only through flushBuffer().
 */
public final class ProtoOutput extends ProtoOutputBase {
    public final OutputStream stream;
    public final byte[] buffer;
    public int position;

    public ProtoOutput(OutputStream stream, int bufferSize) {
        this.stream = stream;
        // A size below 1 is raised to 1, so write always has room for a byte after a flush.
        this.buffer = new byte[Math.max(bufferSize, 1)];
    }

    @Override
    public void write(int b) throws IOException {
        if (position == buffer.length) {
            flushBuffer();
        }
        buffer[position++] = (byte) b;
    }

    public void flushBuffer() throws IOException {
        // An empty buffer passes a zero-length write to the stream.
        stream.write(buffer, 0, position);
        position = 0;
    }
}
