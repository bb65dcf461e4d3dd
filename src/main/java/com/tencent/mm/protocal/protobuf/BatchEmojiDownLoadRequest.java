/*
 * Holds a batch emoji download request made of an index, a request type and a list of MD5 strings,
 * and moves it to and from the tagged wire format through one op method chosen by an operation
 * code. The write and size branches must cover the same fields 1 to 3 so that the computed size
 * matches the bytes written. The parse branch walks the buffer field by field, and the
 * single-field branch fills the object it is given.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class BatchEmojiDownLoadRequest extends BaseProtoBuf {

    public int Index;
    public int ReqType;
    public LinkedList<String> ReqMd5;

    public BatchEmojiDownLoadRequest() {
        // The list starts empty rather than null, so the write, size and parse branches can use it
        // without null checks.
        ReqMd5 = new LinkedList<>();
    }

    // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
    @Override
    protected final int op(int opCode, Object... values) throws IOException {
        if (opCode == 0) {
            CodedWriter writer = (CodedWriter) values[0];
            writer.writeInt32(1, Index);
            writer.writeInt32(2, ReqType);
            writer.writeList(3, 1, ReqMd5);
            return 0;
        }
        if (opCode == 1) {
            return 0
                    + ProtoSizeCalculator.int32Size(1, Index)
                    + ProtoSizeCalculator.int32Size(2, ReqType)
                    + ProtoSizeCalculator.listSize(3, 1, ReqMd5);
        }
        if (opCode == 2) {
            byte[] trans = (byte[]) values[0];
            // Only the list is reset before parsing, so Index and ReqType keep their earlier
            // values when the buffer lacks field 1 or 2.
            ReqMd5.clear();

            CodedReader reader = new CodedReader(trans, unknownTagHandler);
            int tag = getNextFieldNumber(reader);
            // A tag of zero or less ends the loop, and any field that populateBuilderWithField
            // rejects is skipped, so unknown fields do not stop the parse.
            while (tag > 0) {
                if (!super.populateBuilderWithField(reader, this, tag))
                    reader.skipField();
                tag = getNextFieldNumber(reader);
            }

            return 0;
        }
        if (opCode == 3) {
            CodedReader reader = (CodedReader) values[0];
            BatchEmojiDownLoadRequest builder = (BatchEmojiDownLoadRequest) values[1];
            int fieldNumber = (Integer) values[2];
            switch (fieldNumber) {
                case 1:
                    builder.Index = reader.readInt32(fieldNumber);
                    return 0;
                case 2:
                    builder.ReqType = reader.readInt32(fieldNumber);
                    return 0;
                case 3:
                    // Each field-3 entry appends one string, so a buffer with three field-3
                    // entries yields three MD5 strings in wire order.
                    builder.ReqMd5.add(reader.readString(fieldNumber));
                    return 0;
                default:
                    return -1;
            }
        }
        return -1;
    }
}
