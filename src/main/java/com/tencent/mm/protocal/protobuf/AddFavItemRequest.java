/*
 * Encodes, sizes and decodes a request with an optional base request, two integer fields and three
 * optional strings, through one op method that branches on an opcode. No field is checked as
 * required, so writing and parsing never throw for missing data. Parsing passes each field number
 * from the buffer to the inherited populateBuilderWithField; opcode 3 fills one field given the
 * reader, target and field number, decoding the nested base request from its own bytes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Wire field numbers: 1 base request (inherited), 2 ClientId, 3 Type, 4 SourceType, 5 SourceId, 6
 * Object.
 */
public class AddFavItemRequest extends RequestProtoBuf {
    public String ClientId;
    public String Object;
    public String SourceId;
    public int SourceType;
    public int Type;

    // opType: 0 writes the fields, 1 computes the serialized size, 2 parses a buffer, 3 reads a single field
    @Override
    protected final int op(int opType, Object... args) throws IOException {
        // 0 for a successful write, parse or field read, a byte count for sizing, -1 for an
        // unknown opcode or field.
        int ret = 0;
        if (opType == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // Null message and string fields are left out, while Type and SourceType are always
            // written, even as 0.
            if (this.BaseRequest != null) {
                writer.writeMessageHeader(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(writer);
            }
            if (this.ClientId != null) {
                writer.writeString(2, this.ClientId);
            }
            writer.writeInt(3, this.Type);
            writer.writeInt(4, this.SourceType);
            if (this.SourceId != null) {
                writer.writeString(5, this.SourceId);
            }
            if (this.Object != null) {
                writer.writeString(6, this.Object);
            }
        } else if (opType == 1) {
            // Each term pairs with a write above under the same null check; change one branch and
            // computeSize no longer matches the written bytes.
            if (this.BaseRequest != null) {
                ret = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            }
            if (this.ClientId != null) {
                ret += ProtoSizeCalculator.computeStringSize(2, this.ClientId);
            }
            ret = (ret + ProtoSizeCalculator.computeIntSize(3, this.Type)) + ProtoSizeCalculator.computeIntSize(4, this.SourceType);
            if (this.SourceId != null) {
                ret += ProtoSizeCalculator.computeStringSize(5, this.SourceId);
            }
            if (this.Object != null) {
                ret += ProtoSizeCalculator.computeStringSize(6, this.Object);
            }
        } else if (opType == 2) {
            byte[] buffer = (byte[]) args[0];
            CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
            // Reads until getNextFieldNumber gives 0 or less, skipping fields the inherited
            // handler rejects. No field is reset first, so a string absent from the buffer keeps
            // whatever the object already held.
            for (int nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipField();
                }
            }
        } else if (opType == 3) {
            CodedReader reader = (CodedReader) args[0];
            AddFavItemRequest addFavItemRequest = (AddFavItemRequest) args[1];
            int fieldNumber = ((Integer) args[2]);
            switch (fieldNumber) {
                case 1:
                    // Each occurrence of field 1 is decoded from its own bytes into a new
                    // BaseRequest until populateBuilderWithField returns false.
                    LinkedList list = reader.readMessages(fieldNumber);
                    for (int i = 0; i < list.size(); i++) {
                        byte[] bytes = (byte[]) list.get(i);
                        BaseRequest baseRequest = new BaseRequest();
                        CodedReader codedReaderForByteArray = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore;
                                hasMore = baseRequest.populateBuilderWithField(codedReaderForByteArray, baseRequest,
                                        RequestProtoBuf.getNextFieldNumber(codedReaderForByteArray))) {
                        }
                        // Assigned per occurrence, so the last one in the buffer wins.
                        addFavItemRequest.BaseRequest = baseRequest;
                    }
                    break;
                case 2:
                    addFavItemRequest.ClientId = reader.readString(fieldNumber);
                    break;
                case 3:
                    addFavItemRequest.Type = reader.readInt(fieldNumber);
                    break;
                case 4:
                    addFavItemRequest.SourceType = reader.readInt(fieldNumber);
                    break;
                case 5:
                    addFavItemRequest.SourceId = reader.readString(fieldNumber);
                    break;
                case 6:
                    addFavItemRequest.Object = reader.readString(fieldNumber);
                    break;
                default:
                    // For example field number 7 is not handled and yields -1.
                    ret = -1;
                    break;
            }
        } else {
            // Opcodes outside 0 to 3 yield -1.
            ret = -1;
        }
        return ret;
    }

}
