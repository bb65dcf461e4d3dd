/*
 * Encodes, measures and decodes a message holding a single optional string v at field 1, with the
 * action selected by the op method's first argument.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MEmail extends BaseProtoBuf
{
  public String v;

  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A null v writes nothing, so the message serializes to no bytes and operation 1 returns 0.
      if (this.v != null)
        writer.writeString(1, this.v);
    }
    else if (operation == 1)
    {
      result = this.v != null ? ProtoSizeCalculator.computeStringSize(1, this.v) + 0 : 0;
    }
    else if (operation == 2)
    {
      byte[] payload = (byte[])args[0];
      CodedReader reader = new CodedReader(payload, unknownTagHandler);
      // Fields are read until the next number is zero or less; those populateBuilderWithField does
      // not handle are skipped.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      MEmail email = (MEmail)args[1];
      int fieldNumber = (Integer)args[2];
      switch (fieldNumber)
      {
      case 1:
        // A repeated field 1 overwrites v, so the last value is kept.
        email.v = reader.readString(fieldNumber);
        break;
      default:
        result = -1;
        break;
      }
    }
    else
    {
      // Unknown operation codes return -1.
      result = -1;
    }
    return result;
  }
}
