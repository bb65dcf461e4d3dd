/*
 * Holds a single optional user name string as field 1, and writes, measures and reads it through
 * one op method keyed by an opcode.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenUrlReq extends BaseProtoBuf {
    public String userName;

    @Override
    protected final int op(int opcode, Object... args) throws IOException {
        int result = 0;
        if (opcode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // A null name is left out entirely; the size branch then returns 0, so an empty
            // request is zero bytes.
            if (this.userName != null) {
                codedWriter.writeString(1, this.userName);
            }
            return 0;
        } else if (opcode == 1) {
            if (this.userName != null) {
                result = ProtoSizeCalculator.computeStringSize(1, this.userName) + 0;
            }
            return result;
        } else if (opcode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            int nextFieldNumber = getNextFieldNumber(codedReader);
            while (nextFieldNumber > 0) {
                // Fields the populate call does not accept are skipped rather than ending the
                // parse.
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opcode != 3) {
            return -1;
        } else {
            CodedReader codedReader = (CodedReader) args[0];
            GetOpenUrlReq getOpenUrlReq = (GetOpenUrlReq) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    // A repeated field 1 overwrites the earlier value, so the last string read is
                    // kept.
                    getOpenUrlReq.userName = codedReader.readString(intValue);
                    return 0;
                default:
                    // Any other field number returns -1 without reading.
                    return -1;
            }
        }
    }

}
