/*
 * Holds a kind code and offers a static helper that reduces data to a 64-bit signature from its
 * MD5 digest.
 */
package adnet;

import app.core.AppUtil;

/**
 * Signs requests (MultiListener kind 9): the signature of a request is the first eight bytes of the
 * MD5 digest of its encoding, read as a little-endian long.
 */
public final class ListenerHolder {
    public final int kind;

    public ListenerHolder(int kind) {
        this.kind = kind;
    }

    public static long computeSignature(byte[] data) {
        byte[] digest = AppUtil.md5(data);
        long signature = 0;
        for (int i = 0; i < 8; i++) {
            // Byte i lands in bits 8i to 8i+7, so digest bytes 01 02 00 00 00 00 00 00 give
            // 0x0201. Masking with 255L keeps a negative byte from sign-extending over the higher
            // bits.
            signature |= (digest[i] & 255L) << (i * 8);
        }
        return signature;
    }
}
