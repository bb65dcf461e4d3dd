package com.tencent.mm.protobuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * The base of every message. A message implements op: 0 writes its fields to the CodedWriter in
 * args[0], 1 returns their encoded size, 2 parses the byte array in args[0], and 3 reads the
 * field numbered args[2] from the CodedReader in args[0] into the message in args[1], returning -1
 * for a field number it doesn't know.
 */
public abstract class BaseProtoBuf {

    protected static final int OP_WRITE_FIELDS = 0;
    protected static final int OP_COMPUTE_SIZE = 1;
    protected static final int OP_PARSE_FROM = 2;
    protected static final int OP_POPULATE_FIELD = 3;

    /** Skips the fields that a message doesn't know, so that the rest of it is still read. */
    protected static final CodedReader.UnknownTagHandler unknownTagHandler = new CodedReader.UnknownTagHandler();

    protected abstract int op(int flag, Object... args) throws IOException;

    /** Reads the next tag of the reader: its field number, or 0 at the end of the input. */
    public static int getNextFieldNumber(CodedReader reader) throws IOException {
        return reader.nextFieldNumber();
    }

    /** Reads one field into target; false when the message has no field of that number. */
    public boolean populateBuilderWithField(CodedReader reader, BaseProtoBuf target, int fieldNumber)
            throws IOException {
        return op(OP_POPULATE_FIELD, reader, target, fieldNumber) == 0;
    }

    public int computeSize() {
        try {
            return op(OP_COMPUTE_SIZE);
        } catch (IOException e) {
            // computing a size reads and writes nothing
            throw new IllegalStateException(e);
        }
    }

    public void writeFields(CodedWriter writer) throws IOException {
        op(OP_WRITE_FIELDS, writer);
    }

    public byte[] toByteArray() throws IOException {
        CodedWriter writer = new CodedWriter(computeSize());
        writeFields(writer);
        return writer.toByteArray();
    }

    /** Reads the encoded message into this one and returns it. */
    public BaseProtoBuf parseFrom(byte[] data) throws IOException {
        op(OP_PARSE_FROM, data);
        return this;
    }
}
