/*
 * Encodes and decodes a five-field message through a single op method chosen by opCode. Code 0
 * writes the fields to a CodedWriter, 1 returns the encoded byte size, 2 parses a byte array into
 * this object, and 3 stores one tagged field into a given instance. The size and write branches
 * test the same null conditions in the same order, so the count from opCode 1 matches what opCode
 * 0 emits.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class RealNameInfo
  extends BaseProtoBuf
{
  /**
   * Written on every encode, even when it is 0, because the write branch has no null or default
   * check for an int.
   */
  public int guide_flag;
  public String guide_wording;
  public String left_button_wording;
  public String right_button_wording;
  public String upload_credit_url;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Field 1 is always written, and the four strings follow only when non-null, so an instance
      // with all strings null encodes just field 1.
      writer.writeInt(1, this.guide_flag);
      if (this.guide_wording != null) {
        writer.writeString(2, this.guide_wording);
      }
      if (this.left_button_wording != null) {
        writer.writeString(3, this.left_button_wording);
      }
      if (this.right_button_wording != null) {
        writer.writeString(4, this.right_button_wording);
      }
      if (this.upload_credit_url != null) {
        writer.writeString(5, this.upload_credit_url);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = ProtoSizeCalculator.computeIntSize(1, this.guide_flag) + 0;
      if (this.guide_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.guide_wording);
      }
      if (this.left_button_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.left_button_wording);
      }
      if (this.right_button_wording != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.right_button_wording);
      }
      if (this.upload_credit_url != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.upload_credit_url);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // Reads field numbers until getNextFieldNumber yields zero or less. Any number that
      // populateBuilderWithField does not take is skipped, so unknown fields are dropped instead
      // of failing the parse.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RealNameInfo info = (RealNameInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Unlisted field numbers return -1, which tells the caller the field was not consumed.
      default: 
        return -1;
      case 1: 
        info.guide_flag = reader.readInt(fieldNumber);
        return 0;
      case 2: 
        info.guide_wording = reader.readString(fieldNumber);
        return 0;
      case 3: 
        info.left_button_wording = reader.readString(fieldNumber);
        return 0;
      case 4: 
        info.right_button_wording = reader.readString(fieldNumber);
        return 0;
      case 5: 
        info.upload_credit_url = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
