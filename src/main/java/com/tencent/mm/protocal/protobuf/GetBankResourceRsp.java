/*
 * Represents a reply with a required nested BaseResponse, a list of strings, an int return code
 * and two optional strings, encoded and decoded through op by operation code. Writing and sizing
 * follow field order 1 to 5 with matching null checks. Parsing clears the list, reads every field
 * and then insists that BaseResponse was present.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetBankResourceRsp
  extends ResponseProtoBuf
{
  public LinkedList<String> bankresourcelist = new LinkedList();
  public String bank_detail_url;
  public int retcode;
  public String retmsg;
  
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int i = 0;
    int j;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Without BaseResponse the write is aborted with UninitializedMessageException before
      // anything reaches the writer.
      if (BaseResponse != null)
      {
        writer.writeMessageHeader(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      else
      {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      // The list and retcode are written unconditionally, retcode even when it is zero.
      writer.writeList(2, 1, bankresourcelist);
      writer.writeInt(3, retcode);
      if (retmsg != null) {
        writer.writeString(4, retmsg);
      }
      if (bank_detail_url != null) {
        writer.writeString(5, bank_detail_url);
      }
      return 0;
    }
    if (operation == 1)
    {
      // The size is computed without the required-field check; the running total alternates
      // between i and j, and each optional string adds to it only when non-null.
      if (BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
      }
      j = i + ProtoSizeCalculator.computeListSize(2, 1, bankresourcelist);
      i = j + ProtoSizeCalculator.computeIntSize(3, retcode);
      j = i;
      if (retmsg != null) {
        j = i + ProtoSizeCalculator.computeStringSize(4, retmsg);
      }
      i = j;
      if (bank_detail_url != null) {
        i = j + ProtoSizeCalculator.computeStringSize(5, bank_detail_url);
      }
      return i;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // The list must be emptied before parsing because case 2 of operation 3 appends rather than
      // replaces.
      bankresourcelist.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
      // A message lacking field 1 fails here, after all its other fields have already been stored
      // on this object.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetBankResourceRsp rsp = (GetBankResourceRsp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Each occurrence of field 1 is decoded into a fresh BaseResponse and assigned in turn, so
        // the last one wins.
        LinkedList messages = reader.readMessages(fieldNumber);
        i = messages.size();
        j = 0;
        while (j < i)
        {
          byte[] data = (byte[])messages.get(j);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          boolean more = true;
          while (more) {
            more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));
          }
          rsp.BaseResponse = baseResponse;
          j += 1;
        }
        return 0;
      case 2: 
        // One string is appended per occurrence of field 2, keeping input order.
        rsp.bankresourcelist.add(reader.readString(fieldNumber));
        return 0;
      case 3: 
        rsp.retcode = reader.readInt(fieldNumber);
        return 0;
      case 4: 
        rsp.retmsg = reader.readString(fieldNumber);
        return 0;
      case 5: 
        rsp.bank_detail_url = reader.readString(fieldNumber);
        return 0;
      }
    }
    // -1 signals an unrecognised operation code.
    return -1;
  }
}
