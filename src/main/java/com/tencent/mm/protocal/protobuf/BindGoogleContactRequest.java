/*
 * Holds a request with an optional BaseRequest (field 1), an int Opcode (field 2), a
 * GoogleContactName string (field 3) and an int Force (field 4), and converts it to and from wire
 * bytes through op. Operation 0 writes them in field order, 1 sizes them, 2 parses a buffer, and 3
 * stores one field by number. The two ints are always encoded. The message and the string are
 * included only when they are non-null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BindGoogleContactRequest extends RequestProtoBuf {

    /**
     * Force and Opcode are written even when they are 0, so each always adds its int32 size.
     */
    public int Force;
    public String GoogleContactName;
    public int Opcode;

    @Override
    protected final int op(int operation, Object... mems) throws IOException {
        if (operation == 0) { // OPCODE_TO_BUFFER
            CodedWriter writer = (CodedWriter) mems[0];
            if (this.BaseRequest != null) {
                writer.writeMessageSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }

            writer.writeInt32(2, this.Opcode);
            if (this.GoogleContactName != null) {
            	writer.writeString(3, this.GoogleContactName);
            }

            writer.writeInt32(4, this.Force);
        } else if (operation == 1) { // OPCODE_GET_SIZE
            int size = 0;
            if (this.BaseRequest != null) {
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
            }
            size += ProtoSizeCalculator.computeInt32Size(2, this.Opcode);
            if (this.GoogleContactName != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.GoogleContactName);
            }

            // This total matches the write branch term for term: optional field 1, then field 2,
            // then field 3 only if non-null, then field 4.
            return size + ProtoSizeCalculator.computeInt32Size(4, this.Force);
        } else if (operation == 2) { // OPCODE_PARSE_FROM_BUFFER
            byte[] bytes = (byte[]) mems[0];
            CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
            int fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            // Values that do not appear in the buffer are left unchanged, since nothing is reset
            // before the loop.
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
                fieldNumber = RequestProtoBuf.getNextFieldNumber(codedReader);
            }
        } else if (operation == 3) { // OPCODE_SET_FIELD_WITHOUT_TAG
            CodedReader reader = (CodedReader) mems[0];
            BindGoogleContactRequest request = (BindGoogleContactRequest) mems[1];
            int tag = ((Integer) mems[2]);
            switch (tag) {
                case 1:
                    LinkedList<byte[]> data = reader.readRepeatedBytes(tag);
                    Iterator<byte[]> dataIterator = data.iterator();
                    while (dataIterator.hasNext()) {
                        BaseRequest baseRequest = new BaseRequest();

                        // Each element gets its own reader over that element's bytes, so decoding
                        // the nested BaseRequest does not move the outer reader. If there are
                        // several elements, the last one decoded is kept.
                        CodedReader reader2 = new CodedReader(dataIterator.next(), unknownTagHandler);
                        boolean isRead = true;
                        while (isRead) {
                            isRead = baseRequest.populateBuilderWithField(reader2, baseRequest, RequestProtoBuf.getNextFieldNumber(reader2));
                        }

                        request.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    request.Opcode = reader.readInt32(tag);
                    break;
                case 3:
                    request.GoogleContactName = reader.readString(tag);
                    break;
                case 4:
                    request.Force = reader.readInt32(tag);
                    break;
                default:
                    // Numbers other than 1 to 4 return -1.
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
