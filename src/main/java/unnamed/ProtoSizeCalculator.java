/*
 * Computes byte counts of the protobuf wire encoding. Each field is a varint tag followed by a
 * varint, a fixed 4 or 8 bytes, a single bool byte, or a varint length and that many bytes. Most
 * public methods are other names for a few core ones, so changing a core method changes all of its
 * aliases.
 */
package unnamed;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

/**
 * The encoded size of each field that {@link CodedWriter} writes: a message's op 1 adds these up,
 * and the total is the length prefix that an enclosing message writes before it. Lists take the
 * element type code of the writer's list methods (1 string, 2 int, 6 bytes, 8 message).
 */
public final class ProtoSizeCalculator {

    private ProtoSizeCalculator() {
    }

    /**
     * Counts 7-bit groups: one byte, plus one more for each shift while bits remain above the low
     * seven. For example, 300 has bits above 127 and shifts to 2, giving 2 bytes, while 127 takes
     * 1. The unsigned shift makes -1 take ten: 64 bits shrink 57, 50 and so on down to 1, which is
     * nine shifts.
     */
    static int computeVarintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    private static int computeTagSize(int fieldNumber) {
        // The wire type bits are left as zero, because three low bits never change the byte count.
        // For example, field 15 gives 120, one byte, and field 16 gives 128, two bytes.
        return computeVarintSize(fieldNumber << 3);
    }

    /**
     * The int is widened to long before sizing. For example, field 1 with 150 is 1 tag byte plus 2
     * value bytes, 3 in all.
     */
    public static int computeIntSize(int fieldNumber, int value) {
        // a negative int32 goes out sign-extended to ten bytes
        return computeTagSize(fieldNumber) + computeVarintSize(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeIntSize(fieldNumber, value);
    }

    public static int computeIntegerSize(int fieldNumber, int value) {
        return computeIntSize(fieldNumber, value);
    }

    public static int computeInt(int fieldNumber, int value) {
        return computeIntSize(fieldNumber, value);
    }

    public static int int32Size(int fieldNumber, int value) {
        return computeIntSize(fieldNumber, value);
    }

    /**
     * The long is sized as is; for example, 1L << 35 spans 36 bits and needs 6 value bytes.
     */
    public static int computeLongSize(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeVarintSize(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeLongSize(fieldNumber, value);
    }

    /**
     * Always eight bytes after the tag; the value is not read.
     */
    public static int computeDoubleSize(int fieldNumber, double value) {
        return computeTagSize(fieldNumber) + 8;
    }

    /**
     * Always four bytes after the tag, whatever the value.
     */
    public static int computeFloatSize(int fieldNumber, float value) {
        return computeTagSize(fieldNumber) + 4;
    }

    /**
     * One byte for either true or false.
     */
    public static int computeBoolSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeBooleanSize(int fieldNumber, boolean value) {
        return computeBoolSize(fieldNumber, value);
    }

    public static int computeStringSize(int fieldNumber, String value) {
        // Counts UTF-8 bytes, not chars: "é" is one char but two bytes, giving 1 + 1 + 2 = 4 in a
        // field below 16.
        return computeLengthDelimitedSize(fieldNumber, value.getBytes(StandardCharsets.UTF_8).length);
    }

    public static int computeBytesSize(int fieldNumber, ByteString value) {
        return computeLengthDelimitedSize(fieldNumber, value.size());
    }

    public static int computeByteStringSize(int fieldNumber, ByteString value) {
        return computeBytesSize(fieldNumber, value);
    }

    /** A nested message of the given encoded size, with its tag and length prefix. */
    public static int computeMessageSize(int fieldNumber, int messageSize) {
        // messageSize is the nested message's own total; for example, a 200-byte message in field
        // 2 takes 1 + 2 + 200 = 203.
        return computeLengthDelimitedSize(fieldNumber, messageSize);
    }

    public static int computeMessageHeaderSize(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    public static int computeNestedSize(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    public static int computeEmbeddedSize(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    public static int computeLengthSize(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    public static int computeNestedLengthSize(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    public static int messageSize(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    public static int computeLength(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    public static int computeDelimitedSize(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    public static int computeSubmessageSize(int fieldNumber, int messageSize) {
        return computeMessageSize(fieldNumber, messageSize);
    }

    private static int computeLengthDelimitedSize(int fieldNumber, int length) {
        // Tag, then the length as a varint, then the payload; for example, field 1 with 10 bytes
        // is 1 + 1 + 10 = 12.
        return computeTagSize(fieldNumber) + computeVarintSize(length) + length;
    }

    /** Each element is a field of its own, as {@link CodedWriter#writeList} writes them. */
    public static int computeListSize(int fieldNumber, int type, LinkedList<?> list) {
        // An empty list adds nothing, so its field is left out; each element repeats the tag.
        int size = 0;
        for (Object element : list) {
            // The type is checked per element, so an unknown type fails only when the list has an
            // element. Each element must be of the Java class the type names, or the cast throws.
            switch (type) {
                case CodedWriter.TYPE_STRING:
                    size += computeStringSize(fieldNumber, (String) element);
                    break;
                case CodedWriter.TYPE_INT:
                    size += computeIntSize(fieldNumber, (Integer) element);
                    break;
                case CodedWriter.TYPE_BYTES:
                    size += computeBytesSize(fieldNumber, (ByteString) element);
                    break;
                case CodedWriter.TYPE_MESSAGE:
                    // Each nested element is asked for its own computeSize and then framed with a
                    // tag and a length.
                    size += computeMessageSize(fieldNumber, ((BaseProtoBuf) element).computeSize());
                    break;
                default:
                    throw new IllegalArgumentException("unknown list element type " + type);
            }
        }
        return size;
    }

    public static int computeMessageListSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeMessages(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeMessagesSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeRepeatedMessageSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeRepeatedMessagesSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeRepeatedSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeRepeatedFieldSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeRepeatedBytesSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeRepeatedStringSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeRepeatedInt32Size(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeStringListSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int computeStringsSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    public static int listSize(int fieldNumber, int type, LinkedList<?> list) {
        return computeListSize(fieldNumber, type, list);
    }

    /** The varints of the list packed into one length-delimited field; an empty list is left out. */
    public static int computePackedListSize(int fieldNumber, int type, LinkedList<Integer> list) {
        // type is not read here, since only ints are packed. An empty list costs nothing instead
        // of a tag and a zero length.
        if (list.isEmpty()) {
            return 0;
        }
        return computeLengthDelimitedSize(fieldNumber, computePackedDataSize(list));
    }

    static int computePackedDataSize(LinkedList<Integer> list) {
        int size = 0;
        for (Integer value : list) {
            // Each value is widened from Integer, so a negative entry takes ten bytes. For
            // example, [1, 300] gives 1 + 2 = 3, framed as 1 + 1 + 3 = 5 in field 1.
            size += computeVarintSize(value);
        }
        return size;
    }

    public static int computePackedInt32Size(int fieldNumber, int type, LinkedList<Integer> list) {
        return computePackedListSize(fieldNumber, type, list);
    }

    public static int computeIntListSize(int fieldNumber, int type, LinkedList<Integer> list) {
        return computePackedListSize(fieldNumber, type, list);
    }

    public static int packedListSize(int fieldNumber, int type, LinkedList<Integer> list) {
        return computePackedListSize(fieldNumber, type, list);
    }
}
