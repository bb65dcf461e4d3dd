/*
 * Holds one recommended entry made of six optional strings and a repeated string list, and
 * converts it to and from the protobuf wire format through the single op dispatcher. The write (0)
 * and size (1) branches walk the same fields in the same order, with the same null checks, so the
 * computed length matches the bytes written. Parsing (2) reads each tag and passes it to
 * populateBuilderWithField with the reader, this object and the field number, which are the same
 * arguments that the single-field branch (3) unpacks.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class RecommendPoiItem
  extends BaseProtoBuf
{
  /**
   * Repeated field 7. Each occurrence read from the wire appends one entry, so the list keeps the
   * order the entries had on the wire.
   */
  public LinkedList<String> ad_icon_url;
  public String icon_url;
  public String poi_desc;
  public String poi_link;
  public String signature;
  public String sub_title;
  public String title;
  
  public RecommendPoiItem()
  {
    // Starting with an empty list lets the write and size branches pass ad_icon_url with no null
    // check.
    this.ad_icon_url = new LinkedList();
  }
  
  // 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The strings are optional. A null field emits nothing, so a reader sees that field as
      // absent.
      if (this.icon_url != null) {
        writer.writeString(1, this.icon_url);
      }
      if (this.title != null) {
        writer.writeString(2, this.title);
      }
      if (this.sub_title != null) {
        writer.writeString(3, this.sub_title);
      }
      if (this.poi_desc != null) {
        writer.writeString(4, this.poi_desc);
      }
      if (this.poi_link != null) {
        writer.writeString(5, this.poi_link);
      }
      if (this.signature != null) {
        writer.writeString(6, this.signature);
      }
      // The list is written last, after field 6, so fields go out in ascending number order.
      writer.writeList(7, 1, this.ad_icon_url);
      return 0;
    }
    if (operation == 1)
    {
      // This must add up exactly what the write branch emits, field for field. Nested messages
      // elsewhere use computeSize() as their length prefix, so a mismatch would corrupt that
      // prefix.
      int size = 0;
      if (this.icon_url != null) {
        size = ProtoSizeCalculator.computeStringSize(1, this.icon_url) + 0;
      }
      if (this.title != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.title);
      }
      if (this.sub_title != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.sub_title);
      }
      if (this.poi_desc != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.poi_desc);
      }
      if (this.poi_link != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.poi_link);
      }
      if (this.signature != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.signature);
      }
      return size + ProtoSizeCalculator.computeListSize(7, 1, this.ad_icon_url);
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first stops a second parse of the same object from appending to entries from an
      // earlier parse. The string fields are not reset, so any string absent from the input keeps
      // its old value.
      this.ad_icon_url.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Reads tags until getNextFieldNumber yields zero or less. When populateBuilderWithField
      // does not accept a field, that field's bytes are skipped so that parsing can continue with
      // the next tag.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      RecommendPoiItem item = (RecommendPoiItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // Returns 0 once the field is stored, and -1 for any number outside 1 to 7.
      switch (fieldNumber)
      {
      case 1:
        item.icon_url = reader.readString(fieldNumber);
        return 0;
      case 2:
        item.title = reader.readString(fieldNumber);
        return 0;
      case 3:
        item.sub_title = reader.readString(fieldNumber);
        return 0;
      case 4:
        item.poi_desc = reader.readString(fieldNumber);
        return 0;
      case 5:
        item.poi_link = reader.readString(fieldNumber);
        return 0;
      case 6:
        item.signature = reader.readString(fieldNumber);
        return 0;
      case 7:
        // This appends rather than assigns. For example, three field-7 entries on the wire give a
        // list of three strings in wire order.
        item.ad_icon_url.add(reader.readString(fieldNumber));
        return 0;
      default:
        return -1;
      }
    }
    // Any other operation code is reported with -1.
    return -1;
  }
}
