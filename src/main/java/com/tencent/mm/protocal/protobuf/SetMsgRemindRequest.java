/*
 * Encodes, sizes and decodes a request message through the op dispatcher. It has an optional
 * nested BaseRequest (field 1), an int32 OpType (field 2) and an optional nested Remind message
 * (field 3). Each nested message is written as a length prefix from its computeSize followed by
 * its fields, and the size branch adds a tagged message size for each non-null part. OpType is
 * always written and counted. Parsing reads every tag, skips rejected ones, and requires no field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SetMsgRemindRequest
        extends RequestProtoBuf {
    /**
     * Field 2. As a primitive it is always encoded, and 0 when unset.
     */
    public int OpType;
    /**
     * Field 3. It is a nested message, left out of output and size when null.
     */
    public Remind Remind;

    // opCode: 0 = write fields, 1 = compute size, 2 = parse from bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... args)
            throws IOException {
        int result = 0;
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            if (this.BaseRequest != null) {
                writer.writeMessageLength(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            // OpType sits between the two nested messages so that fields are written in number
            // order.
            writer.writeInt32(2, this.OpType);
            if (this.Remind != null) {
                // The prefix from computeSize must equal what writeFields writes just after it.
                writer.writeMessageLength(3, this.Remind.computeSize());
                this.Remind.writeFields(writer);
            }
        } else if (opCode == 1) {
            int size = (this.BaseRequest != null ? ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0 : 0)
                    + ProtoSizeCalculator.computeInt32Size(2, this.OpType);
            // Example: with BaseRequest and Remind both null, the size is only the OpType term.
            // Setting Remind adds its tag, length prefix and body through computeMessageSize.
            result = this.Remind != null ? size + ProtoSizeCalculator.computeMessageSize(3, this.Remind.computeSize()) : size;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // Reading stops when the next field number is zero or less.
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    // skipField steps past the value of a field that populateBuilderWithField
                    // declined.
                    reader.skipField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SetMsgRemindRequest request = (SetMsgRemindRequest) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1: {
                    // Every occurrence of field 1 is decoded into a new BaseRequest, and the last
                    // one is kept.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                RequestProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        request.BaseRequest = baseRequest;
                    }
                    break;
                }
                case 2:
                    request.OpType = reader.readInt32(fieldNumber);
                    break;
                case 3: {
                    // Field 3 is read the same way: each occurrence becomes a fresh Remind, and a
                    // later one overwrites an earlier one.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        Remind remind = new Remind();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        // This empty-bodied loop passes nested field numbers to the Remind's
                        // populateBuilderWithField until it returns false.
                        for (boolean hasMore = true; hasMore; hasMore = remind.populateBuilderWithField(nestedReader, remind,
                                RequestProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        request.Remind = remind;
                    }
                    break;
                }
                default:
                    // -1 marks a field number outside 1 to 3.
                    result = -1;
                    break;
            }
        } else {
            // An unknown opCode also returns -1.
            result = -1;
        }
        return result;
    }
}
