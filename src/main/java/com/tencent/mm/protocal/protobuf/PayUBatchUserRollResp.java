/*
 * Encodes and decodes a response holding a required nested BaseResponse, two int counters and a
 * repeated list of PayUSimpleUserRoll messages at field 4. Writing throws before emitting anything
 * when BaseResponse is null, and parsing throws after the tag loop when field 1 never arrived. The
 * list is the only member that accumulates: parsing clears it first, then each field-4 element is
 * appended. Size computation mirrors the writer's field set, including the list through
 * computeListSize called with the same arguments as writeList.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PayUBatchUserRollResp
  extends ResponseProtoBuf
{
  public int RecNum;
  public int TotalNum;
  /**
   * Starts as an empty list, which the writer, the sizer and mode 3 all use without a null check.
   */
  public LinkedList<PayUSimpleUserRoll> UserRollList = new LinkedList<>();
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // TotalNum goes out as field 2 before RecNum as field 3, the reverse of their declaration
      // order; the size mode adds them in the same order.
      writer.writeInt(2, this.TotalNum);
      writer.writeInt(3, this.RecNum);
      // The 4 is the field number. The second argument is passed unchanged to computeListSize in
      // the size mode and must stay the same in both places.
      writer.writeList(4, 8, this.UserRollList);
      return 0;
    }
    int j;
    if (paramInt == 1)
    {
      j = 0;
      paramInt = j;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // Worked trace: with BaseResponse set and an empty list, the total is computeMessageSize(1,
      // ...) plus the two int sizes plus whatever computeListSize returns for the empty list.
      j = paramInt + ProtoSizeCalculator.computeIntSize(2, this.TotalNum);
      paramInt = ProtoSizeCalculator.computeIntSize(3, this.RecNum);
      j += paramInt;
      paramInt = ProtoSizeCalculator.computeListSize(4, 8, this.UserRollList);
      return j + paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      // Without this clear, parsing into a reused object would append the new entries after those
      // left from an earlier parse.
      this.UserRollList.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      paramInt = getNextFieldNumber(reader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(reader);
      }
      // Checked only after every tag is read, so field 1 may appear anywhere in the data.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayUBatchUserRollResp resp = (PayUBatchUserRollResp)args[1];
      j = ((Integer)args[2]).intValue();
      switch (j)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList list = reader.readMessages(j);
        int size = list.size();
        paramInt = 0;
        while (paramInt < size)
        {
          byte[] arrayOfByte = (byte[])list.get(paramInt);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = localBaseResponse.populateBuilderWithField(localCodedReader, localBaseResponse, getNextFieldNumber(localCodedReader));
          }
          resp.BaseResponse = localBaseResponse;
          paramInt += 1;
        }
        break;
      }
      case 2: 
        resp.TotalNum = reader.readInt(j);
        break;
      case 3: 
        resp.RecNum = reader.readInt(j);
        break;
      case 4: 
      {
        // Unlike field 1, decoded elements are appended rather than assigned. If readMessages
        // returns two arrays, two rolls are added to the list.
        LinkedList list = reader.readMessages(j);
        int size = list.size();
        paramInt = 0;
        while (paramInt < size)
        {
          byte[] arrayOfByte = (byte[])list.get(paramInt);
          PayUSimpleUserRoll localObject = new PayUSimpleUserRoll();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, unknownTagHandler);
          // Fills one element until populateBuilderWithField returns false.
          for (boolean hasMore = true; hasMore; hasMore = localObject.populateBuilderWithField(localCodedReader, localObject, getNextFieldNumber(localCodedReader))) {}
          resp.UserRollList.add(localObject);
          paramInt += 1;
        }
        break;
      }
      }
      return 0;
    }
    return -1;
  }
}
