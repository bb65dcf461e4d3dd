/*
 * Aggregates seven nested item messages, three strings and three numeric values, and serializes
 * them through a single op method selected by a numeric code. Fields are private and set through
 * chaining setters, each of which also raises a public hasSet flag. The numeric fields are written
 * only when their flag is set, while strings and nested messages are written whenever non-null.
 * Nested messages are framed with a length header taken from their own computeSize, followed by
 * their writeFields output. The size branch adds computeMessageSize for the same fields under the
 * same conditions. Parsing walks the tags of a byte array, lets the base class dispatch each field
 * and skips the rest, while case 3 stores one field and raises its flag.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavDataProtoItem
  extends BaseProtoBuf
{
  private FavAppBrandItem appbrandItem;
  private FavDataSourceItem dataSourceItem;
  private String desc;
  private long editTime;
  private FavLocItem locItem;
  private FavNoteInfo noteInfo;
  private FavProductItem productItem;
  private String remark;
  private long remarkTime;
  private String title;
  private FavTVItem tvItem;
  private FavUrlItem urlItem;
  /**
   * Each hasSet flag is raised by its setter and by the matching parse case; only the flags for
   * remarkTime, ctrlFlag and editTime change what the write and size branches emit.
   */
  public boolean hasSetDataSourceItem = false;
  public boolean hasSetLocItem = false;
  public boolean hasSetUrlItem = false;
  public boolean hasSetProductItem = false;
  public boolean hasSetTvItem = false;
  public boolean hasSetRemark = false;
  public boolean hasSetTitle = false;
  public boolean hasSetDesc = false;
  public boolean hasSetRemarkTime = false;
  /**
   * Starts at -1 rather than 0, so getCtrlFlag returns -1 until a value is set or parsed; it stays
   * off the wire until hasSetCtrlFlag is true.
   */
  private int ctrlFlag = -1;
  public boolean hasSetCtrlFlag = false;
  public boolean hasSetEditTime = false;
  public boolean hasSetNoteInfo = false;
  public boolean hasSetAppbrandItem = false;
  
  /**
   * Like every setter here, stores the value, raises its flag and returns this so calls can be
   * chained, e.g. new FavDataProtoItem().setTitle(t).setDesc(d).
   */
  public final FavDataProtoItem setAppbrandItem(FavAppBrandItem appbrandItem)
  {
    this.appbrandItem = appbrandItem;
    this.hasSetAppbrandItem = true;
    return this;
  }
  
  public final FavAppBrandItem getAppbrandItem()
  {
    return this.appbrandItem;
  }
  
  public final FavDataProtoItem setDataSourceItem(FavDataSourceItem dataSourceItem)
  {
    this.dataSourceItem = dataSourceItem;
    this.hasSetDataSourceItem = true;
    return this;
  }
  
  public final FavDataSourceItem getDataSourceItem()
  {
    return this.dataSourceItem;
  }
  
  /**
   * Passing null still raises hasSetDesc, but the write branch tests the field itself for null, so
   * nothing is emitted for it.
   */
  public final FavDataProtoItem setDesc(String desc)
  {
    this.desc = desc;
    this.hasSetDesc = true;
    return this;
  }
  
  public final String getDesc()
  {
    return this.desc;
  }
  
  /**
   * Raising the flag is what puts editTime on the wire: a 0 set here is written, whereas an unset
   * editTime is left out.
   */
  public final FavDataProtoItem setEditTime(long editTime)
  {
    this.editTime = editTime;
    this.hasSetEditTime = true;
    return this;
  }
  
  public final long getEditTime()
  {
    return this.editTime;
  }
  
  public final FavDataProtoItem setLocItem(FavLocItem locItem)
  {
    this.locItem = locItem;
    this.hasSetLocItem = true;
    return this;
  }
  
  public final FavLocItem getLocItem()
  {
    return this.locItem;
  }
  
  public final FavDataProtoItem setNoteInfo(FavNoteInfo noteInfo)
  {
    this.noteInfo = noteInfo;
    this.hasSetNoteInfo = true;
    return this;
  }
  
  public final FavNoteInfo getNoteInfo()
  {
    return this.noteInfo;
  }
  
  public final FavDataProtoItem setProductItem(FavProductItem productItem)
  {
    this.productItem = productItem;
    this.hasSetProductItem = true;
    return this;
  }
  
  public final FavProductItem getProductItem()
  {
    return this.productItem;
  }
  
  public final FavDataProtoItem setRemark(String remark)
  {
    this.remark = remark;
    this.hasSetRemark = true;
    return this;
  }
  
  public final String getRemark()
  {
    return this.remark;
  }
  
  public final FavDataProtoItem setRemarkTime(long remarkTime)
  {
    this.remarkTime = remarkTime;
    this.hasSetRemarkTime = true;
    return this;
  }
  
  public final long getRemarkTime()
  {
    return this.remarkTime;
  }
  
  /**
   * ctrlFlag travels as field 101; the parse branch maps 101 back here, and field 10 is not used
   * by this message.
   */
  public final FavDataProtoItem setCtrlFlag(int ctrlFlag)
  {
    this.ctrlFlag = ctrlFlag;
    this.hasSetCtrlFlag = true;
    return this;
  }
  
  /**
   * Returns -1 when no value was set or parsed.
   */
  public final int getCtrlFlag()
  {
    return this.ctrlFlag;
  }
  
  public final FavDataProtoItem setTitle(String title)
  {
    this.title = title;
    this.hasSetTitle = true;
    return this;
  }
  
  public final String getTitle()
  {
    return this.title;
  }
  
  public final FavDataProtoItem setTvItem(FavTVItem tvItem)
  {
    this.tvItem = tvItem;
    this.hasSetTvItem = true;
    return this;
  }
  
  public final FavTVItem getTvItem()
  {
    return this.tvItem;
  }
  
  public final FavDataProtoItem setUrlItem(FavUrlItem urlItem)
  {
    this.urlItem = urlItem;
    this.hasSetUrlItem = true;
    return this;
  }
  
  public final FavUrlItem getUrlItem()
  {
    return this.urlItem;
  }
  
  // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      // Output order follows these checks rather than field number: 1 to 9, then 101, then 11 to
      // 13.
      CodedWriter writer = (CodedWriter)args[0];
      if (this.dataSourceItem != null)
      {
        // The header carries the nested message's byte length from computeSize, and writeFields
        // must then emit exactly that many bytes for the surrounding data to stay aligned.
        writer.writeMessageHeader(1, this.dataSourceItem.computeSize());
        this.dataSourceItem.writeFields(writer);
      }
      if (this.locItem != null)
      {
        writer.writeMessageHeader(2, this.locItem.computeSize());
        this.locItem.writeFields(writer);
      }
      if (this.urlItem != null)
      {
        writer.writeMessageHeader(3, this.urlItem.computeSize());
        this.urlItem.writeFields(writer);
      }
      if (this.productItem != null)
      {
        writer.writeMessageHeader(4, this.productItem.computeSize());
        this.productItem.writeFields(writer);
      }
      if (this.tvItem != null)
      {
        writer.writeMessageHeader(5, this.tvItem.computeSize());
        this.tvItem.writeFields(writer);
      }
      // Strings are gated on null, not on their hasSet flags.
      if (this.remark != null) {
        writer.writeString(6, this.remark);
      }
      if (this.title != null) {
        writer.writeString(7, this.title);
      }
      if (this.desc != null) {
        writer.writeString(8, this.desc);
      }
      // Primitive fields cannot be null, so their hasSet flags decide whether they are written; an
      // unset value stays off the wire while an explicit zero is still emitted.
      if (this.hasSetRemarkTime) {
        writer.writeLong(9, this.remarkTime);
      }
      if (this.hasSetCtrlFlag) {
        writer.writeInt(101, this.ctrlFlag);
      }
      if (this.hasSetEditTime) {
        writer.writeLong(11, this.editTime);
      }
      if (this.noteInfo != null)
      {
        writer.writeMessageHeader(12, this.noteInfo.computeSize());
        this.noteInfo.writeFields(writer);
      }
      if (this.appbrandItem != null)
      {
        writer.writeMessageHeader(13, this.appbrandItem.computeSize());
        this.appbrandItem.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Mirrors the write branch condition for condition. For example, with only title non-null
      // and only hasSetEditTime true, the result is computeStringSize(7, title) plus
      // computeLongSize(11, editTime).
      int size = 0;
      if (this.dataSourceItem != null) {
        size += ProtoSizeCalculator.computeMessageSize(1, this.dataSourceItem.computeSize());
      }
      if (this.locItem != null) {
        size += ProtoSizeCalculator.computeMessageSize(2, this.locItem.computeSize());
      }
      if (this.urlItem != null) {
        size += ProtoSizeCalculator.computeMessageSize(3, this.urlItem.computeSize());
      }
      if (this.productItem != null) {
        size += ProtoSizeCalculator.computeMessageSize(4, this.productItem.computeSize());
      }
      if (this.tvItem != null) {
        size += ProtoSizeCalculator.computeMessageSize(5, this.tvItem.computeSize());
      }
      if (this.remark != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.remark);
      }
      if (this.title != null) {
        size += ProtoSizeCalculator.computeStringSize(7, this.title);
      }
      if (this.desc != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.desc);
      }
      if (this.hasSetRemarkTime) {
        size += ProtoSizeCalculator.computeLongSize(9, this.remarkTime);
      }
      if (this.hasSetCtrlFlag) {
        size += ProtoSizeCalculator.computeIntSize(101, this.ctrlFlag);
      }
      if (this.hasSetEditTime) {
        size += ProtoSizeCalculator.computeLongSize(11, this.editTime);
      }
      if (this.noteInfo != null) {
        size += ProtoSizeCalculator.computeMessageSize(12, this.noteInfo.computeSize());
      }
      if (this.appbrandItem != null) {
        size += ProtoSizeCalculator.computeMessageSize(13, this.appbrandItem.computeSize());
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // No field or flag is cleared before parsing, so anything absent from the data keeps its
      // earlier value and flag.
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FavDataProtoItem target = (FavDataProtoItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // Returns -1 for any field number without a case, 10 among them.
        return -1;
      case 1: 
      {
        // readMessages returns the raw bytes of each occurrence of field 1, and each is parsed
        // into a fresh FavDataSourceItem.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          FavDataSourceItem parsed = new FavDataSourceItem();
          CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);
          // Pulls tags from the nested bytes into the new object until populateBuilderWithField
          // returns false.
          for (boolean more = true; more; more = parsed.populateBuilderWithField(itemReader, parsed, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          // Assigned inside the loop, so the last occurrence wins: two occurrences of field 1
          // leave dataSourceItem holding the second.
          target.dataSourceItem = parsed;
        }
        // The flag is raised even if readMessages returned an empty list, in which case
        // dataSourceItem keeps its earlier value.
        target.hasSetDataSourceItem = true;
        return 0;
      }
      case 2: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          FavLocItem parsed = new FavLocItem();
          CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = parsed.populateBuilderWithField(itemReader, parsed, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          // The same last-wins rule applies to every nested field in this switch.
          target.locItem = parsed;
        }
        target.hasSetLocItem = true;
        return 0;
      }
      case 3: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          FavUrlItem parsed = new FavUrlItem();
          CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = parsed.populateBuilderWithField(itemReader, parsed, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          target.urlItem = parsed;
        }
        target.hasSetUrlItem = true;
        return 0;
      }
      case 4: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          FavProductItem parsed = new FavProductItem();
          CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = parsed.populateBuilderWithField(itemReader, parsed, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          target.productItem = parsed;
        }
        target.hasSetProductItem = true;
        return 0;
      }
      case 5: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          FavTVItem parsed = new FavTVItem();
          CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = parsed.populateBuilderWithField(itemReader, parsed, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          target.tvItem = parsed;
        }
        target.hasSetTvItem = true;
        return 0;
      }
      case 6: 
        target.remark = reader.readString(fieldNumber);
        // Parse cases raise the same flags as the setters, so the hasSet flags reflect parsed
        // fields just as they reflect setter calls.
        target.hasSetRemark = true;
        return 0;
      case 7: 
        target.title = reader.readString(fieldNumber);
        target.hasSetTitle = true;
        return 0;
      case 8: 
        target.desc = reader.readString(fieldNumber);
        target.hasSetDesc = true;
        return 0;
      case 9: 
        target.remarkTime = reader.readLong(fieldNumber);
        target.hasSetRemarkTime = true;
        return 0;
      case 11: 
        target.editTime = reader.readLong(fieldNumber);
        target.hasSetEditTime = true;
        return 0;
      case 12: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          FavNoteInfo parsed = new FavNoteInfo();
          CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = parsed.populateBuilderWithField(itemReader, parsed, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          target.noteInfo = parsed;
        }
        target.hasSetNoteInfo = true;
        return 0;
      }
      case 13: 
      {
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        for (int index = 0; index < count; index++)
        {
          byte[] bytes = (byte[])messages.get(index);
          FavAppBrandItem parsed = new FavAppBrandItem();
          CodedReader itemReader = new CodedReader(bytes, unknownTagHandler);
          for (boolean more = true; more; more = parsed.populateBuilderWithField(itemReader, parsed, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          target.appbrandItem = parsed;
        }
        target.hasSetAppbrandItem = true;
        return 0;
      }
      // Listed last in the switch but written between fields 9 and 11; raising its flag here lets
      // a parsed ctrlFlag be written again by the write branch.
      case 101: 
        target.ctrlFlag = reader.readInt(fieldNumber);
        target.hasSetCtrlFlag = true;
        return 0;
      }
    }
    return -1;
  }
}
