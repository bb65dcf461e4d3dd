/*
 * Serializes and parses a method call made of an optional name string (field 1) and a repeated
 * list of argument strings (field 2). Writing skips a null name but always passes the list to
 * writeList. Parsing clears the argument list, then reads tags from the byte array and skips any
 * field that populateBuilderWithField rejects.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_MethodWithArgs extends BaseProtoBuf {
    public String method_name;
    public LinkedList<String> method_arg_list = new LinkedList<>();

    // func_id: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int func_id, Object... objArgs) throws IOException {
        int len = 0;
        if (func_id == 0) {
            CodedWriter writer = (CodedWriter) objArgs[0];
            if (method_name != null) {
                writer.writeString(1, method_name);
            }
            writer.writeList(2, 1, method_arg_list);
            return len;
        } else if (func_id == 1) {
            int size = 0;
            if (method_name != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, method_name);
            }
            // The name is counted only when present, which matches the write path, and the list
            // size is added on top.
            return size + ProtoSizeCalculator.computeListSize(2, 1, method_arg_list);
        } else if (func_id == 2) {
            byte[] data = (byte[]) objArgs[0];
            // This clear stops a reused object from appending to earlier arguments; method_name is
            // not reset, so a buffer without field 1 keeps the previous name.
            method_arg_list.clear();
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
            WARemoteDebug_MethodWithArgs proto = (WARemoteDebug_MethodWithArgs) objArgs[1];
            int num = ((Integer) objArgs[2]).intValue();
            switch (num) {
                case 1:
                    // This overwrites, so if field 1 appears more than once the last value wins.
                    proto.method_name = reader.readString(num);
                    return 0;
                case 2:
                    // Each occurrence of field 2 adds one argument, keeping wire order.
                    proto.method_arg_list.add(reader.readString(num));
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
