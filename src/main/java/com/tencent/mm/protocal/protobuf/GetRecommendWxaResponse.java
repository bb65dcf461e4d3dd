/*
 * Converts a response holding a required BaseResponse, a count, a list of RecommendWxa messages
 * and a session id to and from the binary form through op. Case 0 writes them, case 1 adds up
 * their sizes in the same order, case 2 parses bytes and case 3 stores a single field into a
 * target. Parsing rebuilds recommend_list from scratch, appending one decoded element for each
 * embedded message.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetRecommendWxaResponse extends ResponseProtoBuf
{
  public int remain_count;
  /**
   * Never null: the parse case clears and appends to it, and the write and size cases pass it
   * directly.
   */
  public LinkedList<RecommendWxa> recommend_list = new LinkedList();
  public long session_id;

  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int result = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Writing fails before any output if BaseResponse is missing.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInt(2, this.remain_count);
      // The list goes out as field 3, and the size branch passes the same 3 and 8 to
      // computeListSize so the two paths agree.
      writer.writeList(3, 8, this.recommend_list);
      writer.writeLong(4, this.session_id);
    }
    else if (opCode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null)
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      result = size + ProtoSizeCalculator.computeIntSize(2, this.remain_count) + ProtoSizeCalculator.computeListSize(3, 8, this.recommend_list) + ProtoSizeCalculator.computeLongSize(4, this.session_id);
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Cleared so that a second parse into this object does not keep the elements of the first.
      this.recommend_list.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber))
          reader.skipUnknownField();
      }
      // The required check runs after all fields are read, because field 1 may come at any
      // position.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
    }
    else if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetRecommendWxaResponse target = (GetRecommendWxaResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default:
        result = -1;
        break;
      case 1:
      {
        // Only the last BaseResponse entry is kept, because each pass overwrites
        // target.BaseResponse.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader)));
          target.BaseResponse = baseResponse;
        }
        break;
      }
      case 2:
        target.remain_count = reader.readInt(fieldNumber);
        break;
      case 3:
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          // Each entry is decoded into its own RecommendWxa, so three entries give a list of three
          // in wire order; for field 1, by contrast, only one entry survives.
          RecommendWxa recommendWxa = new RecommendWxa();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = recommendWxa.populateBuilderWithField(nestedReader, recommendWxa, getNextFieldNumber(nestedReader)));
          target.recommend_list.add(recommendWxa);
        }
        break;
      }
      case 4:
        target.session_id = reader.readLong(fieldNumber);
        break;
      }
    }
    else
    {
      result = -1;
    }

    return result;
  }
}
