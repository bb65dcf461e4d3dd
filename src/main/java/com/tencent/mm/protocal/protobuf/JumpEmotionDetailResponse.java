/*
 * Encodes and decodes a response made of the inherited BaseResponse as nested message field 1 and
 * an optional ProductID string as field 2, through one op method whose first argument selects
 * writing (0), size counting (1), parsing a byte array into this object (2) or reading one
 * numbered field into a given instance (3). BaseResponse is required: writing and full parsing
 * throw UninitializedMessageException when it is null, while a null ProductID is simply left out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class JumpEmotionDetailResponse
  extends ResponseProtoBuf
{
  public String ProductID;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // The check comes before any bytes reach the writer, so a missing BaseResponse leaves the
      // output untouched.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      // A null ProductID writes nothing for field 2, and the size count below leaves it out the
      // same way.
      if (this.ProductID != null) {
        localCodedWriter.writeString(2, this.ProductID);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0;
      if (this.BaseResponse != null) {
        // Field 1 costs its header plus the nested size that BaseResponse computes; with ProductID
        // null this is the whole result.
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      paramInt = i;
      if (this.ProductID != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.ProductID);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      CodedReader localCodedReader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Fields are consumed until getNextFieldNumber gives zero or less; numbers not handled by
      // populateBuilderWithField are skipped so the rest still parse.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      // Checked only after the loop, so BaseResponse may sit anywhere in the input but must be
      // there.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      JumpEmotionDetailResponse localJumpEmotionDetailResponse = (JumpEmotionDetailResponse)args[1];
      // args[2] selects the field and args[1] receives it; any number other than 1 or 2 returns
      // -1.
      switch (((Integer)args[2]).intValue())
      {
      default: 
        return -1;
      case 1: 
        // Every field-1 entry becomes a new BaseResponse assigned in turn, leaving the last
        // entry's value on the instance.
        LinkedList localLinkedList = localCodedReader.readMessages(1);
        paramInt = localLinkedList.size();
        int i = 0;
        while (i < paramInt)
        {
          byte[] itemData = (byte[])localLinkedList.get(i);
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localMessageReader = new CodedReader(itemData, this.unknownTagHandler);
          boolean hasMore = true;
          // Nested fields are read until populateBuilderWithField returns false.
          while (hasMore) {
            hasMore = localBaseResponse.populateBuilderWithField(localMessageReader, localBaseResponse, getNextFieldNumber(localMessageReader));
          }
          localJumpEmotionDetailResponse.BaseResponse = localBaseResponse;
          i += 1;
        }
        return 0;
      case 2: 
        localJumpEmotionDetailResponse.ProductID = localCodedReader.readString(2);
        return 0;
      }
    }
    return -1;
  }
}
