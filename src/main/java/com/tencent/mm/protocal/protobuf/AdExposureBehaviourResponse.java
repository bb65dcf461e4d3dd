/*
 * Represents the reply to an exposure report, with a required inherited BaseResponse, a ret code
 * and an optional msg. An op method keyed by operation code encodes, sizes or decodes them. A
 * missing BaseResponse makes both writing and full parsing throw UninitializedMessageException,
 * whereas sizing just leaves its term out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class AdExposureBehaviourResponse
  extends ResponseProtoBuf
{
  public String msg;
  public int ret;
  
  // operation 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // j and i serve as running totals in the size branch, and as list bound and index when reading
    // field 1.
    int j = 0;
    int i;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Checked ahead of any write call, so a rejected message produces no output.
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
      // ret always adds a term, even at zero; msg adds one only when non-null, mirroring branch 0.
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
      // The required field is verified after every field has been read, so field 1 may appear at
      // any point in the buffer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else
    {
      if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        AdExposureBehaviourResponse response = (AdExposureBehaviourResponse)args[1];
        i = ((Integer)args[2]).intValue();
        switch (i)
        {
        default: 
          return -1;
        case 1: 
          // Should field 1 repeat, response.BaseResponse ends up holding the last message built.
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
      // Returned for an unrecognized operation code.
      return -1;
    }
    return 0;
  }
}
