/*
 * Represents the reply to an ad data report: a required inherited BaseResponse, a ret code and an
 * optional msg. An op method writes, sizes or parses them depending on the operation code. Writing
 * and full parsing throw UninitializedMessageException when BaseResponse is absent; the size
 * branch performs no such check.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdDataReportResponse
  extends ResponseProtoBuf
{
  public String msg;
  public int ret;
  
  // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int j = 0;
    int i;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Thrown before the writer is touched, so no partial output is produced for a message
      // lacking BaseResponse.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      writer.writeInt(2, this.ret);
      if (this.msg != null) {
        writer.writeString(3, this.msg);
      }
      return 0;
    }
    if (operation == 1)
    {
      i = j;
      if (this.BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      // ret adds a term unconditionally, as it is always written; msg counts only when set.
      i += ProtoSizeCalculator.computeIntSize(2, this.ret);
      j = i;
      if (this.msg != null) {
        j = i + ProtoSizeCalculator.computeStringSize(3, this.msg);
      }
      return j;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (i = getNextFieldNumber(reader); i > 0; i = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, i)) {
          reader.skipUnknownField();
        }
      }
      // The requirement is tested after all fields are consumed, so BaseResponse may arrive in any
      // position; values parsed before a failure stay on the object.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else
    {
      if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        AdDataReportResponse response = (AdDataReportResponse)args[1];
        i = ((Integer)args[2]).intValue();
        switch (i)
        {
        default: 
          return -1;
        case 1: 
          // A repeated field 1 leaves response.BaseResponse holding the last message built.
          LinkedList list = reader.readMessages(i);
          i = 0;
          j = list.size();
          while (i < j)
          {
            BaseResponse baseResponse = new BaseResponse();
            CodedReader nestedReader = new CodedReader((byte[])list.get(i), unknownTagHandler);
            boolean more = true;
            while (more) {
              more = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));
            }
            response.BaseResponse = baseResponse;
            i += 1;
          }
          return 0;
        case 2: 
          response.ret = reader.readInt(i);
          return 0;
        case 3: 
          response.msg = reader.readString(i);
          return 0;
        }
      }
      // Reached only when the operation code is not 0 to 3; successful parsing ends at the final
      // return 0.
      return -1;
    }
    return 0;
  }
}
