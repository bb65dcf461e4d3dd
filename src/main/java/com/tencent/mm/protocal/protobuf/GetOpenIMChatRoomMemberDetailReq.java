/*
 * Encodes and decodes a request with a room name string as field 1 and an int32 member version as
 * field 2, through op's numbered branches. Parsing walks the buffer one field at a time and passes
 * each field number to populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMChatRoomMemberDetailReq
  extends BaseProtoBuf
{
  /**
   * Field 2 is a primitive, so it is always written and counted, even when it is zero.
   */
  public int client_member_version;
  public String roomName;
  
  // 0: write fields, 1: compute size, 2: parse bytes into this, 3: read a single field into the target
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // The room name is optional on the wire: when it is null, field 1 is not written.
      if (this.roomName != null) {
        localCodedWriter.writeString(1, this.roomName);
      }
      localCodedWriter.writeInt32(2, this.client_member_version);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = i;
      if (this.roomName != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.roomName);
      }
      // With roomName null the result is only the int32 size of field 2.
      return paramInt + ProtoSizeCalculator.computeInt32Size(2, this.client_member_version);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // The loop stops when the reader returns a number of zero or less; a rejected field is
      // skipped and does not end the parse.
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
      GetOpenIMChatRoomMemberDetailReq localGetOpenIMChatRoomMemberDetailReq = (GetOpenIMChatRoomMemberDetailReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        // -1 marks a field number that this message does not define.
        return -1;
      case 1: 
        localGetOpenIMChatRoomMemberDetailReq.roomName = localCodedReader.readString(paramInt);
        return 0;
      case 2: 
        localGetOpenIMChatRoomMemberDetailReq.client_member_version = localCodedReader.readInt32(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
