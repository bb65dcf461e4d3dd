/*
 * Serializes, sizes and parses a response holding the inherited BaseResponse, a list of emoji
 * entries, an optional paging buffer and a list of tags. BaseResponse is required: writing throws
 * before anything is emitted if it is null, and parsing throws after the whole input is consumed
 * if no BaseResponse was read. The two lists are repeated fields, written through writeList with
 * the same type argument 8 that sizing uses, and grown by one element per embedded message while
 * parsing. For that reason they are cleared at the start of operation 2, so a reused object does
 * not keep entries from an earlier parse.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetDesignerEmojiListResponse extends ResponseProtoBuf
{
  /**
   * Starts empty rather than null, so write, size and parse can iterate and append without null
   * checks; the parse branch clears it before reading.
   */
  public LinkedList<EmojiInfo> Emoji = new LinkedList();
  public SKBuiltinBuffer_t PageBuf;
  /**
   * Follows the same rules as Emoji: non-null from construction and cleared at the start of each
   * parse.
   */
  public LinkedList<EmojiTag> Tag = new LinkedList();

  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int i = 0;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Throws before the writer is touched, so a missing BaseResponse leaves no partial output.
      if (this.BaseResponse == null)
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // Writes each EmojiInfo, in list order, under field 2.
      writer.writeList(2, 8, this.Emoji);
      if (this.PageBuf != null)
      {
        writer.writeMessageHeader(3, this.PageBuf.computeSize());
        this.PageBuf.writeFields(writer);
      }
      writer.writeList(4, 8, this.Tag);
    }
    else
    {
      int k;
      if (operation == 1)
      {
        // This null guard does not throw, so a size can be computed for an incomplete response
        // even though writing it would fail.
        int j = 0;
        if (this.BaseResponse != null)
          j = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
        // Uses the same field numbers and type argument as the writeList calls, so the reported
        // size matches the written bytes.
        k = j + ProtoSizeCalculator.computeListSize(2, 8, this.Emoji);
        if (this.PageBuf != null)
          k += ProtoSizeCalculator.computeMessageSize(3, this.PageBuf.computeSize());
        return k + ProtoSizeCalculator.computeListSize(4, 8, this.Tag);
      }
      if (operation == 2)
      {
        byte[] data = (byte[])args[0];
        // Needed because cases 2 and 4 below append to the lists rather than replace them.
        this.Emoji.clear();
        this.Tag.clear();
        CodedReader reader = new CodedReader(data, this.unknownTagHandler);
        for (k = ResponseProtoBuf.getNextFieldNumber(reader); k > 0; k = ResponseProtoBuf.getNextFieldNumber(reader))
          if (!super.populateBuilderWithField(reader, this, k))
            reader.skipUnknownField();
        // Checked only after every field has been consumed, since BaseResponse may appear anywhere
        // in the input.
        if (this.BaseResponse == null)
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      else if (operation == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        GetDesignerEmojiListResponse response = (GetDesignerEmojiListResponse)args[1];
        int m = ((Integer)args[2]).intValue();
        switch (m)
        {
        case 1:
        {
          // Each embedded BaseResponse is parsed into a new object and replaces the previous one,
          // so the last occurrence wins.
          LinkedList list = reader.readMessages(m);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            BaseResponse baseResponse = new BaseResponse();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            for (hasMore = true; hasMore; hasMore = baseResponse.populateBuilderWithField(itemReader, baseResponse, ResponseProtoBuf.getNextFieldNumber(itemReader)));
            response.BaseResponse = baseResponse;
          }
          break;
        }
        case 2:
        {
          // Unlike the single-message fields, each embedded EmojiInfo is appended, so two
          // occurrences of field 2 yield two list entries.
          LinkedList list = reader.readMessages(m);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            EmojiInfo emojiInfo = new EmojiInfo();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            for (hasMore = true; hasMore; hasMore = emojiInfo.populateBuilderWithField(itemReader, emojiInfo, ResponseProtoBuf.getNextFieldNumber(itemReader)));
            response.Emoji.add(emojiInfo);
          }
          break;
        }
        case 3:
        {
          // As with BaseResponse, the last embedded paging buffer replaces any earlier one.
          LinkedList list = reader.readMessages(m);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            SKBuiltinBuffer_t pageBuf = new SKBuiltinBuffer_t();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            for (hasMore = true; hasMore; hasMore = pageBuf.populateBuilderWithField(itemReader, pageBuf, ResponseProtoBuf.getNextFieldNumber(itemReader)));
            response.PageBuf = pageBuf;
          }
          break;
        }
        case 4:
        {
          // Appended like Emoji; both lists rely on the clear in operation 2 to avoid stale
          // entries.
          LinkedList list = reader.readMessages(m);
          int index = 0;
          for (int count = list.size(); index < count; index++)
          {
            byte[] itemData = (byte[])list.get(index);
            EmojiTag emojiTag = new EmojiTag();
            CodedReader itemReader = new CodedReader(itemData, this.unknownTagHandler);
            boolean hasMore;
            for (hasMore = true; hasMore; hasMore = emojiTag.populateBuilderWithField(itemReader, emojiTag, ResponseProtoBuf.getNextFieldNumber(itemReader)));
            response.Tag.add(emojiTag);
          }
          break;
        }
        // Signals any field number other than 1 to 4 with -1.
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
