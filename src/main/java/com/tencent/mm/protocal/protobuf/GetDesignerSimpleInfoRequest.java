/*
 * Serializes, sizes and parses a request whose single field, the designer ID string, is required.
 * Writing throws before any output if it is null, and parsing throws after the input is consumed
 * if field 1 never appeared; only size computation tolerates null, and it then reports 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetDesignerSimpleInfoRequest extends BaseProtoBuf
{
  public String DesignerID;

  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Also serves as the size accumulator in operation 1, so a null DesignerID gives a size of 0.
    int i = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.DesignerID == null)
        throw new UninitializedMessageException("Not all required fields were included: DesignerID");
      if (this.DesignerID != null)
        writer.writeString(1, this.DesignerID);
    }
    else
    {
      if (operation == 1)
      {
        if (this.DesignerID != null)
          i = 0 + ProtoSizeCalculator.computeStringSize(1, this.DesignerID);
        return i;
      }
      if (operation == 2)
      {
        byte[] data = (byte[])args[0];
        CodedReader reader = new CodedReader(data, this.unknownTagHandler);
        for (int j = BaseProtoBuf.getNextFieldNumber(reader); j > 0; j = BaseProtoBuf.getNextFieldNumber(reader))
          if (!super.populateBuilderWithField(reader, this, j))
            reader.skipUnknownField();
        // Checked after the loop, so any input that lacks field 1 ends here with an exception.
        if (this.DesignerID == null)
          throw new UninitializedMessageException("Not all required fields were included: DesignerID");
      }
      else if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        GetDesignerSimpleInfoRequest request = (GetDesignerSimpleInfoRequest)args[1];
        int k = ((Integer)args[2]).intValue();
        switch (k)
        {
        // Reading field 1 a second time overwrites the earlier value.
        case 1:
          request.DesignerID = reader.readString(k);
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
