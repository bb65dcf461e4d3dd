/*
 * Encodes and decodes a two-field message, an int OpType at field 1 and a required string jsonData
 * at field 2, through one op method dispatched by operation code. Code 0 writes the fields, 1
 * computes their encoded size, 2 parses a whole byte array, and 3 assigns one field read from a
 * reader to the given instance. The size branch must add the same fields the write branch emits,
 * so any field added to one must be added to the other.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class QueryMidReq extends BaseProtoBuf {
    public int OpType;
    public String jsonData;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Serialization refuses to start without jsonData, so a half-filled request throws before
        // any bytes reach the writer.
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.jsonData == null) {
                throw new UninitializedMessageException("Not all required fields were included: jsonData");
            }
            codedWriter.writeInt(1, this.OpType);
            if (this.jsonData != null) {
                codedWriter.writeString(2, this.jsonData);
            }
            return 0;
        } else if (opCode == 1) {
            // OpType is counted unconditionally because the write branch always emits it, even
            // when it is zero.
            int size = (0 + ProtoSizeCalculator.computeIntSize(1, this.OpType)) + 0;
            if (this.jsonData != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.jsonData);
            }
            return size;
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
                nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
            // The same required-field check runs after the parse loop, so input lacking field 2
            // throws even though OpType was already stored.
            if (this.jsonData == null) {
                throw new UninitializedMessageException("Not all required fields were included: jsonData");
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader fieldReader = (CodedReader) args[0];
            QueryMidReq queryMidReq = (QueryMidReq) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // A later occurrence of the same field number overwrites the earlier value; numbers
            // other than 1 and 2 return -1.
            switch (intValue) {
                case 1:
                    queryMidReq.OpType = fieldReader.readInt(intValue);
                    return 0;
                case 2:
                    queryMidReq.jsonData = fieldReader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
    }
}
