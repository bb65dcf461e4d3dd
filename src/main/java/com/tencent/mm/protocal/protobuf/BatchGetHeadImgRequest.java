/*
 * Holds a batch head image fetch request: an optional BaseRequest held by the parent type, a
 * count, and a list of SKBuiltinString_t user-name messages. The op method writes, sizes, parses,
 * or reads a single field, according to its code. Parsing clears the list and then walks the
 * buffer one field at a time. Each embedded message, whether the BaseRequest or a user name, is
 * rebuilt by running a fresh reader over its own bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchGetHeadImgRequest extends RequestProtoBuf {

    public int Count;
    public LinkedList<SKBuiltinString_t> UserNameList;

    public BatchGetHeadImgRequest() {
        UserNameList = new LinkedList<>();
    }

    // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... values) throws IOException {
        int value;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) values[0];
            // Because BaseRequest is optional, a null value simply drops field 1 from the output;
            // the size branch skips it the same way, so the two stay in step.
            if (BaseRequest != null) {
                writer.writeMessageLength(1, BaseRequest.computeSize());
                BaseRequest.writeFields(writer);
            }
            writer.writeInt32(2, Count);
            writer.writeList(3, 8, UserNameList);
            return 0;
        }
        if (opCode == 1) {
            value = 0;
            if (BaseRequest != null)
                value += ProtoSizeCalculator.messageSize(1, BaseRequest.computeSize());
            value += ProtoSizeCalculator.int32Size(2, Count);
            // This list term must use the same field number and list kind as the writeList call,
            // or the size would not match the written bytes.
            value += ProtoSizeCalculator.listSize(3, 8, UserNameList);
            return value;
        }
        if (opCode == 2) {
            byte[] trans = (byte[]) values[0];
            // The list is emptied first so that names from an earlier parse into this object are
            // not carried over; Count is not reset.
            UserNameList.clear();

            CodedReader reader = new CodedReader(trans, unknownTagHandler);
            int tag = getNextFieldNumber(reader);
            // Parsing stops at a tag of zero or less, and each field that populateBuilderWithField
            // does not accept is skipped so the reader stays aligned.
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag))
                    reader.skipField();
                tag = getNextFieldNumber(reader);
            }
            return 0;
        }
        if (opCode == 3) {
            CodedReader reader = (CodedReader) values[0];
            BatchGetHeadImgRequest builder = (BatchGetHeadImgRequest) values[1];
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
                            // The loop ends only when populateBuilderWithField returns false, so
                            // the whole embedded buffer is consumed into this one object.
                            more = baseRequest.populateBuilderWithField(subReader, baseRequest, nextField);
                        }
                        // The value is assigned rather than appended, so if field 1 appears twice
                        // the later BaseRequest is kept.
                        builder.BaseRequest = baseRequest;
                        index++;
                    }
                    break;
                }
                case 2:
                    builder.Count = reader.readInt32(fieldNumber);
                    break;
                case 3: {
                    LinkedList messages = reader.readMessageList(fieldNumber);
                    int listSize = messages.size();
                    int index = 0;
                    while (index < listSize) {
                        byte[] data = (byte[]) messages.get(index);
                        SKBuiltinString_t userName = new SKBuiltinString_t();
                        CodedReader subReader = new CodedReader(data, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            int nextField = getNextFieldNumber(subReader);
                            more = userName.populateBuilderWithField(subReader, userName, nextField);
                        }
                        // Each user name is appended in wire order, so three field-3 entries give
                        // three list items.
                        builder.UserNameList.add(userName);
                        index++;
                    }
                    break;
                }
                default:
                    // A return of -1 marks the field as not handled here, while handled fields
                    // return 0 after the switch.
                    return -1;
            }
            return 0;
        }
        return -1;
    }
}
