/*
 * Writes and reads a city lookup request. It holds the inherited BaseRequest (field 1), the
 * integers Longitude, Latitude and Precision (3 to 5), the strings MacAddr and CellId (6, 7) and
 * GPSSource (8). The op method picks write, size, parse or single-field read by opKey, and writing
 * and sizing go through the fields in the same order. No field is required, so no branch throws
 * for missing data.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsGetCityRequest extends RequestProtoBuf
{

  public int GPSSource;
  public String CellId;
  public int Latitude;
  public int Longitude;
  public String MacAddr;
  public int Precision;

  // opKey: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int opKey, Object... args) throws IOException
  {
    int ret = 0;
    if (opKey == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
        // Field number 2 is not used; the numbering jumps from 1 to 3.
        if (BaseRequest != null) {
			writer.writeMessageSize(1, BaseRequest.computeSize());
			BaseRequest.writeFields(writer);
		}
        // The int fields are written even when zero, while BaseRequest and the strings are omitted
        // when null.
        writer.writeInt32(3, Longitude);
        writer.writeInt32(4, Latitude);
        writer.writeInt32(5, Precision);
        if (MacAddr != null)
            writer.writeString(6, MacAddr);
        if (CellId != null)
            writer.writeString(7, CellId);
        writer.writeInt32(8, GPSSource);
        return 0;
    } else
    if (opKey == 1)
    {
      if (BaseRequest != null)
		ret += ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize());
	  ret += ProtoSizeCalculator.computeInt32Size(3, Longitude);
	  ret += ProtoSizeCalculator.computeInt32Size(4, Latitude);
	  ret += ProtoSizeCalculator.computeInt32Size(5, Precision);
      if (MacAddr != null)
		ret += ProtoSizeCalculator.computeStringSize(6, MacAddr);
	  if (CellId != null)
		  ret += ProtoSizeCalculator.computeStringSize(7, CellId);
	  ret += ProtoSizeCalculator.computeInt32Size(8, GPSSource);
	  return ret;
    }
    if (opKey == 2)
    {
      byte buffer[] = (byte[])args[0];
      CodedReader iterator = new CodedReader(buffer, unknownTagHandler);
      // Parsing succeeds on any input it can read, since no required-field check follows the loop.
      for (ret = getNextFieldNumber(iterator); ret > 0; ret = getNextFieldNumber(iterator))
        if (!super.populateBuilderWithField(iterator, this, ret))
          iterator.skipField();

      return 0;
    }
    if (opKey == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SnsGetCityRequest object  = (SnsGetCityRequest)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      // Tag 2 and any unknown tag land here and return -1.
      default:
        ret = -1;
        break;

      case 1:
		    // Every occurrence of field 1 is parsed into its own BaseRequest and assigned, so the
		    // last occurrence wins.
		    LinkedList BaseRequest = reader.getRepeatedBytes(tag);
		    LinkedList list = BaseRequest;
		    int i = list.size();
		    int j = 0;
		    while (j < i)
		    {
		    	byte bytes[] = (byte[])list.get(j);
				BaseRequest baseRequest = new BaseRequest();
				CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
				boolean hasMore = true;
				while(hasMore)
			        hasMore = baseRequest.populateBuilderWithField(nestedReader, baseRequest, getNextFieldNumber(nestedReader));

			    object.BaseRequest = baseRequest;
				j++;
		    }
        break;

      case 3:
        object.Longitude = reader.readInt32(tag);
        break;

      case 4:
        object.Latitude = reader.readInt32(tag);
        break;

      case 5:
        object.Precision = reader.readInt32(tag);
        break;

      case 6:
        object.MacAddr = reader.readString(tag);
        break;

      case 7:
        object.CellId = reader.readString(tag);
        break;

      case 8:
        object.GPSSource = reader.readInt32(tag);
        break;
      }
    } else
    {
      ret = -1;
    }
    return ret;
  }
}
