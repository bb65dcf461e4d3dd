/*
 * Holds an UnInterestType int, an optional SKBuiltinString_t Supplement and a Scene int, and
 * converts them to and from protobuf wire form as fields 1, 2 and 3 in that order. op dispatches
 * on opCode: 0 writes, 1 returns the encoded size, 2 parses a byte array, and 3 reads one field
 * into a given target. Supplement is the only optional member. The write and size branches both
 * skip it when null, so the size a caller computes matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsObjectOpHate extends BaseProtoBuf
{
    public int Scene;
    public SKBuiltinString_t Supplement;
    public int UnInterestType;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opCode, Object... args)
        throws IOException
    {
        // The result is 0 unless opCode 3 sees an unknown field number.
        int i = 0;
        if (opCode == 0)
        {
            CodedWriter writer = (CodedWriter)args[0];
            writer.writeInt(1, this.UnInterestType);
            if (this.Supplement != null)
            {
                // The nested string message is framed by a header holding its computed size, and
                // its own fields follow.
                writer.writeMessageHeader(2, this.Supplement.computeSize());
                this.Supplement.writeFields(writer);
            }
            // Scene is written after the optional field 2, which keeps the output in field-number
            // order.
            writer.writeInt(3, this.Scene);
        }
        else
        {
            if (opCode == 1)
            {
                // With Supplement null, the total is only the int sizes of fields 1 and 3. When
                // Supplement is set, field 2 adds the framed size of the nested message.
                int k = 0 + ProtoSizeCalculator.computeIntSize(1, this.UnInterestType);
                if (this.Supplement != null)
                    k += ProtoSizeCalculator.computeMessageSize(2, this.Supplement.computeSize());
                return k + ProtoSizeCalculator.computeIntSize(3, this.Scene);
            }
            if (opCode == 2)
            {
                byte[] data = (byte[])args[0];
                CodedReader reader = new CodedReader(data, this.unknownTagHandler);
                // Reads tags until none with a positive number remains; fields that are not taken
                // are skipped so that parsing continues.
                for (int n = getNextFieldNumber(reader); n > 0; n = getNextFieldNumber(reader))
                    if (!super.populateBuilderWithField(reader, this, n))
                        reader.skipUnknownField();
            }
            else
            {
                if (opCode == 3)
                {
                    CodedReader reader = (CodedReader)args[0];
                    SnsObjectOpHate target = (SnsObjectOpHate)args[1];
                    int fieldNumber = ((Integer)args[2]).intValue();
                    switch (fieldNumber)
                    {
                    default:
                        i = -1;
                        break;
                    case 1:
                        target.UnInterestType = reader.readInt(fieldNumber);
                        break;
                    case 2:
                        // Each occurrence of field 2 is parsed into its own SKBuiltinString_t and
                        // assigned in turn, so the last occurrence wins. An empty list leaves
                        // Supplement as it was.
                        LinkedList list = reader.readMessages(fieldNumber);
                        int j = list.size();
                        for (int k = 0; k < j; k++)
                        {
                            byte[] data = (byte[])list.get(k);
                            SKBuiltinString_t supplement = new SKBuiltinString_t();
                            CodedReader itemReader = new CodedReader(data, this.unknownTagHandler);
                            boolean hasMore = true;
                            while (hasMore)
                                hasMore = supplement.populateBuilderWithField(itemReader, supplement, getNextFieldNumber(itemReader));
                            target.Supplement = supplement;
                        }
                        break;
                    case 3:
                        target.Scene = reader.readInt(fieldNumber);
                        break;
                    }
                }
                else
                {
                    // -1 for any opCode outside 0 to 3.
                    return -1;
                }
            }
        }
        return i;
    }
}
