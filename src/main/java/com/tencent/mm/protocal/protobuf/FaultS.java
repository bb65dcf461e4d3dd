/*
 * Holds two long values and a repeated list of TimeSegment messages and converts them to and from
 * the protobuf wire format through one op method selected by a numeric code. Code 1 must report
 * exactly the bytes code 0 writes. Code 2 walks the tags of a byte array, hands each field number
 * to the base class's populateBuilderWithField and skips any it reports as not handled. Code 3
 * stores a single field chosen by its number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FaultS
  extends BaseProtoBuf
{
  public long Max;
  public long Min;
  public LinkedList<TimeSegment> timeSegmentList = new LinkedList();
  
  // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeLong(1, this.Max);
      writer.writeLong(2, this.Min);
      // Both longs are written unconditionally, so zero values still appear on the wire; the list
      // goes out as field 3 with element type code 8 passed through unchanged.
      writer.writeList(3, 8, this.timeSegmentList);
      return 0;
    }
    if (opCode == 1)
    {
      int maxSize = ProtoSizeCalculator.computeLongSize(1, this.Max);
      int minSize = ProtoSizeCalculator.computeLongSize(2, this.Min);
      int listSize = ProtoSizeCalculator.computeListSize(3, 8, this.timeSegmentList);
      return maxSize + 0 + minSize + listSize;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // The list is cleared before parsing because case 3 appends, so reparsing into the same
      // object would otherwise keep the old segments.
      this.timeSegmentList.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FaultS target = (FaultS)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        target.Max = reader.readLong(fieldNumber);
        return 0;
      case 2: 
        target.Min = reader.readLong(fieldNumber);
        return 0;
      case 3: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          TimeSegment segment = new TimeSegment();
          CodedReader segmentReader = new CodedReader(bytes, unknownTagHandler);
          // Feeds each tag of the segment's bytes into the segment until populateBuilderWithField
          // returns false, which ends the loop.
          for (boolean more = true; more; more = segment.populateBuilderWithField(segmentReader, segment, BaseProtoBuf.getNextFieldNumber(segmentReader))) {}
          // Appends rather than replaces, so every occurrence of field 3 adds its segments: two
          // occurrences holding two segments each give a list of four.
          target.timeSegmentList.add(segment);
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
