/*
 * Carries a user name and a page path as optional string fields and converts them to and from a
 * tagged binary form through an op method keyed by an operation code. Field numbers do not follow
 * declaration order: username is field 1 and page_path is field 2, and the write, size and
 * single-field read branches all use that mapping.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class MiniProgramInfo
  extends BaseProtoBuf
{
  public String page_path;
  public String username;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // username goes first as field 1 even though page_path is declared first, and each null
      // string is skipped.
      if (this.username != null) {
        writer.writeString(1, this.username);
      }
      if (this.page_path != null) {
        writer.writeString(2, this.page_path);
      }
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      if (this.username != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.username);
      }
      int total = size;
      if (this.page_path != null) {
        total = size + ProtoSizeCalculator.computeStringSize(2, this.page_path);
      }
      return total;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        // On a false result, skipField moves the reader past that field's value so the next
        // getNextFieldNumber call starts at a tag; the loop ends once that call returns zero or
        // less.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      MiniProgramInfo info = (MiniProgramInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.username = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.page_path = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
