/*
 * Combines one optional BizChat message with a list of BizChatMember messages, as fields 1 and 2,
 * and op encodes, sizes or decodes the pair according to opCode. The chat is written as a length
 * header followed by its own fields, and the member list goes through writeList. Parsing clears
 * the member list first and then sends each field number through populateBuilderWithField. opCode
 * 3 rebuilds nested messages from their raw bytes, keeping the last chat and appending every
 * member.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FullBizChat
  extends BaseProtoBuf
{
  public BizChat chat;
  /**
   * Starts empty rather than null, so encoding and sizing can pass it without a null check.
   */
  public LinkedList<BizChatMember> member = new LinkedList();
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.chat != null)
      {
        writer.writeMessageHeader(1, this.chat.computeSize());
        this.chat.writeFields(writer);
      }
      // writeList here and computeListSize in opCode 1 take the same field number and element-type
      // argument; changing one without the other would break the agreement between size and
      // output.
      writer.writeList(2, 8, this.member);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.chat != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.chat.computeSize());
      }
      return size + ProtoSizeCalculator.computeListSize(2, 8, this.member);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Case 2 appends, so clearing first keeps members from an earlier parse of this object out
      // of the result; chat is not reset and keeps its old value unless field 1 appears.
      this.member.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FullBizChat fullBizChat = (FullBizChat)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BizChat bizChat = new BizChat();
          CodedReader elementReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = bizChat.populateBuilderWithField(elementReader, bizChat, BaseProtoBuf.getNextFieldNumber(elementReader))) {}
          // Assigned inside the loop, so if field 1 occurs more than once the last occurrence
          // wins.
          fullBizChat.chat = bizChat;
        }
        return 0;
      }
      case 2: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BizChatMember chatMember = new BizChatMember();
          CodedReader elementReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = chatMember.populateBuilderWithField(elementReader, chatMember, BaseProtoBuf.getNextFieldNumber(elementReader))) {}
          // Unlike chat, each decoded member is appended, so every occurrence of field 2 adds one
          // entry in wire order.
          fullBizChat.member.add(chatMember);
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
