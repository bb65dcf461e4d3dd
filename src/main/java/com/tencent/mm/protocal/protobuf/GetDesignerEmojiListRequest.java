/*
 * Serializes, sizes and parses a request holding an operation code, a designer number, an optional
 * paging buffer, a tag, a keyword, a set id and a search id, all routed through one op method
 * keyed by an operation number. Writing and sizing must visit the same fields under the same null
 * checks, or the size a parent takes from computeSize to write the length header will not match
 * the bytes written. Parsing walks field numbers and passes each to populateBuilderWithField with
 * the same reader, target and field number that operation 3 takes as its arguments.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetDesignerEmojiListRequest extends BaseProtoBuf
{
  public String KeyWord;
  public int OpCode;
  public SKBuiltinBuffer_t PageBuf;
  public long SearchID;
  public int SetId;
  public int TagId;
  public int DesignerUin;

  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    // Result is 0 after a write or parse and -1 when operation 3 meets an unknown field number or
    // the operation code is not handled; operation 1 returns the size directly instead.
    int i = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Int and long fields are written unconditionally, so a zero value is still emitted; only
      // the reference fields PageBuf and KeyWord are skipped when null.
      writer.writeInt(1, this.OpCode);
      writer.writeInt(2, this.DesignerUin);
      if (this.PageBuf != null)
      {
        // The nested buffer is written as a header carrying its computed size followed by its own
        // fields, so its computeSize must match what its writeFields emits.
        writer.writeMessageHeader(3, this.PageBuf.computeSize());
        this.PageBuf.writeFields(writer);
      }
      writer.writeInt(4, this.TagId);
      if (this.KeyWord != null)
        writer.writeString(5, this.KeyWord);
      writer.writeInt(6, this.SetId);
      writer.writeLong(7, this.SearchID);
    }
    else
    {
      int j;
      if (operation == 1)
      {
        // Mirrors the write branch field for field: the ints and the long always, PageBuf and
        // KeyWord only when non-null.
        j = 0 + ProtoSizeCalculator.computeIntSize(1, this.OpCode);
        j += ProtoSizeCalculator.computeIntSize(2, this.DesignerUin);
        if (this.PageBuf != null)
          j += ProtoSizeCalculator.computeMessageSize(3, this.PageBuf.computeSize());
        j += ProtoSizeCalculator.computeIntSize(4, this.TagId);
        if (this.KeyWord != null)
          j += ProtoSizeCalculator.computeStringSize(5, this.KeyWord);
        return j + ProtoSizeCalculator.computeIntSize(6, this.SetId) + ProtoSizeCalculator.computeLongSize(7, this.SearchID);
      }
      if (operation == 2)
      {
        byte[] data = (byte[])args[0];
        CodedReader reader = new CodedReader(data, this.unknownTagHandler);
        // The loop ends when getNextFieldNumber returns 0 or less; any field the base class does
        // not accept is skipped instead of aborting the parse.
        for (j = BaseProtoBuf.getNextFieldNumber(reader); j > 0; j = BaseProtoBuf.getNextFieldNumber(reader))
          if (!super.populateBuilderWithField(reader, this, j))
            reader.skipUnknownField();
      }
      else if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        GetDesignerEmojiListRequest request = (GetDesignerEmojiListRequest)args[1];
        int k = ((Integer)args[2]).intValue();
        switch (k)
        {
        case 1:
          request.OpCode = reader.readInt(k);
          break;
        case 2:
          request.DesignerUin = reader.readInt(k);
          break;
        case 3:
        {
          // PageBuf arrives as a list of raw embedded messages; each one is parsed into a fresh
          // buffer and assigned, so when the field repeats the last occurrence wins.
          LinkedList list = reader.readMessages(k);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            SKBuiltinBuffer_t pageBuf = new SKBuiltinBuffer_t();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            // The loop body is empty; the update clause feeds one field number per pass to the
            // nested buffer until populateBuilderWithField returns false.
            for (hasMore = true; hasMore; hasMore = pageBuf.populateBuilderWithField(itemReader, pageBuf, BaseProtoBuf.getNextFieldNumber(itemReader)));
            request.PageBuf = pageBuf;
          }
          break;
        }
        case 4:
          request.TagId = reader.readInt(k);
          break;
        case 5:
          request.KeyWord = reader.readString(k);
          break;
        case 6:
          request.SetId = reader.readInt(k);
          break;
        case 7:
          request.SearchID = reader.readLong(k);
          break;
        // For example, a field number of 8 lands here and returns -1, leaving the request
        // unchanged.
        default:
          i = -1;
          break;
        }
      }
      else
      {
        i = -1;
      }
    }
    return i;
  }
}
