/*
 * Serializes a pattern-lock record of two integers and an optional nested buffer message to and
 * from protobuf wire format through a single op dispatcher. Code 0 writes fields 1, 2 and 3 in
 * that order. Code 1 sums the byte size of the same layout. Code 2 walks a byte array field by
 * field, and code 3 stores one field's value into a given object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PatternLockInfo extends BaseProtoBuf {
    public int PatternVersion;
    public SKBuiltinBuffer_t Sign;
    public int LockStatus;

    @Override
    protected final int op(int ops, Object... varArgs) throws IOException {
        // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
        if(ops==0) {
            CodedWriter writer = (CodedWriter) varArgs[0];
            writer.writeInt(1, PatternVersion);
            // Sign is left out when null. The size branch skips it under the same test, so the
            // written bytes and the computed size stay in step.
            if(Sign!=null) {
                // The nested length is written before the fields, so Sign.computeSize must match
                // the bytes Sign.writeFields emits.
                writer.writeMessageLength(2, Sign.computeSize());
                Sign.writeFields(writer);
            }
            writer.writeInt(3, LockStatus);
            return 0;
        }
        else if (ops==1) {
            int i = ProtoSizeCalculator.computeIntSize(1, PatternVersion)+0;
            if(Sign!=null) {
                i += ProtoSizeCalculator.computeMessageSize(2, Sign.computeSize());
            }
            i += ProtoSizeCalculator.computeIntSize(3, LockStatus);
            return i;
        }
        else if(ops==2) {
            byte[] buffer = (byte[])varArgs[0];
            CodedReader reader = new CodedReader(buffer, unknownTagHandler);
            int next;
            // A field number of zero or less ends the loop. Fields the base class reports as not
            // parsed are skipped.
            for(next = getNextFieldNumber(reader); next>0; next = getNextFieldNumber(reader)) {
                boolean isParsed = super.populateBuilderWithField(reader, this, next);
                if(!isParsed) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        }
        else if (ops==3) {
            CodedReader reader = (CodedReader) varArgs[0];
            PatternLockInfo object = (PatternLockInfo) varArgs[1];
            int fieldNumber = (int) varArgs[2];

            switch (fieldNumber) {
                case 1:
                    object.PatternVersion = reader.readInt(fieldNumber);
                    return 0;
                case 2:
                    // Each entry in the list is parsed into a fresh buffer and assigned in turn,
                    // so with two entries the second one ends up in Sign.
                    LinkedList<byte[]> data = reader.readMessages(fieldNumber);
                    int size = data.size();
                    for (int k = 0; k < size; k++) {
                        byte[] bytes = data.get(k);
                        SKBuiltinBuffer_t buff = new SKBuiltinBuffer_t();
                        CodedReader _reader = new CodedReader(bytes, unknownTagHandler);
                        boolean isSaved = true;
                        // The loop stops at the first field the buffer does not accept, rather
                        // than skipping that field.
                        while (isSaved) {
                            isSaved = buff.populateBuilderWithField(_reader, buff, getNextFieldNumber(_reader));
                        }
                        object.Sign = buff;
                    }
                    return 0;
                case 3:
                    object.LockStatus = reader.readInt(fieldNumber);
                    return 0;
                // -1 marks a field number this message does not define, while known fields return
                // 0.
                default:
                    return -1;
            }
        }
        return -1;
    }
}
