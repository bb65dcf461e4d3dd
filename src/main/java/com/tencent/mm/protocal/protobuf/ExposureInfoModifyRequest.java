/*
 * Serializes and parses a request with BaseRequest (1) and a single string,
 * exposure_info_modify_params (2), through a mode-dispatched op method. Both fields are optional:
 * each is written and counted only when non-null, so a fresh request writes nothing and its size
 * is 0. Parsing walks the incoming field numbers and hands each to the inherited
 * populateBuilderWithField, skipping those it rejects.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ExposureInfoModifyRequest
  extends RequestProtoBuf
{
  /**
   * Field 2; carried as a single string and left out of the output when null.
   */
  public String exposure_info_modify_params;
  
  // 0 writes the fields, 1 computes the serialized size, 2 parses from bytes, 3 reads a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.exposure_info_modify_params != null) {
        localCodedWriter.writeString(2, this.exposure_info_modify_params);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Example: with only the string set the total is just computeStringSize for field 2; with
      // neither field set it stays 0.
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      int i = paramInt;
      if (this.exposure_info_modify_params != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.exposure_info_modify_params);
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // Stops when getNextFieldNumber gives 0 or less; fields that are not accepted are skipped.
      for (paramInt = RequestProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = RequestProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      ExposureInfoModifyRequest localExposureInfoModifyRequest = (ExposureInfoModifyRequest)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
        // Every embedded BaseRequest payload is decoded into its own object, but the assignment
        // keeps only the last one.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int i = localLinkedList.size();
        paramInt = 0;
        while (paramInt < i)
        {
          byte[] itemData = (byte[])localLinkedList.get(paramInt);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(itemReader, localBaseRequest, RequestProtoBuf.getNextFieldNumber(itemReader))) {}
          localExposureInfoModifyRequest.BaseRequest = localBaseRequest;
          paramInt += 1;
        }
        return 0;
      case 2: 
        localExposureInfoModifyRequest.exposure_info_modify_params = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
