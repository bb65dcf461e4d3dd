/*
 * Wraps one optional string, a contact name as field 1, in a four-op encoding: 1 sizes, 0 writes,
 * 2 parses a byte array, 3 reads field 1. No field is required, so an empty buffer leaves the name
 * unchanged, which is null on a new instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class InviteGoogleContactItem extends BaseProtoBuf {
    public String GoogleContactName;
    
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        // 1: compute serialized size
        if (op == 1) {
            int size = 0;
            // A null name adds nothing to the size and is also skipped on write, so the two steps
            // stay consistent.
            if (GoogleContactName != null) {
                size += ProtoSizeCalculator.computeStringSize(1, GoogleContactName);
            }
            return size;
        }
        
        // 0: write fields
        if (op == 0) {
            CodedWriter output = (CodedWriter) objects[0];
            if (GoogleContactName != null) {
                output.writeString(1, GoogleContactName);
            }
            return 0;
        }
        
        // 2: parse from bytes
        if (op == 2) {
            byte[] buffer = (byte[]) objects[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            
            for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        }
        
        // 3: read a single field
        if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            InviteGoogleContactItem message = (InviteGoogleContactItem) objects[1];
            int number = (Integer) objects[2];
            switch (number) {
                case 1: {
                    // A second occurrence of field 1 overwrites the first.
                    message.GoogleContactName = reader.readString(number);
                    break;
                }
                default: {
                    // -1 reports any other field as unhandled.
                    return -1;
                }
            }
            return 0;
        }
        
        return -1;
    }
}
