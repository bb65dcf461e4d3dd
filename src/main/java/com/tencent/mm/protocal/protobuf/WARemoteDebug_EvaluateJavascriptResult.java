/*
 * Holds a result string ret (field 1) and an int evaluate_id (field 2), and converts them to and
 * from bytes through op. ret is written and counted only when non-null, and evaluate_id is always
 * included, so the size matches the written bytes. Parsing hands each field number in the input to
 * the base class handler and skips the ones it does not take.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_EvaluateJavascriptResult extends BaseProtoBuf {
    /**
     * Field 2, the same number and type as evaluate_id in WARemoteDebug_EvaluateJavascript.
     */
    public int evaluate_id;
    /**
     * Field 1; a null value is left out of the output.
     */
    public String ret;

    // func_id: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int func_id, Object... objArgs) throws IOException {
        int len = 0;
        if (func_id == 0) {
            CodedWriter writer = (CodedWriter) objArgs[0];
            if (ret != null) {
                writer.writeString(1, ret);
            }
            writer.writeInt32(2, evaluate_id);
            return len;
        } else if (func_id == 1) {
            int size = 0;
            if (ret != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, ret);
            }
            // With ret null the size is just the evaluate_id term, matching the write branch.
            return size + ProtoSizeCalculator.computeInt32Size(2, evaluate_id);
        } else if (func_id == 2) {
            CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
            // The loop ends once getNextFieldNumber yields 0 or less.
            for (int tag = getNextFieldNumber(reader); tag > 0; tag = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, tag)) {
                    reader.skipField();
                }
            }
            return len;
        } else if (func_id != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) objArgs[0];
            WARemoteDebug_EvaluateJavascriptResult proto = (WARemoteDebug_EvaluateJavascriptResult) objArgs[1];
            int num = ((Integer) objArgs[2]).intValue();
            // Stores field 1 or 2 and returns 0, overwriting any earlier value; other numbers
            // return -1.
            switch (num) {
                case 1:
                    proto.ret = reader.readString(num);
                    return 0;
                case 2:
                    proto.evaluate_id = reader.readInt32(num);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
