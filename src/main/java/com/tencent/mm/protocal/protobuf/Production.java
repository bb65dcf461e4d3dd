/*
 * Encodes, sizes and decodes a product record made of integer and string fields plus two repeated
 * nested-message fields: KVItem entries under 2 and Discount entries under 16. op dispatches on an
 * operation code. Operation 0 writes fields 1 to 16 in number order, and 1 sums their encoded
 * sizes in the same order. Operation 2 clears both lists, then feeds each field number from the
 * bytes to the inherited populateBuilderWithField, and 3 stores one field's value into the given
 * Production. Integer fields are always written, even when zero; string fields are written only
 * when non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class Production
  extends BaseProtoBuf
{
  public int Count;
  public int DiscountCount;
  public String Name;
  public String Pid;
  public String PreferentialPrice;
  public String PriceType;
  public int RealPrice;
  public String SafeUrl;
  public int Scene;
  public int SkuCount;
  public String SkuId;
  public int SubType;
  public String ThumbUrl;
  public int Type;
  /**
   * Both lists start empty, and parsing appends to them rather than replacing them.
   */
  public LinkedList<KVItem> Skus = new LinkedList<>();
  public LinkedList<Discount> Discounts = new LinkedList<>();
  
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
      // Writing follows field-number order. The size branch must add exactly the same fields under
      // the same null checks, because a header written for a nested message takes its length from
      // computeSize.
      writer.writeInt(1, this.SkuCount);
      writer.writeList(2, 8, this.Skus);
      writer.writeInt(3, this.Count);
      writer.writeInt(4, this.RealPrice);
      if (this.PriceType != null) {
        writer.writeString(5, this.PriceType);
      }
      if (this.Pid != null) {
        writer.writeString(6, this.Pid);
      }
      if (this.SafeUrl != null) {
        writer.writeString(7, this.SafeUrl);
      }
      if (this.SkuId != null) {
        writer.writeString(8, this.SkuId);
      }
      writer.writeInt(9, this.Type);
      if (this.Name != null) {
        writer.writeString(10, this.Name);
      }
      if (this.ThumbUrl != null) {
        writer.writeString(11, this.ThumbUrl);
      }
      writer.writeInt(12, this.SubType);
      writer.writeInt(13, this.Scene);
      if (this.PreferentialPrice != null) {
        writer.writeString(14, this.PreferentialPrice);
      }
      writer.writeInt(15, this.DiscountCount);
      writer.writeList(16, 8, this.Discounts);
      return 0;
    }
    if (operation == 1)
    {
      // Sums the always-present integers and the Skus list first. Each nullable string then adds
      // to the total only when set; for example, a Production whose only non-null string is Name
      // adds a single string term, for field 10.
      int size = ProtoSizeCalculator.computeIntSize(1, this.SkuCount) + 0 + ProtoSizeCalculator.computeListSize(2, 8, this.Skus) + ProtoSizeCalculator.computeIntSize(3, this.Count) + ProtoSizeCalculator.computeIntSize(4, this.RealPrice);
      if (this.PriceType != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.PriceType);
      }
      if (this.Pid != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.Pid);
      }
      if (this.SafeUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.SafeUrl);
      }
      if (this.SkuId != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.SkuId);
      }
      size += ProtoSizeCalculator.computeIntSize(9, this.Type);
      if (this.Name != null) {
        size += ProtoSizeCalculator.computeStringSize(10, this.Name);
      }
      if (this.ThumbUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(11, this.ThumbUrl);
      }
      size = size + ProtoSizeCalculator.computeIntSize(12, this.SubType) + ProtoSizeCalculator.computeIntSize(13, this.Scene);
      if (this.PreferentialPrice != null) {
        size += ProtoSizeCalculator.computeStringSize(14, this.PreferentialPrice);
      }
      return size + ProtoSizeCalculator.computeIntSize(15, this.DiscountCount) + ProtoSizeCalculator.computeListSize(16, 8, this.Discounts);
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], super.unknownTagHandler);
      // Clearing matters because cases 2 and 16 append, so without it parsing into a reused
      // instance would keep the old entries. Scalar and string fields are not reset, so any field
      // absent from the bytes keeps its earlier value.
      this.Skus.clear();
      this.Discounts.clear();
      // Ends when getNextFieldNumber yields 0 or less; numbers that populateBuilderWithField does
      // not accept are skipped rather than failing the parse.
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
      Production production = (Production)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Field numbers outside 1 to 16 return -1 without reading anything.
      default: 
        return -1;
      case 1: 
        production.SkuCount = reader.readInt(fieldNumber);
        return 0;
      case 2: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        // Each embedded KVItem gets its own reader over its bytes and is appended in order, so two
        // entries in one read add two items after any already in Skus.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          KVItem item = new KVItem();
          CodedReader entryReader = new CodedReader(bytes, super.unknownTagHandler);
          boolean more = true;
          // Stops once populateBuilderWithField returns false for the entry's next field number.
          while (more) {
            more = item.populateBuilderWithField(entryReader, item, getNextFieldNumber(entryReader));
          }
          production.Skus.add(item);
        }
        return 0;
      }
      case 3: 
        production.Count = reader.readInt(fieldNumber);
        return 0;
      case 4: 
        production.RealPrice = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        production.PriceType = reader.readString(fieldNumber);
        return 0;
      case 6: 
        production.Pid = reader.readString(fieldNumber);
        return 0;
      case 7: 
        production.SafeUrl = reader.readString(fieldNumber);
        return 0;
      case 8: 
        production.SkuId = reader.readString(fieldNumber);
        return 0;
      case 9: 
        production.Type = reader.readInt(fieldNumber);
        return 0;
      case 10: 
        production.Name = reader.readString(fieldNumber);
        return 0;
      case 11: 
        production.ThumbUrl = reader.readString(fieldNumber);
        return 0;
      case 12: 
        production.SubType = reader.readInt(fieldNumber);
        return 0;
      case 13: 
        production.Scene = reader.readInt(fieldNumber);
        return 0;
      case 14: 
        production.PreferentialPrice = reader.readString(fieldNumber);
        return 0;
      case 15: 
        production.DiscountCount = reader.readInt(fieldNumber);
        return 0;
      case 16: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        // Same pattern as Skus: each embedded Discount is decoded on its own and appended.
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])list.get(index);
          Discount discount = new Discount();
          CodedReader entryReader = new CodedReader(bytes, super.unknownTagHandler);
          boolean more = true;
          while (more) {
            more = discount.populateBuilderWithField(entryReader, discount, getNextFieldNumber(entryReader));
          }
          production.Discounts.add(discount);
        }
        return 0;
      }
      }
    }
    // Operation codes other than 0 to 3 return -1.
    return -1;
  }
}
