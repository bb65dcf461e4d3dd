/*
 * Encodes and decodes a small request holding an optional BaseRequest at field 1, two doubles
 * (latitude and longitude) at fields 2 and 3, and a long timestamp at field 4. Depending on its
 * mode, the op dispatcher writes, sizes, parses a whole buffer or stores one decoded field. No
 * field is required.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FFHBQueryDoReq extends RequestProtoBuf
{
  public double latitude;
  public double longitude;
  public long timestamp;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int i;
    if (paramInt == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeMessageHeader(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      // The three primitives are always written, so the coordinates and the timestamp appear even
      // when zero.
      writer.writeDouble(2, this.latitude);
      writer.writeDouble(3, this.longitude);
      writer.writeLong(4, this.timestamp);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Doubles have a fixed width, so only BaseRequest and the timestamp make the size vary;
      // under standard protobuf each double here takes nine bytes.
      return paramInt + ProtoSizeCalculator.computeDoubleSize(2, this.latitude) + ProtoSizeCalculator.computeDoubleSize(3, this.longitude) + ProtoSizeCalculator.computeLongSize(4, this.timestamp);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          reader.skipField();
        }
      }
      // No required-field check follows, so an empty buffer gives a request with every field at
      // its default.
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FFHBQueryDoReq req = (FFHBQueryDoReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
        // Each embedded BaseRequest overwrites req.BaseRequest, so the last one read is kept.
        LinkedList list = reader.readMessages(paramInt);
        i = list.size();
        for (int j = 0; j < i; j++)
        {
          byte[] itemData = (byte[])list.get(j);
          BaseRequest request = new BaseRequest();
          CodedReader fieldReader = new CodedReader(itemData, unknownTagHandler);
          // Keeps handing field numbers to the new BaseRequest until its dispatcher returns false.
          for (boolean more = true; more; more = request.populateBuilderWithField(fieldReader, request, getNextFieldNumber(fieldReader))) {}
          req.BaseRequest = request;
        }
        return 0;
      case 2: 
        req.latitude = reader.readDouble(paramInt);
        return 0;
      case 3: 
        req.longitude = reader.readDouble(paramInt);
        return 0;
      case 4: 
        req.timestamp = reader.readLong(paramInt);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
