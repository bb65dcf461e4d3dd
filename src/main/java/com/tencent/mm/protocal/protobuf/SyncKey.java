/*
 * Serializes, sizes and parses a message with an int32 count in field 1 and a repeated list of
 * KeyVal sub-messages in field 2. The op code picks the action: 0 writes to a CodedWriter, 1
 * returns the encoded size, 2 parses a byte array into this object, and 3 sets one field from a
 * reader. The write and size branches cover the same fields in the same way, so the computed size
 * matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SyncKey extends BaseProtoBuf {
    public int KeyCount;
    public LinkedList<KeyVal> Key = new LinkedList();

    @Override
    protected final int op(int op, Object... objects) throws IOException {
        int result = 0;
        if (op == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            // Both fields are always written; KeyCount is emitted as given, and nothing here
            // checks it against Key.size().
            output.writeInt32(1, this.KeyCount);
            output.writeMessageList(2, 8, this.Key);
        } else if (op == 1) {
            result = (0 + ProtoSizeCalculator.computeInt32Size(1, this.KeyCount)) + ProtoSizeCalculator.computeMessageListSize(2, 8, this.Key);
        } else if (op == 2) {
            byte[] array = (byte[]) objects[0];
            // Clearing first stops a second parse from appending to entries left by an earlier
            // one. KeyCount is not reset, so it keeps its old value if field 1 is absent from the
            // input.
            this.Key.clear();
            CodedReader input = new CodedReader(array, unknownTagHandler);
            for (int number = BaseProtoBuf.getNextFieldNumber(input); number > 0; number = BaseProtoBuf.getNextFieldNumber(input)) {
                if (!super.populateBuilderWithField(input, this, number)) {
                    input.skipUnknownField();
                }
            }
        } else if (op == 3) {
            CodedReader input2 = (CodedReader) objects[0];
            SyncKey obj = (SyncKey) objects[1];
            int fieldNum = ((Integer) objects[2]).intValue();
            switch (fieldNum) {
                case 1:
                    obj.KeyCount = input2.readInt32(fieldNum);
                    break;
                case 2:
                    LinkedList buf = input2.readBytesList(fieldNum);
                    int listSize = buf.size();
                    for (int i = 0; i < listSize; i++) {
                        byte[] bdata = (byte[]) buf.get(i);
                        KeyVal data = new KeyVal();
                        CodedReader input3 = new CodedReader(bdata, unknownTagHandler);
                        boolean isContinue = true;
                        // Reads fields into this KeyVal until populateBuilderWithField returns
                        // false. Unlike the loop in op 2, there is no skip step here.
                        while (isContinue) {
                            isContinue = data.populateBuilderWithField(input3, data, BaseProtoBuf.getNextFieldNumber(input3));
                        }
                        obj.Key.add(data);
                    }
                    break;
                default:
                    // A result of -1 marks a field number that this message does not define.
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
