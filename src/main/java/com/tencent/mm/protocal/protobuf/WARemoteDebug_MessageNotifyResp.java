/*
 * Holds a single int recv_ack as field 1. Writing always emits it, even at 0, and the size branch
 * counts that same field. Parsing walks the field numbers in the input, and the single-field
 * branch accepts only field 1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_MessageNotifyResp extends BaseProtoBuf {
    /**
     * Field 1; it has no null state, so it is always present in the output.
     */
    public int recv_ack;

    // func_id: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int func_id, Object... objArgs) throws IOException {
        if (func_id == 0) {
            ((CodedWriter) objArgs[0]).writeInt32(1, recv_ack);
            return 0;
        } else if (func_id == 1) {
            return 0 + ProtoSizeCalculator.computeInt32Size(1, recv_ack);
        } else {
            if (func_id == 2) {
                CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
                // Fields the handler does not accept are skipped, so the rest of the input is
                // still read.
                for (int tag = getNextFieldNumber(reader); tag > 0; tag = getNextFieldNumber(reader)) {
                    if (!super.populateBuilderWithField(reader, this, tag)) {
                        reader.skipField();
                    }
                }
                return 0;
            } else if (func_id != 3) {
                return -1;
            } else {
                CodedReader reader = (CodedReader) objArgs[0];
                WARemoteDebug_MessageNotifyResp proto = (WARemoteDebug_MessageNotifyResp) objArgs[1];
                int num = ((Integer) objArgs[2]).intValue();
                if (num != 1) {
                    return -1;
                }
                // A repeated field 1 overwrites the earlier value, so the last one read is kept.
                proto.recv_ack = reader.readInt32(num);
                return 0;
            }
        }
    }
}
