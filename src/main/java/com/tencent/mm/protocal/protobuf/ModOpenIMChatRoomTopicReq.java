/*
 * Encodes and decodes a message with two optional strings, roomName as field 1 and topic as field
 * 2. Mode 0 writes the non-null strings, mode 1 returns their summed size, mode 2 parses a byte
 * array into this instance, and mode 3 decodes one numbered field into the instance in args[1].
 * Unknown modes and field numbers return -1.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ModOpenIMChatRoomTopicReq
  extends BaseProtoBuf
{
  public String roomName;
  public String topic;
  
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
      // Null fields are left out, so a message with both fields null encodes to no bytes.
      if (this.roomName != null) {
        localCodedWriter.writeString(1, this.roomName);
      }
      if (this.topic != null) {
        localCodedWriter.writeString(2, this.topic);
      }
      return 0;
    case 1: 
      // With only roomName set, the result is computeStringSize(1, roomName); the same null checks
      // keep it in line with mode 0.
      paramInt = 0;
      if (this.roomName != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.roomName);
      }
      int i = paramInt;
      if (this.topic != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.topic);
      }
      return i;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Reads until the field number is zero or less; fields the handler rejects are skipped.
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
    ModOpenIMChatRoomTopicReq localModOpenIMChatRoomTopicReq = (ModOpenIMChatRoomTopicReq)args[1];
    paramInt = ((Integer)args[2]).intValue();
    // A field number that appears twice overwrites the earlier value, so the last one wins.
    switch (paramInt)
    {
    default: 
      return -1;
    case 1: 
      localModOpenIMChatRoomTopicReq.roomName = localCodedReader.readString(paramInt);
      return 0;
    case 2: 
      localModOpenIMChatRoomTopicReq.topic = localCodedReader.readString(paramInt);
      return 0;
    }
  }
}
