/*
 * Encodes, measures and decodes a response with a required nested BaseResponse at field 1, an
 * int32 ret_code at field 2 and an optional string ret_msg at field 3. The single op method
 * dispatches on its code: 0 writes, 1 counts encoded bytes, 2 parses a byte array and 3 decodes
 * one field into the instance passed in. Any other code gives -1. Writing and whole-buffer parsing
 * both require BaseResponse and throw UninitializedMessageException without it. The size count
 * just leaves it out when it is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpenLqbAccountRes extends ResponseProtoBuf {
    /**
     * ret_code is always written and counted, even when it is zero. ret_msg is skipped when null.
     */
    public int ret_code;
    public String ret_msg;

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        int baseRespSize = 0;
        if (op == 0) {
            CodedWriter out = (CodedWriter) varArgs[0];
            // This check runs before any field is written, so no bytes for an incomplete response
            // reach the writer.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (this.BaseResponse != null) {
                // The nested response is written as its computed size followed by its own fields,
                // the same layout op 1 counts.
                out.writeMessageSize(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(out);
            }
            out.writeInt32(2, this.ret_code);
            if (this.ret_msg != null) {
                out.writeString(3, this.ret_msg);
            }
            return 0;
        } else if (op == 1) {
            if (this.BaseResponse != null) {
                baseRespSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
            }
            baseRespSize += ProtoSizeCalculator.computeInt32Size(2, this.ret_code);
            if (this.ret_msg != null) {
                baseRespSize += ProtoSizeCalculator.computeStringSize(3, this.ret_msg);
            }
            return baseRespSize;
        } else if (op == 2) {
            byte[] buf = (byte[]) varArgs[0];
            CodedReader in = new CodedReader(buf, unknownTagHandler);
            // Tags are read until getNextFieldNumber returns zero or less. Tags the base class
            // rejects are skipped, so they do not stop parsing.
            for (int tag = getNextFieldNumber(in); tag > 0; tag = getNextFieldNumber(in)) {
                if (!super.populateBuilderWithField(in, this, tag)) {
                    in.skipUnknownField();
                }
            }
            // The required check runs only after every tag is consumed, so BaseResponse may appear
            // anywhere in the buffer. A buffer without it still throws, even though the other
            // fields have already been stored on this instance.
            if (this.BaseResponse != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        } else if (op != 3) {
            return -1;
        } else {
            CodedReader input = (CodedReader) varArgs[0];
            OpenLqbAccountRes obj = (OpenLqbAccountRes) varArgs[1];
            int fieldNumber = ((Integer) varArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each returned byte array is parsed into a fresh BaseResponse until
                    // populateBuilderWithField returns false. With several arrays, the last one
                    // parsed is kept.
                    LinkedList<byte[]> _BaseResponseList = input.readBytesList(fieldNumber);
                    int _BaseResponseSize = _BaseResponseList.size();
                    for (int i = 0; i < _BaseResponseSize; i++) {
                        byte[] _BaseResponseBuf = _BaseResponseList.get(i);
                        BaseResponse _BaseResponseObj = new BaseResponse();
                        CodedReader _BaseResponseReader = new CodedReader(_BaseResponseBuf, unknownTagHandler);
                        boolean more = true;
                        while (more) {
                            more = _BaseResponseObj.populateBuilderWithField(_BaseResponseReader, _BaseResponseObj, getNextFieldNumber(_BaseResponseReader));
                        }
                        obj.BaseResponse = _BaseResponseObj;
                    }
                    return 0;
                case 2:
                    obj.ret_code = input.readInt32(fieldNumber);
                    return 0;
                case 3:
                    obj.ret_msg = input.readString(fieldNumber);
                    return 0;
                default:
                    // An unknown field number returns -1.
                    return -1;
            }
        }
    }
}
