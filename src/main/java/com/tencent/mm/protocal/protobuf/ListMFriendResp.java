/*
 * Encodes and decodes a response with a required BaseResponse, an optional Ticket string, and two
 * int32 counts, each paired with a list of ListMFriendMobileInfo entries. All work runs through
 * op. Code 0 writes fields 1 to 6 in ascending order, and code 1 computes the byte size of that
 * same output. Code 2 clears both lists and decodes a byte array field by field, and code 3
 * decodes one field into a target object. Writing and parsing both throw
 * UninitializedMessageException when BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ListMFriendResp extends ResponseProtoBuf
{
  /**
   * Written as field 5 exactly as stored; nothing in this class sets it from the size of
   * EMailInfo.
   */
  public int EMailCount;
  /**
   * Starts out empty, so writing and sizing can walk the list without a null check; parsing clears
   * it and then appends one entry per field-6 occurrence.
   */
  public LinkedList<ListMFriendMobileInfo> EMailInfo = new LinkedList<>();
  public int MobileCount;
  public LinkedList<ListMFriendMobileInfo> MobileInfo = new LinkedList<>();
  /**
   * Optional field 2; when null it is left out of both the output and the size.
   */
  public String Ticket;
  
  /* opCode: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads a single field */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // BaseResponse is required, so writing fails here before any byte reaches the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // Writes the tag and length prefix of field 1 first, then the nested fields, so the length
        // has to come from computeSize of the same object that writes them.
        writer.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.Ticket != null) {
        writer.writeString(2, this.Ticket);
      }
      writer.writeInt32(3, this.MobileCount);
      writer.writeRepeatedMessage(4, 8, this.MobileInfo);
      writer.writeInt32(5, this.EMailCount);
      writer.writeRepeatedMessage(6, 8, this.EMailInfo);
      return 0;
    }
    if (opCode == 1)
    {
      // Counts exactly the fields code 0 writes, under the same null checks, so the size and the
      // written bytes stay in step.
      int size = 0;
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      if (this.Ticket != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.Ticket);
      }
      int mobileCountSize = ProtoSizeCalculator.computeInt32Size(3, this.MobileCount);
      int mobileInfoSize = ProtoSizeCalculator.computeRepeatedMessageSize(4, 8, this.MobileInfo);
      int emailCountSize = ProtoSizeCalculator.computeInt32Size(5, this.EMailCount);
      int emailInfoSize = ProtoSizeCalculator.computeRepeatedMessageSize(6, 8, this.EMailInfo);
      return size + mobileCountSize + mobileInfoSize + emailCountSize + emailInfoSize;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first makes the lists hold only the entries found in this data, not ones left
      // from an earlier parse or set by the caller.
      this.MobileInfo.clear();
      this.EMailInfo.clear();
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // A field number that populateBuilderWithField does not handle is skipped, so the loop can
        // continue to the next field.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader);
      }
      // Checked only after the whole buffer is read, since field 1 may appear at any point in the
      // data.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ListMFriendResp resp = (ListMFriendResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        // Each occurrence of field 1 is decoded into a fresh BaseResponse and assigned, so when
        // the field appears more than once the last one is kept.
        Iterator<?> items = reader.readRepeatedBytes(fieldNumber).iterator();
        while (items.hasNext())
        {
          byte[] bytes = (byte[])items.next();
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          // read fields until none is left
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          resp.BaseResponse = baseResponse;
        }
        return 0;
      }
      case 2: 
        resp.Ticket = reader.readString(fieldNumber);
        return 0;
      case 3: 
        resp.MobileCount = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
      {
        // Each occurrence of field 4 becomes one new ListMFriendMobileInfo, appended in arrival
        // order; for example, two field-4 entries give MobileInfo a size of 2 whatever MobileCount
        // holds.
        Iterator<?> items = reader.readRepeatedBytes(fieldNumber).iterator();
        while (items.hasNext())
        {
          byte[] bytes = (byte[])items.next();
          ListMFriendMobileInfo info = new ListMFriendMobileInfo();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          resp.MobileInfo.add(info);
        }
        return 0;
      }
      case 5: 
        resp.EMailCount = reader.readInt32(fieldNumber);
        return 0;
      case 6: 
      {
        // Works like field 4, but the decoded entries are appended to EMailInfo.
        Iterator<?> items = reader.readRepeatedBytes(fieldNumber).iterator();
        while (items.hasNext())
        {
          byte[] bytes = (byte[])items.next();
          ListMFriendMobileInfo info = new ListMFriendMobileInfo();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = info.populateBuilderWithField(fieldReader, info, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          resp.EMailInfo.add(info);
        }
        return 0;
      }
      default: 
        // -1 reports a field number outside 1 to 6 as not handled here.
        return -1;
      }
    }
    return -1;
  }
}
