/*
 * Holds a mobile string (field 1), a verifycode string (field 2) and an int expire (field 3), and
 * converts them to and from wire bytes through op. Operation 0 writes them, 1 sums their sizes, 2
 * parses a buffer, and 3 stores one field by number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BindCookie extends BaseProtoBuf {
    /**
     * Always written and counted, even when it is 0, unlike the two strings, which are dropped
     * when null.
     */
    public int expire;
    public String mobile;
    public String verifycode;

    @Override
    protected final int op(int operation, Object... mems) throws IOException {
        if (operation == 0) { // OPCODE_TO_BUFFER
            CodedWriter writer = (CodedWriter) mems[0];
            if (this.mobile != null) {
            	writer.writeString(1, this.mobile);
            }
            if (this.verifycode != null) {
            	writer.writeString(2, this.verifycode);
            }
            writer.writeInt32(3, this.expire);
        } else if (operation == 1) { // OPCODE_GET_SIZE
            int size = 0;
            if (this.mobile != null) {
            	size += ProtoSizeCalculator.computeStringSize(1, this.mobile);
            }
            if (this.verifycode != null) {
            	size += ProtoSizeCalculator.computeStringSize(2, this.verifycode);
            }

            // The total follows the write branch: each string is counted only if it is non-null,
            // plus field 3 every time.
            return size + ProtoSizeCalculator.computeInt32Size(3, this.expire);
        } else if (operation == 2) { // OPCODE_PARSE_FROM_BUFFER
            byte[] bytes = (byte[]) mems[0];
            CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
            // Fields missing from the buffer are not reset and keep their previous values. A field
            // number of 0 or less ends the loop.
            int fieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
                fieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
        } else if (operation == 3) { // OPCODE_SET_FIELD_WITHOUT_TAG
            CodedReader reader = (CodedReader) mems[0];
            BindCookie BindCookie = (BindCookie) mems[1];
            int tag = ((Integer) mems[2]);
            switch (tag) {
                case 1:
                    BindCookie.mobile = reader.readString(tag);
                    break;
                case 2:
                    BindCookie.verifycode = reader.readString(tag);
                    break;
                case 3:
                    // Any field number other than 1 to 3 returns -1, and so does an unknown
                    // operation.
                    BindCookie.expire = reader.readInt32(tag);
                    break;
                default:
                    return -1;
            }
        } else {
            return -1;
        }
        return 0;
    }
}
