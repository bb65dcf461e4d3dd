/*
 * Pins down the protobuf wire encoding behind the generated message classes. It checks byte-exact
 * varint output and a size calculator that must agree with the writer. It also checks tag-by-tag
 * read-back, repeated versus packed lists, skipping of unknown fields, rejection of cut or
 * malformed input, and required-field checks on write and on parse. The first test drives
 * CodedWriter and CodedReader directly. The later tests go through each message's toByteArray and
 * parseFrom.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protocal.protobuf.AACloseRes;
import com.tencent.mm.protocal.protobuf.Location;
import com.tencent.mm.protocal.protobuf.SendSmsReq;
import com.tencent.mm.protocal.protobuf.ShareFavRequest;

import net.jarlehansen.protobuf.UninitializedMessageException;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

/** The wire rules that every message's op rests on. */
public class CodedWireFormatTest {

    /**
     * Builds bytes from int literals, so values above 127 such as 0xFF can be written without
     * casts. Each value is narrowed to its low eight bits.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    /**
     * Joins the arrays in argument order into one new array. It is used to place unknown fields
     * before and after known ones.
     */
    private static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] out = new byte[length];
        int position = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, position, part.length);
            position += part.length;
        }
        return out;
    }

    /**
     * Encodes a single int as field 1, so the first byte is always the tag 0x08: field 1 shifted
     * left by 3, with wire type 0 (varint).
     */
    private static byte[] writeInt(int value) {
        CodedWriter writer = new CodedWriter(0);
        writer.writeInt(1, value);
        return writer.toByteArray();
    }

    @Test
    public void varintsAndFixedWidthsAtTheirEdges() throws IOException {
        assertArrayEquals(bytes(0x08, 0x00), writeInt(0));
        assertArrayEquals(bytes(0x08, 0x7F), writeInt(127));
        // Varints carry seven bits per byte, low group first, with the top bit set on every byte
        // but the last. So 128 is 0x80 0x01. For 300 (binary 100101100), the low seven bits are
        // 0x2C, which becomes 0xAC with the continuation bit, followed by 300 >> 7 = 0x02.
        assertArrayEquals(bytes(0x08, 0x80, 0x01), writeInt(128));
        assertArrayEquals(bytes(0x08, 0xAC, 0x02), writeInt(300));
        // Integer.MAX_VALUE has 31 bits, so it takes five groups: four 0xFF bytes and a final
        // 0x07.
        assertArrayEquals(bytes(0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0x07), writeInt(Integer.MAX_VALUE));
        // a negative int32 is sign-extended to ten bytes
        assertArrayEquals(bytes(0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01), writeInt(-1));

        // The values sit at varint length edges. 127 and 128 cross from one byte to two, 16383 and
        // 16384 cross from two to three, and negatives take the ten-byte form.
        int[] ints = {0, 1, 127, 128, 16383, 16384, Integer.MAX_VALUE, -1, Integer.MIN_VALUE};
        long[] longs = {0L, 1L << 35, Long.MAX_VALUE, -1L, Long.MIN_VALUE};
        CodedWriter writer = new CodedWriter(0);
        int size = 0;
        for (int value : ints) {
            writer.writeInt(1, value);
            // The size sum is checked against the whole buffer below, so each compute*Size result
            // must include its tag bytes as well as the value.
            size += ProtoSizeCalculator.computeIntSize(1, value);
        }
        for (long value : longs) {
            writer.writeLong(2, value);
            size += ProtoSizeCalculator.computeLongSize(2, value);
        }
        writer.writeDouble(3, -Math.PI);
        writer.writeFloat(4, 1.5f);
        writer.writeBool(5, true);
        // Field 2000 needs a two-byte tag, because 2000 << 3 = 16000 is above 127. This way the
        // size check also covers a multi-byte tag.
        writer.writeInt(2000, 7);
        // Double and float fields are fixed width (8 and 4 bytes plus the tag), so their size does
        // not depend on the value passed.
        size += ProtoSizeCalculator.computeDoubleSize(3, 0) + ProtoSizeCalculator.computeFloatSize(4, 0)
                + ProtoSizeCalculator.computeBoolSize(5, true) + ProtoSizeCalculator.computeIntSize(2000, 7);
        byte[] data = writer.toByteArray();
        assertEquals(size, data.length);

        // Reading walks the buffer in write order. getNextFieldNumber consumes a tag and returns
        // its field number, then the typed read consumes the value.
        CodedReader reader = new CodedReader(data, new CodedReader.UnknownTagHandler());
        for (int value : ints) {
            assertEquals(1, BaseProtoBuf.getNextFieldNumber(reader));
            assertEquals(value, reader.readInt(1));
        }
        for (long value : longs) {
            assertEquals(2, BaseProtoBuf.getNextFieldNumber(reader));
            assertEquals(value, reader.readLong(2));
        }
        assertEquals(3, BaseProtoBuf.getNextFieldNumber(reader));
        assertEquals(-Math.PI, reader.readDouble(3), 0);
        assertEquals(4, BaseProtoBuf.getNextFieldNumber(reader));
        assertEquals(1.5f, reader.readFloat(4), 0);
        assertEquals(5, BaseProtoBuf.getNextFieldNumber(reader));
        assertEquals(true, reader.readBool(5));
        assertEquals(2000, BaseProtoBuf.getNextFieldNumber(reader));
        assertEquals(7, reader.readInt(2000));
        // At the end of input getNextFieldNumber returns 0, which no real field uses (a 0 tag is
        // rejected further down).
        assertEquals(0, BaseProtoBuf.getNextFieldNumber(reader));
    }

    @Test
    public void repeatedFieldsAreTaggedEachAndPackedFieldsOnce() throws IOException {
        SendSmsReq sms = new SendSmsReq();
        sms.category_id.addAll(Arrays.asList(1, 300));
        // category_id is written unpacked: each element gets its own tag 0x18 (field 3, varint)
        // before its value.
        assertArrayEquals(bytes(0x18, 0x01, 0x18, 0xAC, 0x02), sms.toByteArray());
        SendSmsReq smsRead = new SendSmsReq();
        smsRead.parseFrom(sms.toByteArray());
        assertEquals(Arrays.asList(1, 300), smsRead.category_id);

        ShareFavRequest share = new ShareFavRequest();
        // The -1 makes the packed length include a ten-byte varint: 1 + 2 + 10 gives the 13 below.
        // Tag 0x2A is field 5 with wire type 2.
        share.FavIdList.addAll(Arrays.asList(1, 300, -1));
        byte[] data = share.toByteArray();
        // Scene 0 and Count 0 first, then field 5 as one length-delimited run of 13 bytes
        assertArrayEquals(concat(bytes(0x18, 0x00, 0x20, 0x00, 0x2A, 13, 0x01, 0xAC, 0x02),
                bytes(0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01)), data);
        ShareFavRequest shareRead = new ShareFavRequest();
        shareRead.parseFrom(data);
        // Parsing the packed run restores the list in order, including the negative value from its
        // ten-byte form.
        assertEquals(Arrays.asList(1, 300, -1), shareRead.FavIdList);

        // an empty packed list is left out altogether
        assertArrayEquals(bytes(0x18, 0x00, 0x20, 0x00), new ShareFavRequest().toByteArray());
    }

    @Test
    public void unknownFieldsOfEveryWireTypeAreSkipped() throws IOException {
        Location location = new Location();
        location.Longitude = 114.3f;
        location.City = "武汉";
        byte[] known = location.toByteArray();
        // Each unknown field has a two-byte tag. For example, 0xB8 0x06 is (103 << 3) | 0 = 824.
        // Together the four entries cover the varint, fixed64, length-delimited and fixed32 wire
        // types.
        byte[] unknown = bytes(
                0xB8, 0x06, 0x96, 0x01,                          // field 103 varint 150
                0xC1, 0x06, 1, 2, 3, 4, 5, 6, 7, 8,              // field 104 fixed64
                0xCA, 0x06, 0x03, 'a', 'b', 'c',                 // field 105 length-delimited
                0xD5, 0x06, 1, 2, 3, 4);                         // field 106 fixed32
        Location read = new Location();
        // Unknown fields both before and after the known bytes must be skipped. The trailing copy
        // also checks skipping right up to the end of input.
        read.parseFrom(concat(unknown, known, unknown));
        assertEquals(114.3f, read.Longitude, 0);
        assertEquals("武汉", read.City);
        // A field that was never written stays null after parsing.
        assertNull(read.poiName);
    }

    @Test
    public void truncatedOrMalformedInputIsRejected() throws IOException {
        SendSmsReq sms = new SendSmsReq();
        sms.appid = "wx1234";
        sms.category_id.add(300);
        byte[] data = sms.toByteArray();
        // every cut inside a field: the string (bytes 1 to 7) and the last varint
        for (int cut : new int[] {1, 2, 7, data.length - 1}) {
            // Each prefix ends partway through a field, so all four must throw IOException rather
            // than return a half-read message.
            assertRejected(Arrays.copyOf(data, cut));
        }
        // a varint of more than ten bytes, and a field number 0
        assertRejected(bytes(0x08, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0x01));
        // Tag 0x00 decodes to field number 0, which the wire format does not allow.
        assertRejected(bytes(0x00, 0x01));
        // a string field sent as a varint
        assertRejected(bytes(0x12, 0x05));
    }

    /**
     * Fails the test if parsing succeeds. Only an IOException counts as a rejection, so any other
     * exception escapes and also fails the test.
     */
    private static void assertRejected(byte[] data) {
        try {
            new SendSmsReq().parseFrom(data);
            fail("parsed " + Arrays.toString(data));
        } catch (IOException expected) {
            // rejected
        }
    }

    /**
     * Required fields are checked in both directions. An empty AACloseRes cannot be written, and
     * it cannot be parsed either.
     */
    @Test
    public void aMissingRequiredFieldFailsBothWays() throws IOException {
        try {
            new AACloseRes().toByteArray();
            fail("wrote a response without its BaseResponse");
        } catch (UninitializedMessageException expected) {
            // BaseResponse is required
        }
        try {
            // Zero bytes form a well-formed message with no fields, so this failure comes from the
            // required-field check, not from malformed input.
            new AACloseRes().parseFrom(new byte[0]);
            fail("parsed a response without its BaseResponse");
        } catch (UninitializedMessageException expected) {
            // BaseResponse is required
        }
    }
}
