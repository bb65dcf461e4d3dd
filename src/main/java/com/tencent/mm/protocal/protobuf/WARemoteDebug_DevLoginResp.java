/*
 * Serializes and parses a login response with a required base response (field 1) and an optional
 * room info (field 2), both nested messages. A single op method dispatches on func_id: writing and
 * sizing emit each present child as a length-prefixed block. Parsing reads tags from a byte array,
 * hands each one to populateBuilderWithField, and skips any field that call rejects. Writing and
 * parsing both throw UninitializedMessageException when base_response is null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WARemoteDebug_DevLoginResp extends BaseProtoBuf {
    /**
     * Required: when this is null, both writing and parsing fail.
     */
    public WARemoteDebug_BaseResp base_response;
    public WARemoteDebug_RoomInfo room_info;

    // func_id: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int func_id, Object... objArgs) throws IOException {
        int len = 0;
        if (func_id == 0) {
            CodedWriter writer = (CodedWriter) objArgs[0];
            if (this.base_response == null) {
                throw new UninitializedMessageException("Not all required fields were included: base_response");
            }
            if (base_response != null) {
                // The child's size goes ahead of its fields so a reader knows where the nested
                // message ends, and it must match what writeFields emits.
                writer.writeLength(1, base_response.computeSize());
                base_response.writeFields(writer);
            }
            if (room_info != null) {
                writer.writeLength(2, room_info.computeSize());
                room_info.writeFields(writer);
            }
            return len;
        } else if (func_id == 1) {
            int size = 0;
            if (base_response != null) {
                // Each term covers the tag, the length prefix and the child's encoded size, which
                // mirrors the write path.
                size = 0 + ProtoSizeCalculator.computeMessageSize(1, base_response.computeSize());
            }
            if (room_info != null) {
                size += ProtoSizeCalculator.computeMessageSize(2, room_info.computeSize());
            }
            return size;
        } else if (func_id == 2) {
            CodedReader reader = new CodedReader((byte[]) objArgs[0], unknownTagHandler);
            // The loop ends when getNextFieldNumber gives a non-positive tag, and unrecognised
            // fields are skipped instead of stopping the parse.
            for (int tag = getNextFieldNumber(reader); tag > 0; tag = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, tag)) {
                    reader.skipField();
                }
            }
            // This is checked only after the whole buffer is read, so field 1 may appear anywhere
            // in the input.
            if (base_response == null) {
                throw new UninitializedMessageException("Not all required fields were included: base_response");
            }
            return len;
        } else if (func_id != 3) {
            return -1;
        } else {
            CodedReader reader = (CodedReader) objArgs[0];
            WARemoteDebug_DevLoginResp proto = (WARemoteDebug_DevLoginResp) objArgs[1];
            int num = ((Integer) objArgs[2]).intValue();
            if (num == 1) {
                // Each nested occurrence arrives as its own byte array; because the assignment
                // below overwrites, the last occurrence of field 1 wins.
                LinkedList<byte[]> list = reader.readList(num);
                for (int i = 0; i < list.size(); i++) {
                    byte[] buffer = list.get(i);
                    WARemoteDebug_BaseResp _child = new WARemoteDebug_BaseResp();
                    CodedReader reader2 = new CodedReader(buffer, unknownTagHandler);
                    boolean b = true;
                    while (b) {
                        // Fills the child one field at a time and stops at the first call that
                        // returns false.
                        b = _child.populateBuilderWithField(reader2, _child, getNextFieldNumber(reader2));
                    }
                    proto.base_response = _child;
                }
                return 0;
            } else if (num != 2) {
                return -1;
            } else {
                LinkedList<byte[]> list2 = reader.readList(num);
                for (int i = 0; i < list2.size(); i++) {
                    byte[] buffer = list2.get(i);
                    WARemoteDebug_RoomInfo _child = new WARemoteDebug_RoomInfo();
                    CodedReader reader2 = new CodedReader(buffer, unknownTagHandler);
                    boolean b = true;
                    while (b) {
                        b = _child.populateBuilderWithField(reader2, _child, getNextFieldNumber(reader2));
                    }
                    proto.room_info = _child;
                }
            }
        }
        return 0;
    }
}
