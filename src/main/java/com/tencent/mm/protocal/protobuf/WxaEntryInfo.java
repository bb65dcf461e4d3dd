/*
 * Holds four optional strings, a user name, a title, a title key and an icon URL, as protobuf
 * fields 1 to 4. The write and size branches check the fields for null in the same order, so the
 * computed size covers exactly the fields written. Parsing reads from a new reader over the byte
 * array and fills this object through populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class WxaEntryInfo
  extends BaseProtoBuf
{
  public String icon_url;
  public String title;
  public String title_key;
  public String username;
  
  // operation: 0 = write, 1 = compute size, 2 = parse bytes, 3 = read one field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.username != null) {
        writer.writeString(1, this.username);
      }
      if (this.title != null) {
        writer.writeString(2, this.title);
      }
      if (this.title_key != null) {
        writer.writeString(3, this.title_key);
      }
      if (this.icon_url != null) {
        writer.writeString(4, this.icon_url);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.username != null) {
        // The first non-null check assigns rather than adds; since size begins at 0 the result is
        // the same, e.g. with only title set the result is just its field-2 size.
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.username);
      }
      if (this.title != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.title);
      }
      if (this.title_key != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.title_key);
      }
      if (this.icon_url != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.icon_url);
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        // A false result means the field was not taken here, so its bytes are skipped and the next
        // tag can be read.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Unlike the parse branch, this writes into the object supplied as args[1]; numbers other
      // than 1 to 4 return -1 and leave it unchanged.
      WxaEntryInfo info = (WxaEntryInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.username = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.title = reader.readString(fieldNumber);
        return 0;
      case 3: 
        info.title_key = reader.readString(fieldNumber);
        return 0;
      case 4: 
        info.icon_url = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
