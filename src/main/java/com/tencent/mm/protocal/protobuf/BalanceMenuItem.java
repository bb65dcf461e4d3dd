/*
 * Encodes and decodes one menu entry of five numbered fields: a title, an int jump type and three
 * strings for the jump target. Null strings are left out of both writing and sizing, while
 * jump_type is always included. Parsing fills fields by number into an existing object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BalanceMenuItem extends BaseProtoBuf {
    public String jump_h5_url;
    /**
     * Field 2. As an int it has no null state, so it is written and sized even at 0.
     */
    public int jump_type;
    public String tinyapp_path;
    public String tinyapp_username;
    public String title;

    // Mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field.
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            // Fields are written in order from 1 to 5, and the size branch below follows the same
            // order and the same null checks.
            String titleValue = this.title;
            if (titleValue != null) {
                codedWriter.writeString(1, titleValue);
            }
            codedWriter.writeInt(2, this.jump_type);
            String jumpH5Url = this.jump_h5_url;
            if (jumpH5Url != null) {
                codedWriter.writeString(3, jumpH5Url);
            }
            String tinyappUsername = this.tinyapp_username;
            if (tinyappUsername != null) {
                codedWriter.writeString(4, tinyappUsername);
            }
            String tinyappPath = this.tinyapp_path;
            if (tinyappPath != null) {
                codedWriter.writeString(5, tinyappPath);
            }
            return 0;
        } else if (opCode == 1) {
            String titleValue = this.title;
            // Example: with title and tinyapp_path set and the other strings null, the total is
            // computeStringSize(1, title) plus computeIntSize(2, jump_type) plus
            // computeStringSize(5, tinyapp_path).
            int size = titleValue != null ? ProtoSizeCalculator.computeStringSize(1, titleValue) + 0 : 0;
            int totalSize = size + ProtoSizeCalculator.computeIntSize(2, this.jump_type);
            String jumpH5Url = this.jump_h5_url;
            if (jumpH5Url != null) {
                totalSize += ProtoSizeCalculator.computeStringSize(3, jumpH5Url);
            }
            String tinyappUsername = this.tinyapp_username;
            if (tinyappUsername != null) {
                totalSize += ProtoSizeCalculator.computeStringSize(4, tinyappUsername);
            }
            String tinyappPath = this.tinyapp_path;
            return tinyappPath != null ? totalSize + ProtoSizeCalculator.computeStringSize(5, tinyappPath) : totalSize;
        } else if (opCode == 2) {
            byte[] data = (byte[]) args[0];
            // Nothing is reset before reading, so fields missing from the data keep their previous
            // values.
            CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
            int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            // Stops at the first non-positive field number, and any field that
            // populateBuilderWithField does not accept is skipped with skipUnknownField.
            while (nextFieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                    codedReader.skipUnknownField();
                }
                nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
            return 0;
        } else if (opCode == 3) {
            CodedReader fieldReader = (CodedReader) args[0];
            // args[1] is cast to BalanceMenuItem, and args[2] is unboxed to the field number that
            // each read call also receives.
            BalanceMenuItem balanceMenuItem = (BalanceMenuItem) args[1];
            int intValue = ((Integer) args[2]).intValue();
            // Known numbers 1 to 5 store the value and return 0; any other number returns -1 and
            // changes nothing.
            switch (intValue) {
                case 1:
                    balanceMenuItem.title = fieldReader.readString(intValue);
                    return 0;
                case 2:
                    balanceMenuItem.jump_type = fieldReader.readInt(intValue);
                    return 0;
                case 3:
                    balanceMenuItem.jump_h5_url = fieldReader.readString(intValue);
                    return 0;
                case 4:
                    balanceMenuItem.tinyapp_username = fieldReader.readString(intValue);
                    return 0;
                case 5:
                    balanceMenuItem.tinyapp_path = fieldReader.readString(intValue);
                    return 0;
                default:
                    return -1;
            }
        } else {
            // Op codes outside 0 to 3 return -1.
            return -1;
        }
    }
}
