/*
 * Stores a Name string and an int Flag as fields 1 and 2, which are serialized, sized and parsed
 * through the one op method whose first argument selects the action. A null Name is left out of
 * both the written bytes and the computed size, while Flag is always present, even when zero.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ExtItem
  extends BaseProtoBuf
{
  public int Flag;
  public String Name;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.Name != null) {
        localCodedWriter.writeString(1, this.Name);
      }
      localCodedWriter.writeInt(2, this.Flag);
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      if (this.Name != null) {
        i = 0 + ProtoSizeCalculator.computeStringSize(1, this.Name);
      }
      // Example: Name null and Flag 0 gives just computeIntSize(2, 0), since the string term stays
      // 0.
      paramInt = i + ProtoSizeCalculator.computeIntSize(2, this.Flag);
    }
    else if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      paramInt = 0;
    }
    else if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      ExtItem localExtItem = (ExtItem)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      // Returning -1 signals an unrecognized field number. Fields 1 and 2 return 0 after storing
      // into the target object passed in args[1], which need not be this.
      default: 
        paramInt = -1;
        break;
      case 1: 
        localExtItem.Name = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 2: 
        localExtItem.Flag = localCodedReader.readInt(paramInt);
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
