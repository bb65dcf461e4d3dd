/*
 * Serializes, sizes and parses a response carrying the inherited BaseResponse in field 1 and an
 * optional activity message in field 2. Only BaseResponse is enforced: a null value makes writing
 * throw before any output and parsing throw after all fields are consumed, while a missing
 * Activity is just left out. Both embedded messages are written as a size header plus their
 * fields, and parsed by building a fresh object from each raw embedded payload.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetEmotionActivityResponse extends ResponseProtoBuf
{
  public EmotionActivity Activity;

  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int i = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // Activity has no required check, so a null value writes nothing and the message is still
      // written.
      if (this.Activity != null)
      {
        writer.writeMessageHeader(2, this.Activity.computeSize());
        this.Activity.writeFields(writer);
      }
    }
    else
    {
      int k;
      if (operation == 1)
      {
        // The size branch never throws; with both fields null it returns 0.
        int j = 0;
        if (this.BaseResponse != null)
          j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
        k = j;
        if (this.Activity != null)
          k = j + ProtoSizeCalculator.computeMessageSize(2, this.Activity.computeSize());
        return k;
      }
      if (operation == 2)
      {
        byte[] data = (byte[])args[0];
        CodedReader reader = new CodedReader(data, this.unknownTagHandler);
        // Fields the base class rejects are skipped instead of ending the parse.
        for (k = ResponseProtoBuf.getNextFieldNumber(reader); k > 0; k = ResponseProtoBuf.getNextFieldNumber(reader))
          if (!super.populateBuilderWithField(reader, this, k))
            reader.skipUnknownField();
        // Activity is not checked here, so a response without field 2 parses with Activity left
        // null.
        if (this.BaseResponse == null)
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      else if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        GetEmotionActivityResponse response = (GetEmotionActivityResponse)args[1];
        int m = ((Integer)args[2]).intValue();
        switch (m)
        {
        case 1:
        {
          // Each embedded occurrence replaces BaseResponse in turn, so the last one wins.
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
          LinkedList list = reader.readMessages(m);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            // A fresh EmotionActivity for each occurrence means fields from an earlier occurrence
            // never merge into the final value.
            EmotionActivity activity = new EmotionActivity();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            for (hasMore = true; hasMore; hasMore = activity.populateBuilderWithField(itemReader, activity, ResponseProtoBuf.getNextFieldNumber(itemReader)));
            response.Activity = activity;
          }
          break;
        }
        // Returns -1 for any field number other than 1 and 2.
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
