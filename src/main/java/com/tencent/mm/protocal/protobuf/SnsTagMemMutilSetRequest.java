/*
 * Encodes, sizes and decodes a request carrying an optional base request at field 1, an optional
 * ModUserName string at field 2, an int32 Count at field 3 and a repeated list of
 * SKBuiltinUint64_t values at field 4. The op method's first argument selects the action: 0 writes
 * the fields to a CodedWriter, 1 returns their encoded length, 2 parses a byte array into this
 * object, and 3 stores one tagged field into the builder passed in. Operations 0 and 1 apply the
 * same null checks, so the computed length matches the written bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SnsTagMemMutilSetRequest extends RequestProtoBuf {
    public String ModUserName;
    public int Count;
    /**
     * Starts empty, is cleared at the start of each parse, and then receives one entry per field-4
     * buffer.
     */
    public LinkedList<SKBuiltinUint64_t> TagIdList = new LinkedList();


    @Override
    protected final int op(int operation, Object... arguments) throws IOException {
        int size = 0;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) arguments[0];
            if (BaseRequest != null) {
                writer.writeMessage(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            // A null ModUserName leaves field 2 out entirely, and the size step skips it under the
            // same test.
            if (ModUserName != null) {
                writer.writeString(2, ModUserName);
            }
            // Count and TagIdList are written independently; nothing here keeps Count equal to the
            // list length.
            writer.writeInt32(3, Count);
            writer.writeRepeatedMessage(4, 8, TagIdList);
        } else if (operation == 1) {
            if (BaseRequest != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            if (ModUserName != null) {
                size += ProtoSizeCalculator.computeStringSize(2, ModUserName);
            }
            size += ProtoSizeCalculator.computeInt32Size(3, Count);
            // Must use the same field number and extra argument as the repeated write above, or
            // the computed length would differ from the bytes written.
            size += ProtoSizeCalculator.computeRepeatedMessageSize(4, 8, TagIdList);
        } else if (operation == 2) {
            byte[] data = (byte[]) arguments[0];
            // Without this clear, parsing into a reused object would append the new tag ids after
            // the old ones.
            TagIdList.clear();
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
            CodedReader      reader   = (CodedReader) arguments[0];
            SnsTagMemMutilSetRequest builder = (SnsTagMemMutilSetRequest) arguments[1];
            int              tag      = (Integer) arguments[2];

            switch (tag) {
                case 1:
                    // read LinkedList
                    LinkedList<byte[]> buffers = reader.readBytesList(tag);
                    int listLength = buffers.size();
                    for(int i = 0; i < listLength; i++) {
                        byte[] buffer = buffers.get(i);
                        // Each field-1 buffer is decoded into a fresh BaseRequest, so when the
                        // field repeats only the last one is kept.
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
                    builder.ModUserName = reader.readString(tag);
                    return 0;

                case 3:
                    builder.Count = reader.readInt32(tag);
                    return 0;

                case 4:
                    // read LinkedList
                    LinkedList<byte[]> buffers2 = reader.readBytesList(tag);
                    int listLength2 = buffers2.size();
                    for(int i = 0; i < listLength2; i++) {
                        byte[] buffer = buffers2.get(i);
                        // Each field-4 buffer yields one new SKBuiltinUint64_t appended to the
                        // builder's list, so two entries add two items in the order they were
                        // read.
                        SKBuiltinUint64_t map = new SKBuiltinUint64_t();
                        CodedReader nestedReader = new CodedReader(buffer, unknownTagHandler);
                        boolean readNested = true;
                        while (readNested) {
                            int nestedTag = RequestProtoBuf.getNextFieldNumber(nestedReader);
                            if (!map.populateBuilderWithField(nestedReader, map, nestedTag)) {
                                readNested = false;
                            }
                        }
                        builder.TagIdList.add(map);
                    }
                    return 0;

                default:
                    // Any tag outside 1 to 4 is reported as unhandled with -1.
                    return -1;
            }
        } else {
            return -1;
        }
        return size;
    }
}
