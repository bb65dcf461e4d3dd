/*
 * Serializes, sizes and parses a protobuf response whose only field is the inherited BaseResponse,
 * sent as embedded message number 2. The op method switches on an operation code: 0 writes to a
 * CodedWriter, 1 returns the encoded byte count, 2 parses a byte array into this object, and 3
 * applies one tagged field to a target instance.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayUDelUserRollResp
  extends ResponseProtoBuf
{
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int j;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseResponse is required, so writing fails before emitting anything when it is missing.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageSize(2, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (opCode == 1)
    {
      j = 0;
      if (this.BaseResponse != null) {
        j = 0 + ProtoSizeCalculator.computeMessageSize(2, this.BaseResponse.computeSize());
      }
      return j;
    }
    if (opCode == 2)
    {
      byte[] arrayOfByte = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(arrayOfByte, this.unknownTagHandler);
      for (int k = getNextFieldNumber(localCodedReader); k > 0; k = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, k)) {
          localCodedReader.skipUnknownField();
        }
      }
      // Checked only after all input is read, since the field can appear anywhere in it.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      PayUDelUserRollResp localPayUDelUserRollResp = (PayUDelUserRollResp)args[1];
      j = ((Integer)args[2]).intValue();
      switch (j)
      {
      case 2: 
        // Each entry is parsed into a fresh BaseResponse and assigned in turn, so with repeated
        // entries the last one wins.
        Iterator localIterator = localCodedReader.readBytesList(j).iterator();
        while (localIterator.hasNext())
        {
          byte[] arrayOfByte = (byte[])localIterator.next();
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader2 = new CodedReader(arrayOfByte, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localCodedReader2, localBaseResponse, getNextFieldNumber(localCodedReader2))) {}
          localPayUDelUserRollResp.BaseResponse = localBaseResponse;
        }
        return 0;
      default: 
        // -1 reports a field number this message does not handle.
        return -1;
      }
    }
    return -1;
  }
}
