/*
 * Encodes, sizes and decodes a response with a required base response, two integer fields and one
 * long field, through one op method that branches on an opcode. Writing and parsing throw when the
 * base response is missing, while sizing treats it as zero bytes. Parsing feeds each field number
 * from the buffer to the inherited populateBuilderWithField, and opcode 3 fills one field given
 * the reader, target and field number.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Wire field numbers: 1 base response (inherited), 2 FavId, 3 UpdateSeq, 4 UsedSize.
 */
public class AddFavItemResponse extends ResponseProtoBuf {
    public int FavId;
    public int UpdateSeq;
    /**
     * The only 64-bit field here; it goes through writeLong, computeLongSize and readLong rather
     * than the int variants.
     */
    public long UsedSize;

    // opType: 0 writes the fields, 1 computes the serialized size, 2 parses a buffer, 3 reads a single field
    @Override
    protected final int op(int opType, Object... args) throws IOException {
        // 0 means success for write, parse and field read; sizing returns a byte count and unknown
        // input returns -1.
        int ret = 0;
        if (opType == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // Checked before writing, so no partial message is emitted when the base response is
            // missing.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException(new StringBuilder("Not all required fields were included: BaseResponse").toString());
            }
            if (this.BaseResponse != null) {
                writer.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(writer);
            }
            writer.writeInt(2, this.FavId);
            writer.writeInt(3, this.UpdateSeq);
            writer.writeLong(4, this.UsedSize);
        } else if (opType == 1) {
            // Mirrors the writes term by term; keep both branches in step so computeSize matches
            // the written bytes.
            if (this.BaseResponse != null) {
                ret = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            ret = (ret + ProtoSizeCalculator.computeIntSize(2, this.FavId)) + ProtoSizeCalculator.computeIntSize(3, this.UpdateSeq);
            ret += ProtoSizeCalculator.computeLongSize(4, this.UsedSize);
        } else if (opType == 2) {
            byte[] buffer = (byte[]) args[0];
            CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
            // Reads until getNextFieldNumber gives 0 or less, skipping fields the inherited
            // handler rejects.
            for (int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
                    nextFieldNumber > 0;
                    nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                    reader.skipField();
                }
            }
            // Checked after the whole buffer is read, so field 1 may appear in any position.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException(new StringBuilder("Not all required fields were included: BaseResponse").toString());
            }
        } else if (opType == 3) {
            CodedReader reader = (CodedReader) args[0];
            AddFavItemResponse addFavItemResponse = (AddFavItemResponse) args[1];
            int fieldNumber = ((Integer) args[2]);
            switch (fieldNumber) {
                case 1:
                    LinkedList list = reader.readMessages(fieldNumber);
                    for (int i = 0; i < list.size(); i++) {
                        byte[] bytes = (byte[]) list.get(i);
                        BaseResponse baseResponse2 = new BaseResponse();
                        // Each occurrence is decoded from its own bytes until
                        // populateBuilderWithField returns false.
                        CodedReader codedReaderForByteArray = new CodedReader(bytes, this.unknownTagHandler);
                        for (boolean hasMore = true; hasMore;
                                hasMore = baseResponse2.populateBuilderWithField(codedReaderForByteArray, baseResponse2,
                                        ResponseProtoBuf.getNextFieldNumber(codedReaderForByteArray))) {
                        }
                        // When field 1 occurs more than once, the last occurrence replaces the
                        // earlier ones.
                        addFavItemResponse.BaseResponse = baseResponse2;
                    }
                    break;
                case 2:
                    addFavItemResponse.FavId = reader.readInt(fieldNumber);
                    break;
                case 3:
                    addFavItemResponse.UpdateSeq = reader.readInt(fieldNumber);
                    break;
                case 4:
                    addFavItemResponse.UsedSize = reader.readLong(fieldNumber);
                    break;
                default:
                    // A field number outside 1 to 4, for example 5, returns -1 and leaves the
                    // target unchanged.
                    ret = -1;
                    break;
            }
        } else {
            ret = -1;
        }
        return ret;
    }

}
