/*
 * Holds a username and a count and converts them to and from a tagged binary form through the
 * single op method, whose first argument picks writing, sizing, whole-message parsing or one-field
 * reading. Field 1 carries username and field 2 carries count. The size branch adds up exactly
 * what the write branch emits, so both skip a null username and always include count.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ExposureNode
  extends BaseProtoBuf
{
  public int count;
  public String username;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.username != null) {
        localCodedWriter.writeString(1, this.username);
      }
      localCodedWriter.writeInt(2, this.count);
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      if (this.username != null) {
        i = 0 + ProtoSizeCalculator.computeStringSize(1, this.username);
      }
      // With username null, the total is only computeIntSize(2, count); a set username adds its
      // string size first.
      paramInt = i + ProtoSizeCalculator.computeIntSize(2, this.count);
    }
    else if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader)) {
        // When populateBuilderWithField returns false, the field's bytes are skipped so the reader
        // moves on to the next tag. Fields absent from the data keep their previous values, since
        // nothing is reset first.
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      paramInt = 0;
    }
    else if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      ExposureNode localExposureNode = (ExposureNode)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        paramInt = -1;
        break;
      case 1: 
        localExposureNode.username = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 2: 
        localExposureNode.count = localCodedReader.readInt(paramInt);
        paramInt = 0;
      }
    }
    else
    {
      paramInt = -1;
    }
    return paramInt;
  }
}
