/*
 * Converts a record of seven optional strings and one int, tinyapp_version, between public fields
 * and the tagged binary form handled by CodedWriter and CodedReader. The op method's mode selects
 * writing, size calculation, a whole-buffer parse, or decoding one field into a passed-in
 * instance. Modes 0 and 1 test the same nulls so that the computed size matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ActivityChangeReturnInfo
  extends BaseProtoBuf
{
  public String btn_text;
  public String icon;
  public String tinyapp_path;
  public String tinyapp_username;
  public int tinyapp_version;
  public String title;
  public String url;
  public String wording;
  
  // mode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    if (mode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.url != null) {
        writer.writeString(1, this.url);
      }
      if (this.wording != null) {
        writer.writeString(2, this.wording);
      }
      if (this.icon != null) {
        writer.writeString(3, this.icon);
      }
      if (this.btn_text != null) {
        writer.writeString(4, this.btn_text);
      }
      if (this.title != null) {
        writer.writeString(5, this.title);
      }
      if (this.tinyapp_username != null) {
        writer.writeString(6, this.tinyapp_username);
      }
      if (this.tinyapp_path != null) {
        writer.writeString(7, this.tinyapp_path);
      }
      // tinyapp_version is an int, so it goes out every time as the last field (8), even when 0.
      writer.writeInt(8, this.tinyapp_version);
      return 0;
    }
    if (mode == 1)
    {
      int size = 0;
      if (this.url != null) {
        // Assignment here gives the same result as += because size starts at 0.
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.url);
      }
      if (this.wording != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.wording);
      }
      if (this.icon != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.icon);
      }
      if (this.btn_text != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.btn_text);
      }
      if (this.title != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.title);
      }
      if (this.tinyapp_username != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.tinyapp_username);
      }
      if (this.tinyapp_path != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.tinyapp_path);
      }
      // The int field's size is added at the return, matching its unconditional write in mode 0.
      return size + ProtoSizeCalculator.computeIntSize(8, this.tinyapp_version);
    }
    if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      // Parses into this instance, so strings missing from the data keep their previous value,
      // which is null on a new object.
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (;;)
      {
        int fieldNumber = getNextFieldNumber(reader);
        if (fieldNumber <= 0) {
          break;
        }
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (mode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ActivityChangeReturnInfo info = (ActivityChangeReturnInfo)args[1];
      // Decodes into args[1] for field number args[2]. Numbers 1 to 7 read strings and 8 reads the
      // int, each returning 0; for example, 6 sets tinyapp_username. Any other number returns -1.
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.url = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.wording = reader.readString(fieldNumber);
        return 0;
      case 3: 
        info.icon = reader.readString(fieldNumber);
        return 0;
      case 4: 
        info.btn_text = reader.readString(fieldNumber);
        return 0;
      case 5: 
        info.title = reader.readString(fieldNumber);
        return 0;
      case 6: 
        info.tinyapp_username = reader.readString(fieldNumber);
        return 0;
      case 7: 
        info.tinyapp_path = reader.readString(fieldNumber);
        return 0;
      case 8: 
        info.tinyapp_version = reader.readInt(fieldNumber);
        return 0;
      }
    }
    // Reached for any mode outside 0 to 3.
    return -1;
  }
}
