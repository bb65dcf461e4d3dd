/*
 * Encodes, sizes and decodes a request with an optional BaseRequest and two optional strings,
 * username and businessID, through the op dispatcher. Each field is written and counted only when
 * it is non-null, in the order 1 to 3, so the size from opCode 1 matches what opCode 0 writes.
 * Parsing consumes all fields, skips unhandled ones, and requires none of them.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetSubBusinessInfoRequest
  extends RequestProtoBuf
{
  /**
   * Both strings stay null unless set, and a null string is left out of the encoded message
   * entirely.
   */
  public String businessID;
  public String username;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Stays 0 for a write and for a handled field, holds the byte count for opCode 1, and becomes
    // -1 for an unknown opcode or field number.
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        localCodedWriter.writeNestedLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(localCodedWriter);
      }
      if (this.username != null) {
        localCodedWriter.writeString(2, this.username);
      }
      if (this.businessID != null) {
        localCodedWriter.writeString(3, this.businessID);
      }
    }
    else if (opCode == 1)
    {
      // k holds the BaseRequest part, j adds username, and i adds businessID, so each optional
      // field contributes only when it is present.
      int k;
      if (this.BaseRequest != null) {
        k = 0 + ProtoSizeCalculator.computeNestedLengthSize(1, this.BaseRequest.computeSize());
      } else {
        k = 0;
      }
      int j = k;
      if (this.username != null) {
        j = k + ProtoSizeCalculator.computeStringSize(2, this.username);
      }
      i = j;
      if (this.businessID != null) {
        // For example, with username set and businessID null, i keeps j, which is k plus the size
        // of field 2.
        i = j + ProtoSizeCalculator.computeStringSize(3, this.businessID);
      }
    }
    else
    {
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        // Nothing is reset first, so any string missing from the data keeps its previous value on
        // this object.
        CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
        int j = RequestProtoBuf.getNextFieldNumber(localCodedReader);
        while (j > 0)
        {
          // An unhandled field is skipped so the reader stays aligned.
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
        GetSubBusinessInfoRequest localGetSubBusinessInfoRequest = (GetSubBusinessInfoRequest)args[1];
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
            // Decodes each entry of field 1 into a fresh BaseRequest, keeping the last one.
            for (boolean hasMore = true; hasMore; hasMore = localBaseRequest.populateBuilderWithField(localCodedReader1, localBaseRequest, RequestProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            localGetSubBusinessInfoRequest.BaseRequest = localBaseRequest;
          }
          i = 0;
          break;
        }
        case 2: 
          localGetSubBusinessInfoRequest.username = localCodedReader.readString(j);
          i = 0;
          break;
        case 3: 
          localGetSubBusinessInfoRequest.businessID = localCodedReader.readString(j);
          // This is the last case, so control leaves the switch with i set to 0.
          i = 0;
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
