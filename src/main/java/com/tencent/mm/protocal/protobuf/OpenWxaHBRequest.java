/*
 * Encodes, measures and decodes a request with a nested BaseRequest (field 1), the strings appid
 * and sendid (fields 2 and 3) and a ByteString signature (field 4). A single op method is chosen
 * by its code. Code 0 writes the present fields to a CodedWriter, 1 sums their encoded sizes, 2
 * parses a byte array tag by tag and 3 decodes one field into the instance passed in. Every field
 * is optional: each is written and counted only when it is non-null, and no path throws for a
 * missing one.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpenWxaHBRequest extends RequestProtoBuf {
    public String appid;
    public String sendid;
    /**
     * signature is sized with computeBytesSize, written with writeBytes and read with readBytes,
     * unlike the two string fields. All three places must keep the bytes calls for field 4.
     */
    public ByteString signature;

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        // Running total for op 1. It starts from BaseRequest's encoded size when that is present.
        int fieldSize = 0;
        if (op == 0) {
            CodedWriter out = (CodedWriter) varArgs[0];
            if (this.BaseRequest != null) {
                out.writeMessageSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(out);
            }
            if (this.appid != null) {
                out.writeString(2, this.appid);
            }
            if (this.sendid != null) {
                out.writeString(3, this.sendid);
            }
            if (this.signature != null) {
                out.writeBytes(4, this.signature);
            }
            return 0;
        } else if (op == 1) {
            if (this.BaseRequest != null) {
                // Field 1 is counted from the nested computeSize result under field number 1,
                // matching the size prefix op 0 writes before the nested fields.
                fieldSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                fieldSize = 0;
            }
            if (this.appid != null) {
                fieldSize += ProtoSizeCalculator.computeStringSize(2, this.appid);
            }
            if (this.sendid != null) {
                fieldSize += ProtoSizeCalculator.computeStringSize(3, this.sendid);
            }
            if (this.signature != null) {
                fieldSize += ProtoSizeCalculator.computeBytesSize(4, this.signature);
            }
            return fieldSize;
        } else if (op == 2) {
            byte[] buf = (byte[]) varArgs[0];
            CodedReader in = new CodedReader(buf, unknownTagHandler);
            // Tags are read until getNextFieldNumber returns zero or less. A tag the base class
            // does not accept is skipped and the loop goes on.
            for (int tag = getNextFieldNumber(in); tag > 0; tag = getNextFieldNumber(in)) {
                if (!super.populateBuilderWithField(in, this, tag)) {
                    in.skipUnknownField();
                }
            }
            // Unlike the response types, parsing ends without checking for any required field.
            return 0;
        } else if (op != 3) {
            return -1;
        } else {
            CodedReader input = (CodedReader) varArgs[0];
            OpenWxaHBRequest obj = (OpenWxaHBRequest) varArgs[1];
            // The third argument is the field number, boxed as an Integer. The reader comes first
            // and the target instance second.
            int fieldNumber = ((Integer) varArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each byte array for field 1 becomes a new BaseRequest, filled until
                    // populateBuilderWithField returns false. Each is assigned to the same field,
                    // so only the last array's contents remain.
                    LinkedList<byte[]> _BaseRequestList = input.readBytesList(fieldNumber);
                    int _BaseRequestSize = _BaseRequestList.size();
                    for (int i = 0; i < _BaseRequestSize; i++) {
                        byte[] _BaseRequestBuf = _BaseRequestList.get(i);
                        BaseRequest _BaseRequestObj = new BaseRequest();
                        CodedReader _BaseRequestReader = new CodedReader(_BaseRequestBuf, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            more = _BaseRequestObj.populateBuilderWithField(_BaseRequestReader, _BaseRequestObj, getNextFieldNumber(_BaseRequestReader));
                        }
                        obj.BaseRequest = _BaseRequestObj;
                    }
                    return 0;
                case 2:
                    obj.appid = input.readString(fieldNumber);
                    return 0;
                case 3:
                    obj.sendid = input.readString(fieldNumber);
                    return 0;
                case 4:
                    // The bytes are stored as a ByteString, the same type op 0 writes at field 4.
                    obj.signature = input.readBytes(fieldNumber);
                    return 0;
                default:
                    // Field numbers other than 1 to 4 give -1.
                    return -1;
            }
        }
    }
}
