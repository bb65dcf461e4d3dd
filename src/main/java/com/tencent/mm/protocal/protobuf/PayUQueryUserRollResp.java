/*
 * Serializes, sizes and parses a response with the required inherited BaseResponse as field 1 and
 * an optional embedded PaySimpleUserRoll, user_roll, as field 2. Op 0 writes both as
 * length-prefixed messages, 1 sums their sizes, 2 parses a byte array and 3 decodes one field into
 * a target. Both embedded fields go through the same per-entry decoding path.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayUQueryUserRollResp
  extends ResponseProtoBuf
{
  /**
   * Optional; left null when field 2 is absent, and then neither written nor counted.
   */
  public PaySimpleUserRoll user_roll;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int j;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Writing throws when BaseResponse is missing, even though user_roll alone could be encoded.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageSize(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.user_roll != null)
      {
        // The prefix comes from user_roll.computeSize, so that value must match what writeFields
        // writes or a reader will misplace the start of the next field.
        localCodedWriter.writeMessageSize(2, this.user_roll.computeSize());
        this.user_roll.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Example: a 6-byte BaseResponse and a 12-byte user_roll give (1 + 1 + 6) + (1 + 1 + 12) =
      // 22 bytes.
      j = 0;
      if (this.BaseResponse != null) {
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      int i = j;
      if (this.user_roll != null) {
        i = j + ProtoSizeCalculator.computeMessageSize(2, this.user_roll.computeSize());
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] arrayOfByte = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
      paramInt = getNextFieldNumber(localCodedReader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(localCodedReader);
      }
      // Parsing fails if field 1 never appeared, while a missing user_roll is accepted.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else
    {
      if (paramInt == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        PayUQueryUserRollResp localPayUQueryUserRollResp = (PayUQueryUserRollResp)args[1];
        paramInt = ((Integer)args[2]).intValue();
        Iterator localIterator;
        byte[] arrayOfByte;
        switch (paramInt)
        {
        default: 
          return -1;
        case 1: 
          localIterator = localCodedReader.readBytesList(paramInt).iterator();
          while (localIterator.hasNext())
          {
            arrayOfByte = (byte[])localIterator.next();
            BaseResponse localBaseResponse = new BaseResponse();
            CodedReader localCodedReader2 = new CodedReader(arrayOfByte, this.unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localCodedReader2, localBaseResponse, getNextFieldNumber(localCodedReader2))) {}
            localPayUQueryUserRollResp.BaseResponse = localBaseResponse;
          }
          return 0;
        case 2: 
          // Same decode pattern as field 1: each entry gets a new PaySimpleUserRoll filled by
          // looping populateBuilderWithField until it returns false, and the last entry wins.
          localIterator = localCodedReader.readBytesList(paramInt).iterator();
          while (localIterator.hasNext())
          {
            arrayOfByte = (byte[])localIterator.next();
            PaySimpleUserRoll localPaySimpleUserRoll = new PaySimpleUserRoll();
            CodedReader localCodedReader2 = new CodedReader(arrayOfByte, this.unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localPaySimpleUserRoll.populateBuilderWithField(localCodedReader2, localPaySimpleUserRoll, getNextFieldNumber(localCodedReader2))) {}
            localPayUQueryUserRollResp.user_roll = localPaySimpleUserRoll;
          }
          return 0;
        }
      }
      return -1;
    }
    // Reached only by a successful parse in op 2.
    return 0;
  }
}
