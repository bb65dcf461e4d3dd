/*
 * Serializes, sizes and parses a comment response that carries the inherited BaseResponse (field
 * 1) and a SnsObject (field 2). The op method chooses its task by opKey. Writing and sizing emit
 * the two nested messages in the same order, each as a size followed by its fields. Both fields
 * are required when writing and after parsing, and a missing one throws
 * UninitializedMessageException naming it; sizing does not check them.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsCommentResponse extends ResponseProtoBuf
{

  public SnsObject SnsObject;

  // opKey: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int opKey, Object... args) throws IOException
  {
    int ret = 0;
    if (opKey == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      UninitializedMessageException exception;
      // Both checks come before any write, so a failure leaves no partial output in the writer.
      if(BaseResponse == null)
	  {
		  exception = new UninitializedMessageException("Not all required fields were included: BaseResponse");
		  throw exception;
	  }
	  if(SnsObject == null)
	  {
		  exception = new UninitializedMessageException("Not all required fields were included: SnsObject");
		  throw exception;
	  }
        if (BaseResponse != null) {
			writer.writeMessageSize(1, BaseResponse.computeSize());
			BaseResponse.writeFields(writer);
		}
        if (SnsObject != null) {
			writer.writeMessageSize(2, SnsObject.computeSize());
			SnsObject.writeFields(writer);
		}

      return 0;
    } else
    if (opKey == 1)
    {
      if (BaseResponse != null)
        ret += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
      if (SnsObject != null)
	  	ret += ProtoSizeCalculator.computeMessageSize(2, SnsObject.computeSize());
	  return ret;
    }
    if (opKey == 2)
    {
      byte buffer[] = (byte[])args[0];
	  CodedReader iterator = new CodedReader(buffer, unknownTagHandler);
      // ret doubles as the field-number cursor here, but the branch still returns 0 on success
      // rather than its final value.
      for (ret = getNextFieldNumber(iterator); ret > 0; ret = getNextFieldNumber(iterator))
        if (!super.populateBuilderWithField(iterator, this, ret))
          iterator.skipField();

      UninitializedMessageException exception;
      // BaseResponse is checked first, so if both fields are missing the message names
      // BaseResponse.
      if(BaseResponse == null)
	  {
		  exception = new UninitializedMessageException("Not all required fields were included: BaseResponse");
		  throw exception;
	  }
	  if(SnsObject == null)
	  {
		  exception = new UninitializedMessageException("Not all required fields were included: SnsObject");
		  throw exception;
	  } else
	  {
		  return 0;
	  }
    }
    if (opKey == 3)
    {
		CodedReader reader = (CodedReader)args[0];
		SnsCommentResponse response = (SnsCommentResponse)args[1];
		int tag = ((Integer)args[2]).intValue();
		switch (tag)
		{
		default:
		  ret = -1;
		  break;
		case 1:
			// Each occurrence of field 1 becomes a fresh BaseResponse, and the last one in the
			// list is the one kept.
			LinkedList items = reader.getRepeatedBytes(tag);
		    LinkedList list = items;
		    int size = list.size();
		    int i = 0;
			while (i < size)
		    {
		      byte bytes[] = (byte[])list.get(i);
			  BaseResponse obj = new BaseResponse();
			  CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
		      boolean hasMore = true;
		      while (hasMore)
		        hasMore = obj.populateBuilderWithField(nestedReader, obj, getNextFieldNumber(nestedReader));
		      response.BaseResponse = obj;
			  i++;
		    }
		  break;

		case 2:
			// Same pattern for SnsObject: nested fields are read until populateBuilderWithField
			// returns false, and the result replaces any earlier one.
			items = reader.getRepeatedBytes(tag);
		    list = items;
		    size = list.size();
		    for(i = 0; i < size; i++)
		    {
		      byte objectBytes[] = (byte[])list.get(i);
			  SnsObject snsObject = new SnsObject();
			  CodedReader objectReader = new CodedReader(objectBytes, unknownTagHandler);
		      boolean hasMoreObject = true;
		      while (hasMoreObject)
		        hasMoreObject = snsObject.populateBuilderWithField(objectReader, snsObject, getNextFieldNumber(objectReader));
		      response.SnsObject = snsObject;
		    }
		  break;
		}
    } else
    {
      ret = -1;
    }
    return ret;
  }
}
