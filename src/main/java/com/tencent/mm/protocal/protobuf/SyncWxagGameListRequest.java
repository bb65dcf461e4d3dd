/*
 * Encodes, sizes and decodes a game list request whose field 1 is the inherited BaseRequest
 * sub-message, followed by an offset, a limit and a country string. The op code selects the
 * action: 0 writes, 1 returns the size, 2 parses from bytes, and 3 sets one field. The size branch
 * mirrors the write branch, including the nested BaseRequest length. Without that, a buffer sized
 * from op 1 would not match what op 0 writes.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SyncWxagGameListRequest extends RequestProtoBuf {
    public int OffSet = 0; // 2
    public int Limit = 0; // 3
    public String Country; // 4

    @Override
    protected final int op(int op, Object... objects) throws IOException {
        int result = 0;
        if (op == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            if (this.BaseRequest != null) {
                // The nested message is written as a length header holding
                // BaseRequest.computeSize(), followed by its own fields. The size counted for it
                // in op 1 must therefore agree with what writeFields emits.
                output.writeLengthHeader(1, this.BaseRequest.computeSize());
                BaseRequest.writeFields(output);
            }
            output.writeInt32(2, this.OffSet);
            output.writeInt32(3, this.Limit);
            if (this.Country != null) {
                output.writeString(4, this.Country);
            }
        } else if (op == 1) {
            int size = 0 + 0;
            if (this.BaseRequest != null) {
                // Sized from the same computeSize() value that is passed to writeLengthHeader in
                // op 0, which keeps the two branches consistent.
                size += ProtoSizeCalculator.computeLengthSize(1, this.BaseRequest.computeSize());
            }
            result = size + ProtoSizeCalculator.computeInt32Size(2, this.OffSet);
            result += ProtoSizeCalculator.computeInt32Size(3, this.Limit);
            if (this.Country != null) {
                result += ProtoSizeCalculator.computeStringSize(4, this.Country);
            }
        } else if (op == 2) {
            byte[] array = (byte[]) objects[0];
            CodedReader input = new CodedReader(array, unknownTagHandler);
            for (int number = RequestProtoBuf.getNextFieldNumber(input); number > 0; number = RequestProtoBuf.getNextFieldNumber(input)) {
                if (!super.populateBuilderWithField(input, this, number)) {
                    input.skipUnknownField();
                }
            }
        } else if (op == 3) {
            CodedReader input2 = (CodedReader) objects[0];
            SyncWxagGameListRequest obj = (SyncWxagGameListRequest) objects[1];
            int fieldNum = ((Integer) objects[2]).intValue();
            switch (fieldNum) {
                case 1:
                    // Each field-1 entry is decoded into a fresh BaseRequest and assigned over the
                    // previous one. If the input holds two such entries, the object keeps only the
                    // second.
                    LinkedList buf = input2.readBytesList(fieldNum);
                    int listSize = buf.size();
                    for (int i = 0; i < listSize; i++) {
                        byte[] bdata = (byte[]) buf.get(i);
                        BaseRequest data = new BaseRequest();
                        CodedReader input3 = new CodedReader(bdata, unknownTagHandler);
                        boolean isContinue = true;
                        // Stops at the first false from populateBuilderWithField. Unlike op 2,
                        // there is no skip step here.
                        while (isContinue) {
                            isContinue = data.populateBuilderWithField(input3, data, RequestProtoBuf.getNextFieldNumber(input3));
                        }
                        obj.BaseRequest = data;
                    }
                    break;
                case 2:
                    obj.OffSet = input2.readInt32(fieldNum);
                    break;
                case 3:
                    obj.Limit = input2.readInt32(fieldNum);
                    break;
                case 4:
                    // Country stays null unless field 4 is present, and a null Country is left out
                    // of both the write and size branches.
                    obj.Country = input2.readString(fieldNum);
                    break;
                default:
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
