/*
 * Holds three optional strings (ShareUrlOriginal, ShareUrlOpen and JsAppId) as fields 1 to 3, and
 * two ints (ContactTagCount and TempUserCount) as fields 4 and 5, converting them to and from
 * protobuf wire form. op writes, sizes, parses and reads single fields by opCode. Strings are
 * written and counted only when non-null, while the ints are written every time. The write and
 * size branches must apply the same null checks so that the computed size matches the output.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsPostOperationFields extends BaseProtoBuf
{
    public int ContactTagCount;
    public String JsAppId;
    public String ShareUrlOpen;
    public String ShareUrlOriginal;
    public int TempUserCount;

    // opCode 0: write fields, 1: compute size, 2: parse bytes, 3: read one field
    @Override
    protected final int op(int opCode, Object... args)
        throws IOException
    {
        int i = 0;
        if (opCode == 0)
        {
            CodedWriter writer = (CodedWriter)args[0];
            // A null string is left out entirely, so a fresh object parsed from this output keeps
            // that field null.
            if (this.ShareUrlOriginal != null)
                writer.writeString(1, this.ShareUrlOriginal);
            if (this.ShareUrlOpen != null)
                writer.writeString(2, this.ShareUrlOpen);
            if (this.JsAppId != null)
                writer.writeString(3, this.JsAppId);
            writer.writeInt(4, this.ContactTagCount);
            writer.writeInt(5, this.TempUserCount);
        }
        else
        {
            if (opCode == 1)
            {
                // Starting from 0, each non-null string adds its tagged, length-prefixed size. For
                // example, with only JsAppId set, k is the field-3 string size plus the int sizes
                // of fields 4 and 5.
                int k = 0;
                if (this.ShareUrlOriginal != null)
                    k = 0 + ProtoSizeCalculator.computeStringSize(1, this.ShareUrlOriginal);
                if (this.ShareUrlOpen != null)
                    k += ProtoSizeCalculator.computeStringSize(2, this.ShareUrlOpen);
                if (this.JsAppId != null)
                    k += ProtoSizeCalculator.computeStringSize(3, this.JsAppId);
                return k + ProtoSizeCalculator.computeIntSize(4, this.ContactTagCount) + ProtoSizeCalculator.computeIntSize(5, this.TempUserCount);
            }
            if (opCode == 2)
            {
                byte[] data = (byte[])args[0];
                CodedReader reader = new CodedReader(data, this.unknownTagHandler);
                // Reads tags until none with a positive number remains, and unknown fields are
                // skipped rather than ending the parse.
                for (int n = getNextFieldNumber(reader); n > 0; n = getNextFieldNumber(reader))
                    if (!super.populateBuilderWithField(reader, this, n))
                        reader.skipUnknownField();
            }
            else if (opCode == 3)
            {
                CodedReader reader = (CodedReader)args[0];
                SnsPostOperationFields target = (SnsPostOperationFields)args[1];
                int fieldNumber = ((Integer)args[2]).intValue();
                switch (fieldNumber)
                {
                default:
                    i = -1;
                    break;
                case 1:
                    // Each string is read as one whole value, so a repeated field 1 overwrites the
                    // value read earlier.
                    target.ShareUrlOriginal = reader.readString(fieldNumber);
                    break;
                case 2:
                    target.ShareUrlOpen = reader.readString(fieldNumber);
                    break;
                case 3:
                    target.JsAppId = reader.readString(fieldNumber);
                    break;
                case 4:
                    target.ContactTagCount = reader.readInt(fieldNumber);
                    break;
                case 5:
                    target.TempUserCount = reader.readInt(fieldNumber);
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
