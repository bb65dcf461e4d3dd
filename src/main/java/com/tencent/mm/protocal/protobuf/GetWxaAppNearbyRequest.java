/*
 * Encodes and decodes a request with an optional BaseRequest (field 1), two doubles location_x and
 * location_y (fields 2 and 3), an optional nearby_list_id string (4) and a boolean
 * need_set_nearby_state (5). op switches on an operation code: 0 writes, 1 returns the encoded
 * size, 2 parses a byte array into this object, and 3 stores one identified field into args[1].
 * BaseRequest and the string are skipped when null. The doubles and the boolean are always
 * written, even as 0.0 or false.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetWxaAppNearbyRequest
  extends RequestProtoBuf
{
  public double location_x;
  public double location_y;
  public String nearby_list_id;
  public boolean need_set_nearby_state;
  
  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into args[1]
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // Both coordinates are written unconditionally, so they always count in the size from
      // operation 1.
      writer.writeDouble(2, this.location_x);
      writer.writeDouble(3, this.location_y);
      if (this.nearby_list_id != null) {
        writer.writeString(4, this.nearby_list_id);
      }
      writer.writeBool(5, this.need_set_nearby_state);
      return 0;
    }
    if (operation == 1)
    {
      int i = 0;
      if (this.BaseRequest != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Adds both coordinates to the running total. With BaseRequest null, i becomes just the two
      // double sizes, and j equals i when nearby_list_id is null.
      i = i + ProtoSizeCalculator.computeDoubleSize(2, this.location_x) + ProtoSizeCalculator.computeDoubleSize(3, this.location_y);
      int j = i;
      if (this.nearby_list_id != null) {
        j = i + ProtoSizeCalculator.computeStringSize(4, this.nearby_list_id);
      }
      // The boolean is always counted, matching its unconditional write in operation 0.
      int boolSize = ProtoSizeCalculator.computeBoolSize(5, this.need_set_nearby_state);
      return j + boolSize;
    }
    if (operation == 2)
    {
      // There are no lists to reset, and fields missing from the input keep their prior values.
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Values are stored into args[1], which need not be this.
      GetWxaAppNearbyRequest localGetWxaAppNearbyRequest = (GetWxaAppNearbyRequest)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each copy of field 1 is parsed into a new BaseRequest, and the last one is kept.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          byte[] bytes = (byte[])list.get(i);
          BaseRequest request = new BaseRequest();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more) {
            more = request.populateBuilderWithField(nestedReader, request, getNextFieldNumber(nestedReader));
          }
          localGetWxaAppNearbyRequest.BaseRequest = request;
        }
        return 0;
      }
      case 2: 
        localGetWxaAppNearbyRequest.location_x = reader.readDouble(fieldNumber);
        return 0;
      case 3: 
        localGetWxaAppNearbyRequest.location_y = reader.readDouble(fieldNumber);
        return 0;
      case 4: 
        localGetWxaAppNearbyRequest.nearby_list_id = reader.readString(fieldNumber);
        return 0;
      case 5: 
        localGetWxaAppNearbyRequest.need_set_nearby_state = reader.readBool(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
