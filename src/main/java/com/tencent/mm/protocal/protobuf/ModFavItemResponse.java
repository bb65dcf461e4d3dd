/*
 * Encodes and decodes a response message whose only field, number 1, is the embedded BaseResponse
 * inherited from ResponseProtoBuf. The op method picks its work from the first argument: 0 writes
 * to a CodedWriter, 1 returns the encoded size, 2 parses a byte array into this instance, and 3
 * decodes one field from the CodedReader in args[0] into the instance in args[1]. Unlike the other
 * response types here, writing and parsing both throw UninitializedMessageException when
 * BaseResponse is null.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ModFavItemResponse extends ResponseProtoBuf
{
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    switch (paramInt)
    {
    default:
      return -1;
    case 0: 
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        // The header carries the nested length from computeSize, so writeFields must then emit
        // exactly that many bytes.
        localCodedWriter.writeEmbeddedHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      return 0;
    case 1: 
      paramInt = 0;
      if (this.BaseResponse != null) {
        // Mirrors mode 0 field for field, so the size a parent uses for its length prefix matches
        // the bytes written.
        paramInt = 0 + ProtoSizeCalculator.computeEmbeddedSize(1, this.BaseResponse.computeSize());
      }
      return paramInt;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Loops until getNextFieldNumber gives zero or less; fields the inherited handler rejects
      // are skipped rather than ending the parse.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      // Checked after the loop, so an empty byte array or one lacking field 1 fails here.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    case 3:
      break;
    }
    Object localObject1 = (CodedReader)args[0];
    ModFavItemResponse localModFavItemResponse = (ModFavItemResponse)args[1];
    paramInt = ((Integer)args[2]).intValue();
    switch (paramInt)
    {
    default: 
      return -1;
    case 1: 
      // Each raw entry becomes a fresh BaseResponse assigned to the field, so with two entries the
      // second replaces the first.
      Object localObject2 = ((CodedReader)localObject1).readRepeatedBytes(paramInt);
      int j = ((LinkedList)localObject2).size();
      int i = 0;
      while (i < j)
      {
        localObject1 = (byte[])((LinkedList)localObject2).get(i);
        BaseResponse localBaseResponse = new BaseResponse();
        CodedReader localCodedReader = new CodedReader((byte[])localObject1, unknownTagHandler);
        boolean hasMore = true;
        // Feeds field numbers until populateBuilderWithField returns false.
        while (hasMore) {
          hasMore = localBaseResponse.populateBuilderWithField(localCodedReader, localBaseResponse, getNextFieldNumber(localCodedReader));
        }
        localModFavItemResponse.BaseResponse = localBaseResponse;
        i += 1;
      }
      return 0;
    }
  }
}
