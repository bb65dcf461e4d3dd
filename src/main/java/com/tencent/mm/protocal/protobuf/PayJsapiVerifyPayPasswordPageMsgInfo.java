/*
 * Carries three optional text fields and writes, sizes and reads them through op codes 0 to 3.
 * Code 2 walks a byte array and passes each field number to populateBuilderWithField, and code 3
 * decodes one numbered field, each string appearing in the output only when it is non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayJsapiVerifyPayPasswordPageMsgInfo extends BaseProtoBuf {
    public String title;
    public String paypwd_desc;
    public String touch_desc;
       
    @Override
    protected final int op(int op, Object... obj) throws IOException {
        if(op == 0) { // write fields
            CodedWriter writer = (CodedWriter) obj[0];
            // A null field is skipped here and also in the size branch below, so the two branches
            // agree on which fields count.
            if(this.title != null) {
                writer.writeString(1, this.title);
            }
            if(this.paypwd_desc != null) {
                writer.writeString(2, this.paypwd_desc);
            }
            if(this.touch_desc != null) {
                writer.writeString(3, this.touch_desc);
            }
            return 0;
        } else if(op == 1) { // compute size
            int size = 0;
            if(this.title != null) {
                size += ProtoSizeCalculator.computeStringSize(1, this.title);
            }
            if(this.paypwd_desc != null) {
                size += ProtoSizeCalculator.computeStringSize(2, this.paypwd_desc);
            }
            if(this.touch_desc != null) {
                size += ProtoSizeCalculator.computeStringSize(3, this.touch_desc);
            }
            return size;
        } else if(op == 2) { // parse from bytes
            // No field is cleared before parsing, so a field missing from the new bytes keeps
            // whatever value the object already had.
            byte[] data = (byte[]) obj[0];
            CodedReader reader = new CodedReader(data, unknownTagHandler);
            // Field numbers not accepted by populateBuilderWithField are skipped, so input
            // carrying extra fields still parses.
            for (int next = PayJsapiVerifyPayPasswordPageMsgInfo.getNextFieldNumber(reader); next > 0; next = PayJsapiVerifyPayPasswordPageMsgInfo.getNextFieldNumber(reader)) {
                boolean found = super.populateBuilderWithField(reader, this, next);
                if (!found) {
                    reader.skipUnknownField();
                }
            }
            return 0;
        } else if(op == 3) { // parse a single field
            CodedReader reader = (CodedReader) obj[0];
            // Values go into obj[1], the instance the caller passes, which need not be this.
            PayJsapiVerifyPayPasswordPageMsgInfo payJsapiVerifyPayPasswordPageMsgInfo = (PayJsapiVerifyPayPasswordPageMsgInfo) obj[1];
            int number = (Integer) obj[2];
            switch(number) {
            case 1:
                payJsapiVerifyPayPasswordPageMsgInfo.title = reader.readString(number);
                return 0;
            case 2:
                payJsapiVerifyPayPasswordPageMsgInfo.paypwd_desc = reader.readString(number);
                return 0;
            case 3:
                payJsapiVerifyPayPasswordPageMsgInfo.touch_desc = reader.readString(number);
                return 0;
            default:
                // Returns -1 for numbers outside 1 to 3 so the field is treated as unhandled.
                return -1;
            }
        }
        return -1;
    }
}
