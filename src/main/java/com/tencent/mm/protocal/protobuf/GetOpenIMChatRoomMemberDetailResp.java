/*
 * Serializes and parses a response that holds the inherited BaseResponse as field 1, an int32
 * server member version as field 2 and an OpenIMChatRoomMemberData as field 3. Writing and sizing
 * go through the fields in ascending order with the same null checks, and the version is always
 * included. Parsing loops over field numbers and passes each to populateBuilderWithField; the
 * per-field branch rebuilds each nested message from its raw byte payloads.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMChatRoomMemberDetailResp
  extends ResponseProtoBuf
{
  /**
   * Field 3 is a nested message; when it is null it is left out of both the output and the size.
   */
  public OpenIMChatRoomMemberData member_data;
  /**
   * Field 2 is written unconditionally, so a value of zero still appears on the wire.
   */
  public int svr_member_version;
  
  // 0: write fields, 1: compute size, 2: parse bytes into this, 3: read a single field into the target
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int k = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      // The version is written between the two optional messages, so the fields go out in
      // ascending number order.
      localCodedWriter.writeInt32(2, this.svr_member_version);
      if (this.member_data != null)
      {
        localCodedWriter.writeMessageHeader(3, this.member_data.computeSize());
        this.member_data.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // With both messages null the result is just the int32 size of field 2; each non-null
      // message adds its tagged size.
      paramInt = k;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      paramInt += ProtoSizeCalculator.computeInt32Size(2, this.svr_member_version);
      k = paramInt;
      if (this.member_data != null) {
        k = paramInt + ProtoSizeCalculator.computeMessageSize(3, this.member_data.computeSize());
      }
      return k;
    }
    if (paramInt == 2)
    {
      byte[] arrayOfByte = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
      // A field number of zero or less ends the parse; any field the per-field branch rejects is
      // skipped.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetOpenIMChatRoomMemberDetailResp localGetOpenIMChatRoomMemberDetailResp = (GetOpenIMChatRoomMemberDetailResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each raw payload becomes a new BaseResponse; when there is more than one, the last
        // assignment wins.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int j = localLinkedList.size();
        int i = 0;
        while (i < j)
        {
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(i), this.unknownTagHandler);
          // The loop feeds the nested message one field after another until
          // populateBuilderWithField returns false.
          for (int m = getNextFieldNumber(localCodedReader1); localBaseResponse.populateBuilderWithField(localCodedReader1, localBaseResponse, m); m = getNextFieldNumber(localCodedReader1)) {}
          localGetOpenIMChatRoomMemberDetailResp.BaseResponse = localBaseResponse;
          i += 1;
        }
        return 0;
      }
      case 2: 
        localGetOpenIMChatRoomMemberDetailResp.svr_member_version = localCodedReader.readInt32(paramInt);
        return 0;
      case 3: 
      {
        // Field 3 is rebuilt the same way as field 1: each new member data object is assigned in
        // turn, so only the last one remains.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          OpenIMChatRoomMemberData localOpenIMChatRoomMemberData = new OpenIMChatRoomMemberData();
          CodedReader localCodedReader2 = new CodedReader((byte[])localLinkedList.get(i), this.unknownTagHandler);
          for (int m = getNextFieldNumber(localCodedReader2); localOpenIMChatRoomMemberData.populateBuilderWithField(localCodedReader2, localOpenIMChatRoomMemberData, m); m = getNextFieldNumber(localCodedReader2)) {}
          localGetOpenIMChatRoomMemberDetailResp.member_data = localOpenIMChatRoomMemberData;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
