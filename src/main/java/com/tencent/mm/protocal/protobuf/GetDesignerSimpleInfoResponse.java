/*
 * Serializes, sizes and parses a response with two required embedded messages: the inherited
 * BaseResponse as field 1 and a designer record as field 2. Both are checked before any bytes are
 * written and again after parsing ends, BaseResponse first, so the exception message names the
 * first one missing. Size computation skips null fields instead of throwing. Each embedded message
 * is written as a size header followed by its fields, and read back by parsing each raw embedded
 * payload into a fresh object.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetDesignerSimpleInfoResponse extends ResponseProtoBuf
{
  public PersonalDesigner Designer;

  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Stays 0 after a successful write or parse; set to -1 for an unknown field number in
    // operation 3 or an unhandled operation code.
    int i = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.Designer == null)
        throw new UninitializedMessageException("Not all required fields were included: Designer");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.Designer != null)
      {
        writer.writeMessageHeader(2, this.Designer.computeSize());
        this.Designer.writeFields(writer);
      }
    }
    else
    {
      int k;
      if (operation == 1)
      {
        int j = 0;
        // For example, with only BaseResponse set the result is just its message size; Designer
        // adds nothing while it is null.
        if (this.BaseResponse != null)
          j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
        k = j;
        if (this.Designer != null)
          k = j + ProtoSizeCalculator.computeMessageSize(2, this.Designer.computeSize());
        return k;
      }
      if (operation == 2)
      {
        byte[] data = (byte[])args[0];
        CodedReader reader = new CodedReader(data, this.unknownTagHandler);
        // Unrecognised fields are skipped rather than failing the parse; the required-field checks
        // run only after the loop has consumed everything.
        for (k = ResponseProtoBuf.getNextFieldNumber(reader); k > 0; k = ResponseProtoBuf.getNextFieldNumber(reader))
          if (!super.populateBuilderWithField(reader, this, k))
            reader.skipUnknownField();
        if (this.BaseResponse == null)
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        // Runs after the BaseResponse check, so when both fields are absent the exception names
        // BaseResponse.
        if (this.Designer == null)
          throw new UninitializedMessageException("Not all required fields were included: Designer");
      }
      else if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        GetDesignerSimpleInfoResponse response = (GetDesignerSimpleInfoResponse)args[1];
        int m = ((Integer)args[2]).intValue();
        switch (m)
        {
        case 1:
        {
          // If field 1 repeats, the last embedded BaseResponse wins.
          LinkedList list = reader.readMessages(m);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            BaseResponse baseResponse = new BaseResponse();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            for (hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader)));
            response.BaseResponse = baseResponse;
          }
          break;
        }
        case 2:
        {
          // Each occurrence builds a new PersonalDesigner from its own bytes and replaces the
          // field, so nothing carries over from an earlier occurrence.
          LinkedList list = reader.readMessages(m);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            PersonalDesigner designer = new PersonalDesigner();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            // Keeps feeding field numbers to the designer until populateBuilderWithField returns
            // false.
            for (hasMore = true; hasMore; hasMore = designer.populateBuilderWithField(itemReader, designer, ResponseProtoBuf.getNextFieldNumber(itemReader)));
            response.Designer = designer;
          }
          break;
        }
        default:
          i = -1;
          break;
        }
      }
      else
      {
        i = -1;
      }
    }
    return i;
  }
}
