/*
 * Encodes a message into a growable byte array: callers write fields in order, and toByteArray
 * returns the bytes written so far. Every public write goes through writeTag and then writeVarint,
 * writeFixed or writeRawBytes, which grow the buffer as needed. A nested message needs its size
 * before its fields, so writeMessage takes that size from computeSize, and the message then writes
 * its own fields into the same writer. The many aliases only forward to writeInt,
 * writeMessageHeader, writeList or writePackedList.
 */
package unnamed;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Writes fields in the protobuf wire format: each field is a varint tag (field number and wire
 * type) and its value, a varint, a little-endian fixed32 or fixed64, or a length and that many
 * bytes. A nested message is its length prefix (the message's computeSize) followed by its fields.
 * The list methods take an element type code: 1 string, 2 int, 6 bytes, 8 message.
 */
public class CodedWriter {

    /**
     * The low three bits of each tag; CodedReader checks a field's wire type against these before
     * reading its value.
     */
    public static final int WIRETYPE_VARINT = 0;
    public static final int WIRETYPE_FIXED64 = 1;
    public static final int WIRETYPE_LENGTH_DELIMITED = 2;
    public static final int WIRETYPE_FIXED32 = 5;

    /**
     * Element type codes chosen in writeList's switch.
     */
    public static final int TYPE_STRING = 1;
    public static final int TYPE_INT = 2;
    public static final int TYPE_BYTES = 6;
    public static final int TYPE_MESSAGE = 8;

    /**
     * Grows by copying into a larger array, so only the bytes below position are part of the
     * output.
     */
    private byte[] buffer;
    private int position;

    /**
     * The floor of 16 keeps the buffer non-empty, which writeRawByte's doubling needs: a length of
     * 0 would double to 0 and never grow.
     */
    public CodedWriter(int expectedSize) {
        buffer = new byte[Math.max(expectedSize, 16)];
    }

    /**
     * A copy trimmed to position, so the writer can go on writing after this call without changing
     * the returned array.
     */
    public byte[] toByteArray() {
        return Arrays.copyOf(buffer, position);
    }

    private void writeRawByte(int value) {
        // Doubles when full, e.g. from 16 to 32 on the 17th byte, so appending costs amortized
        // constant time per byte.
        if (position == buffer.length) {
            buffer = Arrays.copyOf(buffer, buffer.length * 2);
        }
        buffer[position++] = (byte) value;
    }

    private void writeRawBytes(byte[] bytes) {
        // Grows to twice the size or to exactly what's needed, whichever is more: a 16-byte buffer
        // holding 10 bytes, with 40 more to add, becomes 50.
        if (position + bytes.length > buffer.length) {
            buffer = Arrays.copyOf(buffer, Math.max(buffer.length * 2, position + bytes.length));
        }
        System.arraycopy(bytes, 0, buffer, position, bytes.length);
        position += bytes.length;
    }

    private void writeVarint(long value) {
        // Seven bits per byte, low bits first, with the high bit set on all but the last byte;
        // e.g. 300 becomes 0xAC 0x02. The unsigned shift brings a negative value to zero after ten
        // bytes, so the loop ends.
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeFixed(long value, int byteCount) {
        // Little-endian, lowest byte first: float 1.0 (bits 0x3F800000) is written as 00 00 80 3F.
        for (int i = 0; i < byteCount; i++) {
            writeRawByte((int) (value >>> (8 * i)));
        }
    }

    private void writeTag(int fieldNumber, int wireType) {
        // The field number is shifted past the three wire-type bits: field 1 as a varint is 0x08,
        // and field 2 length-delimited is 0x12.
        writeVarint((fieldNumber << 3) | wireType);
    }

    public void writeInt(int fieldNumber, int value) {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // widened with its sign, so a negative value takes ten bytes
        writeVarint(value);
    }

    public void writeInt32(int fieldNumber, int value) {
        writeInt(fieldNumber, value);
    }

    public void writeInteger(int fieldNumber, int value) {
        writeInt(fieldNumber, value);
    }

    public void writeLong(int fieldNumber, long value) {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeVarint(value);
    }

    public void writeInt64(int fieldNumber, long value) {
        writeLong(fieldNumber, value);
    }

    public void writeDouble(int fieldNumber, double value) {
        writeTag(fieldNumber, WIRETYPE_FIXED64);
        writeFixed(Double.doubleToLongBits(value), 8);
    }

    public void writeFloat(int fieldNumber, float value) {
        writeTag(fieldNumber, WIRETYPE_FIXED32);
        writeFixed(Float.floatToIntBits(value), 4);
    }

    public void writeBool(int fieldNumber, boolean value) {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        // A bool is always one byte, 1 or 0, the same bytes writeVarint gives for those values.
        writeRawByte(value ? 1 : 0);
    }

    public void writeBoolean(int fieldNumber, boolean value) {
        writeBool(fieldNumber, value);
    }

    public void writeString(int fieldNumber, String value) {
        // The length prefix counts UTF-8 bytes, not chars: "é" is one char but is written with
        // length 2.
        writeLengthDelimited(fieldNumber, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeBytes(int fieldNumber, ByteString value) {
        writeLengthDelimited(fieldNumber, value.getBytes());
    }

    public void writeByteString(int fieldNumber, ByteString value) {
        writeBytes(fieldNumber, value);
    }

    private void writeLengthDelimited(int fieldNumber, byte[] bytes) {
        writeMessageHeader(fieldNumber, bytes.length);
        writeRawBytes(bytes);
    }

    /**
     * The tag and length prefix of a nested message of the given size; the caller writes the
     * message's fields next.
     */
    public void writeMessageHeader(int fieldNumber, int messageSize) {
        // Writes only the tag and length; the caller must then write exactly messageSize bytes, or
        // a reader takes the wrong bytes as this message.
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeVarint(messageSize);
    }

    public void writeMessageLength(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeMessageSize(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeLengthDelimitedHeader(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeLengthHeader(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeLengthPrefix(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeLength(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeNestedSize(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeTagAndLength(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeMessage(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeEmbeddedHeader(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeEmbeddedSize(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeNestedHeader(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeNestedLength(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    public void writeSubmessageLength(int fieldNumber, int messageSize) {
        writeMessageHeader(fieldNumber, messageSize);
    }

    /** A whole nested message: its header, then its fields. */
    public void writeMessage(int fieldNumber, BaseProtoBuf message) throws IOException {
        // computeSize must equal the number of bytes writeFields writes, since the prefix is fixed
        // before the fields are written.
        writeMessageHeader(fieldNumber, message.computeSize());
        message.writeFields(this);
    }

    /** Each element as a field of its own (not packed), in list order. */
    public void writeList(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        // An element of the wrong class throws ClassCastException; an unknown type code throws
        // only when the list has at least one element, since the check runs per element.
        for (Object element : list) {
            switch (type) {
                case TYPE_STRING:
                    writeString(fieldNumber, (String) element);
                    break;
                case TYPE_INT:
                    writeInt(fieldNumber, (Integer) element);
                    break;
                case TYPE_BYTES:
                    writeBytes(fieldNumber, (ByteString) element);
                    break;
                case TYPE_MESSAGE:
                    writeMessage(fieldNumber, (BaseProtoBuf) element);
                    break;
                default:
                    throw new IllegalArgumentException("unknown list element type " + type);
            }
        }
    }

    public void writeMessageList(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeMessages(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeRepeatedMessage(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeRepeatedMessages(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeRepeated(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeRepeatedField(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeRepeatedBytes(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeRepeatedString(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeRepeatedInt32(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeStringList(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    public void writeStrings(int fieldNumber, int type, LinkedList<?> list) throws IOException {
        writeList(fieldNumber, type, list);
    }

    /**
     * The ints as varints packed into one length-delimited field, read back with
     * {@link CodedReader#readPackedIntList}; an empty list writes nothing.
     */
    public void writePackedList(int fieldNumber, int type, LinkedList<Integer> list) {
        if (list.isEmpty()) {
            return;
        }
        // The length comes from ProtoSizeCalculator and must match the bytes the loop writes; for
        // [1, 300] those are 1 + 2 = 3.
        writeMessageHeader(fieldNumber, ProtoSizeCalculator.computePackedDataSize(list));
        for (Integer value : list) {
            // Each value is a bare varint with no tag of its own, widened with its sign as in
            // writeInt.
            writeVarint(value);
        }
    }

    public void writePackedInt32(int fieldNumber, int type, LinkedList<Integer> list) {
        writePackedList(fieldNumber, type, list);
    }

    public void writeIntList(int fieldNumber, int type, LinkedList<Integer> list) {
        writePackedList(fieldNumber, type, list);
    }
}
