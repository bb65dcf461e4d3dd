/*
 * Holds a long ID, a Name string and an int ImgKey as fields 1 to 3, with op choosing between
 * writing, sizing, parsing whole data and reading one field. ID and ImgKey are always encoded,
 * even when zero, while a null Name is omitted from both the output and the size.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FBFriend
  extends BaseProtoBuf
{
  public long ID;
  public int ImgKey;
  public String Name;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // ID goes through the long writer and readLong, so its full 64-bit range is kept, unlike the
      // int fields.
      localCodedWriter.writeLong(1, this.ID);
      if (this.Name != null) {
        localCodedWriter.writeString(2, this.Name);
      }
      localCodedWriter.writeInt(3, this.ImgKey);
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      // The size starts from the long term for field 1, adds Name only when present and always
      // adds ImgKey. With Name null, it is computeLongSize(1, ID) plus computeIntSize(3, ImgKey).
      paramInt = ProtoSizeCalculator.computeLongSize(1, this.ID) + 0;
      i = paramInt;
      if (this.Name != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.Name);
      }
      paramInt = i + ProtoSizeCalculator.computeIntSize(3, this.ImgKey);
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
      FBFriend localFBFriend = (FBFriend)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        paramInt = -1;
        break;
      case 1: 
        localFBFriend.ID = localCodedReader.readLong(paramInt);
        paramInt = 0;
        break;
      case 2: 
        localFBFriend.Name = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 3: 
        localFBFriend.ImgKey = localCodedReader.readInt(paramInt);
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
