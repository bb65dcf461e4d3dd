/*
 * Holds a location record of two doubles, an int and two strings, and converts it to and from a
 * tagged field stream through one op dispatcher selected by an integer code. Setters store a value
 * and raise its matching hasSet flag. The write and size branches consult those flags for the
 * three numeric fields but test the two strings for null instead. Parsing walks field numbers from
 * a reader until a non-positive one, and the size branch repeats the write branch condition by
 * condition so the two stay in step.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavLocItem
  extends BaseProtoBuf
{
  private String label;
  private double lat;
  private double lng;
  private String poiname;
  private int scale;
  /**
   * Each flag starts false, so a numeric field left at its Java default of zero is omitted from
   * output unless its setter or the parser ran.
   */
  public boolean hasSetLabel = false;
  public boolean hasSetLat = false;
  public boolean hasSetLng = false;
  public boolean hasSetPoiname = false;
  public boolean hasSetScale = false;
  
  public final double getLat()
  {
    return this.lat;
  }
  
  public final String getLabel()
  {
    return this.label;
  }
  
  public final double getLng()
  {
    return this.lng;
  }
  
  public final String getPoiname()
  {
    return this.poiname;
  }
  
  public final int getScale()
  {
    return this.scale;
  }
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field into args[1]
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Fields are written in number order 1 to 5; lng is field 1 and lat field 2, unlike the
      // declaration order.
      if (this.hasSetLng) {
        writer.writeDouble(1, this.lng);
      }
      if (this.hasSetLat) {
        writer.writeDouble(2, this.lat);
      }
      if (this.hasSetScale) {
        writer.writeInt(3, this.scale);
      }
      // Strings are written whenever non-null, so setLabel(null) raises hasSetLabel yet emits
      // nothing for field 4.
      if (this.label != null) {
        writer.writeString(4, this.label);
      }
      if (this.poiname != null) {
        writer.writeString(5, this.poiname);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Example: with only lng and label set, size is computeDoubleSize(1, lng) plus
      // computeStringSize(4, label); the other three tests add nothing.
      int size = 0;
      if (this.hasSetLng) {
        size = size + ProtoSizeCalculator.computeDoubleSize(1, this.lng) + 0;
      }
      if (this.hasSetLat) {
        size = size + ProtoSizeCalculator.computeDoubleSize(2, this.lat);
      }
      if (this.hasSetScale) {
        size = size + ProtoSizeCalculator.computeIntSize(3, this.scale);
      }
      if (this.label != null) {
        size = size + ProtoSizeCalculator.computeStringSize(4, this.label);
      }
      if (this.poiname != null) {
        size = size + ProtoSizeCalculator.computeStringSize(5, this.poiname);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // The reader covers the whole byte array and is handed the instance's unknownTagHandler.
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // A field number of zero or less ends the loop; a field the superclass call does not accept
      // is skipped so the reader moves on to the next tag.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // The target comes from args[1], so it may be an instance other than this.
      FavLocItem item = (FavLocItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Returning -1 marks an unrecognised field number; each known case reads its value, raises
      // the matching flag and returns 0.
      default: 
        return -1;
      case 1: 
        item.lng = reader.readDouble(fieldNumber);
        item.hasSetLng = true;
        return 0;
      case 2: 
        item.lat = reader.readDouble(fieldNumber);
        item.hasSetLat = true;
        return 0;
      case 3: 
        item.scale = reader.readInt(fieldNumber);
        item.hasSetScale = true;
        return 0;
      case 4: 
        item.label = reader.readString(fieldNumber);
        item.hasSetLabel = true;
        return 0;
      case 5: 
        item.poiname = reader.readString(fieldNumber);
        item.hasSetPoiname = true;
        return 0;
      }
    }
    return -1;
  }
  
  /**
   * Each setter returns this so calls chain, e.g. new FavLocItem().setLat(a).setLng(b).
   */
  public final FavLocItem setLabel(String label)
  {
    this.label = label;
    this.hasSetLabel = true;
    return this;
  }
  
  public final FavLocItem setLat(double lat)
  {
    this.lat = lat;
    this.hasSetLat = true;
    return this;
  }
  
  public final FavLocItem setLng(double lng)
  {
    this.lng = lng;
    this.hasSetLng = true;
    return this;
  }
  
  public final FavLocItem setPoiname(String poiname)
  {
    this.poiname = poiname;
    this.hasSetPoiname = true;
    return this;
  }
  
  public final FavLocItem setScale(int scale)
  {
    this.scale = scale;
    this.hasSetScale = true;
    return this;
  }
}
