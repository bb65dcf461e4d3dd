/*
 * Encodes, sizes and decodes a response with a required BaseResponse as field 1 and an optional
 * subBusinessUsername string as field 2, through the op dispatcher. The write throws when
 * BaseResponse is null and writes the string only when it is set. The size counts each field only
 * when it is non-null. Parsing consumes all fields, skipping unhandled ones, and then throws if
 * BaseResponse is still missing. The opCode 3 branch assigns one field chosen by args[2] on the
 * object in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetSubBusinessInfoResponse
  extends ResponseProtoBuf
{
  /**
   * Left out of the encoded message when null.
   */
  public String subBusinessUsername;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Stays 0 for a write and for a handled field, holds the size for opCode 1, and becomes -1 for
    // an unknown opcode or field number.
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseResponse is required, so the write stops here with nothing emitted when it is null.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeNestedLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.subBusinessUsername != null) {
        localCodedWriter.writeString(2, this.subBusinessUsername);
      }
    }
    else
    {
      // j is shared by the size branch, as a running total, and by the parse and field branches,
      // as the current field number.
      int j;
      if (opCode == 1)
      {
        int k;
        if (this.BaseResponse != null) {
          k = 0 + ProtoSizeCalculator.computeNestedLengthSize(1, this.BaseResponse.computeSize());
        } else {
          k = 0;
        }
        j = k;
        if (this.subBusinessUsername != null) {
          j = k + ProtoSizeCalculator.computeStringSize(2, this.subBusinessUsername);
        }
        // For example, with BaseResponse present and subBusinessUsername null, the size is just
        // the nested-length size of field 1.
        i = j;
      }
      else
      {
        if (opCode == 2)
        {
          byte[] data = (byte[])args[0];
          // There is no list to clear, so a field absent from the data keeps its earlier value.
          CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
          j = getNextFieldNumber(localCodedReader);
          while (j > 0)
          {
            // A field not handled is skipped so the reader reaches the next tag.
            if (!super.populateBuilderWithField(localCodedReader, this, j)) {
              localCodedReader.skipField();
            }
            j = getNextFieldNumber(localCodedReader);
          }
          // Checked after decoding finishes, so data without field 1 is rejected even when field 2
          // decoded.
          if (this.BaseResponse == null) {
            throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
          }
          return 0;
        }
        if (opCode == 3)
        {
          CodedReader localCodedReader = (CodedReader)args[0];
          GetSubBusinessInfoResponse localGetSubBusinessInfoResponse = (GetSubBusinessInfoResponse)args[1];
          j = ((Integer)args[2]).intValue();
          switch (j)
          {
          default: 
            // An unknown field number, such as 3, returns -1.
            i = -1;
            break;
          case 1: 
          {
            LinkedList localLinkedList = localCodedReader.readList(j);
            int k = localLinkedList.size();
            for (int m = 0; m < k; m++)
            {
              BaseResponse localBaseResponse = new BaseResponse();
              CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
              // Each byte array of field 1 is decoded into a fresh BaseResponse, and the last
              // decoded entry is kept.
              for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localCodedReader1, localBaseResponse, getNextFieldNumber(localCodedReader1))) {}
              localGetSubBusinessInfoResponse.BaseResponse = localBaseResponse;
            }
            i = 0;
            break;
          }
          case 2: 
            // The string read for field 2 replaces any earlier value, and i then stays 0 as the
            // success result.
            localGetSubBusinessInfoResponse.subBusinessUsername = localCodedReader.readString(j);
            i = 0;
          }
        }
        else
        {
          i = -1;
        }
      }
    }
    return i;
  }
}
