/*
 * Round-trips messages through the SDK's protocol-buffer wire codec. Builders set fields by name,
 * toBytes encodes them, and ProtoMessage.parseFrom decodes bytes against a message type's default
 * instance. The checks cover the exact bytes of one varint field and equality after re-encoding
 * nested and repeated messages. They also cover fixed-width and packed repeated fields, the
 * skipping of undefined fields, and ProtoParseException on truncated input.
 */
package app.proto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import admodel.SampleRate;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

/** The SDK's wire format, both ways: varints, length-delimited and fixed-width fields, nesting, skipping, truncation. */
public class ProtoCodecTest {

    @Test
    public void encodesAndDecodes() throws Exception {
        // A varint: 300 is AC 02 after the tag of field 2.
        ClientInfo info = (ClientInfo) ClientInfo.DEFAULT_INSTANCE.createBuilder().set("appVersion", 300).build();
        assertArrayEquals(new byte[] {0x10, (byte) 0xAC, 0x02}, info.toBytes());

        // Nested and repeated messages, strings, longs and negative ints read back the same.
        Event event = (Event) Event.DEFAULT_INSTANCE.createBuilder().set("label", "héllo").set("timestamp", 1L << 40)
                .set("type", 3).set("weight", -2).build();
        PingRequest ping = (PingRequest) PingRequest.DEFAULT_INSTANCE.createBuilder().set("clientInfo", info)
                .set("countPing", true).set("events", event).set("events", event).build();
        byte[] bytes = ping.toBytes();
        PingRequest back = (PingRequest) ProtoMessage.parseFrom(PingRequest.DEFAULT_INSTANCE, bytes);
        assertTrue(back.countPing);
        assertEquals(300, back.clientInfo.appVersion);
        assertEquals(2, back.events.size());
        assertEquals("héllo", back.events.get(1).label);
        assertEquals(1L << 40, back.events.get(1).timestamp);
        assertEquals(-2, back.events.get(1).weight);
        // Re-encoding the parsed message gives the same bytes, so both field order and encoding
        // survive a round trip.
        assertArrayEquals(bytes, back.toBytes());

        // Fixed widths: a double (fixed64), packed ints and floats (fixed32).
        SampleRate rate = (SampleRate) ProtoMessage.parseFrom(SampleRate.DEFAULT_INSTANCE,
                SampleRate.DEFAULT_INSTANCE.createBuilder().set("rate", 0.125).build().toBytes());
        assertEquals(0.125, rate.rate, 0);
        AdResponse ads = (AdResponse) ProtoMessage.parseFrom(AdResponse.defaultInstance, AdResponse.defaultInstance.createBuilder()
                .set("weights", 7).set("weights", -1).set("ratings", 4.5f).set("titles", "a").build().toBytes());
        // Repeated ints come back in a primitive list; index 1 is the second value set, and -1
        // keeps its sign.
        assertEquals(-1, ((IntArrayList) ads.weights).getInt(1));
        assertEquals(4.5f, ((FloatArrayList) ads.ratings).array[0], 0);
        assertEquals("a", ads.titles.get(0));

        // Unknown fields of each wire type are skipped.
        ByteArrayOutputStream withUnknown = new ByteArrayOutputStream();
        // Fields PingRequest does not define are placed before the real message; parsing must skip
        // each one by its wire type and keep nothing of it, or the re-encoded bytes would differ.
        withUnknown.write(new byte[] {0x48, (byte) 0x96, 0x01, 0x51, 1, 2, 3, 4, 5, 6, 7, 8, 0x5A, 2, 'h', 'i', 0x65, 1, 2, 3, 4});
        withUnknown.write(bytes);
        assertArrayEquals(bytes, ProtoMessage.parseFrom(PingRequest.DEFAULT_INSTANCE, withUnknown.toByteArray()).toBytes());

        // Truncated input is rejected: a cut message, a cut varint.
        assertThrows(ProtoParseException.class, () -> ProtoMessage.parseFrom(PingRequest.DEFAULT_INSTANCE, Arrays.copyOf(bytes, bytes.length - 1)));
        // The single-field encoding from the start of the test with its final byte removed, which
        // leaves the varint unfinished.
        assertThrows(ProtoParseException.class, () -> ProtoMessage.parseFrom(ClientInfo.DEFAULT_INSTANCE, new byte[] {0x10, (byte) 0xAC}));
    }
}
