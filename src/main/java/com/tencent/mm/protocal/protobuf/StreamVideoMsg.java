/*
 * Uses the same eight field numbers and types as StreamVideo, with the total time named
 * streamvideoTotalTime, and moves them through one op method: operation 0 writes them to a
 * CodedWriter, 1 returns the byte count they take, 2 parses a byte array, and 3 assigns one field
 * by tag. Only non-null strings are written and counted, while the int32 at field 2 always is.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class StreamVideoMsg
  extends BaseProtoBuf
{
  /**
   * Declared alphabetically, but output order comes from the field numbers in op, streamvideourl
   * at 1 through streamvideopublishid at 8.
   */
  public String streamvideoaduxinfo;
  public String streamvideopublishid;
  public String streamvideothumburl;
  public String streamvideotitle;
  public int streamvideoTotalTime;
  public String streamvideourl;
  public String streamvideoweburl;
  public String streamvideowording;
  
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.streamvideourl != null) {
        writer.writeString(1, this.streamvideourl);
      }
      // Emitted even when zero, matching the unconditional term in operation 1.
      writer.writeInt32(2, this.streamvideoTotalTime);
      if (this.streamvideowording != null) {
        writer.writeString(3, this.streamvideowording);
      }
      if (this.streamvideoweburl != null) {
        writer.writeString(4, this.streamvideoweburl);
      }
      if (this.streamvideotitle != null) {
        writer.writeString(5, this.streamvideotitle);
      }
      if (this.streamvideothumburl != null) {
        writer.writeString(6, this.streamvideothumburl);
      }
      if (this.streamvideoaduxinfo != null) {
        writer.writeString(7, this.streamvideoaduxinfo);
      }
      if (this.streamvideopublishid != null) {
        writer.writeString(8, this.streamvideopublishid);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Sums per-field sizes under the same null tests as operation 0, so the count matches what
      // operation 0 writes; with all strings null the result is just computeInt32Size(2,
      // streamvideoTotalTime).
      int size = 0;
      if (this.streamvideourl != null) {
        size += ProtoSizeCalculator.computeStringSize(1, this.streamvideourl);
      }
      size += ProtoSizeCalculator.computeInt32Size(2, this.streamvideoTotalTime);
      if (this.streamvideowording != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.streamvideowording);
      }
      if (this.streamvideoweburl != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.streamvideoweburl);
      }
      if (this.streamvideotitle != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.streamvideotitle);
      }
      if (this.streamvideothumburl != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.streamvideothumburl);
      }
      if (this.streamvideoaduxinfo != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.streamvideoaduxinfo);
      }
      if (this.streamvideopublishid != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.streamvideopublishid);
      }
      return size;
    }
    if (operation == 2)
    {
      byte[] buffer = (byte[])args[0];
      CodedReader reader = new CodedReader(buffer, this.unknownTagHandler);
      // The loop stops when getNextFieldNumber returns zero or less; a field
      // populateBuilderWithField returns false for is skipped with skipField, so parsing goes on
      // with the next one.
      for (int nextFieldNumber = getNextFieldNumber(reader); nextFieldNumber > 0; nextFieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, nextFieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      StreamVideoMsg obj = (StreamVideoMsg)args[1];
      int tag = ((Integer)args[2]).intValue();
      // Default is listed first but only catches tags other than 1 to 8, returning -1; each
      // matched case returns 0, and a repeated tag keeps its last value.
      switch (tag)
      {
      default: 
        return -1;
      case 1: 
        obj.streamvideourl = reader.readString(tag);
        return 0;
      case 2: 
        obj.streamvideoTotalTime = reader.readInt32(tag);
        return 0;
      case 3: 
        obj.streamvideowording = reader.readString(tag);
        return 0;
      case 4: 
        obj.streamvideoweburl = reader.readString(tag);
        return 0;
      case 5: 
        obj.streamvideotitle = reader.readString(tag);
        return 0;
      case 6: 
        obj.streamvideothumburl = reader.readString(tag);
        return 0;
      case 7: 
        obj.streamvideoaduxinfo = reader.readString(tag);
        return 0;
      case 8: 
        obj.streamvideopublishid = reader.readString(tag);
        return 0;
      }
    }
    // Reached only for operations outside 0 to 3.
    return -1;
  }
}
