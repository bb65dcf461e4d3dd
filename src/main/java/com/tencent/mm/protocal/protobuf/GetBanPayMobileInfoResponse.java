/*
 * Represents a reply whose nested BaseResponse is required, followed by an int error code, an
 * optional message, a list of BalanceMobileInfo messages and an optional CreInfo message. op
 * converts it to and from a tagged binary form: operation 0 writes fields 1 to 5 in order,
 * operation 1 sums their sizes, operation 2 parses a byte array and operation 3 stores one field.
 * The required field is enforced when writing and after parsing, but not when computing the size.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetBanPayMobileInfoResponse
  extends ResponseProtoBuf
{
  /**
   * The list starts out empty rather than null, so writing, sizing and appending never meet a null
   * list.
   */
  public LinkedList<BalanceMobileInfo> array = new LinkedList();
  public CreInfo cre_info;
  public int ErrCode;
  public String ErrMsg;
  
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int j;
    int k;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Writing refuses to start without BaseResponse: UninitializedMessageException is thrown
      // before any byte is written.
      if (BaseResponse != null)
      {
        writer.writeMessageHeader(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      else
      {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      writer.writeInt(2, ErrCode);
      if (ErrMsg != null) {
        writer.writeString(3, ErrMsg);
      }
      // The list is written with the same field number and type code (4, 8) that operation 1
      // passes to computeListSize; the two calls must stay in step or the reported size will not
      // match the bytes.
      writer.writeList(4, 8, array);
      if (cre_info != null)
      {
        writer.writeMessageHeader(5, cre_info.computeSize());
        cre_info.writeFields(writer);
      }
      return 0;
    }
    if (operation == 1)
    {
      // There is no required-field check here, so a missing BaseResponse simply adds nothing to
      // the total.
      j = 0;
      if (BaseResponse != null) {
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
      }
      k = j + ProtoSizeCalculator.computeIntSize(2, ErrCode);
      j = k;
      if (ErrMsg != null) {
        j = k + ProtoSizeCalculator.computeStringSize(3, ErrMsg);
      }
      k = j + ProtoSizeCalculator.computeListSize(4, 8, array);
      j = k;
      if (cre_info != null) {
        j = k + ProtoSizeCalculator.computeMessageSize(5, cre_info.computeSize());
      }
      return j;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // The list is cleared before parsing because operation 3 appends to it; without this,
      // parsing into a reused object would keep elements from the previous message.
      array.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      // The check runs only after every field is read, so a BaseResponse anywhere in the input
      // satisfies it, and input lacking field 1 is rejected even though the other fields were
      // already stored.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetBanPayMobileInfoResponse response = (GetBanPayMobileInfoResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        j = messages.size();
        k = 0;
        while (k < j)
        {
          byte[] data = (byte[])messages.get(k);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          while (more) {
            more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));
          }
          response.BaseResponse = baseResponse;
          k += 1;
        }
        return 0;
      }
      case 2: 
        response.ErrCode = reader.readInt(fieldNumber);
        return 0;
      case 3: 
        response.ErrMsg = reader.readString(fieldNumber);
        return 0;
      case 4: 
      {
        // Each occurrence of field 4 becomes a new BalanceMobileInfo appended to the list, so
        // repeated entries accumulate in input order.
        LinkedList messages = reader.readMessages(fieldNumber);
        j = messages.size();
        k = 0;
        while (k < j)
        {
          byte[] data = (byte[])messages.get(k);
          BalanceMobileInfo mobileInfo = new BalanceMobileInfo();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          while (more) {
            more = mobileInfo.populateBuilderWithField(nestedReader, mobileInfo, getNextFieldNumber(nestedReader));
          }
          response.array.add(mobileInfo);
          k += 1;
        }
        return 0;
      }
      case 5: 
      {
        // Unlike field 4, field 5 holds a single message: each occurrence replaces cre_info, so
        // the last one is kept.
        LinkedList messages = reader.readMessages(fieldNumber);
        j = messages.size();
        k = 0;
        while (k < j)
        {
          byte[] data = (byte[])messages.get(k);
          CreInfo creInfo = new CreInfo();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          while (more) {
            more = creInfo.populateBuilderWithField(nestedReader, creInfo, getNextFieldNumber(nestedReader));
          }
          response.cre_info = creInfo;
          k += 1;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
