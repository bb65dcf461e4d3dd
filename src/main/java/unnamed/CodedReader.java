package unnamed;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Reads a message in the protobuf wire format, one field at a time: BaseProtoBuf.getNextFieldNumber
 * reads the next tag, then the message's op 3 reads that field's value with the read method of its
 * type, or the field is skipped. The list reads return the value of the current field and of each
 * field of the same number that follows it directly, so a repeated field is read in one call.
 * Input that ends inside a field, or holds a tag that can't be read, throws an IOException.
 */
public class CodedReader {

    /** What a reader does with a field that its message doesn't know. */
    public static class UnknownTagHandler {

        public void handleUnknownTag(CodedReader reader, int fieldNumber, int wireType) throws IOException {
            reader.skipValue(wireType);
        }
    }

    private final byte[] buffer;
    private int position;
    private final UnknownTagHandler unknownTagHandler;
    private int currentTag;

    public CodedReader(byte[] data, UnknownTagHandler unknownTagHandler) {
        this.buffer = data;
        this.unknownTagHandler = unknownTagHandler;
    }

    /** Reads the next tag and returns its field number, or 0 at the end of the input. */
    public int nextFieldNumber() throws IOException {
        if (position == buffer.length) {
            currentTag = 0;
            return 0;
        }
        long tag = readRawVarint();
        if ((tag >>> 3) == 0 || tag > Integer.MAX_VALUE) {
            throw new IOException("invalid tag " + tag);
        }
        currentTag = (int) tag;
        return currentTag >>> 3;
    }

    private int currentWireType() {
        return currentTag & 7;
    }

    private byte readRawByte() throws IOException {
        if (position == buffer.length) {
            throw new IOException("truncated message");
        }
        return buffer[position++];
    }

    private long readRawVarint() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("malformed varint");
    }

    private long readRawFixed(int byteCount) throws IOException {
        long result = 0;
        for (int i = 0; i < byteCount; i++) {
            result |= (long) (readRawByte() & 0xFF) << (8 * i);
        }
        return result;
    }

    private byte[] readRawBytes(int length) throws IOException {
        if (length < 0 || length > buffer.length - position) {
            throw new IOException("truncated message");
        }
        byte[] bytes = Arrays.copyOfRange(buffer, position, position + length);
        position += length;
        return bytes;
    }

    private void expectWireType(int wireType) throws IOException {
        if (currentWireType() != wireType) {
            throw new IOException("field " + (currentTag >>> 3) + " has wire type " + currentWireType()
                    + ", expected " + wireType);
        }
    }

    private long readVarintField() throws IOException {
        expectWireType(CodedWriter.WIRETYPE_VARINT);
        return readRawVarint();
    }

    private byte[] readLengthDelimitedField() throws IOException {
        expectWireType(CodedWriter.WIRETYPE_LENGTH_DELIMITED);
        long length = readRawVarint();
        if (length > Integer.MAX_VALUE) {
            throw new IOException("truncated message");
        }
        return readRawBytes((int) length);
    }

    public int readInt(int fieldNumber) throws IOException {
        return (int) readVarintField();
    }

    public int readInt32(int fieldNumber) throws IOException {
        return readInt(fieldNumber);
    }

    public int readInteger(int fieldNumber) throws IOException {
        return readInt(fieldNumber);
    }

    public long readLong(int fieldNumber) throws IOException {
        return readVarintField();
    }

    public long readInt64(int fieldNumber) throws IOException {
        return readLong(fieldNumber);
    }

    public boolean readBool(int fieldNumber) throws IOException {
        return readVarintField() != 0;
    }

    public boolean readBoolean(int fieldNumber) throws IOException {
        return readBool(fieldNumber);
    }

    public double readDouble(int fieldNumber) throws IOException {
        expectWireType(CodedWriter.WIRETYPE_FIXED64);
        return Double.longBitsToDouble(readRawFixed(8));
    }

    public float readFloat(int fieldNumber) throws IOException {
        expectWireType(CodedWriter.WIRETYPE_FIXED32);
        return Float.intBitsToFloat((int) readRawFixed(4));
    }

    public String readString(int fieldNumber) throws IOException {
        return new String(readLengthDelimitedField(), StandardCharsets.UTF_8);
    }

    public ByteString readBytes(int fieldNumber) throws IOException {
        return new ByteString(readLengthDelimitedField());
    }

    public ByteString readByteString(int fieldNumber) throws IOException {
        return readBytes(fieldNumber);
    }

    /**
     * The payloads of the current length-delimited field and of the fields of the same number
     * right after it, each an encoded nested message (or string, or bytes).
     */
    public LinkedList<byte[]> readMessages(int fieldNumber) throws IOException {
        LinkedList<byte[]> list = new LinkedList<>();
        list.add(readLengthDelimitedField());
        while (position < buffer.length) {
            int start = position;
            int previousTag = currentTag;
            if (nextFieldNumber() != fieldNumber || currentWireType() != CodedWriter.WIRETYPE_LENGTH_DELIMITED) {
                position = start;
                currentTag = previousTag;
                break;
            }
            list.add(readLengthDelimitedField());
        }
        return list;
    }

    public LinkedList<byte[]> readBytesList(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> readRepeatedBytes(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> readMessageList(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> readList(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> readMessageBytes(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> readMessageBytesList(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> readLengthDelimitedList(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> readByteArrays(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> getBytesList(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> getRepeatedBytes(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> getRepeatedField(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    public LinkedList<byte[]> getRawList(int fieldNumber) throws IOException {
        return readMessages(fieldNumber);
    }

    /**
     * Reads the whole input as packed varints: a reader over the payload of a packed field, as
     * {@link CodedWriter#writePackedList} writes it.
     */
    public LinkedList<Integer> readPackedIntList(int fieldNumber) throws IOException {
        LinkedList<Integer> list = new LinkedList<>();
        while (position < buffer.length) {
            list.add((int) readRawVarint());
        }
        return list;
    }

    public LinkedList<Integer> readPackedInt32(int fieldNumber) throws IOException {
        return readPackedIntList(fieldNumber);
    }

    public LinkedList<Integer> readPackedInts(int fieldNumber) throws IOException {
        return readPackedIntList(fieldNumber);
    }

    public LinkedList<Integer> readIntList(int fieldNumber) throws IOException {
        return readPackedIntList(fieldNumber);
    }

    public LinkedList<Integer> readInt32List(int fieldNumber) throws IOException {
        return readPackedIntList(fieldNumber);
    }

    /** Hands the current field, which its message doesn't know, to the unknown tag handler. */
    public void skipUnknownField() throws IOException {
        unknownTagHandler.handleUnknownTag(this, currentTag >>> 3, currentWireType());
    }

    public void skipField() throws IOException {
        skipUnknownField();
    }

    public void handleUnknownField() throws IOException {
        skipUnknownField();
    }

    void skipValue(int wireType) throws IOException {
        switch (wireType) {
            case CodedWriter.WIRETYPE_VARINT:
                readRawVarint();
                break;
            case CodedWriter.WIRETYPE_FIXED64:
                readRawBytes(8);
                break;
            case CodedWriter.WIRETYPE_LENGTH_DELIMITED:
                readLengthDelimitedField();
                break;
            case CodedWriter.WIRETYPE_FIXED32:
                readRawBytes(4);
                break;
            default:
                throw new IOException("unsupported wire type " + wireType);
        }
    }
}
