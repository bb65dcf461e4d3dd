/*
 * Encodes and decodes a request with an optional BaseRequest at field 1, four integers (totalNum,
 * totalAmount, hbType and perValue) at fields 2 to 5, and two doubles (latitude and longitude) at
 * fields 6 and 7. Every field except BaseRequest is a primitive, so writing always emits fields 2
 * to 7 and the size is a single sum. Parsing accepts any subset of fields and applies no
 * required-field check. The op dispatcher selects writing, sizing, whole-buffer parsing or
 * single-field decoding by its mode.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FFHBRequestReq extends RequestProtoBuf
{
  public int hbType;
  public double latitude;
  public double longitude;
  public int perValue;
  public int totalAmount;
  public int totalNum;
  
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
      // Fields 2 to 7 are written unconditionally in ascending order, zero values included.
      writer.writeInteger(2, this.totalNum);
      writer.writeInteger(3, this.totalAmount);
      writer.writeInteger(4, this.hbType);
      writer.writeInteger(5, this.perValue);
      writer.writeDouble(6, this.latitude);
      writer.writeDouble(7, this.longitude);
      return 0;
    }
    if (paramInt == 1)
    {
      paramInt = 0;
      if (this.BaseRequest != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      // Take BaseRequest as null and all integers as 0. Under standard protobuf each integer then
      // costs two bytes and each double nine, giving 8 + 18 = 26 bytes.
      return paramInt + ProtoSizeCalculator.computeIntegerSize(2, this.totalNum) + ProtoSizeCalculator.computeIntegerSize(3, this.totalAmount) + ProtoSizeCalculator.computeIntegerSize(4, this.hbType) + ProtoSizeCalculator.computeIntegerSize(5, this.perValue) + ProtoSizeCalculator.computeDoubleSize(6, this.latitude) + ProtoSizeCalculator.computeDoubleSize(7, this.longitude);
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (paramInt = getNextFieldNumber(reader); paramInt > 0; paramInt = getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, paramInt)) {
          // Unhandled field numbers are skipped, so extra fields do not stop the loop.
          reader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FFHBRequestReq req = (FFHBRequestReq)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      case 1: 
        LinkedList list = reader.readMessages(paramInt);
        i = list.size();
        for (int j = 0; j < i; j++)
        {
          byte[] itemData = (byte[])list.get(j);
          BaseRequest request = new BaseRequest();
          CodedReader fieldReader = new CodedReader(itemData, unknownTagHandler);
          // Keeps asking the new BaseRequest to take fields until its dispatcher returns false;
          // the last embedded copy is the one kept.
          for (boolean more = true; more; more = request.populateBuilderWithField(fieldReader, request, getNextFieldNumber(fieldReader))) {}
          req.BaseRequest = request;
        }
        return 0;
      case 2: 
        req.totalNum = reader.readInteger(paramInt);
        return 0;
      case 3: 
        req.totalAmount = reader.readInteger(paramInt);
        return 0;
      case 4: 
        req.hbType = reader.readInteger(paramInt);
        return 0;
      case 5: 
        req.perValue = reader.readInteger(paramInt);
        return 0;
      case 6: 
        req.latitude = reader.readDouble(paramInt);
        return 0;
      case 7: 
        req.longitude = reader.readDouble(paramInt);
        return 0;
      default: 
        // -1 is returned for any field number outside 1 to 7.
        return -1;
      }
    }
    return -1;
  }
}
