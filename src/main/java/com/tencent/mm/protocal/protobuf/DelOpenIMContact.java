/*
 * Serializes and parses a message with one required string, tp_username, as field 1. Op code 0
 * writes it, 1 returns its size, 2 parses bytes, and 3 stores the field into a target object.
 * Writing and parsing both throw UninitializedMessageException when the field is absent.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class DelOpenIMContact extends BaseProtoBuf {
    public String tp_username;

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // The check runs before anything is written, so a missing name leaves the writer
            // untouched.
            if (this.tp_username == null) {
                throw new UninitializedMessageException("Not all required fields were included: tp_username");
            } else if (this.tp_username != null) {
                codedWriter.writeString(1, this.tp_username);
            }
            return 0;
        } else if (opCode == 1) {
            // A null name gives 0 here instead of an exception, so sizing alone does not enforce
            // the required field.
            return 0 + (this.tp_username != null ? ProtoSizeCalculator.computeStringSize(1, this.tp_username) + 0 : 0);
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipField();
                }
                nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
            // The check runs only after the whole input has been read. Because the field is not
            // reset before parsing, a value left from an earlier parse of the same object also
            // passes it.
            if (this.tp_username != null) {
                return 0;
            }
            throw new UninitializedMessageException("Not all required fields were included: tp_username");
        } else if (opCode != 3) {
            return -1;
        } else {
            CodedReader codedReader2 = (CodedReader) args[0];
            DelOpenIMContact delOpenIMContact = (DelOpenIMContact) args[1];
            switch (((Integer) args[2]).intValue()) {
                case 1:
                    // Only field number 1 is known; any other number returns -1.
                    delOpenIMContact.tp_username = codedReader2.readString(1);
                    return 0;
                default:
                    return -1;
            }
        }
    }
}
