/*
 * Serializes and parses a notification carrying a repeated list of debug messages under field
 * number 1. The op method writes or sizes the whole list in one call. Parsing first clears the
 * list, then reads each tag from the byte array and skips any field that populateBuilderWithField
 * rejects.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_MessageNotify extends BaseProtoBuf {
    /**
     * It starts as an empty list, so the write and size paths use it without a null check.
     */
    public LinkedList<WARemoteDebug_DebugMessage> debug_message_list = new LinkedList<>();

    // func_id: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int func_id, Object... objArgs) throws IOException {
        int len = 0;
        if (func_id == 0) {
            ((CodedWriter) objArgs[0]).writeList(1, 8, debug_message_list);
            return len;
        } else if (func_id == 1) {
            return len + ProtoSizeCalculator.computeListSize(1, 8, debug_message_list);
        } else {
            if (func_id == 2) {
                byte[] data = (byte[]) objArgs[0];
                // Clearing first makes a re-parse replace the old entries instead of appending to
                // them.
                debug_message_list.clear();
                CodedReader reader = new CodedReader(data, unknownTagHandler);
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
                WARemoteDebug_MessageNotify proto = (WARemoteDebug_MessageNotify) objArgs[1];
                int num = ((Integer) objArgs[2]).intValue();
                // Only field 1 is known here, and any other number yields -1.
                if (num != 1) {
                    return -1;
                }
                // Each byte array holds one encoded debug message, and children are appended in
                // input order, so repeated occurrences accumulate.
                LinkedList<byte[]> list = reader.readList(num);
                for (int i = 0; i < list.size(); i++) {
                    byte[] buffer = list.get(i);
                    WARemoteDebug_DebugMessage _child = new WARemoteDebug_DebugMessage();
                    CodedReader reader2 = new CodedReader(buffer, unknownTagHandler);
                    boolean b = true;
                    while (b) {
                        // Fills the child field by field until a call returns false.
                        b = _child.populateBuilderWithField(reader2, _child, getNextFieldNumber(reader2));
                    }
                    proto.debug_message_list.add(_child);
                }
                return 0;
            }
        }
    }
}
