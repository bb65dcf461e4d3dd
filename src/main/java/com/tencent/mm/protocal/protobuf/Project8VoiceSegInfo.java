/*
 * Encodes, sizes and decodes a message of three integer fields, Begin, Length and TagId, under
 * numbers 1 to 3. op dispatches on an operation code, and all three values are always written and
 * counted, even when zero. Parsing feeds each field number read from the bytes to the inherited
 * populateBuilderWithField and skips any it rejects.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Project8VoiceSegInfo
  extends BaseProtoBuf
{
  public int Begin;
  public int Length;
  public int TagId;
  
  /**
   * 0 writes the message, 1 computes its size, 2 parses it from bytes,
   * 3 reads a single field into the given message.
   */
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt(1, this.Begin);
      writer.writeInt(2, this.Length);
      writer.writeInt(3, this.TagId);
      return 0;
    }
    if (operation == 1) {
      // Must list the same fields as the write branch so that the computed size matches the
      // written bytes.
      return 0 + ProtoSizeCalculator.computeIntSize(1, this.Begin) + ProtoSizeCalculator.computeIntSize(2, this.Length) + ProtoSizeCalculator.computeIntSize(3, this.TagId);
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], super.unknownTagHandler);
      // Nothing is reset before this loop, so fields absent from the bytes keep whatever value the
      // object already held.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      Project8VoiceSegInfo info = (Project8VoiceSegInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Numbers other than 1 to 3 return -1 without reading.
      default: 
        return -1;
      case 1: 
        info.Begin = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        info.Length = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        info.TagId = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
