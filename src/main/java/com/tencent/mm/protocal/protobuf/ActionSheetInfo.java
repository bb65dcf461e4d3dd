/*
 * Encodes, sizes and decodes a message holding one boolean, OpenComment, as field 1, through the
 * mode-switched op method.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ActionSheetInfo
  extends BaseProtoBuf
{
  public boolean OpenComment;
  
  // mode 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int mode, Object... args)
    throws IOException
  {
    if (mode == 0)
    {
      ((CodedWriter)args[0]).writeBoolean(1, this.OpenComment);
      return 0;
    }
    if (mode == 1) {
      return ProtoSizeCalculator.computeBooleanSize(1, this.OpenComment) + 0;
    }
    // Declared once so that the parse loop and the single-field switch share it.
    int fieldNumber;
    if (mode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (;;)
      {
        fieldNumber = getNextFieldNumber(reader);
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
      ActionSheetInfo info = (ActionSheetInfo)args[1];
      // Only field 1 is known. Any other number returns -1 and leaves args[1] untouched.
      fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.OpenComment = reader.readBoolean(fieldNumber);
        return 0;
      }
    }
    // Reached for any mode outside 0 to 3.
    return -1;
  }
}
