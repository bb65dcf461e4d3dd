/*
 * Encodes and decodes a message holding roomName as string field 1 and new_owner as embedded
 * OpenIMChatRoomMemberInReq field 2, both optional. Mode 0 writes the non-null fields in field
 * order, mode 1 sums their sizes, mode 2 parses a byte array into this instance, and mode 3
 * decodes one field into the instance in args[1]. The nested member is written through its own
 * computeSize and writeFields.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ModOpenIMChatRoomOwnerReq
  extends BaseProtoBuf
{
  public OpenIMChatRoomMemberInReq new_owner;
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
      if (this.roomName != null) {
        localCodedWriter.writeString(1, this.roomName);
      }
      if (this.new_owner != null)
      {
        // The nested length comes from new_owner.computeSize, so that object must not change
        // between this call and writeFields.
        localCodedWriter.writeEmbeddedHeader(2, this.new_owner.computeSize());
        this.new_owner.writeFields(localCodedWriter);
      }
      return 0;
    case 1: 
      // For example, with roomName null and new_owner set, the total is only the embedded size of
      // field 2, that is the header plus new_owner.computeSize().
      paramInt = 0;
      if (this.roomName != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.roomName);
      }
      int i = paramInt;
      if (this.new_owner != null) {
        i = paramInt + ProtoSizeCalculator.computeEmbeddedSize(2, this.new_owner.computeSize());
      }
      return i;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Stops when the field number is zero or less; fields the handler rejects are skipped.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    case 3:
      break;
    }
    Object localObject1 = (CodedReader)args[0];
    ModOpenIMChatRoomOwnerReq localModOpenIMChatRoomOwnerReq = (ModOpenIMChatRoomOwnerReq)args[1];
    paramInt = ((Integer)args[2]).intValue();
    switch (paramInt)
    {
    default: 
      return -1;
    case 1: 
      localModOpenIMChatRoomOwnerReq.roomName = ((CodedReader)localObject1).readString(paramInt);
      return 0;
    case 2: 
      // Field 2 arrives as raw byte arrays; each becomes a fresh OpenIMChatRoomMemberInReq, and
      // the last one is the one kept in new_owner.
      Object localObject2 = ((CodedReader)localObject1).readRepeatedBytes(paramInt);
      int j = ((LinkedList)localObject2).size();
      int i = 0;
      while (i < j)
      {
        localObject1 = (byte[])((LinkedList)localObject2).get(i);
        OpenIMChatRoomMemberInReq localOpenIMChatRoomMemberInReq = new OpenIMChatRoomMemberInReq();
        CodedReader localCodedReader = new CodedReader((byte[])localObject1, unknownTagHandler);
        boolean hasMore = true;
        // Hands the nested message each next field number until populateBuilderWithField returns
        // false.
        while (hasMore) {
          hasMore = localOpenIMChatRoomMemberInReq.populateBuilderWithField(localCodedReader, localOpenIMChatRoomMemberInReq, getNextFieldNumber(localCodedReader));
        }
        localModOpenIMChatRoomOwnerReq.new_owner = localOpenIMChatRoomMemberInReq;
        i += 1;
      }
      return 0;
    }
  }
}
