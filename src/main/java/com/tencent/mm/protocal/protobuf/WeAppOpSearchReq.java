/*
 * Wraps a repeated list of OpCmd messages as field 1 and moves it to and from a tagged binary
 * form. Writing and sizing pass identical arguments to writeList and computeListSize, so the size
 * matches the output. Parsing clears the list and then, for field 1, decodes each nested byte
 * array into a new OpCmd appended in order.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WeAppOpSearchReq extends BaseProtoBuf {
    /**
     * Starts empty rather than null, since each opcode uses it without a null check.
     */
    public LinkedList<OpCmd> opcmdlist = new LinkedList();

    // 0: write fields, 1: compute size, 2: parse a buffer, 3: read a single field
    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        if (opCode == 0) {
            ((CodedWriter) args[0]).writeList(1, 8, this.opcmdlist);
            return 0;
        } else if (opCode == 1) {
            return ProtoSizeCalculator.computeListSize(1, 8, this.opcmdlist) + 0;
        } else {
            if (opCode == 2) {
                byte[] data = (byte[]) args[0];
                // Clearing first makes a parse replace earlier contents; without it, reparsing one
                // instance would append the same commands again.
                this.opcmdlist.clear();
                CodedReader codedReader = new CodedReader(data, this.unknownTagHandler);
                for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipUnknownField();
                    }
                }
                return 0;
            } else if (opCode != 3) {
                return -1;
            } else {
                CodedReader reader = (CodedReader) args[0];
                WeAppOpSearchReq weAppOpSearchReq = (WeAppOpSearchReq) args[1];
                int intValue = ((Integer) args[2]).intValue();
                int i2;
                switch (intValue) {
                    case 1:
                        LinkedList items = reader.readMessageList(intValue);
                        int size = items.size();
                        for (i2 = 0; i2 < size; i2++) {
                            byte[] itemData = (byte[]) items.get(i2);
                            OpCmd opCmd = new OpCmd();
                            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
                            // Each OpCmd consumes fields from its own reader until
                            // populateBuilderWithField returns false, which ends that entry.
                            for (boolean hasMore = true; hasMore; hasMore = opCmd.populateBuilderWithField(itemReader, opCmd, BaseProtoBuf.getNextFieldNumber(itemReader))) {
                            }
                            weAppOpSearchReq.opcmdlist.add(opCmd);
                        }
                        return 0;
                    default:
                        // Field numbers other than 1 return -1 and leave the list as it is.
                        return -1;
                }
            }
        }
    }
}
