/*
 * Encodes, measures and decodes a response whose BaseResponse at field 1 is required, with
 * ProductId at field 2 and ExtInfo at field 4, all through the single op dispatcher. Op 0 writes
 * the fields in ascending tag order. Op 1 sums their encoded sizes under the same conditions so a
 * length prefix matches the bytes written. Op 2 walks a byte array tag by tag and hands each tag
 * to populateBuilderWithField, and op 3 decodes one numbered field into a target object. Both
 * writing and parsing reject a message that lacks BaseResponse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GenBizIapPrepayResponse extends ResponseProtoBuf
{

  
  public String ExtInfo;
  
  
  public String ProductId;
  

  

  // op: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
protected final int op(int op, Object... values) throws IOException
  {
	
	if (op == 0)
	  {
		CodedWriter writer = (CodedWriter) values[0];
		// BaseResponse is mandatory, so writing throws before any byte is emitted when it is null.
		if(BaseResponse==null) {
			throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
		}
		if(BaseResponse!=null) {
			writer.writeMessageLength(1, BaseResponse.computeSize());
	      BaseResponse.writeFields(writer);
	    }
	    // A null string is left out entirely, so a reader of the bytes keeps that field null
	    // rather than empty.
	    if (this.ProductId != null)
	    {
	      writer.writeString(2, this.ProductId);
	    }
	  
	    if (this.ExtInfo != null)
	    {
	      writer.writeString(4, this.ExtInfo);
	    }
	    return 0;
	  }
	  // This must add exactly the fields op 0 writes, under the same null checks, or an enclosing
	  // length prefix would be wrong; unlike op 0 it does not throw when BaseResponse is null.
	  if (op == 1)
	  {
	    int size = 0;
	    if(BaseResponse!=null) {
	    	size += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
	     }
	    if (this.ProductId != null)
	    {
	      size += ProtoSizeCalculator.computeStringSize(2, this.ProductId);
	    }
	  
	    if (this.ExtInfo != null)
	    {
	      size += ProtoSizeCalculator.computeStringSize(4, this.ExtInfo);
	    }
	    return size;
	  }
	  if (op == 2)
	  {
	    CodedReader reader = new CodedReader((byte[])values[0], unknownTagHandler);
	    // Reads tags until getNextFieldNumber yields zero or less; a tag populateBuilderWithField
	    // does not accept is skipped, so an unknown field does not end parsing.
	    for (int fn = ResponseProtoBuf.getNextFieldNumber(reader); fn > 0; fn = ResponseProtoBuf.getNextFieldNumber(reader)) {
	      if(!super.populateBuilderWithField(reader, this, fn)) {
	    	  reader.skipUnknownField();
	      }
	    }
	    // The check runs only after the whole buffer is read, so field 1 may appear anywhere in
	    // the input.
	    if(BaseResponse==null) {
	        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
	    }
	   
	    return 0;
	  }
	  if (op == 3)
	  {
	    CodedReader reader = (CodedReader)values[0];
	    GenBizIapPrepayResponse obj = (GenBizIapPrepayResponse)values[1];
	    int number = ((Integer)values[2]).intValue();
	    
	    switch (number)
	    {
	    default: 
	      // Numbers with no case here, including 3, return -1 to mark the field as not handled.
	      return -1;
	    case 1: 
	    	// Each occurrence of field 1 is decoded into a fresh BaseResponse and assigned in
	    	// turn, so with two copies on the wire the second one wins.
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
	      obj.ProductId = reader.readString(number);
	      return 0;
	    case 4:
	      obj.ExtInfo = reader.readString(number);
	      return 0;
	    } 
	  }
	  return -1;
  }
}
