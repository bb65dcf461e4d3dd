/*
 * Holds three optional strings (username, icon_url and nickname as fields 1 to 3) and converts
 * them to and from wire bytes through op. Operation 0 writes the non-null strings, 1 sums their
 * encoded sizes, 2 parses a whole buffer field by field, and 3 stores one string by its field
 * number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class BindBizInfo extends BaseProtoBuf {
    public String icon_url;
    public String nickname;
    public String username;

    @Override
    protected final int op(int operation, Object... mems) throws IOException {
        if (operation == 0) { // OPCODE_TO_BUFFER
            CodedWriter writer = (CodedWriter) mems[0];
            // A null string is left out entirely, and the size branch skips the same fields, so
            // both agree. With only username set, just field 1 is written.
            if (this.username != null) {
            	writer.writeString(1, this.username);
            }
            if (this.icon_url != null) {
            	writer.writeString(2, this.icon_url);
            }
            if (this.nickname != null) {
            	writer.writeString(3, this.nickname);
            }
        } else if (operation == 1) { // OPCODE_GET_SIZE
            int size = 0;
            if (this.username != null) {
            	size += ProtoSizeCalculator.computeStringSize(1, this.username);
            }
            if (this.icon_url != null) {
            	size += ProtoSizeCalculator.computeStringSize(2, this.icon_url);
            }
            if (this.nickname != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.nickname);
            }

            return size;
        } else if (operation == 2) { // OPCODE_PARSE_FROM_BUFFER
            byte[] bytes = (byte[]) mems[0];
            CodedReader codedReader = new CodedReader(bytes, unknownTagHandler);
            // Parsing does not reset anything first, so a string absent from the buffer keeps
            // whatever value the object already had.
            int fieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            while (fieldNumber > 0) {
                if (!super.populateBuilderWithField(codedReader, this, fieldNumber)) {
                    codedReader.skipField();
                }
                fieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader);
            }
        } else if (operation == 3) { // OPCODE_SET_FIELD_WITHOUT_TAG
            CodedReader reader = (CodedReader) mems[0];
            BindBizInfo BindBizInfo = (BindBizInfo) mems[1];
            int tag = ((Integer) mems[2]);
            // Field numbers 1, 2 and 3 map to username, icon_url and nickname. Any other number
            // returns -1.
            switch (tag) {
                case 1:
                    BindBizInfo.username = reader.readString(tag);
                    break;
                case 2:
                    BindBizInfo.icon_url = reader.readString(tag);
                    break;
                case 3:
                    BindBizInfo.nickname = reader.readString(tag);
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
