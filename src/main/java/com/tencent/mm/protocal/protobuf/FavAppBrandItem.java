/*
 * Carries seven fields, five strings and two ints, and serializes, sizes and parses them through a
 * single op method switched on a code. The write and size branches test the same conditions in the
 * same order, strings only when non-null and ints always, so the computed size matches the bytes
 * written. Parsing reads tags from a byte array, lets the base class populate each field it
 * handles and skips the rest. Case 3 maps field numbers 1 to 7 onto the fields.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavAppBrandItem
  extends BaseProtoBuf
{
  public String appId;
  public String iconUrl;
  public String pagePath;
  public int pkgType;
  public String sourceDisplayName;
  public int type;
  public String username;
  
  // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.username != null) {
        writer.writeString(1, this.username);
      }
      if (this.appId != null) {
        writer.writeString(2, this.appId);
      }
      // pkgType and type are primitives with no null state, so they are always written, including
      // when zero.
      writer.writeInt(3, this.pkgType);
      if (this.iconUrl != null) {
        writer.writeString(4, this.iconUrl);
      }
      writer.writeInt(5, this.type);
      if (this.pagePath != null) {
        writer.writeString(6, this.pagePath);
      }
      if (this.sourceDisplayName != null) {
        writer.writeString(7, this.sourceDisplayName);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Example: with username null, appId set and the other strings null, the result is
      // computeStringSize(2, appId) plus the int sizes for fields 3 and 5.
      int size = 0;
      if (this.username != null) {
        size += ProtoSizeCalculator.computeStringSize(1, this.username);
      }
      if (this.appId != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.appId);
      }
      size += ProtoSizeCalculator.computeIntSize(3, this.pkgType);
      if (this.iconUrl != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.iconUrl);
      }
      size += ProtoSizeCalculator.computeIntSize(5, this.type);
      if (this.pagePath != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.pagePath);
      }
      if (this.sourceDisplayName != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.sourceDisplayName);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Fields are not reset before parsing, so any field missing from the data keeps whatever
      // value the object already held.
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        // A false result means the field was not handled, and skipUnknownField moves the reader
        // past it so the loop can reach the next tag.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FavAppBrandItem target = (FavAppBrandItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // -1 marks a field number outside 1 to 7 as not handled.
      default: 
        return -1;
      case 1: 
        target.username = reader.readString(fieldNumber);
        return 0;
      case 2: 
        target.appId = reader.readString(fieldNumber);
        return 0;
      case 3: 
        target.pkgType = reader.readInt(fieldNumber);
        return 0;
      case 4: 
        target.iconUrl = reader.readString(fieldNumber);
        return 0;
      case 5: 
        target.type = reader.readInt(fieldNumber);
        return 0;
      case 6: 
        target.pagePath = reader.readString(fieldNumber);
        return 0;
      case 7: 
        target.sourceDisplayName = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
