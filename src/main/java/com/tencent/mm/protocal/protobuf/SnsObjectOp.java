/*
 * Holds one operation record (a long Id, an int OpType and an optional nested SKBuiltinBuffer_t
 * Ext) and moves it to and from protobuf wire form as fields 1, 2 and 3. The single op method
 * picks its job from opCode: 0 writes, 1 sizes, 2 parses a whole byte array, and 3 reads one
 * numbered field into a given target, with the same argument order the populateBuilderWithField
 * calls use during parsing. The write and size branches must cover the same fields under the same
 * numbers, because a nested message header carries the size that the size branch computes.
 * SnsObjectOpRequest carries a list of these records.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsObjectOp extends BaseProtoBuf
{
    public SKBuiltinBuffer_t Ext;
    public long Id;
    public int OpType;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opCode, Object... args)
        throws IOException
    {
        // i stays 0 for success and becomes -1 only when opCode 3 meets a field number it does not
        // know.
        int i = 0;
        if (opCode == 0)
        {
            CodedWriter writer = (CodedWriter)args[0];
            writer.writeLong(1, this.Id);
            writer.writeInt(2, this.OpType);
            if (this.Ext != null)
            {
                // Ext is framed as a length-delimited message, so its size is computed first and
                // placed in the header before its own fields are written; a null Ext is left out
                // of the output.
                writer.writeMessageHeader(3, this.Ext.computeSize());
                this.Ext.writeFields(writer);
            }
        }
        else
        {
            if (opCode == 1)
            {
                // Sum of field sizes, each including its tag; Ext counts only when set, matching
                // the write branch. For example, with Ext null the result is just the long size
                // for Id plus the int size for OpType.
                int k = 0 + ProtoSizeCalculator.computeLongSize(1, this.Id) + ProtoSizeCalculator.computeIntSize(2, this.OpType);
                if (this.Ext != null)
                    k += ProtoSizeCalculator.computeMessageSize(3, this.Ext.computeSize());
                return k;
            }
            if (opCode == 2)
            {
                byte[] data = (byte[])args[0];
                CodedReader reader = new CodedReader(data, this.unknownTagHandler);
                // Reads tags until getNextFieldNumber gives 0 or less; a field that is not taken
                // is skipped so that later fields still parse.
                for (int n = getNextFieldNumber(reader); n > 0; n = getNextFieldNumber(reader))
                    if (!super.populateBuilderWithField(reader, this, n))
                        reader.skipUnknownField();
            }
            else
            {
                if (opCode == 3)
                {
                    CodedReader reader = (CodedReader)args[0];
                    SnsObjectOp target = (SnsObjectOp)args[1];
                    int fieldNumber = ((Integer)args[2]).intValue();
                    switch (fieldNumber)
                    {
                    default:
                        i = -1;
                        break;
                    case 1:
                        target.Id = reader.readLong(fieldNumber);
                        break;
                    case 2:
                        target.OpType = reader.readInt(fieldNumber);
                        break;
                    case 3:
                        // A message field comes back as a list of raw byte arrays, one per
                        // occurrence; each is parsed into a fresh buffer and assigned to Ext, so
                        // with two occurrences the second overwrites the first.
                        LinkedList list = reader.readMessages(fieldNumber);
                        int j = list.size();
                        for (int k = 0; k < j; k++)
                        {
                            byte[] data = (byte[])list.get(k);
                            SKBuiltinBuffer_t buffer = new SKBuiltinBuffer_t();
                            CodedReader itemReader = new CodedReader(data, this.unknownTagHandler);
                            boolean hasMore = true;
                            // Feeds field numbers from the nested reader into the buffer until
                            // populateBuilderWithField returns false.
                            while (hasMore)
                                hasMore = buffer.populateBuilderWithField(itemReader, buffer, getNextFieldNumber(itemReader));
                            target.Ext = buffer;
                        }
                        break;
                    }
                }
                else
                {
                    // Any opCode outside 0 to 3 is reported as -1.
                    return -1;
                }
            }
        }
        return i;
    }
}
