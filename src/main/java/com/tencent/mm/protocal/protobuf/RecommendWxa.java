/*
 * Carries one recommended entry made of identifying strings, a long, a double and two lists of
 * nested messages, and serializes it through the op dispatcher. Write and size visit the fields in
 * the same order (1 to 7, then 16, 17 and 19) and apply the same null checks to the strings. The
 * long, the double and both lists are always emitted. Parsing clears both lists and then
 * dispatches each tag. Fields 16 and 19 are decoded by building a fresh CategoryInfo or
 * RichMediaInfo from that field's own bytes and filling it one field at a time.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class RecommendWxa
  extends BaseProtoBuf
{
  public String appid;
  /**
   * Repeated nested message at field 16. Parsing adds one CategoryInfo per occurrence.
   */
  public LinkedList<CategoryInfo> cate_list;
  public String desc_info;
  /**
   * Written unconditionally as field 7, so a score of 0.0 still appears on the wire.
   */
  public double evaluate_score;
  public String logo;
  public String nickname;
  /**
   * Repeated nested message at field 19. Parsing adds one RichMediaInfo per occurrence.
   */
  public LinkedList<RichMediaInfo> rich_info;
  /**
   * Written unconditionally as field 5, even when it is 0.
   */
  public long session_id;
  public String username;
  public String words;
  
  /**
   * Both lists start empty, so the write and size branches can use them without null checks.
   */
  public RecommendWxa()
  {
    this.cate_list = new LinkedList();
    this.rich_info = new LinkedList();
  }
  
  // 0 = write, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.appid != null) {
        writer.writeString(1, this.appid);
      }
      if (this.username != null) {
        writer.writeString(2, this.username);
      }
      if (this.nickname != null) {
        writer.writeString(3, this.nickname);
      }
      if (this.logo != null) {
        writer.writeString(4, this.logo);
      }
      // Primitive fields have no null state and are written even when zero, unlike the strings
      // around them.
      writer.writeLong(5, this.session_id);
      if (this.desc_info != null) {
        writer.writeString(6, this.desc_info);
      }
      writer.writeDouble(7, this.evaluate_score);
      // Nested-message list at field 16. This class uses no field numbers between 7 and 16, and
      // none at 18.
      writer.writeList(16, 8, this.cate_list);
      if (this.words != null) {
        writer.writeString(17, this.words);
      }
      writer.writeList(19, 8, this.rich_info);
      return 0;
    }
    if (operation == 1)
    {
      // Must mirror the write branch exactly, including counting session_id, evaluate_score and
      // both lists every time.
      int size = 0;
      if (this.appid != null) {
        size = ProtoSizeCalculator.computeStringSize(1, this.appid) + 0;
      }
      if (this.username != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.username);
      }
      if (this.nickname != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.nickname);
      }
      if (this.logo != null) {
        size += ProtoSizeCalculator.computeStringSize(4, this.logo);
      }
      size += ProtoSizeCalculator.computeLongSize(5, this.session_id);
      if (this.desc_info != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.desc_info);
      }
      // Adds the double and the category list in one step. This follows the write order, in which
      // field 7 is followed directly by field 16.
      size = size + ProtoSizeCalculator.computeDoubleSize(7, this.evaluate_score) + ProtoSizeCalculator.computeListSize(16, 8, this.cate_list);
      if (this.words != null) {
        size += ProtoSizeCalculator.computeStringSize(17, this.words);
      }
      size += ProtoSizeCalculator.computeListSize(19, 8, this.rich_info);
      return size;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      // Both lists are emptied before reading, so a reused object does not keep entries from an
      // earlier parse. The strings and numbers are not reset.
      this.cate_list.clear();
      this.rich_info.clear();
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      // Reads tags until the field number is zero or less. A field that populateBuilderWithField
      // does not accept is skipped instead of stopping the parse.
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
      RecommendWxa wxa = (RecommendWxa)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1:
        wxa.appid = reader.readString(fieldNumber);
        return 0;
      case 2:
        wxa.username = reader.readString(fieldNumber);
        return 0;
      case 3:
        wxa.nickname = reader.readString(fieldNumber);
        return 0;
      case 4:
        wxa.logo = reader.readString(fieldNumber);
        return 0;
      case 5:
        wxa.session_id = reader.readLong(fieldNumber);
        return 0;
      case 6:
        wxa.desc_info = reader.readString(fieldNumber);
        return 0;
      case 7:
        wxa.evaluate_score = reader.readDouble(fieldNumber);
        return 0;
      case 16:
      {
        // readMessages returns the raw bytes of each field-16 occurrence. Each one becomes a new
        // CategoryInfo appended in wire order, so two occurrences give two list entries.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          CategoryInfo info = new CategoryInfo();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Keeps passing tags to the nested object while populateBuilderWithField accepts them.
          // The loop ends at the first field number that is not accepted.
          for (boolean more = true; more; more = info.populateBuilderWithField(nestedReader, info, BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          wxa.cate_list.add(info);
        }
        return 0;
      }
      case 17:
        wxa.words = reader.readString(fieldNumber);
        return 0;
      case 19:
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          RichMediaInfo info = new RichMediaInfo();
          CodedReader nestedReader = new CodedReader(bytes, unknownTagHandler);
          // Same pattern as field 16, but each RichMediaInfo is filled from its own bytes before
          // it is appended.
          for (boolean more = true; more; more = info.populateBuilderWithField(nestedReader, info, BaseProtoBuf.getNextFieldNumber(nestedReader))) {}
          wxa.rich_info.add(info);
        }
        return 0;
      }
      default:
        // Unhandled numbers, such as 8 or 18, return -1.
        return -1;
      }
    }
    return -1;
  }
}
