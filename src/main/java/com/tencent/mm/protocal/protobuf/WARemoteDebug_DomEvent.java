/*
 * Holds a DOM event as a params string (field 1) and an int webview_id (field 2), and converts it
 * to and from bytes through op. Writing and size computation skip params when it is null and
 * always include webview_id, so the size stays equal to what is written. Parsing passes each field
 * number to the base class handler and skips those it does not take.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_DomEvent extends BaseProtoBuf {
    /**
     * Field 1; when null it is left out of both the output and the size.
     */
    public String params;
    /**
     * Field 2; always written, so a value of 0 still appears in the output.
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
            // With params null this is only the webview_id term, matching the write branch, which
            // then writes field 2 alone.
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
            WARemoteDebug_DomEvent proto = (WARemoteDebug_DomEvent) objArgs[1];
            int num = ((Integer) objArgs[2]).intValue();
            // Returns 0 for fields 1 and 2, and -1 for any other number, leaving proto unchanged.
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
