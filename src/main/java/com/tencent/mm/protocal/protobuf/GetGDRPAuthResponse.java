/*
 * Serializes and parses a response whose BaseResponse (field 1) is required, alongside an optional
 * nested WxaBusinessBaseResponse (field 2) and an int state (field 3). The required check is
 * enforced at both ends: writing throws UninitializedMessageException before emitting anything,
 * and parsing throws after the parse loop ends if field 1 never appeared. Sizing has no such
 * check, so it can report a size for an object that operation 0 would refuse to write.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetGDRPAuthResponse
  extends ResponseProtoBuf
{
  public WxaBusinessBaseResponse business_resp;
  public int state;
  
  // operation 0 writes the fields, 1 computes the size, 2 parses raw bytes, 3 reads a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Thrown before any byte is written, so a rejected response adds nothing to the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.business_resp != null)
      {
        writer.writeMessageHeader(2, this.business_resp.computeSize());
        this.business_resp.writeFields(writer);
      }
      // state is written even when 0; operation 1 counts it unconditionally to match.
      writer.writeInt32(3, this.state);
    }
    else if (operation == 1)
    {
      int size = 0;
      // No required-field check here; with BaseResponse null the result covers only business_resp
      // and state.
      if (this.BaseResponse != null) {
        size = 0 + ProtoSizeCalculator.computeMessageHeaderSize(1, this.BaseResponse.computeSize());
      }
      if (this.business_resp != null) {
        size += ProtoSizeCalculator.computeMessageHeaderSize(2, this.business_resp.computeSize());
      }
      result = size + ProtoSizeCalculator.computeInt32Size(3, this.state);
    }
    else if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // Checked only after the loop, so field 1 may appear anywhere in the buffer, including after
      // fields 2 and 3.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      GetGDRPAuthResponse response = (GetGDRPAuthResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        // Each entry replaces BaseResponse, so with entries at indexes 0 and 1 the second one
        // wins.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(fieldReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.BaseResponse = baseResponse;
        }
        break;
      }
      case 2: 
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        // Decoded the same way as field 1 but into a WxaBusinessBaseResponse; again the last entry
        // is the one stored.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          WxaBusinessBaseResponse businessResponse = new WxaBusinessBaseResponse();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          for (boolean more = true; more; more = businessResponse.populateBuilderWithField(fieldReader, businessResponse, ResponseProtoBuf.getNextFieldNumber(fieldReader))) {}
          response.business_resp = businessResponse;
        }
        break;
      }
      case 3: 
        response.state = reader.readInt32(fieldNumber);
        break;
      // Unhandled field numbers return -1.
      default: 
        result = -1;
        break;
      }
    }
    else
    {
      result = -1;
    }
    return result;
  }
}
