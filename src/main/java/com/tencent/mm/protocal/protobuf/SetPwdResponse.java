/*
 * Encodes a response with a required inherited BaseResponse at field 1 and an optional embedded
 * SKBuiltinBuffer_t AutoAuthKey at field 2. The op method dispatches on its first argument: 0
 * writes, 1 sizes, 2 parses a byte array, 3 reads one field into the given object. Writing and
 * full parsing both insist that BaseResponse is present, throwing UninitializedMessageException
 * otherwise; AutoAuthKey may be absent either way.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetPwdResponse
  extends ResponseProtoBuf
{
  /**
   * Optional embedded message; null leaves field 2 out of output and size.
   */
  public SKBuiltinBuffer_t AutoAuthKey;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Writing without BaseResponse is refused, so every emitted message carries field 1.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessage(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.AutoAuthKey != null)
      {
        // Length prefix first, then the nested fields; the two must describe the same bytes.
        localCodedWriter.writeMessage(2, this.AutoAuthKey.computeSize());
        this.AutoAuthKey.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0;
      if (this.BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // Example: BaseResponse set and AutoAuthKey null gives only computeMessageSize(1,
      // BaseResponse.computeSize()), the same bytes op 0 writes.
      paramInt = i;
      if (this.AutoAuthKey != null) {
        paramInt = i + ProtoSizeCalculator.computeMessageSize(2, this.AutoAuthKey.computeSize());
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
        if (!hasMore) {
          // Skipping keeps the reader aligned when a field number is not handled by op 3.
          localCodedReader.skipField();
        }
      }
      // Runs after all fields are read, since field 1 may arrive anywhere in the buffer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      SetPwdResponse localSetPwdResponse = (SetPwdResponse)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        // Each byte array is one encoded BaseResponse, parsed into a fresh object; the last one
        // read stays assigned.
        LinkedList localLinkedList2 = localCodedReader.readBytesList(paramInt);
        int j = localLinkedList2.size();
        int i = 0;
        while (i < j)
        {
          byte[] itemData = (byte[])localLinkedList2.get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localMessageReader, localBaseResponse, getNextFieldNumber(localMessageReader))) {}
          localSetPwdResponse.BaseResponse = localBaseResponse;
          i += 1;
        }
        return 0;
      case 2: 
        // Separate list and counters from case 1; each entry becomes a new SKBuiltinBuffer_t, and
        // the last one parsed stays in AutoAuthKey.
        LinkedList localLinkedList1 = localCodedReader.readBytesList(paramInt);
        int k = localLinkedList1.size();
        int m = 0;
        while (m < k)
        {
          byte[] itemData = (byte[])localLinkedList1.get(m);
          SKBuiltinBuffer_t localSKBuiltinBuffer_t = new SKBuiltinBuffer_t();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          // Keeps feeding field numbers into the new SKBuiltinBuffer_t until
          // populateBuilderWithField returns false.
          for (boolean hasMore = true; hasMore; hasMore = localSKBuiltinBuffer_t.populateBuilderWithField(localMessageReader, localSKBuiltinBuffer_t, getNextFieldNumber(localMessageReader))) {}
          localSetPwdResponse.AutoAuthKey = localSKBuiltinBuffer_t;
          m += 1;
        }
        return 0;
      }
    }
    return -1;
  }
}
