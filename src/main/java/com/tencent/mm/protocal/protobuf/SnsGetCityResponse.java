/*
 * Holds a city lookup result: the inherited BaseResponse (field 1), the ints Longitude and
 * Latitude (2, 3) and the strings Country and City (4, 5). The op method dispatches by opKey to
 * write, size, parse or store one field. BaseResponse is the only required field. Writing without
 * it, or parsing bytes that lack it, throws UninitializedMessageException, while sizing just
 * leaves it out.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsGetCityResponse extends ResponseProtoBuf
{

  public String City;
  public String Country;
  public int Latitude;
  public int Longitude;

  // opKey: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int opKey, Object... args) throws IOException
  {
    int ret = 0;
    if (opKey == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
        // The check runs before any output, so nothing is written for an incomplete response.
        if (BaseResponse == null)
		{
			UninitializedMessageException exception = new UninitializedMessageException("Not all required fields were included: BaseResponse");
			throw exception;
		}
        if (BaseResponse != null) {
			writer.writeMessageSize(1, BaseResponse.computeSize());
			BaseResponse.writeFields(writer);
		}
        // The coordinates are written unconditionally, so a zero value is still sent, while
        // Country and City are left out when null.
        writer.writeInt32(2, Longitude);
        writer.writeInt32(3, Latitude);
        if (Country != null)
            writer.writeString(4, Country);
        if (City != null)
            writer.writeString(5, City);
        return 0;
    } else
    if (opKey == 1)
    {
      if (BaseResponse != null)
		ret += ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize());
	  ret += ProtoSizeCalculator.computeInt32Size(2, Longitude);
	  ret += ProtoSizeCalculator.computeInt32Size(3, Latitude);
      if (Country != null)
		ret += ProtoSizeCalculator.computeStringSize(4, Country);
	  if (City != null)
		  ret += ProtoSizeCalculator.computeStringSize(5, City);
	  return ret;
    }
    if (opKey == 2)
    {
      byte buffer[] = (byte[])args[0];
      CodedReader iterator = new CodedReader(buffer, unknownTagHandler);
      for (ret = getNextFieldNumber(iterator); ret > 0; ret = getNextFieldNumber(iterator))
        if (!super.populateBuilderWithField(iterator, this, ret))
          iterator.skipField();

	  // Checked after the loop, so field 1 may appear at any position in the input.
	  if(BaseResponse == null)
	  {
		  UninitializedMessageException exception = new UninitializedMessageException("Not all required fields were included: BaseResponse");
		  throw exception;
	  } else
	  {
		  return 0;
	  }
    }
    if (opKey == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SnsGetCityResponse obj = (SnsGetCityResponse)args[1];
      int tag = ((Integer)args[2]).intValue();
	  switch(tag)
      {
      default:
        // -1 reports a tag that has no matching field here.
        ret = -1;
        break;

      case 1:
			// Each nested BaseResponse is read until populateBuilderWithField returns false. With
			// several occurrences the last replaces the earlier ones; with none the field is left
			// as it was.
			LinkedList BaseResponse = reader.getRepeatedBytes(tag);
		    LinkedList list = BaseResponse;
		    int i = list.size();
		    for (int j = 0; j < i; j++)
		    {
		    	byte bytes[] = (byte[])list.get(j);
				BaseResponse baseResponse = new BaseResponse();
				CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
				boolean hasMore = true;
				while(hasMore)
			        hasMore = baseResponse.populateBuilderWithField(nestedReader, baseResponse, getNextFieldNumber(nestedReader));

			    obj.BaseResponse = baseResponse;
		    }
        break;

      case 2:
        obj.Longitude = reader.readInt32(tag);
        break;

      case 3:
        obj.Latitude = reader.readInt32(tag);
        break;

      case 4:
        obj.Country = reader.readString(tag);
        break;

      case 5:
        obj.City = reader.readString(tag);
        break;
      }
    } else
    {
      ret = -1;
    }
    return ret;
  }
}
