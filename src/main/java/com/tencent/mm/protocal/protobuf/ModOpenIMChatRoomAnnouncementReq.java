/*
 * Encodes and decodes a message with two optional strings, roomName as field 1 and announcement as
 * field 2. Mode 0 writes the non-null strings, mode 1 sums their encoded sizes, mode 2 parses a
 * byte array into this instance, and mode 3 decodes one field into the instance passed in args[1].
 * Unknown modes and field numbers return -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ModOpenIMChatRoomAnnouncementReq
  extends BaseProtoBuf
{
  public String announcement;
  public String roomName;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    switch (paramInt)
    {
    default: 
      return -1;
    case 0: 
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // A null field writes nothing, and mode 1 then counts nothing for it.
      if (this.roomName != null) {
        localCodedWriter.writeString(1, this.roomName);
      }
      if (this.announcement != null) {
        localCodedWriter.writeString(2, this.announcement);
      }
      return 0;
    case 1: 
      // With only announcement set, the result is computeStringSize(2, announcement); with both
      // fields null it is 0.
      paramInt = 0;
      if (this.roomName != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.roomName);
      }
      int i = paramInt;
      if (this.announcement != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.announcement);
      }
      return i;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Reads until the field number is zero or less, skipping fields the handler does not take.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    case 3:
      break;
    }
    CodedReader localCodedReader = (CodedReader)args[0];
    ModOpenIMChatRoomAnnouncementReq localModOpenIMChatRoomAnnouncementReq = (ModOpenIMChatRoomAnnouncementReq)args[1];
    paramInt = ((Integer)args[2]).intValue();
    // A repeated field number overwrites the string read earlier, so the last occurrence wins.
    switch (paramInt)
    {
    default: 
      return -1;
    case 1: 
      localModOpenIMChatRoomAnnouncementReq.roomName = localCodedReader.readString(paramInt);
      return 0;
    case 2: 
      localModOpenIMChatRoomAnnouncementReq.announcement = localCodedReader.readString(paramInt);
      return 0;
    }
  }
}
