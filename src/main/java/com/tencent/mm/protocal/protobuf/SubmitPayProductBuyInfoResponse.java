/*
 * Encodes and decodes a response that requires a nested BaseResponse (field 1) and carries the
 * strings ReqKey (2) and AppSource (3), the int OuterErrCode (4) and the string OuterErrMsg (5).
 * Operation 0 writes, 1 sizes, 2 parses a byte array, and 3 decodes one field into args[1].
 * Writing and parsing both reject an instance without BaseResponse by throwing
 * UninitializedMessageException, while sizing simply counts nothing for it.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class SubmitPayProductBuyInfoResponse
  extends ResponseProtoBuf
{
  public String AppSource;
  public int OuterErrCode;
  public String OuterErrMsg;
  public String ReqKey;
  
  // operation 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int result = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse == null) {
        // Throws before writing any field, so no partial message reaches the writer.
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      if (this.ReqKey != null) {
        writer.writeString(2, this.ReqKey);
      }
      if (this.AppSource != null) {
        writer.writeString(3, this.AppSource);
      }
      // OuterErrCode is a primitive and is always written, 0 included.
      writer.writeInt32(4, this.OuterErrCode);
      if (this.OuterErrMsg != null) {
        writer.writeString(5, this.OuterErrMsg);
      }
    }
    else if (operation == 1)
    {
      int size;
      if (this.BaseResponse != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      } else {
        size = 0;
      }
      if (this.ReqKey != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.ReqKey);
      }
      // E.g. with BaseResponse set and every string null, the result is the message size of field
      // 1 plus the int32 size of field 4, since field 4 is counted unconditionally, as in
      // operation 0.
      int total = (this.AppSource != null ? size + ProtoSizeCalculator.computeStringSize(3, this.AppSource) : size) + ProtoSizeCalculator.computeInt32Size(4, this.OuterErrCode);
      result = this.OuterErrMsg != null ? total + ProtoSizeCalculator.computeStringSize(5, this.OuterErrMsg) : total;
    }
    else if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // The required check runs after all fields are consumed, so BaseResponse may be decoded from
      // any position in the input.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
    }
    else if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SubmitPayProductBuyInfoResponse response = (SubmitPayProductBuyInfoResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
      {
        LinkedList list = reader.readBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Each list entry holds one encoded BaseResponse; its fields are applied until
          // populateBuilderWithField returns false, and a repeated field 1 keeps the last copy.
          for (boolean more = true; more; more = baseResponse.populateBuilderWithField(nestedReader, baseResponse,
              getNextFieldNumber(nestedReader))) {}
          response.BaseResponse = baseResponse;
        }
        break;
      }
      case 2: 
        response.ReqKey = reader.readString(fieldNumber);
        break;
      case 3: 
        response.AppSource = reader.readString(fieldNumber);
        break;
      case 4: 
        response.OuterErrCode = reader.readInt32(fieldNumber);
        break;
      case 5: 
        response.OuterErrMsg = reader.readString(fieldNumber);
        break;
      default: 
        // Numbers other than 1 to 5 return -1.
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
