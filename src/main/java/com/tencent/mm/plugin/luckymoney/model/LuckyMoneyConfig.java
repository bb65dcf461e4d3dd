/*
 * Encodes and decodes a 13-field configuration message of counts, amount limits, a currency code
 * and display strings, all through op keyed by opCode. Write (0) and size (1) must visit the same
 * fields under the same conditions, because a parent message that embeds this one writes the
 * computed size as a length ahead of the written fields. Parsing (2) reads field numbers from a
 * byte array and hands each one to the base class; opCode 3 then stores a single field by its
 * number.
 */
package com.tencent.mm.plugin.luckymoney.model;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class LuckyMoneyConfig
  extends BaseProtoBuf
{
  public int currency;
  public String currencyUint;
  public String currencyWording;
  public String foreignFaqUrl;
  public String foreignHongBaoName;
  public String groupHint;
  /**
   * The limit values are doubles stored and read as doubles (fields 2, 5, 6 and 7), so any
   * rounding a caller applies happens outside this class.
   */
  public double maxTotalAmount;
  public int maxTotalNum;
  public int payShowBGFlag;
  public double perGroupMaxValue;
  public double perMinValue;
  public double perPersonMaxValue;
  public String personalHint;
  
  // opCode 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Every numeric field (1, 2, 5 to 9) is written even when it is zero, while each of the six
      // strings is written only when it is non-null. A config with only maxTotalNum set therefore
      // still emits fields 1, 2 and 5 to 9.
      writer.writeInt(1, this.maxTotalNum);
      writer.writeDouble(2, this.maxTotalAmount);
      if (this.groupHint != null) {
        writer.writeString(3, this.groupHint);
      }
      if (this.personalHint != null) {
        writer.writeString(4, this.personalHint);
      }
      writer.writeDouble(5, this.perPersonMaxValue);
      writer.writeDouble(6, this.perGroupMaxValue);
      writer.writeDouble(7, this.perMinValue);
      writer.writeInt(8, this.payShowBGFlag);
      writer.writeInt(9, this.currency);
      if (this.currencyUint != null) {
        writer.writeString(10, this.currencyUint);
      }
      if (this.currencyWording != null) {
        writer.writeString(11, this.currencyWording);
      }
      if (this.foreignFaqUrl != null) {
        writer.writeString(12, this.foreignFaqUrl);
      }
      if (this.foreignHongBaoName != null) {
        writer.writeString(13, this.foreignHongBaoName);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // This mirrors the write branch field by field. If a new field is added to one branch but
      // not the other, the size no longer matches the bytes that are written.
      int size = ProtoSizeCalculator.computeIntSize(1, this.maxTotalNum) + 0 + ProtoSizeCalculator.computeDoubleSize(2, this.maxTotalAmount);
      if (this.groupHint != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.groupHint);
      }
      if (this.personalHint != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.personalHint);
      }
      size += ProtoSizeCalculator.computeDoubleSize(5, this.perPersonMaxValue) + ProtoSizeCalculator.computeDoubleSize(6, this.perGroupMaxValue) + ProtoSizeCalculator.computeDoubleSize(7, this.perMinValue) + ProtoSizeCalculator.computeIntSize(8, this.payShowBGFlag) + ProtoSizeCalculator.computeIntSize(9, this.currency);
      if (this.currencyUint != null) {
        size += ProtoSizeCalculator.computeStringSize(10, this.currencyUint);
      }
      if (this.currencyWording != null) {
        size += ProtoSizeCalculator.computeStringSize(11, this.currencyWording);
      }
      if (this.foreignFaqUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(12, this.foreignFaqUrl);
      }
      if (this.foreignHongBaoName != null) {
        size += ProtoSizeCalculator.computeStringSize(13, this.foreignHongBaoName);
      }
      return size;
    }
    if (opCode == 2)
    {
      // Parsing starts from the raw bytes in args[0]. Fields that are absent from the input keep
      // whatever values the object already holds, because nothing is reset first.
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        // A false result means the base class did not store the field, so it is skipped and the
        // reader moves on to the next tag instead of stopping.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      // The arguments are the reader positioned at the field's value, the instance to fill, and
      // the boxed field number. The value goes into args[1], not into this.
      CodedReader reader = (CodedReader)args[0];
      LuckyMoneyConfig config = (LuckyMoneyConfig)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        config.maxTotalNum = reader.readInt(fieldNumber);
        return 0;
      case 2:
        // Field 2 must be read with readDouble to match writeDouble in the write branch. A type
        // mismatch would misread the value and shift every following field.
        config.maxTotalAmount = reader.readDouble(fieldNumber);
        return 0;
      case 3:
        config.groupHint = reader.readString(fieldNumber);
        return 0;
      case 4:
        config.personalHint = reader.readString(fieldNumber);
        return 0;
      case 5:
        config.perPersonMaxValue = reader.readDouble(fieldNumber);
        return 0;
      case 6:
        config.perGroupMaxValue = reader.readDouble(fieldNumber);
        return 0;
      case 7:
        config.perMinValue = reader.readDouble(fieldNumber);
        return 0;
      case 8:
        config.payShowBGFlag = reader.readInt(fieldNumber);
        return 0;
      case 9:
        config.currency = reader.readInt(fieldNumber);
        return 0;
      case 10:
        config.currencyUint = reader.readString(fieldNumber);
        return 0;
      case 11:
        config.currencyWording = reader.readString(fieldNumber);
        return 0;
      case 12:
        config.foreignFaqUrl = reader.readString(fieldNumber);
        return 0;
      case 13:
        config.foreignHongBaoName = reader.readString(fieldNumber);
        return 0;
      // Any field number outside 1 to 13 returns -1. The opCode 2 loop treats that as a rejected
      // field and skips it.
      default:
        return -1;
      }
    }
    return -1;
  }
}
