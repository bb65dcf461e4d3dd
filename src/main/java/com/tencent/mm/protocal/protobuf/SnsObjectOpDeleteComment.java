/*
 * Carries a single int CommentId as protobuf field 1, and its op method writes it, sizes it,
 * parses it from bytes or reads it as one field depending on opCode. Each branch returns 0 unless
 * the opCode or field number is unknown, in which case it returns -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsObjectOpDeleteComment extends BaseProtoBuf
{
    public int CommentId;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opCode, Object... args)
        throws IOException
    {
        int i = 0;
        if (opCode == 0)
        {
            ((CodedWriter)args[0]).writeInt(1, this.CommentId);
        }
        else if (opCode == 1)
        {
            // The size is the tagged int for field 1, which the write branch emits without any
            // condition.
            i += ProtoSizeCalculator.computeIntSize(1, this.CommentId);
        }
        else if (opCode == 2)
        {
            byte[] data = (byte[])args[0];
            CodedReader reader = new CodedReader(data, this.unknownTagHandler);
            // The parse loop ends when no positive field number remains, and unknown fields are
            // skipped instead of failing the parse.
            for (int j = getNextFieldNumber(reader); j > 0; j = getNextFieldNumber(reader))
                if (!super.populateBuilderWithField(reader, this, j))
                    reader.skipUnknownField();
        }
        else if (opCode == 3)
        {
            CodedReader reader = (CodedReader)args[0];
            SnsObjectOpDeleteComment target = (SnsObjectOpDeleteComment)args[1];
            int fieldNumber = ((Integer)args[2]).intValue();
            switch (fieldNumber)
            {
            default:
                i = -1;
                break;
            case 1:
                target.CommentId = reader.readInt(fieldNumber);
                break;
            }
        }
        else
        {
            // An unrecognised opCode yields -1.
            i = -1;
        }
        return i;
    }
}
