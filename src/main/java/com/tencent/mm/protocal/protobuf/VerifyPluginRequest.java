/*
 * Encodes and decodes a request with an optional BaseRequest (field 1) and two optional strings,
 * appid (2) and ext_info (3). Op 0 writes each non-null field in field order, op 1 sums the sizes
 * of those same fields, op 2 parses a byte array, and op 3 stores one field from a reader. Nothing
 * is required: a message with every field null writes no bytes and has size 0. Unknown ops and
 * field numbers return -1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VerifyPluginRequest extends RequestProtoBuf{
    public String appid;
    public String ext_info;

    @Override
    protected final int op(int op, Object... args) throws IOException {
        int ret = 0;
        if (op == 0) {
            CodedWriter output = (CodedWriter) args[0];
            // Each field is written only when non-null, so op 1 applies the same tests to keep the
            // size equal to the written bytes.
            if (BaseRequest != null) {
                output.writeMessageHeader(1, BaseRequest.computeSize());
                BaseRequest.writeFields(output);
            }
            if (appid != null) {
                output.writeString(2, appid);
            }
            if (ext_info != null) {
                output.writeString(3, ext_info);
            }
        } else if (op == 1) {
            // For example, with only appid set, the size is just computeStringSize(2, appid).
            int size = 0;
            if (BaseRequest != null) {
                size += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
            }
            if (appid != null)
                size += ProtoSizeCalculator.computeStringSize(2, appid);
            if (ext_info != null)
                size += ProtoSizeCalculator.computeStringSize(3, ext_info);
            ret = size;
        } else if (op == 2) {
            byte[] _data = (byte[]) args[0];
            CodedReader _reader = new CodedReader(_data, unknownTagHandler);
            int _n = getNextFieldNumber(_reader);
            while (_n > 0) {
                // Fields that populateBuilderWithField does not take are skipped rather than
                // ending the parse.
                if (!super.populateBuilderWithField(_reader, this, _n))
                    _reader.skipUnknownField();
                _n = getNextFieldNumber(_reader);
            }
        } else if (op == 3) {
            CodedReader reader = (CodedReader) args[0];
            VerifyPluginRequest obj = (VerifyPluginRequest) args[1];
            int n = (Integer) args[2];
            switch (n) {
                case 1: {
                    LinkedList data = reader.readMessages(n);
                    int len = data.size();
                    for (int i = 0; i < len; i++) {
                        byte[] buf = (byte[]) data.get(i);
                        BaseRequest item = new BaseRequest();
                        CodedReader reader2 = new CodedReader(buf, unknownTagHandler);
                        int fieldNumber = getNextFieldNumber(reader2);
                        // The nested BaseRequest is read from its own byte slice, and its loop
                        // stops at the first field it does not accept.
                        while (item.populateBuilderWithField(reader2, item, fieldNumber)) {
                            fieldNumber = getNextFieldNumber(reader2);
                        }
                        // If field 1 occurs more than once, the last parsed copy replaces the
                        // earlier ones.
                        obj.BaseRequest = item;
                    }
                }
                break;
                case 2:
                    obj.appid = reader.readString(n);
                    break;
                case 3:
                    obj.ext_info = reader.readString(n);
                    break;
                default:
                    // -1 signals a field number outside 1 to 3.
                    ret = -1;
                    break;
            }
        } else {
            // Ops other than 0 to 3 do nothing and return -1.
            ret = -1;
        }
        return ret;
    }
}
