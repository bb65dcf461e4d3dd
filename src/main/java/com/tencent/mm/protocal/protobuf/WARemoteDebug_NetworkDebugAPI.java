/*
 * Serializes and parses a four-field network debug API record: an API name, a task id, request
 * headers and a timestamp. All work goes through op, which branches on opCode. 0 writes the fields
 * to a CodedWriter, 1 returns their encoded byte count, 2 parses a byte array, and 3 stores one
 * field read by the caller into the target message. Branches 0 and 1 must cover the same fields
 * under the same conditions, so the counted size matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_NetworkDebugAPI extends BaseProtoBuf {
    public String api_name;
    public String request_headers;
    public String task_id;
    public long timestamp;

    // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
    @Override
    protected final int op(int opCode, Object... opArgs) throws IOException {
        // Starts at zero so the size branch can add only the fields that are present; with
        // api_name null the first check leaves it at 0 and later sizes still accumulate.
        int val = 0;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) opArgs[0];
            // Strings are written only when non-null, so a null field is absent from the output;
            // field numbers follow wire order 1–4, not declaration order.
            if (this.api_name != null) {
                codedWriter.writeString(1, this.api_name);
            }
            if (this.task_id != null) {
                codedWriter.writeString(2, this.task_id);
            }
            if (this.request_headers != null) {
                codedWriter.writeString(3, this.request_headers);
            }
            // timestamp is a primitive and is always written, even when 0.
            codedWriter.writeLong(4, this.timestamp);
            return 0;
        } else if (opCode == 1) {
            if (this.api_name != null) {
                val = 0 + ProtoSizeCalculator.computeStringSize(1, this.api_name);
            }
            if (this.task_id != null) {
                val += ProtoSizeCalculator.computeStringSize(2, this.task_id);
            }
            if (this.request_headers != null) {
                val += ProtoSizeCalculator.computeStringSize(3, this.request_headers);
            }
            // Mirrors the write branch field for field; e.g. with only timestamp set, the result
            // is just the long size of field 4.
            return val + ProtoSizeCalculator.computeLongSize(4, this.timestamp);
        } else if (opCode == 2) {
            CodedReader codedReader = new CodedReader((byte[]) opArgs[0], unknownTagHandler);
            // Reads tag after tag until getNextFieldNumber returns 0 or less; this branch resets
            // no field, so values absent from the input keep what the object already held.
            int fieldNumber = getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    // Skipping keeps the reader aligned on the next tag when
                    // populateBuilderWithField does not accept a field.
                    codedReader.skipUnknownField();
                }
                fieldNumber = getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode != 3) {
            // -1 marks an opCode this message does not handle; branch 3 below also returns -1 for
            // field numbers outside 1–4.
            return -1;
        } else {
            CodedReader reader = (CodedReader) opArgs[0];
            WARemoteDebug_NetworkDebugAPI networkDebugAPI = (WARemoteDebug_NetworkDebugAPI) opArgs[1];
            int fieldNumber = ((Integer) opArgs[2]).intValue();
            // opArgs carries the reader, the message to fill and the boxed field number, in that
            // order.
            switch (fieldNumber) {
                case 1:
                    networkDebugAPI.api_name = reader.readString(fieldNumber);
                    return 0;
                case 2:
                    networkDebugAPI.task_id = reader.readString(fieldNumber);
                    return 0;
                case 3:
                    networkDebugAPI.request_headers = reader.readString(fieldNumber);
                    return 0;
                case 4:
                    networkDebugAPI.timestamp = reader.readLong(fieldNumber);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
