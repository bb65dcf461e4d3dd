/*
 * Encodes and decodes a response carrying a required BaseResponse (field 1), a PassTicket string
 * (2), a nested NetworkSectResp (3) and a DetailRet int (4). op handles four codes: 0 writes to a
 * CodedWriter, 1 returns the encoded size, 2 parses a byte array field by field, and 3 decodes one
 * numbered field into the object in args[1]. Fields are written in field-number order, not
 * declaration order, and the size sum in code 1 covers the same fields under the same null checks.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class VerifyFaceResponse extends ResponseProtoBuf {
    /**
     * Sent as field 3, after PassTicket, although it is declared first.
     */
    public NetworkSectResp NetWork;
    public String PassTicket;
    public int DetailRet;

    @Override
    protected final int op(int op, Object... args) throws IOException {
        int ret = 0;
        if (op == 0) {
            CodedWriter output = (CodedWriter) args[0];
            // The exception is raised before any bytes are written; the other fields are written
            // only in the branch where BaseResponse is present.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            } else if (this.BaseResponse != null) {
                output.writeMessageHeader(1, this.BaseResponse.computeSize());
                this.BaseResponse.writeFields(output);
                if (this.PassTicket != null) {
                    output.writeString(2, this.PassTicket);
                }
                if (this.NetWork != null) {
                    output.writeMessageHeader(3, this.NetWork.computeSize());
                    this.NetWork.writeFields(output);
                }
                // DetailRet is a primitive, so it is written, and counted in the size, every time,
                // zero included.
                output.writeInt(4, this.DetailRet);
            }
        } else if (op == 1) {
            int size = 0;
            if (this.BaseResponse != null) {
                // Sizing has no presence check: with BaseResponse null it simply leaves out field
                // 1, whereas writing would throw.
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
            }
            if (this.PassTicket != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.PassTicket);
            }
            if (this.NetWork != null) {
                size += ProtoSizeCalculator.computeMessageSize(3, this.NetWork.computeSize());
            }
            ret = size + ProtoSizeCalculator.computeIntSize(4, this.DetailRet);
        } else if (op == 2) {
            CodedReader _reader = new CodedReader((byte[]) args[0], this.unknownTagHandler);
            // Runs until getNextFieldNumber returns zero or less; numbers that
            // populateBuilderWithField rejects are skipped rather than ending the parse.
            for (int _n = getNextFieldNumber(_reader); _n > 0; _n = getNextFieldNumber(_reader)) {
                if (!super.populateBuilderWithField(_reader, this, _n)) {
                    _reader.skipUnknownField();
                }
            }
            // Checked only after every field is read, so data lacking field 1 throws here.
            if (this.BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
        } else if (op == 3) {
            CodedReader reader = (CodedReader) args[0];
            VerifyFaceResponse obj = (VerifyFaceResponse) args[1];
            int n = ((Integer) args[2]).intValue();
            switch (n) {
                case 1:
                    LinkedList data = reader.readMessages(n);
                    int len = data.size();
                    for (int i = 0; i < len; i++) {
                        BaseResponse item = new BaseResponse();
                        CodedReader reader2 = new CodedReader((byte[]) data.get(i), this.unknownTagHandler);
                        // The for loop has an empty body: its condition reads the next field
                        // number and fills item, stopping at the first call that returns false.
                        for (boolean ispass = item.populateBuilderWithField(reader2, item, getNextFieldNumber(reader2)); ispass; ispass = item.populateBuilderWithField(reader2, item, getNextFieldNumber(reader2))) {
                        }
                        // Assigned on each pass, so with several field-1 entries the last one
                        // wins.
                        obj.BaseResponse = item;
                    }
                    break;
                case 2:
                    obj.PassTicket = reader.readString(n);
                    break;
                case 3:
                    LinkedList data2 = reader.readMessages(n);
                    int len2 = data2.size();
                    for (int i2 = 0; i2 < len2; i2++) {
                        NetworkSectResp item2 = new NetworkSectResp();
                        CodedReader reader22 = new CodedReader((byte[]) data2.get(i2), this.unknownTagHandler);
                        for (boolean ispass2 = item2.populateBuilderWithField(reader22, item2, getNextFieldNumber(reader22)); ispass2; ispass2 = item2.populateBuilderWithField(reader22, item2, getNextFieldNumber(reader22))) {
                        }
                        // Same pattern as field 1: NetWork ends up holding the last
                        // NetworkSectResp built from data2.
                        obj.NetWork = item2;
                    }
                    break;
                case 4:
                    obj.DetailRet = reader.readInt(n);
                    break;
                default:
                    ret = -1;
                    break;
            }
        } else {
            ret = -1;
        }
        return ret;
    }
}
