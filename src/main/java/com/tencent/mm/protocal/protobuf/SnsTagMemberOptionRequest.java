/*
 * Encodes, sizes and decodes a request with an optional base request at field 1, an int32 OpCode
 * at field 2, a 64-bit TagId at field 3, an optional TagName string at field 4, an int32 Count at
 * field 5, a repeated SKBuiltinString_t list at field 6 and an int32 Scene at field 7. The op
 * method dispatches on its first argument: 0 writes to a CodedWriter, 1 returns the encoded
 * length, 2 parses a byte array into this object, and 3 stores one tagged field into the builder
 * passed in. Writing and sizing follow the same field order and null checks, so the size from
 * operation 1 matches what operation 0 emits. Parsing clears List first, so it holds only the
 * entries from the current buffer.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SnsTagMemberOptionRequest extends RequestProtoBuf {
    /**
     * Declared first but written last, as field 7.
     */
    public int Scene;
    public int OpCode;
    /**
     * Carried as field 3 through writeInt64, computeInt64Size and readInt64, so the full 64-bit
     * value is kept.
     */
    public long TagId;
    public String TagName;
    public int Count;
    /**
     * Initialized empty so a new request already has a list to write, size or append to.
     */
    public LinkedList<SKBuiltinString_t> List = new LinkedList();


    @Override
    protected final int op(int operation, Object... arguments) throws IOException {
        int size = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) arguments[0];
            if (BaseRequest != null) {
                writer.writeMessage(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            // Fields are written in ascending field-number order from 2 through 7, regardless of
            // the order in which they are declared.
            writer.writeInt32(2, OpCode);
            writer.writeInt64(3, TagId);
            if (TagName != null) {
                writer.writeString(4, TagName);
            }
            // Count is written on its own; nothing here ties its value to the size of List.
            writer.writeInt32(5, Count);
            writer.writeRepeatedMessage(6, 8, List);
            writer.writeInt32(7, Scene);
        } else if (operation == 1) {
            if (BaseRequest != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            size += ProtoSizeCalculator.computeInt32Size(2, OpCode);
            size += ProtoSizeCalculator.computeInt64Size(3, TagId);
            if (TagName != null) {
                size += ProtoSizeCalculator.computeStringSize(4, TagName);
            }
            size += ProtoSizeCalculator.computeInt32Size(5, Count);
            size += ProtoSizeCalculator.computeRepeatedMessageSize(6, 8, List);
            // Scene is counted last, mirroring its position as the last write in operation 0.
            size += ProtoSizeCalculator.computeInt32Size(7, Scene);
        } else if (operation == 2) {
            byte[] data = (byte[]) arguments[0];
            // Clearing first stops a reused request from carrying list entries over from an
            // earlier parse.
            List.clear();
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            int readTag = RequestProtoBuf.getNextFieldNumber(reader);
            while (readTag > 0) {
                // On a false result the reader skips that field and parsing continues with the
                // next tag.
                if (!super.populateBuilderWithField(reader, this, readTag)) {
                    // unknown tag, skipped
                    reader.skipField();
                }
                readTag = RequestProtoBuf.getNextFieldNumber(reader);
            }
        } else if (operation == 3) {
            CodedReader               reader   = (CodedReader) arguments[0];
            SnsTagMemberOptionRequest builder  = (SnsTagMemberOptionRequest) arguments[1];
            int                       tag      = (Integer) arguments[2];

            switch (tag) {
                case 1:
                    // read LinkedList
                    LinkedList<byte[]> buffers = reader.readBytesList(tag);
                    int                listLength = buffers.size();
                    for(int i = 0; i < listLength; i++) {
                        byte[]         buffer       = buffers.get(i);
                        // Each field-1 buffer is decoded into a fresh BaseRequest and assigned in
                        // turn, so when the field repeats only the last one is kept.
                        BaseRequest map          = new BaseRequest();
                        CodedReader    nestedReader = new CodedReader(buffer, unknownTagHandler);
                        boolean        readNested   = true;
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
                    builder.TagId = reader.readInt64(tag);
                    return 0;

                case 4:
                    builder.TagName = reader.readString(tag);
                    return 0;

                case 5:
                    builder.Count = reader.readInt32(tag);
                    return 0;

                case 6:
                    // read LinkedList
                    LinkedList<byte[]> buffers2 = reader.readBytesList(tag);
                    int                listLength2 = buffers2.size();
                    for(int i = 0; i < listLength2; i++) {
                        byte[]             buffer       = buffers2.get(i);
                        // Each field-6 buffer becomes one new SKBuiltinString_t appended to the
                        // builder's list, so two entries add two items in the order they were
                        // read.
                        SKBuiltinString_t map          = new SKBuiltinString_t();
                        CodedReader        nestedReader = new CodedReader(buffer, unknownTagHandler);
                        boolean            readNested   = true;
                        while (readNested) {
                            int nestedTag = RequestProtoBuf.getNextFieldNumber(nestedReader);
                            if (!map.populateBuilderWithField(nestedReader, map, nestedTag)) {
                                readNested = false;
                            }
                        }
                        builder.List.add(map);
                    }
                    return 0;

                case 7:
                    builder.Scene = reader.readInt32(tag);
                    return 0;

                default:
                    // Tags outside 1 to 7 are reported as unhandled with -1.
                    return -1;
            }
        } else {
            return -1;
        }
        return size;
    }
}
