/*
 * Encodes and decodes a request carrying an optional nested BaseRequest and a required string
 * Transid at field 2. Writing throws UninitializedMessageException before emitting any bytes when
 * Transid is null. Parsing throws the same exception after reading every tag if no field 2 was
 * seen, so a successfully decoded request always has a Transid. Size computation makes no such
 * check and simply leaves out a null Transid.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PayUDelUserRollReq
  extends RequestProtoBuf
{
  public String Transid;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Only null is rejected; an empty string passes this check and is written.
      if (this.Transid == null) {
        throw new UninitializedMessageException("Not all required fields were included: Transid");
      }
      if (this.BaseRequest != null)
      {
        writer.writeMessageLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Reached only with a non-null Transid, so field 2 is written on every call that returns.
      if (this.Transid != null) {
        writer.writeString(2, this.Transid);
      }
      return 0;
    }
    int j;
    if (paramInt == 1)
    {
      // Worked trace: with BaseRequest null and Transid set, the total is just
      // computeStringSize(2, Transid).
      paramInt = 0;
      j = paramInt;
      if (this.BaseRequest != null) {
        j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      paramInt = j;
      if (this.Transid != null) {
        paramInt = j + ProtoSizeCalculator.computeStringSize(2, this.Transid);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      paramInt = getNextFieldNumber(reader);
      // Fields not accepted by populateBuilderWithField are skipped, and the loop ends at a field
      // number of zero or less.
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(reader);
      }
      // Checked after all tags are read, so Transid may appear anywhere in the data.
      if (this.Transid == null) {
        throw new UninitializedMessageException("Not all required fields were included: Transid");
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayUDelUserRollReq req = (PayUDelUserRollReq)args[1];
      j = ((Integer)args[2]).intValue();
      switch (j)
      {
      default: 
        return -1;
      case 1: 
        // Each byte array becomes a new BaseRequest that is assigned in turn, leaving the last
        // one.
        LinkedList list = reader.readMessages(j);
        int size = list.size();
        paramInt = 0;
        while (paramInt < size)
        {
          byte[] arrayOfByte = (byte[])list.get(paramInt);
          BaseRequest localBaseRequest = new BaseRequest();
          CodedReader localCodedReader = new CodedReader(arrayOfByte, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = localBaseRequest.populateBuilderWithField(localCodedReader, localBaseRequest, getNextFieldNumber(localCodedReader));
          }
          req.BaseRequest = localBaseRequest;
          paramInt += 1;
        }
        break;
      case 2: 
        req.Transid = reader.readString(j);
        break;
      }
      return 0;
    }
    return -1;
  }
}
