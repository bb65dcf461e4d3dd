/*
 * Serializes a request with five fields: optional BaseRequest (1), Password (2) and Ticket (3)
 * strings, an optional embedded SKBuiltinBuffer_t AutoAuthKey (4), and an int TicketType (5). One
 * op method does all the work, selected by its first argument: 0 writes the fields in number
 * order, 1 sums their encoded sizes in the same order, 2 parses a byte array by feeding each field
 * number to populateBuilderWithField, and 3 decodes one numbered field into the target object. No
 * field is required, so a parsed request may lack any of them.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetPwdRequest
  extends RequestProtoBuf
{
  /**
   * Embedded message, written with a length prefix and parsed from its own byte array.
   */
  public SKBuiltinBuffer_t AutoAuthKey;
  public String Password;
  public String Ticket;
  /**
   * Primitive, so it is always written, even at 0.
   */
  public int TicketType;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessage(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.Password != null) {
        localCodedWriter.writeString(2, this.Password);
      }
      if (this.Ticket != null) {
        localCodedWriter.writeString(3, this.Ticket);
      }
      if (this.AutoAuthKey != null)
      {
        // AutoAuthKey's computeSize is written as the length prefix before its fields and must
        // agree with what writeFields emits.
        localCodedWriter.writeMessage(4, this.AutoAuthKey.computeSize());
        this.AutoAuthKey.writeFields(localCodedWriter);
      }
      // Written unconditionally as the last field; op 1 likewise always adds its size at the end.
      localCodedWriter.writeInt32(5, this.TicketType);
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0;
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // i and paramInt take turns as the running total; each step adds a field's size only when
      // that field is non-null, mirroring the checks in op 0.
      paramInt = i;
      if (this.Password != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.Password);
      }
      i = paramInt;
      if (this.Ticket != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(3, this.Ticket);
      }
      paramInt = i;
      if (this.AutoAuthKey != null) {
        paramInt = i + ProtoSizeCalculator.computeMessageSize(4, this.AutoAuthKey.computeSize());
      }
      // Example: only Password set gives computeStringSize(2, Password) plus computeInt32Size(5,
      // TicketType).
      return paramInt + ProtoSizeCalculator.computeInt32Size(5, this.TicketType);
    }
    if (paramInt == 2)
    {
      byte[] arrayOfByte = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader))
      {
        boolean hasMore = super.populateBuilderWithField(localCodedReader, this, paramInt);
        if (!hasMore) {
          // Unhandled field numbers are stepped over so the reader stays on tag boundaries.
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      SetPwdRequest localSetPwdRequest = (SetPwdRequest)args[1];
      paramInt = ((Integer)args[2]).intValue();
      // Locals declared ahead of the switch are shared by cases 1 and 4, which run the same
      // embedded-message loop.
      LinkedList localLinkedList;
      byte[] arrayOfByte;
      CodedReader localMessageReader;
      boolean hasMore;
      int i;
      int j;
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        // Each listed byte array is one encoded BaseRequest; parsing each in turn leaves the last
        // one assigned.
        localLinkedList = localCodedReader.readBytesList(paramInt);
        j = localLinkedList.size();
        i = 0;
        while (i < j)
        {
          arrayOfByte = (byte[])localLinkedList.get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          localMessageReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
          // Feeds field numbers into the new BaseRequest until populateBuilderWithField returns
          // false.
          for (hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localMessageReader, localBaseRequest, getNextFieldNumber(localMessageReader))) {}
          localSetPwdRequest.BaseRequest = localBaseRequest;
          i += 1;
        }
        return 0;
      case 2: 
        localSetPwdRequest.Password = localCodedReader.readString(paramInt);
        return 0;
      case 3: 
        localSetPwdRequest.Ticket = localCodedReader.readString(paramInt);
        return 0;
      case 4: 
        // Same scheme as case 1 but building SKBuiltinBuffer_t; if field 4 occurs more than once
        // the final entry is kept.
        localLinkedList = localCodedReader.readBytesList(paramInt);
        j = localLinkedList.size();
        i = 0;
        while (i < j)
        {
          arrayOfByte = (byte[])localLinkedList.get(i);
          SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
          localMessageReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
          for (hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField(localMessageReader, localSKBuiltinBuffer_t, getNextFieldNumber(localMessageReader))) {}
          localSetPwdRequest.AutoAuthKey = localSKBuiltinBuffer_t;
          i += 1;
        }
        return 0;
      case 5: 
        // A repeated field 5 overwrites the earlier value.
        localSetPwdRequest.TicketType = localCodedReader.readInt32(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
