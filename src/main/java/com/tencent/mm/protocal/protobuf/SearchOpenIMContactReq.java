/*
 * Encodes, sizes and decodes an OpenIM contact search request of two optional strings, tp_qrcode
 * and mobile, and an int tp_type, with op choosing the action: op 0 writes fields 1 to 3, op 1
 * totals their size, op 2 parses a byte array and op 3 decodes one field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.ProtoSizeCalculator;
import unnamed.CodedWriter;

public class SearchOpenIMContactReq extends BaseProtoBuf {

    public String tp_qrcode;
    public String mobile;
    public int tp_type;

    @Override
    protected final int op(int op, Object... values) throws IOException {
        if (op == 0) {
            CodedWriter buf = (CodedWriter) values[0];
            if (this.tp_qrcode != null) {
                buf.writeString(1, this.tp_qrcode);
            }
            if (this.mobile != null) {
                buf.writeString(2, this.mobile);
            }
            // tp_type cannot be null, so field 3 is written even at 0.
            buf.writeInt32(3, this.tp_type);
            return 0;
        } else if (op == 1) {
            int size = 0;
            if (this.tp_qrcode != null) {
                size = 0 + ProtoSizeCalculator.computeStringSize(1, this.tp_qrcode);
            }
            if (this.mobile != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.mobile);
            }
            // Example: with both strings null the size is only the tp_type term, matching op 0,
            // which then writes field 3 alone.
            size += ProtoSizeCalculator.computeInt32Size(3, this.tp_type);
            return size;
        } else if (op == 2) {
            byte[] bytes = (byte[]) values[0];
            CodedReader tlv = new CodedReader(bytes, unknownTagHandler);
            for (int fieldNumber = getNextFieldNumber(tlv); fieldNumber > 0; fieldNumber = getNextFieldNumber(tlv)) {
                // Unaccepted fields are skipped so the loop can go on to the next one.
                if (!super.populateBuilderWithField(tlv, this, fieldNumber)) {
                    tlv.skipField();
                }
            }
            return 0;
        } else if (op == 3) {
            CodedReader reader = (CodedReader) values[0];
            // this
            SearchOpenIMContactReq model = (SearchOpenIMContactReq) values[1];
            // fieldNumber
            int tag = (Integer) values[2];
            // Every field is scalar, so no nested reader is built here.
            switch (tag) {
                case 1: // "tp_qrcode"
                    model.tp_qrcode = reader.readString(tag);
                    return 0;
                case 2: // "mobile"
                    model.mobile = reader.readString(tag);
                    return 0;
                case 3: // "tp_type"
                    model.tp_type = reader.readInt32(tag);
                    return 0;
                default:
                    // Tags other than 1 to 3 return -1.
                    return -1;
            }
        } else {
            return -1;
        }
    }

}
