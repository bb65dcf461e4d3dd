/*
 * Encodes and decodes a call description made of an object name (field 1), a method name (2), a
 * repeated list of string arguments (3) and an int call_id (4). op picks the action by opCode: 0
 * writes the fields in order, 1 sums their sizes, 2 parses a byte array, and 3 stores one numbered
 * field into the message passed as args[1]. The two names are optional and are left out when null.
 * The argument list is cleared before each parse, and each occurrence of field 3 appends one
 * string, so the arguments keep their wire order.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_CallInterface extends BaseProtoBuf {
    public int call_id;
    /**
     * Repeated field 3, one string per element; it starts empty, so an empty list still writes and
     * sizes without a null check.
     */
    public LinkedList<String> method_arg_list = new LinkedList<>();
    public String method_name;
    public String obj_name;

    // 0: write fields, 1: compute size, 2: parse bytes, 3: read one field into args[1]
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        // Stays 0 when obj_name is null; the method_name size is then added to 0.
        int size = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            if (this.obj_name != null) {
                codedWriter.writeString(1, this.obj_name);
            }
            if (this.method_name != null) {
                codedWriter.writeString(2, this.method_name);
            }
            // The element code 1 here matches the one passed to computeListSize in the size path,
            // so the two must change together.
            codedWriter.writeList(3, 1, this.method_arg_list);
            // call_id is always written, including 0.
            codedWriter.writeInt(4, this.call_id);
            return 0;
        } else if (opCode == 1) {
            if (this.obj_name != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, this.obj_name);
            }
            if (this.method_name != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.method_name);
            }
            // Example: with obj_name and method_name null and no arguments, the size comes only
            // from the list call and the call_id int.
            return size + ProtoSizeCalculator.computeListSize(3, 1, this.method_arg_list) + ProtoSizeCalculator.computeIntSize(4, this.call_id);
        } else if (opCode == 2) {
            byte[] bytes = (byte[]) args[0];
            // Without this clear, parsing into a reused object would add the new arguments after
            // the old ones.
            this.method_arg_list.clear();
            CodedReader codedReader = new CodedReader(bytes, this.unknownTagHandler);
            for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) args[0];
            WARemoteDebug_CallInterface message = (WARemoteDebug_CallInterface) args[1];
            int intValue = ((Integer) args[2]).intValue();
            switch (intValue) {
                case 1:
                    message.obj_name = reader.readString(intValue);
                    return 0;
                case 2:
                    message.method_name = reader.readString(intValue);
                    return 0;
                case 3:
                    // Appends instead of replacing, so three occurrences of field 3 give a
                    // three-element list.
                    message.method_arg_list.add(reader.readString(intValue));
                    return 0;
                case 4:
                    message.call_id = reader.readInt(intValue);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
