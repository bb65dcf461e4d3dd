/*
 * Encodes a message holding one int32, Scene, as field 1, through an op method that writes (0),
 * sizes (1), parses a byte array (2) or decodes a single field (3); other codes return -1. It
 * extends BaseProtoBuf directly and has no BaseRequest.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetRewardMagicListRequest
  extends BaseProtoBuf
{
  public int Scene;
  
  public GetRewardMagicListRequest() {}
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      ((CodedWriter)args[0]).writeInt32(1, this.Scene);
      return 0;
    }
    if (paramInt == 1) {
      return 0 + ProtoSizeCalculator.computeInt32Size(1, this.Scene);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      paramInt = getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(localCodedReader);
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetRewardMagicListRequest localGetRewardMagicListRequest = (GetRewardMagicListRequest)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
        // A repeated field 1 overwrites Scene; any other field number returns -1.
        localGetRewardMagicListRequest.Scene = localCodedReader.readInt32(paramInt);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
