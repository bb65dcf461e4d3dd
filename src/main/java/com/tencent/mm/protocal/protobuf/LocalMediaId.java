/*
 * Encodes and decodes a message with a single int32 field, LocalId, stored as field 1. In op, code
 * 0 writes it, code 1 returns its encoded size, code 2 parses a byte array, and code 3 sets the
 * field on a target object.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LocalMediaId extends BaseProtoBuf
{
  public int LocalId;
  
  /* opCode: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      ((CodedWriter)args[0]).writeInt32(1, this.LocalId);
      return 0;
    }
    if (opCode == 1)
    {
      return ProtoSizeCalculator.computeInt32Size(1, this.LocalId) + 0;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // A field number other than 1 is skipped, so data carrying extra fields still parses.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      LocalMediaId mediaId = (LocalMediaId)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        mediaId.LocalId = reader.readInt32(fieldNumber);
        return 0;
      default: 
        // -1 marks any field number other than 1 as not handled here.
        return -1;
      }
    }
    return -1;
  }
}
