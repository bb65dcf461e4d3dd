/*
 * Encodes a request message whose only field is the shared BaseRequest header at tag 1, using the
 * same four-branch op() scheme: 0 writes, 1 sizes, 2 parses bytes and 3 decodes one tag.
 * BaseRequest is optional here; when it is null nothing is written and the size is 0.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AAOperationReq extends RequestProtoBuf {

    // op 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
    @Override
    protected final int op(int op, Object... params) throws IOException {
        switch (op) {
            case 0: {
                CodedWriter writer = (CodedWriter) params[0];
                // A nested message is framed by writing its computeSize() as a length under tag 1
                // and then its own fields, so its size and write code must agree.
                if (BaseRequest != null) {
                    writer.writeMessageLength(1, BaseRequest.computeSize());
                    BaseRequest.writeFields(writer);
                }
                return 0;
            }

            case 1:
                int size = 0;
                if (BaseRequest != null) size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
                return size;

            case 2:
                byte[] buffer = (byte[]) params[0];
                CodedReader reader = new CodedReader(buffer, unknownTagHandler);
                int fieldNumber;
                while ((fieldNumber = getNextFieldNumber(reader)) > 0) {
                    if (!super.populateBuilderWithField(reader, this, fieldNumber)) reader.skipField();
                }
                return 0;
            case 3:
                CodedReader reader1 = (CodedReader) params[0];
                AAOperationReq object = (AAOperationReq) params[1];
                fieldNumber = (Integer) params[2];
                switch (fieldNumber) {
                    case 1:
                        // Each tag-1 payload becomes a new BaseRequest, filled tag by tag until
                        // populateBuilderWithField returns false. If the tag repeats, the last
                        // payload parsed replaces the earlier ones.
                        for (Object d : reader1.readMessages(fieldNumber)) {
                            BaseRequest object1 = new BaseRequest();
                            CodedReader reader2 = new CodedReader((byte[]) d, unknownTagHandler);
                            boolean go = true;
                            do {
                                go = object1.populateBuilderWithField(reader2, object1, getNextFieldNumber(reader2));
                            } while (go);
                            object.BaseRequest = object1;
                        }
                        break;
                    default:
                        return -1;
                }
                return 0;
        }

        return -1;
    }

}
