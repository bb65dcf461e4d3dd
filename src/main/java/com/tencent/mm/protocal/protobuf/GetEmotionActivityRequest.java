/*
 * Serializes, sizes and parses a request with a required activity ID string in field 1 and an
 * optional MD5 string in field 2. A null ActivityId makes writing throw before any output and
 * parsing throw after the input is consumed; a null Md5 is simply omitted. Size computation
 * follows the same null checks without throwing.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetEmotionActivityRequest extends BaseProtoBuf
{
  public String ActivityId;
  public String Md5;

  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Stays 0 for successful writes and parses; it becomes -1 only for an unhandled field number
    // or operation code.
    int i = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.ActivityId == null)
        throw new UninitializedMessageException("Not all required fields were included: ActivityId");
      if (this.ActivityId != null)
        writer.writeString(1, this.ActivityId);
      // Md5 is optional, so a null value writes nothing, and the size branch likewise adds nothing
      // for it.
      if (this.Md5 != null)
        writer.writeString(2, this.Md5);
    }
    else
    {
      int j;
      if (operation == 1)
      {
        // Example: both strings null gives 0, and only Md5 set gives just the string size of field
        // 2.
        j = 0;
        if (this.ActivityId != null)
          j = 0 + ProtoSizeCalculator.computeStringSize(1, this.ActivityId);
        if (this.Md5 != null)
          j += ProtoSizeCalculator.computeStringSize(2, this.Md5);
        return j;
      }
      if (operation == 2)
      {
        byte[] data = (byte[])args[0];
        CodedReader reader = new CodedReader(data, this.unknownTagHandler);
        for (j = BaseProtoBuf.getNextFieldNumber(reader); j > 0; j = BaseProtoBuf.getNextFieldNumber(reader))
          if (!super.populateBuilderWithField(reader, this, j))
            reader.skipUnknownField();
        // Checked after the loop, so ActivityId may come after Md5 in the input.
        if (this.ActivityId == null)
          throw new UninitializedMessageException("Not all required fields were included: ActivityId");
      }
      else if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        GetEmotionActivityRequest request = (GetEmotionActivityRequest)args[1];
        int k = ((Integer)args[2]).intValue();
        switch (k)
        {
        case 1:
          request.ActivityId = reader.readString(k);
          break;
        // If field 2 repeats, the last value read is kept.
        case 2:
          request.Md5 = reader.readString(k);
          break;
        default:
          i = -1;
          break;
        }
      }
      else
      {
        i = -1;
      }
    }
    return i;
  }
}
