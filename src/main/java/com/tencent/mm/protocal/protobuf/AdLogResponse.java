/*
 * Encodes and decodes the reply to a log upload: the required BaseResponse from ResponseProtoBuf
 * plus one int, Frequency, as field 2. Depending on the operation code, the op method writes both
 * fields, sizes them, parses a byte array while requiring field 1, or stores a single decoded
 * field into a target.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdLogResponse extends ResponseProtoBuf {
    public int Frequency;

    @Override
    protected final int op(int opCode, Object... argsObj) throws IOException {
        int ret = -1;
        if (opCode == 0) {
            CodedWriter w = (CodedWriter) argsObj[0];
            // Encoding fails at once with UninitializedMessageException when BaseResponse is null,
            // so it must be set before writing.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            if (BaseResponse != null) {
                w.writeLength(1, BaseResponse.computeSize());
                BaseResponse.writeFields(w);
            }
            w.writeInt32(2, Frequency);
            ret = 0;
        } else if (opCode == 1) {
            ret = 0;
            if (BaseResponse != null) {
                ret += ProtoSizeCalculator.computeLengthSize(1, BaseResponse.computeSize());
            }
            // Frequency is always counted, so a zero value still adds a tag and a one-byte value.
            ret += ProtoSizeCalculator.computeInt32Size(2, Frequency);
        } else if (opCode == 2) {
            byte[] data = (byte[]) argsObj[0];
            CodedReader r = new CodedReader(data, unknownTagHandler);
            for (int fieldNum = getNextFieldNumber(r); fieldNum > 0; fieldNum = getNextFieldNumber(r)) {
                boolean success = super.populateBuilderWithField(r, this, fieldNum);
                if (!success) {
                    r.skipField();
                }
            }
            // Parsing without field 1 throws after the loop, by which point the other fields are
            // already assigned on this object.
            if (BaseResponse == null) {
                throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
            }
            ret = 0;
        } else if (opCode == 3) {
            CodedReader r = (CodedReader) argsObj[0];
            AdLogResponse set = (AdLogResponse) argsObj[1];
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
                        // If field 1 appears more than once, only the last parsed BaseResponse
                        // remains.
                        set.BaseResponse = item;
                    }
                    ret = 0;
                    break;
                case 2:
                    set.Frequency = r.readInt32(fieldNum);
                    ret = 0;
                    break;
            }
        }
        return ret;
    }
}
