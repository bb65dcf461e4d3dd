/*
 * Holds three optional strings and converts them to and from a tagged binary form through one op
 * method that is selected by an integer code. Code 0 writes each non-null string to the writer it
 * is given. Code 1 adds up the encoded size of the same fields. Code 2 parses a byte array one
 * field at a time. Code 3 stores a single decoded field into a target object. A null string is
 * left out of both the write and the size, so codes 0 and 1 must keep the same null checks.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppJumpWording extends BaseProtoBuf
{
  public String en;
  public String zh_CN;
  public String zh_TW;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.en != null) {
        writer.writeString(1, this.en);
      }
      if (this.zh_CN != null) {
        writer.writeString(2, this.zh_CN);
      }
      if (this.zh_TW != null) {
        writer.writeString(3, this.zh_TW);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.en != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.en);
      }
      if (this.zh_CN != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.zh_CN);
      }
      if (this.zh_TW != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.zh_TW);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Field numbers are read until getNextFieldNumber returns zero or less. A field that the
      // base class hook does not accept is skipped, so the loop still moves forward.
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
      AppJumpWording wording = (AppJumpWording)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Any number other than 1 to 3 gives -1, and the object is left unchanged.
      default: 
        return -1;
      case 1: 
        wording.en = reader.readString(fieldNumber);
        return 0;
      case 2: 
        wording.zh_CN = reader.readString(fieldNumber);
        return 0;
      case 3: 
        wording.zh_TW = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
