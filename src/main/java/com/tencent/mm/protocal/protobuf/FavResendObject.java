/*
 * Pairs an integer FavId with a list of FileIdAndStatus sub-messages, and turns them into and out
 * of tagged binary form through op. FavId and the list are both written and sized with no presence
 * check. Parsing clears the list first, and each field-2 occurrence then appends its decoded
 * entries. After opCode 2, the list therefore holds the entries from that buffer in the order they
 * appear.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavResendObject extends BaseProtoBuf {
    public int FavId;
    /**
     * Initialised to an empty list so that opCodes 0 and 1 can pass it to the list helpers without
     * a null check. There is no setter, so callers add to it directly.
     */
    public LinkedList<FileIdAndStatus> FileIdAndStatusList = new LinkedList();

    @Override
    protected final int op(int opCode, Object... args) throws IOException {
        CodedReader codedReader;
        boolean more;
        if (opCode == 0) {
            CodedWriter codedWriter = (CodedWriter) args[0];
            codedWriter.writeInt(1, this.FavId);
            codedWriter.writeMessageList(2, 8, this.FileIdAndStatusList);
            return 0;
        } else if (opCode == 1) {
            // The size is the integer field plus the list, mirroring the two writes above. A FavId
            // of 0 still adds its cost.
            return (ProtoSizeCalculator.computeIntSize(1, this.FavId) + 0) + ProtoSizeCalculator.computeMessageListSize(2, 8, this.FileIdAndStatusList);
        } else {
            if (opCode == 2) {
                byte[] buffer = (byte[]) args[0];
                // Cleared before reading, so parsing into a reused object does not keep entries
                // from an earlier buffer.
                this.FileIdAndStatusList.clear();
                codedReader = new CodedReader(buffer, this.unknownTagHandler);
                for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader); nextFieldNumber > 0; nextFieldNumber = BaseProtoBuf.getNextFieldNumber(codedReader)) {
                    if (!super.populateBuilderWithField(codedReader, this, nextFieldNumber)) {
                        codedReader.skipUnknownField();
                    }
                }
                return 0;
            } else if (opCode == 3) {
                codedReader = (CodedReader) args[0];
                FavResendObject favResendObject = (FavResendObject) args[1];
                int intValue = ((Integer) args[2]).intValue();
                switch (intValue) {
                    case 1:
                        favResendObject.FavId = codedReader.readInt(intValue);
                        return 0;
                    case 2:
                        // Each raw byte array from readMessages becomes its own FileIdAndStatus.
                        // It is parsed with a separate reader until populateBuilderWithField
                        // returns false, then appended to the list.
                        LinkedList statusBuffers = codedReader.readMessages(intValue);
                        int size = statusBuffers.size();
                        for (int index = 0; index < size; index++) {
                            byte[] buffer = (byte[]) statusBuffers.get(index);
                            FileIdAndStatus fileIdAndStatus = new FileIdAndStatus();
                            CodedReader itemReader = new CodedReader(buffer, this.unknownTagHandler);
                            more = true;
                            while (more) {
                                more = fileIdAndStatus.populateBuilderWithField(itemReader, fileIdAndStatus, BaseProtoBuf.getNextFieldNumber(itemReader));
                            }
                            favResendObject.FileIdAndStatusList.add(fileIdAndStatus);
                        }
                        return 0;
                    // Unlisted field numbers return -1.
                    default:
                        return -1;
                }
            } else {
                return -1;
            }
        }
    }
}
