/*
 * Describes a product entry of four strings and an int, exposed through getters and chainable
 * setters and encoded as fields 1 to 5 by the op dispatcher. Setters store the value and raise a
 * hasSet flag, and reading a field in op code 3 does the same on the target object. The write and
 * size branches test the four strings for null but the int by its flag, so type is emitted only
 * after setType or a read of field 5, while a string set to null is omitted although its flag is
 * raised.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavProductItem
  extends BaseProtoBuf
{
  private String desc;
  private String info;
  private String thumbUrl;
  private String title;
  private int type;
  /**
   * Flags are public and start false; for the int, the flag is the only way a zero type is told
   * apart from one never set.
   */
  public boolean hasSetDesc = false;
  public boolean hasSetInfo = false;
  public boolean hasSetThumbUrl = false;
  public boolean hasSetTitle = false;
  public boolean hasSetType = false;
  
  public final String getDesc()
  {
    return this.desc;
  }
  
  public final String getInfo()
  {
    return this.info;
  }
  
  public final String getThumbUrl()
  {
    return this.thumbUrl;
  }
  
  public final String getTitle()
  {
    return this.title;
  }
  
  public final int getType()
  {
    return this.type;
  }
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field into args[1]
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Output order is title, desc, thumbUrl, info, type, matching field numbers 1 to 5.
      if (this.title != null) {
        writer.writeString(1, this.title);
      }
      if (this.desc != null) {
        writer.writeString(2, this.desc);
      }
      if (this.thumbUrl != null) {
        writer.writeString(3, this.thumbUrl);
      }
      if (this.info != null) {
        writer.writeString(4, this.info);
      }
      // hasSetType, not the value, decides here, so setType(0) still writes field 5.
      if (this.hasSetType) {
        writer.writeInt(5, this.type);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.title != null) {
        // Example: with title and type set and the other strings null, size is
        // computeStringSize(1, title) plus computeIntSize(5, type).
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.title);
      }
      if (this.desc != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.desc);
      }
      if (this.thumbUrl != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, this.thumbUrl);
      }
      if (this.info != null) {
        size = size + ProtoSizeCalculator.computeStringSize(4, this.info);
      }
      if (this.hasSetType) {
        size = size + ProtoSizeCalculator.computeIntSize(5, this.type);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // The loop ends at the first field number of zero or below; fields the superclass call does
      // not accept are skipped.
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
      // args[1] is the object being filled and may be an instance other than this.
      FavProductItem item = (FavProductItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // -1 marks an unknown field number; each known case returns 0 after setting both value and
      // flag.
      default: 
        return -1;
      case 1: 
        item.title = reader.readString(fieldNumber);
        item.hasSetTitle = true;
        return 0;
      case 2: 
        item.desc = reader.readString(fieldNumber);
        item.hasSetDesc = true;
        return 0;
      case 3: 
        item.thumbUrl = reader.readString(fieldNumber);
        item.hasSetThumbUrl = true;
        return 0;
      case 4: 
        item.info = reader.readString(fieldNumber);
        item.hasSetInfo = true;
        return 0;
      case 5: 
        item.type = reader.readInt(fieldNumber);
        item.hasSetType = true;
        return 0;
      }
    }
    return -1;
  }
  
  /**
   * Returns this for chaining; passing null stores null and still raises hasSetDesc.
   */
  public final FavProductItem setDesc(String desc)
  {
    this.desc = desc;
    this.hasSetDesc = true;
    return this;
  }
  
  public final FavProductItem setInfo(String info)
  {
    this.info = info;
    this.hasSetInfo = true;
    return this;
  }
  
  public final FavProductItem setThumbUrl(String thumbUrl)
  {
    this.thumbUrl = thumbUrl;
    this.hasSetThumbUrl = true;
    return this;
  }
  
  public final FavProductItem setTitle(String title)
  {
    this.title = title;
    this.hasSetTitle = true;
    return this;
  }
  
  public final FavProductItem setType(int type)
  {
    this.type = type;
    this.hasSetType = true;
    return this;
  }
}
