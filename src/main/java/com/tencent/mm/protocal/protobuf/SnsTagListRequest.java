/*
 * Encodes, sizes and decodes a request with an optional base request at field 1, an int32 OpCode
 * at field 2 and an optional string at field 3. Everything runs through op, whose first argument
 * picks the action: 0 writes the fields to a CodedWriter, 1 returns their encoded byte length, 2
 * parses a byte array into this object, and 3 stores one already-tagged field into the builder
 * passed in. Writing and sizing walk the same fields under the same null checks, so the length
 * from operation 1 matches what operation 0 emits.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SnsTagListRequest extends RequestProtoBuf {
    public String TagListMd5;
    public int OpCode;


    /**
     * Returns the byte count for operation 1, 0 for operations 0 and 2 and for a handled tag in
     * operation 3, and -1 for an unknown operation or tag.
     */
    @Override
    protected final int op(int operation, Object... arguments) throws IOException {
        int size = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) arguments[0];
            if (BaseRequest != null) {
                // The nested message is written as field 1, with its own computed size as the
                // length prefix, and its fields follow in place.
                writer.writeMessage(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            writer.writeInt32(2, this.OpCode);
            if (this.TagListMd5 != null) {
                writer.writeString(3, this.TagListMd5);
            }
        } else if (operation == 1) {
            // marshalling buffer length
            if (BaseRequest != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            // OpCode is counted unconditionally, matching the unconditional write in operation 0.
            size += ProtoSizeCalculator.computeInt32Size(2, this.OpCode);
            if (this.TagListMd5 != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.TagListMd5);
            }
        } else if (operation == 2) {
            byte[] data = (byte[]) arguments[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            int readTag = RequestProtoBuf.getNextFieldNumber(reader);
            while (readTag > 0) {
                // On a false result the reader skips that field and parsing goes on with the next
                // tag.
                if (!super.populateBuilderWithField(reader, this, readTag)) {
                    // unknown tag, skipped
                    reader.skipField();
                }
                readTag = RequestProtoBuf.getNextFieldNumber(reader);
            }
        } else if (operation == 3) {
            CodedReader      reader   = (CodedReader) arguments[0];
            SnsTagListRequest builder = (SnsTagListRequest) arguments[1];
            int              tag      = (Integer) arguments[2];

            switch (tag) {
                case 1:
                    // read LinkedList
                    LinkedList<byte[]> buffers = reader.readBytesList(tag);
                    int listLength = buffers.size();
                    for(int i = 0; i < listLength; i++) {
                        byte[] buffer = buffers.get(i);
                        // Each field-1 buffer is decoded into a fresh BaseRequest and assigned in
                        // turn, so with two such entries the second replaces the first.
                        BaseRequest map = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(buffer, unknownTagHandler);
                        boolean readNested = true;
                        // Nested fields are read until the nested message's handler first returns
                        // false.
                        while (readNested) {
                            int nestedTag = RequestProtoBuf.getNextFieldNumber(nestedReader);
                            if (!map.populateBuilderWithField(nestedReader, map, nestedTag)) {
                                readNested = false;
                            }
                        }
                        builder.BaseRequest = map;
                    }
                    return 0;

                case 2:
                    builder.OpCode = reader.readInt32(tag);
                    return 0;

                case 3:
                    builder.TagListMd5 = reader.readString(tag);
                    return 0;

                default:
                    // Any tag other than 1, 2 or 3 is reported as unhandled with -1.
                    return -1;
            }
        } else {
            return -1;
        }
        return size;
    }
}
