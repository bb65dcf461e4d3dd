/*
 * Encodes a message of an integer Nid (field 1) and a nested SKBuiltinBuffer_t Key (field 2),
 * where Key is required. Writing refuses to run and parsing fails after its loop if Key is absent,
 * both by throwing UninitializedMessageException, while sizing never checks it. The remaining
 * branches follow the same write, size, parse and per-field pattern chosen by operation code.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ECDHKey
        extends BaseProtoBuf {
    public SKBuiltinBuffer_t Key;
    public int Nid;

    // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
    @Override
    protected final int op(int operation, Object... args) throws IOException {
        // Left unassigned here; every branch sets it, 0 on success and -1 for an unknown field or
        // operation.
        int result;
        if (operation == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            // The required check comes before any bytes are written, so a missing Key leaves the
            // writer untouched by this call.
            if (this.Key == null) {
                throw new UninitializedMessageException("Not all required fields were included: Key");
            }
            // Nid is written even when 0.
            writer.writeInt(1, this.Nid);
            if (this.Key != null) {
                writer.writeMessageHeader(2, this.Key.computeSize());
                this.Key.writeFields(writer);
            }
            result = 0;
        } else if (operation == 1) {
            // Sizing does not enforce the required Key; with Key null it returns only the Nid
            // term.
            result = ProtoSizeCalculator.computeIntSize(1, this.Nid) + 0;
            if (this.Key != null) {
                result += ProtoSizeCalculator.computeMessageSize(2, this.Key.computeSize());
            }
        } else if (operation == 2) {
            byte[] bytes = (byte[]) args[0];
            CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
            int fieldNumber = getNextFieldNumber(reader);
            // Stops at the first non-positive field number; rejected fields are skipped so the
            // loop keeps advancing.
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
                    reader.skipField();
                }
                fieldNumber = getNextFieldNumber(reader);
            }
            // Checked after the loop so Key may appear anywhere in the buffer; a buffer without
            // field 2 throws even though Nid was already read.
            if (this.Key == null) {
                throw new UninitializedMessageException("Not all required fields were included: Key");
            }
            result = 0;
        } else if (operation == 3) {
            CodedReader reader = (CodedReader) args[0];
            ECDHKey ecdhKey = (ECDHKey) args[1];
            int fieldNumber = ((Integer) args[2]).intValue();
            switch (fieldNumber) {
                case 1:
                    ecdhKey.Nid = reader.readInt(fieldNumber);
                    result = 0;
                    break;
                case 2: {
                    // Each entry is an encoded SKBuiltinBuffer_t; with several, each replaces the
                    // previous and the last is kept.
                    LinkedList list = reader.readMessages(fieldNumber);
                    int count = list.size();
                    for (int index = 0; index < count; index++) {
                        byte[] bytes = (byte[]) list.get(index);
                        SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
                        CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
                        boolean more = true;
                        // Reads nested fields until the populate call returns false.
                        while (more) {
                            more = buffer.populateBuilderWithField(nestedReader, buffer, getNextFieldNumber(nestedReader));
                        }
                        ecdhKey.Key = buffer;
                    }
                    result = 0;
                    break;
                }
                default:
                    // -1 tells the caller that Nid and Key are the only fields here.
                    result = -1;
                    break;
            }
        } else {
            result = -1;
        }
        return result;
    }
}
