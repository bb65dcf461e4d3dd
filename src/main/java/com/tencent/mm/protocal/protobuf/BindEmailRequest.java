/*
 * Holds a request with an optional BaseRequest (field 1), an int OpCode (field 2) and an Email
 * string (field 3), and converts it to and from wire bytes through op. Operation 0 writes the
 * fields in number order, 1 sizes them, 2 parses a whole buffer, and 3 stores one field by number.
 * BaseRequest elements are decoded by passing field numbers to their own populateBuilderWithField
 * until it returns false.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BindEmailRequest extends RequestProtoBuf {

    public String Email;
    /**
     * OpCode is written on every call, even when it is 0. Email is written only when it is
     * non-null.
     */
    public int OpCode;

    @Override
    protected final int op(int operation, Object... mems) throws IOException {
        if (operation == 0) { // OPCODE_TO_BUFFER
            CodedWriter writer = (CodedWriter) mems[0];
            if (this.BaseRequest != null) {
                writer.writeMessageSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            writer.writeInt32(2, this.OpCode);
            if (this.Email != null) {
                writer.writeString(3, this.Email);
            }
        } else if (operation == 1) { // OPCODE_GET_SIZE
            int size = 0;
            if (this.BaseRequest != null) {
                // Each size term mirrors one write in operation 0. A null BaseRequest or a null
                // Email adds nothing, while OpCode always adds its int32 size.
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            size += ProtoSizeCalculator.computeInt32Size(2, this.OpCode);
            if (this.Email != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.Email);
            }

            return size;
        } else if (operation == 2) { // OPCODE_PARSE_FROM_BUFFER
            byte[] bytes = (byte[]) mems[0];
            CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
            int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            // The loop stops when getNextFieldNumber returns 0 or less. Fields not found in the
            // buffer keep the values already in the object.
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
                fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
        } else if (operation == 3) { // OPCODE_SET_FIELD_WITHOUT_TAG
            CodedReader reader = (CodedReader) mems[0];
            BindEmailRequest request = (BindEmailRequest) mems[1];
            int tag = ((Integer) mems[2]);
            switch (tag) {
                case 1:
                    LinkedList<byte[]> data = reader.readRepeatedBytes(tag);
                    Iterator<byte[]> dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        // Each element gets its own BaseRequest, which replaces the one before it,
                        // so the last element wins.
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader codedReader = new CodedReader(dataIterator.next(), unknownTagHandler);
                        boolean isRead = true;
                        while (isRead) {
                            isRead = baseRequest.populateBuilderWithField(codedReader, baseRequest, RequestProtoBuf.getNextFieldNumber(codedReader));
                        }

                        request.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    request.OpCode = reader.readInt32(tag);
                    break;
                case 3:
                    request.Email = reader.readString(tag);
                    break;
                default:
                    // An unknown field number returns -1, and the parse loop in operation 2 reacts
                    // to that result.
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
