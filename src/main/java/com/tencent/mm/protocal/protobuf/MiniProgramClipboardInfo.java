/*
 * Holds an app id and a page path as two optional string fields, numbered 1 and 2, and moves them
 * to and from a tagged binary form through one op method picked by an operation code. Writing and
 * sizing apply the same null tests, so the computed size matches what is written. Parsing hands
 * each tag to populateBuilderWithField and skips the tag when that returns false.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MiniProgramClipboardInfo
  extends BaseProtoBuf
{
  public String appid;
  public String pagepath;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // A null string is left out of the output entirely rather than written as empty.
      if (this.appid != null) {
        writer.writeString(1, this.appid);
      }
      if (this.pagepath != null) {
        writer.writeString(2, this.pagepath);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.appid != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.appid);
      }
      // With appid null and pagepath set, size stays 0 and total becomes just the pagepath's
      // string size.
      int total = size;
      if (this.pagepath != null) {
        total = size + ProtoSizeCalculator.computeStringSize(2, this.pagepath);
      }
      return total;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      MiniProgramClipboardInfo info = (MiniProgramClipboardInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.appid = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.pagepath = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
