/*
 * Encodes and decodes the reply to an ad exposure report: a required BaseResponse from
 * ResponseProtoBuf, an int result and a message string. One op method dispatches on an operation
 * code to write, size, parse, or store a single field. The parse path rejects any input that lacks
 * field 1.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdExposureResponse extends ResponseProtoBuf {
    /**
     * The local ret inside op shadows this field, so op can reach the field only as this.ret or
     * set.ret.
     */
    public int ret;
    public String msg;

    @Override
    protected final int op(int opCode, Object... argsObj) throws IOException {
        int ret = -1;
        if (opCode == 0) {
            CodedWriter w = (CodedWriter) argsObj[0];
            // BaseResponse is required: encoding without it throws UninitializedMessageException
            // before any byte is written.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (BaseResponse != null) {
                w.writeLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(w);
            }
            w.writeInt32(2, this.ret);
            if (this.msg != null) {
                w.writeString(3, this.msg);
            }
            ret = 0;
        } else if (opCode == 1) {
            ret = 0;
            if (BaseResponse != null) {
                ret += ProtoSizeCalculator.computeLengthSize(1, BaseResponse.computeSize());
            }
            // Sizing has no required check, so sizing a response with no BaseResponse succeeds and
            // simply leaves field 1 out of the total.
            ret += ProtoSizeCalculator.computeInt32Size(2, this.ret);
            if (this.msg != null) {
                ret += ProtoSizeCalculator.computeStringSize(3, this.msg);
            }
        } else if (opCode == 2) {
            byte[] data = (byte[]) argsObj[0];
            CodedReader r = new CodedReader(data, unknownTagHandler);
            for (int fieldNum = getNextFieldNumber(r); fieldNum > 0; fieldNum = getNextFieldNumber(r)) {
                boolean success = super.populateBuilderWithField(r, this, fieldNum);
                if (!success) {
                    r.skipField();
                }
            }
            // Checked after the loop, so data lacking field 1 fails even when every other field
            // parsed.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            ret = 0;
        } else if (opCode == 3) {
            CodedReader r = (CodedReader) argsObj[0];
            AdExposureResponse set = (AdExposureResponse) argsObj[1];
            int fieldNum = (Integer) argsObj[2];
            switch (fieldNum) {
                case 1:
                    LinkedList data = r.readLengthDelimitedList(fieldNum);
                    for (int i = 0, size = data.size(); i < size; i++) {
                        byte[] itemData = (byte[]) data.get(i);
                        BaseResponse item = new BaseResponse();
                        CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
                        // keep reading fields until one is not accepted
                        for (boolean hasMore = true; hasMore; ) {
                            int itemNumber = ResponseProtoBuf.getNextFieldNumber(itemReader);
                            hasMore = item.populateBuilderWithField(itemReader, item, itemNumber);
                        }
                        // If field 1 is repeated, the last payload stays in place.
                        set.BaseResponse = item;
                    }
                    ret = 0;
                    break;
                case 2:
                    set.ret = r.readInt32(fieldNum);
                    ret = 0;
                    break;
                case 3:
                    set.msg = r.readString(fieldNum);
                    ret = 0;
                    break;
            }
        }
        return ret;
    }
}
