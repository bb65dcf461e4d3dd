/*
 * Holds a response with a required BaseResponse, a string identify_id and a boolean can_retry, and
 * converts it to and from bytes through op. Operation 0 writes, 1 sizes, 2 parses a byte array
 * into this object, and 3 assigns one decoded field to args[1]. Writing and parsing throw
 * UninitializedMessageException without BaseResponse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class FaceIdentifyResp extends ResponseProtoBuf
{
  /**
   * Starts as true, so bytes that lack field 3 leave can_retry true after parsing.
   */
  public boolean can_retry = true;
  public String identify_id;

  // operation: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The required field is checked first, so nothing is written when it fails.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.identify_id != null)
        writer.writeString(2, this.identify_id);
      // can_retry is always written, whether true or false.
      writer.writeBoolean(3, this.can_retry);
      return 0;
    }
    if (operation == 1)
    {
      int j = 0;
      if (this.BaseResponse != null)
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      if (this.identify_id != null)
        j += ProtoSizeCalculator.computeStringSize(2, this.identify_id);
      // Example: with BaseResponse unset and identify_id null, the result is only the boolean
      // entry for field 3.
      return j + ProtoSizeCalculator.computeBooleanSize(3, this.can_retry);
    }
    if (operation == 2)
    {
      byte[] bytes = (byte[])args[0];
      CodedReader reader = new CodedReader(bytes, unknownTagHandler);
      for (int nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, nextFieldNumber))
          reader.skipField();
      }
      // Runs after every field is read, so a buffer without field 1 is rejected after identify_id
      // and can_retry have already been stored.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FaceIdentifyResp resp = (FaceIdentifyResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        LinkedList list = reader.readMessages(fieldNumber);
        int size = list.size();
        for (int index = 0; index < size; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(bytes, unknownTagHandler);
          // Loops until populateBuilderWithField returns false; when field 1 repeats, the last
          // BaseResponse parsed is assigned.
          for (boolean hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader)));
          resp.BaseResponse = baseResponse;
        }
        return 0;
      case 2:
        resp.identify_id = reader.readString(fieldNumber);
        return 0;
      case 3:
        resp.can_retry = reader.readBoolean(fieldNumber);
        return 0;
      default:
        // Other field numbers return -1.
        return -1;
      }
    }
    return -1;
  }
}
