/*
 * Serializes, sizes and parses a request with an optional inherited BaseRequest as field 1 and a
 * required Transid string as field 2. Op 0 writes, 1 measures, 2 parses bytes and 3 applies a
 * single field to a target.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.Iterator;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PayUQueryUserRollReq
  extends RequestProtoBuf
{
  public String Transid;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    // i carries the size subtotal after BaseRequest.
    int i;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Transid is the field checked for presence here, not BaseRequest, so writing throws only
      // when Transid is null; a request without BaseRequest still encodes.
      if (this.Transid == null) {
        throw new UninitializedMessageException("Not all required fields were included: Transid");
      }
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeMessageSize(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.Transid != null) {
        localCodedWriter.writeString(2, this.Transid);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Example: no BaseRequest and a Transid of 20 ASCII characters gives 1 tag byte + 1 length
      // byte + 20 = 22.
      i = 0;
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      paramInt = i;
      if (this.Transid != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.Transid);
      }
      return paramInt;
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
      // A parse that never saw field 2 throws, so a request decoded here always has Transid set.
      if (this.Transid != null) {
        return 0;
      }
      throw new UninitializedMessageException("Not all required fields were included: Transid");
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      PayUQueryUserRollReq localPayUQueryUserRollReq = (PayUQueryUserRollReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      // -1 marks field numbers other than 1 and 2.
      default: 
        return -1;
      case 1: 
        // Repeated BaseRequest entries are each decoded into a new object, and the last one
        // replaces the earlier ones.
        Iterator localIterator = localCodedReader.readBytesList(paramInt).iterator();
        while (localIterator.hasNext())
        {
          byte[] arrayOfByte = (byte[])localIterator.next();
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localCodedReader2 = new CodedReader(arrayOfByte, this.unknownTagHandler);
          for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader2, localBaseRequest, getNextFieldNumber(localCodedReader2))) {}
          localPayUQueryUserRollReq.BaseRequest = localBaseRequest;
        }
        return 0;
      case 2: 
        localPayUQueryUserRollReq.Transid = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
