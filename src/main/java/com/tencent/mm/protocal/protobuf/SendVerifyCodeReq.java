/*
 * Encodes and decodes a request holding appid and mobile strings through op. Action 0 writes
 * BaseRequest, appid and mobile as fields 1 to 3, action 1 adds up their sizes, action 2 parses
 * bytes into this object and action 3 stores one field in the given instance. Every field is
 * optional and skipped when null, and no required-field check is made.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SendVerifyCodeReq
  extends RequestProtoBuf
{
  public String appid;
  public String mobile;
  
  @Override
  protected final int op(int action, Object... args)
    throws IOException
  {
    int result = 0;
    if (action == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      if (this.appid != null) {
        writer.writeString(2, this.appid);
      }
      if (this.mobile != null) {
        writer.writeString(3, this.mobile);
      }
      return 0;
    }
    if (action == 1)
    {
      int size = 0;
      if (this.BaseRequest != null) {
        // The running total passes back and forth between size and result. For example, with only
        // mobile set, the total is 0 + the string size of field 3.
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      result = size;
      if (this.appid != null) {
        result = size + ProtoSizeCalculator.computeStringSize(2, this.appid);
      }
      size = result;
      if (this.mobile != null) {
        size = result + ProtoSizeCalculator.computeStringSize(3, this.mobile);
      }
      return size;
    }
    if (action == 2)
    {
      byte[] bytes = (byte[])args[0];
      // Parsing clears nothing, so fields absent from the bytes keep any values already on the
      // object.
      CodedReader reader = new CodedReader(bytes, this.unknownTagHandler);
      for (int fieldNumber = RequestProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = RequestProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (action == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SendVerifyCodeReq req = (SendVerifyCodeReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // Several field-1 chunks produce several BaseRequest objects, and only the last one stays
        // assigned.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseRequest request = new BaseRequest();
          CodedReader messageReader = new CodedReader(bytes, this.unknownTagHandler);
          // populate the nested message until no field is left
          for (boolean more = true; more; more = request.populateBuilderWithField(messageReader, request, RequestProtoBuf.getNextFieldNumber(messageReader))) {
          }
          req.BaseRequest = request;
        }
        return 0;
      case 2: 
        req.appid = reader.readString(fieldNumber);
        return 0;
      case 3: 
        req.mobile = reader.readString(fieldNumber);
        return 0;
      }
    }
    // Every action other than 0 to 3 ends here with -1. Unknown field numbers get -1 from the
    // switch default.
    return -1;
  }
}
