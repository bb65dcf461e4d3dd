/*
 * Encodes, sizes and decodes a response holding a required base response at field 1, int32 fields
 * 2, 4 and 6, an optional string at field 3 and a repeated SnsTag list at field 5. The op method
 * dispatches on its first argument: 0 writes to a CodedWriter, 1 sums the encoded length, 2 parses
 * a byte array into this object, and 3 stores a single tagged field into the builder passed in.
 * Writing and parsing both reject a missing BaseResponse with UninitializedMessageException, while
 * sizing does not check it. Parsing clears List before reading, so it ends up holding only the
 * entries from the current buffer.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SnsTagListResponse extends ResponseProtoBuf {
    /**
     * Initialized empty so a new response already has a list to write, size or append to; filled
     * from field 5 entries during parsing.
     */
    public LinkedList<SnsTag> List = new LinkedList();
    public String TagListMd5;
    public int Count;
    public int OpCode;
    public int State;


    @Override
    protected final int op(int operation, Object... arguments) throws IOException {
        int size = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) arguments[0];
            // The base response is required, so writing fails before any bytes are emitted when it
            // is absent.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (BaseResponse != null) {
                writer.writeMessage(1, BaseResponse.computeSize());
                BaseResponse.writeFields(writer);
            }
            writer.writeInt32(2, this.OpCode);
            if (this.TagListMd5 != null) {
                writer.writeString(3, this.TagListMd5);
            }
            // Count is written as its own field; nothing here ties its value to the size of List.
            writer.writeInt32(4, this.Count);
            writer.writeRepeatedMessage(5, 8, this.List);
            writer.writeInt32(6, this.State);
        } else if (operation == 1) {
            // marshalling buffer length
            if (BaseResponse != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
            }
            size += ProtoSizeCalculator.computeInt32Size(2, OpCode);
            if (TagListMd5 != null) {
                size += ProtoSizeCalculator.computeStringSize(3, TagListMd5);
            }
            size += ProtoSizeCalculator.computeInt32Size(4, Count);
            // The list is sized with the same field number and extra argument as the repeated
            // write in operation 0, keeping the length and the written bytes in step.
            size += ProtoSizeCalculator.computeRepeatedMessageSize(5, 8, List);
            size += ProtoSizeCalculator.computeInt32Size(6, State);
        } else if (operation == 2) {
            byte[] data = (byte[]) arguments[0];
            // Clearing first stops a reused response from keeping SnsTag entries from an earlier
            // parse.
            this.List.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            int readTag = ResponseProtoBuf.getNextFieldNumber(reader);
            while (readTag > 0) {
                if (!super.populateBuilderWithField(reader, this, readTag)) {
                    // unknown tag, skipped
                    reader.skipField();
                }
                readTag = ResponseProtoBuf.getNextFieldNumber(reader);
            }
            // Checked only after the whole buffer is read, because the loop accepts field 1 at any
            // position; a buffer with no field 1 fails here.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (operation == 3) {
            CodedReader      reader   = (CodedReader) arguments[0];
            SnsTagListResponse builder = (SnsTagListResponse) arguments[1];
            int              tag      = (Integer) arguments[2];

            switch (tag) {
                case 1:
                    // read LinkedList
                    LinkedList<byte[]> buffers = reader.readBytesList(tag);
                    int listLength = buffers.size();
                    for(int i = 0; i < listLength; i++) {
                        byte[] buffer = buffers.get(i);
                        // Each field-1 buffer becomes a fresh BaseResponse assigned in turn, so
                        // when the field repeats only the last one is kept.
                        BaseResponse map = new BaseResponse();
                        CodedReader nestedReader = new CodedReader(buffer, unknownTagHandler);
                        boolean readNested = true;
                        // Nested fields are read until the nested message's handler first returns
                        // false.
                        while (readNested) {
                            int nestedTag = ResponseProtoBuf.getNextFieldNumber(nestedReader);
                            if (!map.populateBuilderWithField(nestedReader, map, nestedTag)) {
                                readNested = false;
                            }
                        }
                        builder.BaseResponse = map;
                    }
                    return 0;

                case 2:
                    builder.OpCode = reader.readInt32(tag);
                    return 0;

                case 3:
                    builder.TagListMd5 = reader.readString(tag);
                    return 0;

                case 4:
                    builder.Count = reader.readInt32(tag);
                    return 0;

                case 5:
                    // read LinkedList
                    LinkedList<byte[]> buffers2 = reader.readBytesList(tag);
                    int listLength2 = buffers2.size();
                    for(int i = 0; i < listLength2; i++) {
                        byte[] buffer = buffers2.get(i);
                        // Each field-5 buffer is parsed into a new SnsTag and appended, so three
                        // entries yield three list items in the order they were read.
                        SnsTag map = new SnsTag();
                        CodedReader nestedReader = new CodedReader(buffer, unknownTagHandler);
                        boolean readNested = true;
                        while (readNested) {
                            int nestedTag = ResponseProtoBuf.getNextFieldNumber(nestedReader);
                            if (!map.populateBuilderWithField(nestedReader, map, nestedTag)) {
                                readNested = false;
                            }
                        }
                        builder.List.add(map);
                    }
                    return 0;

                case 6:
                    builder.State = reader.readInt32(tag);
                    return 0;

                default:
                    // Tags outside 1 to 6 are reported as unhandled with -1.
                    return -1;
            }
        } else {
            return -1;
        }
        return size;
    }
}
