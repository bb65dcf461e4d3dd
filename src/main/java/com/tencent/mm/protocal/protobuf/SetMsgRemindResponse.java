/*
 * Encodes and decodes a response with a required inherited BaseResponse at field 1 and an optional
 * RemindId string at field 2. A single op method switches on its first argument: 0 writes the
 * fields to a CodedWriter, 1 returns their encoded size, 2 parses a whole byte array into this
 * object, and 3 stores one field given its number. Op 2 passes each field number to
 * populateBuilderWithField, which is served by the op 3 branch, and then fails unless BaseResponse
 * turned up.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetMsgRemindResponse
  extends ResponseProtoBuf
{
  /**
   * Optional; when null it is left out of both the written bytes and the computed size.
   */
  public String RemindId;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Writing without BaseResponse is refused, so any serialized form of this message carries
      // field 1.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The nested message's size goes out as a length prefix ahead of its fields, so
        // computeSize must match exactly what writeFields then emits.
        localCodedWriter.writeMessage(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.RemindId != null) {
        localCodedWriter.writeString(2, this.RemindId);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Sizing has no required check: with both fields null the result is simply 0.
      int i = 0;
      if (this.BaseResponse != null) {
        i = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      paramInt = i;
      if (this.RemindId != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.RemindId);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader))
      {
        boolean hasMore = super.populateBuilderWithField(localCodedReader, this, paramInt);
        // A false result means op 3 did not consume this field number, so skipField steps over its
        // bytes to keep the reader aligned on the next tag.
        if (!hasMore) {
          localCodedReader.skipField();
        }
      }
      // The required check runs only after the whole buffer is read, because field 1 may appear
      // anywhere in it.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      SetMsgRemindResponse localSetMsgRemindResponse = (SetMsgRemindResponse)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        // Embedded messages arrive as a list of raw byte arrays; each one is parsed into a fresh
        // BaseResponse and assigned, so if field 1 repeats the last one wins.
        LinkedList localLinkedList = localCodedReader.readBytesList(paramInt);
        int j = localLinkedList.size();
        int i = 0;
        while (i < j)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          // Feeds field numbers one at a time into the new BaseResponse until
          // populateBuilderWithField returns false.
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localMessageReader, localBaseResponse, getNextFieldNumber(localMessageReader))) {}
          localSetMsgRemindResponse.BaseResponse = localBaseResponse;
          i += 1;
        }
        return 0;
      case 2: 
        localSetMsgRemindResponse.RemindId = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
