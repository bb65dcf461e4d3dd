/*
 * Carries two ints, Flag and PhotoCount, as protobuf fields 1 and 2, and its op method writes,
 * sizes, parses and reads single fields by opCode. Both fields are written and counted in the size
 * without any condition. Unknown opCodes and unknown field numbers give -1, and every other path
 * gives 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsPostCtocUploadInfo extends BaseProtoBuf
{
    public int Flag;
    public int PhotoCount;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opCode, Object... args)
        throws IOException
    {
        int i = 0;
        if (opCode == 0)
        {
            CodedWriter writer = (CodedWriter)args[0];
            writer.writeInt(1, this.Flag);
            writer.writeInt(2, this.PhotoCount);
        }
        else
        {
            if (opCode == 1)
                return 0 + ProtoSizeCalculator.computeIntSize(1, this.Flag) + ProtoSizeCalculator.computeIntSize(2, this.PhotoCount);
            if (opCode == 2)
            {
                byte[] data = (byte[])args[0];
                CodedReader reader = new CodedReader(data, this.unknownTagHandler);
                // Reads tags until getNextFieldNumber gives 0 or less, and skips any field that is
                // not taken so that parsing can go on.
                for (int j = getNextFieldNumber(reader); j > 0; j = getNextFieldNumber(reader))
                    if (!super.populateBuilderWithField(reader, this, j))
                        reader.skipUnknownField();
            }
            else if (opCode == 3)
            {
                CodedReader reader = (CodedReader)args[0];
                SnsPostCtocUploadInfo target = (SnsPostCtocUploadInfo)args[1];
                int fieldNumber = ((Integer)args[2]).intValue();
                switch (fieldNumber)
                {
                default:
                    i = -1;
                    break;
                case 1:
                    target.Flag = reader.readInt(fieldNumber);
                    break;
                case 2:
                    target.PhotoCount = reader.readInt(fieldNumber);
                    break;
                }
            }
            else
            {
                // An unrecognised opCode yields -1.
                i = -1;
            }
        }
        return i;
    }
}
