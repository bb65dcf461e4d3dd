/*
 * Carries two optional strings and encodes them as fields 1 and 2 through the op dispatcher: code
 * 0 writes, 1 sizes, 2 parses a byte array and 3 reads one field into a given instance. Presence
 * is tracked by null alone, with no separate flags.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavNoteInfo
  extends BaseProtoBuf
{
  /**
   * Public and null by default; a null value is left out of both the written bytes and the
   * computed size.
   */
  public String noteauthor = null;
  public String noteeditor = null;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field into args[1]
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.noteauthor != null) {
        writer.writeString(1, this.noteauthor);
      }
      if (this.noteeditor != null) {
        writer.writeString(2, this.noteeditor);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.noteauthor != null) {
        // Size starts from zero here because noteauthor is the first field checked; with only
        // noteeditor set, size is just computeStringSize(2, noteeditor).
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.noteauthor);
      }
      if (this.noteeditor != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.noteeditor);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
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
      FavNoteInfo info = (FavNoteInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Unknown numbers return -1 and leave info unchanged.
      default: 
        return -1;
      case 1: 
        info.noteauthor = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.noteeditor = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
