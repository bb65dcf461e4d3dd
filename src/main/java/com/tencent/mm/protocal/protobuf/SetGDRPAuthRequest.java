/*
 * Encodes, sizes and decodes a request message through the op dispatcher. It carries an optional
 * nested BaseRequest (field 1), an optional appid string (field 2) and two int32 values, scene
 * (field 3) and opt (field 4). Write and size cover the same fields under the same null rules, so
 * the size matches the output. No field is required: a null BaseRequest is simply omitted when
 * writing, and parsing does not check for it afterwards.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SetGDRPAuthRequest
        extends RequestProtoBuf {
    /**
     * Field 2. It is skipped in both output and size when null.
     */
    public String appid;
    /**
     * Field 4. It is declared before scene but written after it, since writing follows
     * field-number order.
     */
    public int opt;
    public int scene;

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
            if (this.appid != null) {
                writer.writeString(2, this.appid);
            }
            // The int fields have no null state, so they are always encoded, and an unset value
            // goes out as 0.
            writer.writeInt32(3, this.scene);
            writer.writeInt32(4, this.opt);
        } else if (opCode == 1) {
            int size;
            if (this.BaseRequest != null) {
                size = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                size = 0;
            }
            // Example: with BaseRequest and appid both null, the size is only the two int32 terms.
            // Both terms are counted whatever their values, matching the unconditional writes
            // above.
            result = (this.appid != null ? size + ProtoSizeCalculator.computeStringSize(2, this.appid) : size)
                    + ProtoSizeCalculator.computeInt32Size(3, this.scene) + ProtoSizeCalculator.computeInt32Size(4, this.opt);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // The loop reads tags until getNextFieldNumber gives a number of zero or less.
            for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    // A field that populateBuilderWithField rejects has its value skipped, so the
                    // reader stays aligned on the next tag.
                    reader.skipField();
                }
            }
        } else if (opCode == 3) {
            CodedReader reader = (CodedReader) args[0];
            SetGDRPAuthRequest request = (SetGDRPAuthRequest) args[1];
            int fieldNumber = (Integer) args[2];
            switch (fieldNumber) {
                case 1: {
                    // Every occurrence of field 1 is decoded into a new BaseRequest and assigned,
                    // so the last occurrence in the input is the one kept.
                    LinkedList list = reader.readBytesList(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        // Nested fields are fed one at a time to populateBuilderWithField, and its
                        // first false return ends this loop.
                        for (boolean hasMore = true; hasMore; hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest,
                                RequestProtoBuf.getNextFieldNumber(nestedReader))) {
                        }
                        request.BaseRequest = baseRequest;
                    }
                    break;
                }
                case 2:
                    request.appid = reader.readString(fieldNumber);
                    break;
                case 3:
                    request.scene = reader.readInt32(fieldNumber);
                    break;
                case 4:
                    request.opt = reader.readInt32(fieldNumber);
                    break;
                default:
                    // -1 marks a field number outside 1 to 4.
                    result = -1;
                    break;
            }
        } else {
            // An opCode outside 0 to 3 also yields -1.
            result = -1;
        }
        return result;
    }
}
