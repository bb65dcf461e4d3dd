/*
 * Holds three optional strings, leading, pattern and formatregex, as fields 1 to 3, and op turns
 * them into a tagged binary form and back according to opCode: 0 writes, 1 sizes, 2 parses a byte
 * array and 3 stores one decoded field. Writing and sizing apply the same null checks, so a null
 * string is absent from both. Parsing dispatches each field number found in the bytes through
 * populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Format
  extends BaseProtoBuf
{
  public String formatregex;
  public String leading;
  public String pattern;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.leading != null) {
        writer.writeString(1, this.leading);
      }
      if (this.pattern != null) {
        writer.writeString(2, this.pattern);
      }
      if (this.formatregex != null) {
        writer.writeString(3, this.formatregex);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      // Example: with only pattern set, size stays 0 past this check and the result is
      // computeStringSize(2, pattern).
      if (this.leading != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.leading);
      }
      if (this.pattern != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.pattern);
      }
      if (this.formatregex != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.formatregex);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        // Rejected field numbers are skipped rather than stored, so data carrying extra fields
        // still parses.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Values are stored into args[1], which need not be this instance; numbers other than 1 to 3
      // return -1.
      Format format = (Format)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        format.leading = reader.readString(fieldNumber);
        return 0;
      case 2: 
        format.pattern = reader.readString(fieldNumber);
        return 0;
      case 3: 
        format.formatregex = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
