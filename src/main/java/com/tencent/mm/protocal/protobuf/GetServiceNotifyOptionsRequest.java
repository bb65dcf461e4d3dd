/*
 * Encodes, sizes and decodes a request with an optional BaseRequest as field 1 and an int32
 * RequestType as field 2, all through the op dispatcher. No field is required: a null BaseRequest
 * is left out of both the write and the size, and parsing never throws for a missing field.
 * Unknown fields are skipped while parsing, and opCode 3 assigns one field chosen by the number in
 * args[2].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetServiceNotifyOptionsRequest
  extends RequestProtoBuf
{
  /**
   * Written as field 2 on every write, so a value of 0 is still encoded.
   */
  public int RequestType;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Stays 0 for a write, a parse, or a handled field. It changes only for opCode 1, and to -1
    // for an unknown opcode or field number.
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeNestedLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      localCodedWriter.writeInt32(2, this.RequestType);
    }
    else if (opCode == 1)
    {
      int j = 0;
      if (this.BaseRequest != null) {
        j = 0 + ProtoSizeCalculator.computeNestedLengthSize(1, this.BaseRequest.computeSize());
      }
      i = ProtoSizeCalculator.computeInt32Size(2, this.RequestType);
      // For example, with BaseRequest null, j stays 0 and the total is just the size of field 2.
      i = j + i;
    }
    else
    {
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        // There are no list fields to clear, so any field the data does not contain keeps its
        // earlier value.
        CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
        int j = RequestProtoBuf.getNextFieldNumber(localCodedReader);
        while (j > 0)
        {
          if (!super.populateBuilderWithField(localCodedReader, this, j)) {
            localCodedReader.skipField();
          }
          j = RequestProtoBuf.getNextFieldNumber(localCodedReader);
        }
        return 0;
      }
      if (opCode == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        GetServiceNotifyOptionsRequest localGetServiceNotifyOptionsRequest = (GetServiceNotifyOptionsRequest)args[1];
        int j = ((Integer)args[2]).intValue();
        switch (j)
        {
        default: 
          i = -1;
          break;
        case 1: 
        {
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            com.tencent.mm.protocal.protobuf.BaseRequest localBaseRequest = new com.tencent.mm.protocal.protobuf.BaseRequest();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            // Decodes each nested entry into a fresh BaseRequest. If field 1 holds several
            // entries, the last one is kept.
            for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader1, localBaseRequest, RequestProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            localGetServiceNotifyOptionsRequest.BaseRequest = localBaseRequest;
          }
          break;
        }
        case 2: 
          // This is the final case, so no break is needed and i keeps its initial 0.
          localGetServiceNotifyOptionsRequest.RequestType = localCodedReader.readInt32(j);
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
