/*
 * Serializes, sizes and parses a comment request with four fields: the inherited BaseRequest
 * (field 1), Action (2), ClientId (3) and SnsStatExt (4). The op method picks its task by opKey.
 * Writing and sizing visit the fields in the same order and skip null ones, so the computed size
 * matches what is written. Parsing reads field numbers from a CodedReader and passes each to
 * populateBuilderWithField, and the opKey 3 branch stores each value on the target object. Action
 * is required: writing or parsing without it throws UninitializedMessageException.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsCommentRequest extends RequestProtoBuf
{

  public SnsActionGroup Action;
  public String ClientId;
  public SKBuiltinString_t SnsStatExt;

  // opKey: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int opKey, Object... args) throws IOException
  {
    int ret = 0;
    if (opKey == 0) {
      CodedWriter writer = (CodedWriter)args[0];
      UninitializedMessageException exception;
      // Checked before anything is written, so a missing Action leaves the writer untouched.
      if(Action == null)
	  {
		  exception = new UninitializedMessageException("Not all required fields were included: Action");
		  throw exception;
	  } else
	  {
          if (BaseRequest != null) {
              writer.writeMessageSize(1, BaseRequest.computeSize());
              BaseRequest.writeFields(writer);
          }
          if (Action != null) {
              writer.writeMessageSize(2, Action.computeSize());
              Action.writeFields(writer);
          }
          if (ClientId != null)
              writer.writeString(3, ClientId);
          if (SnsStatExt != null)
          {
              writer.writeMessageSize(4, SnsStatExt.computeSize());
			  SnsStatExt.writeFields(writer);
		  }
		  return 0;
      }
    } else
    if (opKey == 1)
    {
      // Unlike writing, sizing does not check Action, so a request without it still reports a
      // size.
      if (BaseRequest != null)
	  	  ret += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
	  if (Action != null)
		  ret += ProtoSizeCalculator.computeMessageSize(2, Action.computeSize());
	  if (ClientId != null)
		  ret += ProtoSizeCalculator.computeStringSize(3, ClientId);
	  if (SnsStatExt != null)
		  ret += ProtoSizeCalculator.computeMessageSize(4, SnsStatExt.computeSize());
	  return ret;
    }
    if (opKey == 2)
    {
      byte buffer[] = (byte[])args[0];
      CodedReader iterator = new CodedReader(buffer, unknownTagHandler);
      // Loops until getNextFieldNumber returns zero or less. A field for which
      // populateBuilderWithField returns false is skipped, so later fields are still read.
      for (int tagNumber = getNextFieldNumber(iterator); tagNumber > 0; tagNumber = getNextFieldNumber(iterator))
        if (!super.populateBuilderWithField(iterator, this, tagNumber))
          iterator.skipField();

      // The check runs after all fields are read, so Action may appear anywhere in the bytes.
      if(Action == null)
	  {
		  UninitializedMessageException exception = new UninitializedMessageException("Not all required fields were included: Action");
		  throw exception;
	  } else
	  {
		  return 0;
	  }
    }
    if (opKey == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SnsCommentRequest object = (SnsCommentRequest)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      default:
        // -1 tells the caller that the tag was not handled here.
        ret = -1;
        break;
	  case 1:
		    // getRepeatedBytes gives one byte array per occurrence of the field, and each is
		    // parsed into a new BaseRequest and assigned in turn. With two occurrences the second
		    // replaces the first; with none the field keeps its value.
		    LinkedList BaseRequest = reader.getRepeatedBytes(tag);
		    LinkedList list = BaseRequest;
		    int i = list.size();
		    int j;
		    for (j = 0; j < i; j++)
		    {
		    	byte bytes[] = (byte[])list.get(j);
				BaseRequest baseRequest = new BaseRequest();
				CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
				
				// Feeds field numbers to the nested message until populateBuilderWithField returns
				// false.
				for (boolean hasMore = true; hasMore;hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader)));
			    object.BaseRequest = baseRequest;
		    }
		break;

      case 2:
		LinkedList Action = reader.getRepeatedBytes(tag);
		list = Action;
		i = list.size();
		
		j = 0;
	    while(j < i)
	    {
	    	byte actionBytes[] = (byte[])list.get(j);
			SnsActionGroup actionGroup = new SnsActionGroup();
			CodedReader actionReader = new CodedReader(actionBytes, unknownTagHandler);
			boolean hasMoreAction = true;
			while(hasMoreAction)
		        hasMoreAction = actionGroup.populateBuilderWithField(actionReader, actionGroup, getNextFieldNumber(actionReader));

	        object.Action = actionGroup;
			j++;
	    }
		break;

      case 3:
        object.ClientId = reader.readString(tag);
		break;

      case 4:
		LinkedList SnsStatExt = reader.getRepeatedBytes(tag);
		list = SnsStatExt;
		i = list.size();
	    for (j = 0; j < i; j++)
	    {
	    	byte statExtBytes[] = (byte[])list.get(j);
			SKBuiltinString_t statExt = new SKBuiltinString_t();
			CodedReader statExtReader = new CodedReader(statExtBytes, unknownTagHandler);
			boolean hasMoreStatExt = true;
			while (hasMoreStatExt)
		        hasMoreStatExt = statExt.populateBuilderWithField(statExtReader, statExt, getNextFieldNumber(statExtReader));

		    object.SnsStatExt = statExt;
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
