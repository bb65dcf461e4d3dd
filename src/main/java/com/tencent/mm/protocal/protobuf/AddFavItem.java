/*
 * Encodes, sizes and decodes a message of five integer fields, through one op method that branches
 * on an opcode. There are no optional or required checks: all five fields are always written and
 * counted, and parsing reads each field into the matching member.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

/**
 * Wire field numbers: 1 FavId, 2 Type, 3 Flag, 4 UpdateTime, 5 UpdateSeq.
 */
public class AddFavItem extends BaseProtoBuf {
    public int FavId;
    public int Flag;
    public int Type;
    public int UpdateSeq;
    public int UpdateTime;

    // opType: 0 writes the fields, 1 computes the serialized size, 2 parses a buffer, 3 reads a single field
    @Override
    protected final int op(int opType, Object... args) throws IOException {
        int ret = 0;
        // Writes in field-number order; zero values are written like any other.
        if (opType == 0) {
            CodedWriter writer = (CodedWriter) args[0];
            writer.writeInt(1, this.FavId);
            writer.writeInt(2, this.Type);
            writer.writeInt(3, this.Flag);
            writer.writeInt(4, this.UpdateTime);
            writer.writeInt(5, this.UpdateSeq);
        } else if (opType != 1) {
            if (opType == 2) {
                byte[] buffer = (byte[]) args[0];
                CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
                // Stops once getNextFieldNumber gives 0 or less; a field the inherited handler
                // rejects is skipped. Nothing is reset first, so fields absent from the buffer
                // keep earlier values.
                for (int nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
                        nextFieldNumber > 0;
                        nextFieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
                    if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
                        reader.skipField();
                    }
                }
            } else if (opType == 3) {
                CodedReader reader = (CodedReader) args[0];
                AddFavItem addFavItem = (AddFavItem) args[1];
                // args holds the reader, the object to fill and the boxed field number, in that
                // order.
                int fieldNumber = ((Integer) args[2]);
                switch (fieldNumber) {
                    case 1:
                        addFavItem.FavId = reader.readInt(fieldNumber);
                        break;
                    case 2:
                        addFavItem.Type = reader.readInt(fieldNumber);
                        break;
                    case 3:
                        addFavItem.Flag = reader.readInt(fieldNumber);
                        break;
                    case 4:
                        addFavItem.UpdateTime = reader.readInt(fieldNumber);
                        break;
                    case 5:
                        addFavItem.UpdateSeq = reader.readInt(fieldNumber);
                        break;
                    default:
                        // A field number outside 1 to 5, such as 6, returns -1.
                        ret = -1;
                        break;
                }
            } else {
                ret = -1;
            }
        } else {
            // One term per field, all unconditional, matching the five writes in opcode 0, so a
            // zero field still adds its encoded size.
            ret = ((ProtoSizeCalculator.computeIntSize(1, this.FavId) + 0) + ProtoSizeCalculator.computeIntSize(2, this.Type)) + ProtoSizeCalculator.computeIntSize(3, this.Flag);
            ret = (ret + ProtoSizeCalculator.computeIntSize(4, this.UpdateTime)) + ProtoSizeCalculator.computeIntSize(5, this.UpdateSeq);
        }
        return ret;
    }

}
