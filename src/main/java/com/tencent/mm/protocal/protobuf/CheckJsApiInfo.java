/*
 * Holds one optional byte string (field 1) and a repeated list of byte strings (field 2). It
 * encodes, sizes and decodes them through op codes 0 to 3: write, byte count, whole-buffer parse
 * and single-tag decode.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class CheckJsApiInfo extends BaseProtoBuf {
    public ByteString jsapi_control_bytes;
    public LinkedList<ByteString> state_jsapi_bytes = new LinkedList<ByteString>();
    
    @Override
    protected final int op(int op, Object... objects) throws IOException {
        if (op == 0) {
            CodedWriter writer = (CodedWriter) objects[0];
            // A null control value is skipped in both op 0 and op 1, which keeps the two in step;
            // the list is passed to writeList whatever its length.
            if (this.jsapi_control_bytes != null) {
				writer.writeByteString(1, this.jsapi_control_bytes);
			}
			writer.writeList(2, 6, this.state_jsapi_bytes);
			return 0;
        } else if (op == 1) {
            int size = 0;
            if (this.jsapi_control_bytes != null) {
				size = ProtoSizeCalculator.computeByteStringSize(1, this.jsapi_control_bytes) + 0;
			}
            return (size + ProtoSizeCalculator.computeListSize(2, 6, this.state_jsapi_bytes));
        } else if (op == 2) {
            byte[] rawBytes = (byte[]) objects[0];
            // Cleared before parsing because op 3 appends one entry per field-2 occurrence; for
            // example, input holding three field-2 entries leaves exactly three in the list.
            state_jsapi_bytes.clear();
            CodedReader reader = new CodedReader(rawBytes, unknownTagHandler);
            int tag = BaseProtoBuf.getNextFieldNumber(reader);
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag)) {
                    reader.skipUnknownField();
                }
                tag = BaseProtoBuf.getNextFieldNumber(reader);
            }
        } else if (op == 3) {
            CodedReader reader = (CodedReader) objects[0];
            CheckJsApiInfo resultObj = (CheckJsApiInfo) objects[1];
            int tag = ((Integer) objects[2]).intValue();
            switch (tag) {
            case 1:
                // Repeated field-1 occurrences overwrite each other, so the last one is kept.
                resultObj.jsapi_control_bytes = reader.readByteString(tag);
                break;
            case 2:
                resultObj.state_jsapi_bytes.add(reader.readByteString(tag));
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
