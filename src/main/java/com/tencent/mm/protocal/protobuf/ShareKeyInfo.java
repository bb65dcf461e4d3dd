/*
 * Serializes and parses a pair of optional strings, appid and share_key, as fields 1 and 2 through
 * the mode-switched op: 0 writes, 1 sizes, 2 parses a byte array, 3 stores one field into a
 * target. A null string is left out of both the written bytes and the computed size.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShareKeyInfo extends BaseProtoBuf
{
  public String appid;
  public String share_key;

  // mode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    int result = 0;
    if (mode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.appid != null)
        writer.writeString(1, this.appid);
      if (this.share_key != null)
        writer.writeString(2, this.share_key);
    }
    else if (mode == 1)
    {
      int size = 0;
      if (this.appid != null)
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.appid);
      if (this.share_key != null)
        size += ProtoSizeCalculator.computeStringSize(2, this.share_key);
      // With both strings null the size is 0, matching mode 0, which then writes nothing.
      result = size;
    }
    else if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        // Fields other than 1 and 2 are skipped, so extra data in the input does not stop parsing.
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
    }
    else if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ShareKeyInfo info = (ShareKeyInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        // -1 marks a field number this class does not store; fields 1 and 2 leave 0.
        result = -1;
        break;
      case 1:
        info.appid = reader.readString(fieldNumber);
        break;
      case 2:
        info.share_key = reader.readString(fieldNumber);
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
