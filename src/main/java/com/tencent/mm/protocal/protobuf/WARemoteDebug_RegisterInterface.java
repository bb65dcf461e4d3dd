/*
 * Describes an interface to register: an object name and a list of WARemoteDebug_MethodWithArgs
 * entries, encoded as field 1 and repeated field 2. op writes, sizes, parses and assigns single
 * fields by opCode. The list is built up by branch 3, one nested message per embedded byte array,
 * while branch 2 empties it first so that reparsing does not append to old entries.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_RegisterInterface extends BaseProtoBuf {
    public String obj_name;
    /**
     * Initialized non-null so the write, size and single-field branches use it without a null
     * check.
     */
    public LinkedList<WARemoteDebug_MethodWithArgs> obj_method_list = new LinkedList<>();

    // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        int val = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) opArgs[0];
            if (this.obj_name != null) {
                codedWriter.writeString(1, this.obj_name);
            }
            // Writes obj_method_list as field 2; the size branch passes the same 2 and 8 so both
            // branches agree.
            codedWriter.writeMessageList(2, 8, this.obj_method_list);
            return 0;
        } else if (opCode == 1) {
            if (this.obj_name != null) {
                val = 0 + ProtoSizeCalculator.computeStringSize(1, this.obj_name);
            }
            return val + ProtoSizeCalculator.computeMessageListSize(2, 8, this.obj_method_list);
        } else if (opCode == 2) {
            byte[] data = (byte[]) opArgs[0];
            // Cleared before reading because branch 3 appends to the list; without this, parsing
            // into a reused object would keep the old methods ahead of the new ones.
            this.obj_method_list.clear();
            CodedReader codedReader = new CodedReader(data, unknownTagHandler);
            int fieldNumber = getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipUnknownField();
                }
                fieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) opArgs[0];
            WARemoteDebug_RegisterInterface registerInterface = (WARemoteDebug_RegisterInterface) opArgs[1];
            int fieldNumber = ((Integer) opArgs[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    registerInterface.obj_name = reader.readString(fieldNumber);
                    return 0;
                case 2:
                    // Each embedded message read for field 2 becomes a new entry, so repeated
                    // occurrences accumulate in wire order.
                    LinkedList<byte[]> objMethodListByteList = reader.readMessages(fieldNumber);
                    int objMethodListByteListSize = objMethodListByteList.size();
                    for (int objMethodListIndex = 0; objMethodListIndex < objMethodListByteListSize; objMethodListIndex++) {
                        byte[] objMethodBuffer = objMethodListByteList.get(objMethodListIndex);
                        WARemoteDebug_MethodWithArgs method = new WARemoteDebug_MethodWithArgs();
                        CodedReader codedReader = new CodedReader(objMethodBuffer, unknownTagHandler);
                        // Feeds the nested reader's fields to the new method until
                        // populateBuilderWithField returns false; unlike the top-level parse,
                        // nothing is skipped here.
                        for (boolean parsed = true; parsed; parsed = method.populateBuilderWithField(codedReader, method, BaseProtoBuf.getNextFieldNumber(codedReader))) {
                        }
                        registerInterface.obj_method_list.add(method);
                    }
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
