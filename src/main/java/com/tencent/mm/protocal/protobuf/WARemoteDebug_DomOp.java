/*
 * Holds a DOM operation as a params string (field 1) and an int webview_id (field 2), with the
 * same layout as WARemoteDebug_DomEvent. The write and size branches agree on which fields are
 * present: params only when non-null, webview_id always. Parsing reads field numbers until none
 * remain and skips any the handler does not take.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_DomOp extends BaseProtoBuf {
    /**
     * Field 1; null means it is absent from the bytes and contributes nothing to the size.
     */
    public String params;
    /**
     * Field 2; it has no null state, so it is always written.
     */
    public int webview_id;

    // func_id: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int func_id, Object... objArgs) throws IOException {
        int len = 0;
        if (func_id == 0) {
            CodedWriter writer = (CodedWriter) objArgs[0];
            if (params != null) {
                writer.writeString(1, params);
            }
            writer.writeInt32(2, webview_id);
            return len;
        } else if (func_id == 1) {
            int size = 0;
            if (params != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, params);
            }
            // For example, with params null and webview_id set, both this sum and the write branch
            // cover field 2 only.
            return size + ProtoSizeCalculator.computeInt32Size(2, webview_id);
        } else if (func_id == 2) {
            CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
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
            WARemoteDebug_DomOp proto = (WARemoteDebug_DomOp) objArgs[1];
            int num = ((Integer) objArgs[2]).intValue();
            // A known number stores the value and returns 0, and a repeat overwrites it; an
            // unknown number returns -1.
            switch (num) {
                case 1:
                    proto.params = reader.readString(num);
                    return 0;
                case 2:
                    proto.webview_id = reader.readInt32(num);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
