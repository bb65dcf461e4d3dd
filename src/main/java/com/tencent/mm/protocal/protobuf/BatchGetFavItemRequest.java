/*
 * Holds a batch favorite item fetch request: an optional BaseRequest held by the parent type, a
 * count, and a list of integer favorite ids that travels packed. The op method writes, sizes,
 * parses, or reads a single field, according to its code. The packed id list is written as one
 * length-delimited block. On reading, that block is decoded by running a second reader over its
 * bytes.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchGetFavItemRequest extends RequestProtoBuf {

    public int Count;
    public LinkedList<Integer> FavIdList;

    public BatchGetFavItemRequest() {
        FavIdList = new LinkedList<>();
    }

    // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... values) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) values[0];
            // BaseRequest is optional here: when it is null, field 1 is missing from both the
            // output and the computed size, and no exception is raised.
            if (BaseRequest != null) {
                writer.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            writer.writeInt32(2, Count);
            // The ids are written packed, so the size branch must also use packedListSize, or the
            // computed length would not match the bytes written.
            writer.writePackedList(3, 2, FavIdList);
            return 0;
        }

        if (opCode == 1) {
            int value = 0;
            if (BaseRequest != null)
                value += ProtoSizeCalculator.messageSize(1, BaseRequest.computeSize());
            value += ProtoSizeCalculator.int32Size(2, Count);
            value += ProtoSizeCalculator.packedListSize(3, 2, FavIdList);
            return value;
        }
        if (opCode == 2) {
            byte[] bytes = (byte[]) values[0];
            // Clearing first keeps ids from an earlier parse into the same object out of the
            // result.
            FavIdList.clear();
            CodedReader reader = new CodedReader(bytes, unknownTagHandler);
            int tag = getNextFieldNumber(reader);
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag))
                    reader.skipField();
                tag = getNextFieldNumber(reader);
            }
            return 0;
        }
        if (opCode == 3) {
            CodedReader reader = (CodedReader) values[0];
            BatchGetFavItemRequest builder = (BatchGetFavItemRequest) values[1];
            int fieldNumber = (Integer) values[2];
            switch (fieldNumber) {
                case 1: {
                    LinkedList messages = reader.readMessageList(fieldNumber);
                    int listSize = messages.size();
                    int index = 0;
                    while (index < listSize) {
                        byte[] data = (byte[]) messages.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader subReader = new CodedReader(data, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            more = baseRequest.populateBuilderWithField(subReader, baseRequest, nextField);
                        }
                        builder.BaseRequest = baseRequest;
                        index++;
                    }
                    break;
                }
                case 2:
                    builder.Count = reader.readInt32(fieldNumber);
                    break;
                case 3: {
                    // The packed block arrives as one byte string, and a separate reader over
                    // those bytes decodes the ints one after another under the same field number.
                    ByteString packed = reader.readByteString(fieldNumber);
                    CodedReader packedReader = new CodedReader(packed.getBytes(), unknownTagHandler);
                    // The decoded list replaces FavIdList instead of being added to it, so the ids
                    // come from the field-3 block read last.
                    builder.FavIdList = packedReader.readInt32List(fieldNumber);
                    break;
                }
                default:
                    return -1;
            }
            return 0;
        }
        return -1;
    }
}
