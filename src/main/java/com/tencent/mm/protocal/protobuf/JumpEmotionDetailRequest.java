/*
 * Encodes and decodes a request made of the inherited BaseRequest as nested message field 1 and a
 * Url string as field 2, all through one op method whose first argument picks the action. Mode 0
 * writes the fields to a CodedWriter, mode 1 sums their encoded size, mode 2 parses a whole byte
 * array into this object, and mode 3 reads one numbered field into a given instance. Url is
 * required: writing and full parsing both throw UninitializedMessageException when it is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class JumpEmotionDetailRequest
    extends RequestProtoBuf
{
  public String Url;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.Url == null) {
        throw new UninitializedMessageException("Not all required fields were included: Url");
      }
      // BaseRequest is optional here: when null nothing is written for field 1, and when set its
      // computed size goes into the header ahead of its own fields.
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.Url != null) {
        localCodedWriter.writeString(2, this.Url);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0;
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Only non-null fields add to the total, so with BaseRequest null and Url set the result is
      // the field-2 string term alone.
      paramInt = i;
      if (this.Url != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.Url);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      CodedReader localCodedReader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Reads field numbers until getNextFieldNumber gives zero or less; a number the inherited
      // populateBuilderWithField reports false for is skipped instead of ending the parse.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      // The Url check runs only after every field is consumed, so Url may appear anywhere in the
      // input.
      if (this.Url == null) {
        throw new UninitializedMessageException("Not all required fields were included: Url");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      JumpEmotionDetailRequest localJumpEmotionDetailRequest = (JumpEmotionDetailRequest)args[1];
      // args[2] is the field number and args[1] the instance to fill, which need not be this;
      // numbers other than 1 and 2 return -1.
      switch (((Integer)args[2]).intValue())
      {
      default: 
        return -1;
      case 1: 
        // Each field-1 entry is parsed into a fresh BaseRequest and assigned in turn, so with
        // several entries the last one is what remains.
        LinkedList localLinkedList = localCodedReader.readMessages(1);
        paramInt = localLinkedList.size();
        int i = 0;
        while (i < paramInt)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          boolean hasMore = true;
          // Feeds the nested bytes field by field until populateBuilderWithField returns false.
          while (hasMore) {
            hasMore = localBaseRequest.populateBuilderWithField(localMessageReader, localBaseRequest, getNextFieldNumber(localMessageReader));
          }
          localJumpEmotionDetailRequest.BaseRequest = localBaseRequest;
          i += 1;
        }
        return 0;
      case 2: 
        localJumpEmotionDetailRequest.Url = localCodedReader.readString(2);
        return 0;
      }
    }
    return -1;
  }
}
