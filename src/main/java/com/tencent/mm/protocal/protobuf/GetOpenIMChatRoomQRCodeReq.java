/*
 * Encodes and decodes a request with a single optional room name as string field 1, through op's
 * branches for writing, sizing, parsing and reading one field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMChatRoomQRCodeReq
  extends BaseProtoBuf
{
  /**
   * Field 1; when it is null the field is absent from the output and the size is zero.
   */
  public String roomName;
  
  // 0: write fields, 1: compute size, 2: parse bytes into this, 3: read a single field into the target
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.roomName != null) {
        localCodedWriter.writeString(1, this.roomName);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Returns 0 when roomName is null, otherwise the tagged string size of field 1.
      paramInt = 0;
      if (this.roomName != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.roomName);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // Reads field numbers until one is zero or less, and skips any field the per-field branch
      // does not accept.
      for (paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetOpenIMChatRoomQRCodeReq localGetOpenIMChatRoomQRCodeReq = (GetOpenIMChatRoomQRCodeReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        // Any field number other than 1 returns -1.
        return -1;
      case 1: 
        localGetOpenIMChatRoomQRCodeReq.roomName = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
