/*
 * Encodes, measures and decodes a response with a required BaseResponse at field 1, PrepayId at 2,
 * AppSource at 3, the int ErrCode at 4 and ErrMsg at 5. Op 0 writes in ascending tag order, and op
 * 1 computes the matching byte count. Op 2 parses a byte array through populateBuilderWithField,
 * and op 3 decodes one numbered field into a given object. A missing BaseResponse makes both
 * writing and parsing throw UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GenMallPrepayResponse
  extends ResponseProtoBuf
{
  public String AppSource;
  
  public int ErrCode;
  
  public String ErrMsg;
  
  public String PrepayId;
  

  

  // op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int op, Object... values)
    throws IOException
  {
	  int ret = 0;
   
    if (op == 0)
    {
      CodedWriter writer = (CodedWriter)values[0];
      // BaseResponse must be set before writing; otherwise nothing is written and an exception is
      // thrown.
      if(BaseResponse==null) {
    	throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if(BaseResponse!=null) {
      	writer.writeMessageLength(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      if (this.PrepayId != null)
      {
        writer.writeString(2, this.PrepayId);
      }
      if (this.AppSource != null)
      {
        writer.writeString(3, this.AppSource);
      }
      // ErrCode is written without a condition, so a value of 0 still appears on the wire at tag
      // 4.
      writer.writeInt(4, this.ErrCode);
      if (this.ErrMsg != null)
      {
        writer.writeString(5, this.ErrMsg);
      }
      return 0;
    }
    
    // Must count the same fields op 0 writes under the same null checks, or a length prefix built
    // from it would not match the written bytes.
    if (op == 1)
    {
      int size = 0;
      if(BaseResponse!=null) {
    	  size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
       }
      if (this.PrepayId != null)
      {
        size += ProtoSizeCalculator.computeStringSize(2, this.PrepayId);
      }
      if (this.AppSource != null)
      {
        size += ProtoSizeCalculator.computeStringSize(3, this.AppSource);
      }
      size += ProtoSizeCalculator.computeIntSize(4, this.ErrCode);
      if (this.ErrMsg != null)
      {
        size += ProtoSizeCalculator.computeStringSize(5, this.ErrMsg);
      }
      return size;
    }
    if (op == 2)
    {
      CodedReader reader = new CodedReader((byte[])values[0], unknownTagHandler);
      // Loops until getNextFieldNumber gives zero or less; tags populateBuilderWithField declines
      // are skipped.
      for (int fn = ResponseProtoBuf.getNextFieldNumber(reader); fn > 0; fn = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if(!super.populateBuilderWithField(reader, this, fn)) {
      	  reader.skipUnknownField();
     	}
      }
      // Checked after the whole buffer is consumed, so BaseResponse can appear at any position in
      // the input.
      if(BaseResponse==null) {
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return ret;
    }
    if (op == 3)
    {
      CodedReader reader = (CodedReader)values[0];
      GenMallPrepayResponse obj = (GenMallPrepayResponse)values[1];
      int number = ((Integer)values[2]).intValue();
      
      switch (number)
      {
      default: 
        // Field numbers other than 1 to 5 return -1, meaning not handled.
        return -1;
      case 1: 
    	// Repeated field 1 entries each replace the previous BaseResponse, so the last one parsed
    	// is kept.
    	LinkedList<?> items = reader.readMessages(number);
        int size = items.size();
        for (int i = 0; i < size; i++)
        {
          byte[] data = (byte[])items.get(i);
          BaseResponse baseResponse = new BaseResponse();
          CodedReader itemReader = new CodedReader(data, unknownTagHandler);
          for (boolean fn = true; fn; fn = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader))) {}
          obj.BaseResponse = baseResponse;
        }
        return 0;
      case 2: 
        obj.PrepayId = reader.readString(number);
        return 0;
      case 3: 
        obj.AppSource = reader.readString(number);
        return 0;
      case 4: 
        obj.ErrCode = reader.readInt(number);
        return 0;
      case 5:
        obj.ErrMsg = reader.readString(number);
        return 0;
      } 
    }
    return -1;
  }
}
