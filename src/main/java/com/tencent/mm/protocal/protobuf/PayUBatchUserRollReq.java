/*
 * Encodes and decodes a paging request with an optional nested BaseRequest and two int fields,
 * Limit and Offset, at field numbers 2 and 3. Writing and size computation must cover the same
 * fields, because an enclosing length prefix is taken from computeSize before writeFields runs. No
 * field is required, so parsing never throws for absent data. Mode 2 does not reset members first,
 * so fields missing from the data keep whatever values the object already held.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class PayUBatchUserRollReq
  extends RequestProtoBuf
{
  public int Limit;
  public int Offset;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int j;
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Limit and Offset are written on every call with no zero check, and the size mode always
      // counts them too.
      writer.writeInt(2, this.Limit);
      writer.writeInt(3, this.Offset);
      return 0;
    }
    if (paramInt == 1)
    {
      j = 0;
      paramInt = j;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Worked trace: with BaseRequest null, the total is 0 plus computeIntSize(2, Limit) plus
      // computeIntSize(3, Offset).
      j = paramInt + ProtoSizeCalculator.computeIntSize(2, this.Limit);
      paramInt = ProtoSizeCalculator.computeIntSize(3, this.Offset);
      return j + paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      paramInt = getNextFieldNumber(reader);
      while (paramInt > 0)
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipUnknownField();
        }
        paramInt = getNextFieldNumber(reader);
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PayUBatchUserRollReq req = (PayUBatchUserRollReq)args[1];
      // Numbers other than 1 to 3 return -1; handled ones return 0.
      j = ((Integer)args[2]).intValue();
      switch (j)
      {
      default: 
        return -1;
      case 1: 
        // Each element of the list is decoded into a new BaseRequest and assigned, so the last
        // occurrence wins.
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
        req.Limit = reader.readInt(j);
        break;
      case 3: 
        req.Offset = reader.readInt(j);
        break;
      }
      return 0;
    }
    return -1;
  }
}
