/*
 * Encodes, sizes and decodes a message of three strings under fields 1 to 3 and an integer
 * check_status under field 4. op dispatches on an operation code: 0 writes, 1 sums sizes, 2 parses
 * a byte array through the inherited populateBuilderWithField, and 3 stores one field into the
 * given PromptButton. Null strings are left out of both the bytes and the size, while check_status
 * is always included.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PromptButton
  extends BaseProtoBuf
{
  public int check_status;
  public String url;
  public String url_wording;
  public String wording;
  
  /**
   * 0 writes the message, 1 computes its size, 2 parses it from bytes,
   * 3 reads a single field into the given message.
   */
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.wording != null) {
        writer.writeString(1, this.wording);
      }
      if (this.url != null) {
        writer.writeString(2, this.url);
      }
      if (this.url_wording != null) {
        writer.writeString(3, this.url_wording);
      }
      // check_status has no null state, so a zero value is still written.
      writer.writeInt(4, this.check_status);
      return 0;
    }
    if (operation == 1)
    {
      int size = 0;
      // Sizing repeats the write branch's null checks. For example, with only url set, the total
      // is the field 2 string size plus the field 4 integer size.
      if (this.wording != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.wording);
      }
      if (this.url != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.url);
      }
      if (this.url_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.url_wording);
      }
      return size + ProtoSizeCalculator.computeIntSize(4, this.check_status);
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], super.unknownTagHandler);
      // Stops at a field number of 0 or less; rejected numbers are skipped rather than failing the
      // parse.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PromptButton button = (PromptButton)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Unhandled field numbers return -1 without reading.
      default: 
        return -1;
      case 1: 
        button.wording = reader.readString(fieldNumber);
        return 0;
      case 2: 
        button.url = reader.readString(fieldNumber);
        return 0;
      case 3: 
        button.url_wording = reader.readString(fieldNumber);
        return 0;
      case 4: 
        button.check_status = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
