/*
 * Encodes and decodes a small message made of an integer flag and two strings, with every
 * operation going through the single op method and selected by opCode. Writing and size
 * computation visit the same three field numbers in the same order, so the computed size matches
 * the written bytes; parsing walks field numbers and hands each one to the base class.
 */
package com.tencent.mm.plugin.luckymoney.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Fission
  extends BaseProtoBuf
{
  public int enable;
  public String fissionContent;
  public String fissionUrl;
  
  // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt(1, this.enable);
      // enable is written even when it is zero, but each string is written only when it is
      // non-null, so a null string leaves no field and is still null after a round trip.
      if (this.fissionUrl != null) {
        writer.writeString(2, this.fissionUrl);
      }
      if (this.fissionContent != null) {
        writer.writeString(3, this.fissionContent);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = ProtoSizeCalculator.computeIntSize(1, this.enable) + 0;
      if (this.fissionUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.fissionUrl);
      }
      if (this.fissionContent != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.fissionContent);
      }
      return size;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      // The loop stops once the next field number is not positive, and a field the base class
      // rejects is skipped so the fields after it still parse.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      Fission fission = (Fission)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        fission.enable = reader.readInt(fieldNumber);
        return 0;
      case 2:
        fission.fissionUrl = reader.readString(fieldNumber);
        return 0;
      case 3:
        fission.fissionContent = reader.readString(fieldNumber);
        return 0;
      // An unknown field number returns -1.
      default:
        return -1;
      }
    }
    return -1;
  }
}
