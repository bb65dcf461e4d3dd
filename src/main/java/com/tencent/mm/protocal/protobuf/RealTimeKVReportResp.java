/*
 * Encodes and decodes a response whose only field is a nested BaseResponse, required in both
 * directions. Writing with it null throws UninitializedMessageException before any byte goes out.
 * Parsing throws the same exception after all fields are read if field 1 never arrived.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RealTimeKVReportResp
  extends ResponseProtoBuf
{
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Unlike the write branch, sizing does not throw on a null BaseResponse and simply returns
      // 0.
      int size = 0;
      if (this.BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Checked only after the loop, so field 1 may appear anywhere in the input, but a message
      // lacking it fails as a whole.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RealTimeKVReportResp resp = (RealTimeKVReportResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Repeated copies of field 1 are each decoded and assigned, leaving only the last one in
        // resp.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        int index = 0;
        while (index < count)
        {
          byte[] data = (byte[])list.get(index);
          BaseResponse response = new BaseResponse();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          // Decoding of the nested message stops at the first field number that
          // populateBuilderWithField rejects.
          for (boolean more = true; more; more = response.populateBuilderWithField(nestedReader, response, getNextFieldNumber(nestedReader))) {}
          resp.BaseResponse = response;
          index += 1;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
