/*
 * Encodes, measures and decodes a request holding a nested BaseRequest at field 1 and two strings
 * at fields 2 and 3. One op method does all of this, chosen by an integer code. Code 0 writes to a
 * CodedWriter, 1 returns the encoded byte count, 2 parses a whole byte array and 3 decodes one
 * field into a given instance. Any other code returns -1. Codes 0 and 1 visit the same fields in
 * the same order under the same null checks.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpenLqbAccountReq extends RequestProtoBuf {
    /**
     * Both strings are optional. A null value is left out of the size count and of the output.
     */
    public String ecard_type;
    public String extra_data;

    @Override
    protected final int op(int op, Object... varArgs) throws IOException {
        int fieldSize = 0;
        if (op == 0) {
            CodedWriter out = (CodedWriter) varArgs[0];
            if (this.BaseRequest != null) {
                // Field 1 is length-delimited: the nested size goes out first, then the nested
                // fields.
                out.writeMessageSize(1, this.BaseRequest.computeSize());
                this.BaseRequest.writeFields(out);
            }
            if (this.ecard_type != null) {
                out.writeString(2, this.ecard_type);
            }
            if (this.extra_data != null) {
                out.writeString(3, this.extra_data);
            }
            return 0;
        } else if (op == 1) {
            if (this.BaseRequest != null) {
                fieldSize = ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize()) + 0;
            } else {
                fieldSize = 0;
            }
            if (this.ecard_type != null) {
                fieldSize += ProtoSizeCalculator.computeStringSize(2, this.ecard_type);
            }
            if (this.extra_data != null) {
                fieldSize += ProtoSizeCalculator.computeStringSize(3, this.extra_data);
            }
            return fieldSize;
        } else if (op == 2) {
            byte[] buf = (byte[]) varArgs[0];
            CodedReader in = new CodedReader(buf, unknownTagHandler);
            // Reads tags until getNextFieldNumber returns zero or less. A tag the base class does
            // not accept is skipped, so the loop carries on past fields this class does not know.
            for (int tag = getNextFieldNumber(in); tag > 0; tag = getNextFieldNumber(in)) {
                if (!super.populateBuilderWithField(in, this, tag)) {
                    in.skipUnknownField();
                }
            }
            return 0;
        } else if (op != 3) {
            return -1;
        } else {
            CodedReader input = (CodedReader) varArgs[0];
            OpenLqbAccountReq obj = (OpenLqbAccountReq) varArgs[1];
            // varArgs holds the reader, the target instance and the field number, in that order.
            // Decoded values go to that target, which need not be this.
            int fieldNumber = ((Integer) varArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    // Each byte array returned for field 1 is parsed into a fresh BaseRequest
                    // until populateBuilderWithField returns false. All of them are assigned to
                    // the same field, so with two arrays the second replaces the first.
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
                    obj.ecard_type = input.readString(fieldNumber);
                    return 0;
                case 3:
                    obj.extra_data = input.readString(fieldNumber);
                    return 0;
                default:
                    // An unrecognised field number gives -1 instead of throwing.
                    return -1;
            }
        }
    }
}
