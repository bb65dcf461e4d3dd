/*
 * Serializes and parses a protobuf message that holds two repeated message lists: ranges in field
 * 3 and items in field 4. All work goes through one op dispatcher, chosen by code. Parsing clears
 * both lists, then reads field numbers until none remain. For each repeated field, it decodes
 * every raw entry into a new nested object and appends it.
 */
package com.tencent.mm.smiley;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class EmojiFileHeader
  extends BaseProtoBuf
{
  /**
   * Field 3 on the wire. Parsing fills it in order of appearance, and writing emits it in list
   * order.
   */
  public LinkedList<EmojiRange> emojiRanges = new LinkedList();
  public LinkedList<EmojiItem> emojiItems = new LinkedList();
  
  // 0 = write, 1 = compute size, 2 = parse from bytes, 3 = populate a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int i;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      localCodedWriter.writeRepeatedMessage(3, 8, this.emojiRanges);
      localCodedWriter.writeRepeatedMessage(4, 8, this.emojiItems);
      i = 0;
    }
    else if (opCode == 1)
    {
      // Sums the encoded sizes of both lists; the literal 0 adds nothing.
      i = ProtoSizeCalculator.computeRepeatedMessageSize(3, 8, this.emojiRanges) + 0 + ProtoSizeCalculator.computeRepeatedMessageSize(4, 8, this.emojiItems);
    }
    else if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // Clearing first makes a parse replace earlier contents instead of appending to them.
      this.emojiRanges.clear();
      this.emojiItems.clear();
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Runs while the reader yields a field number above zero; zero or below ends parsing.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(localCodedReader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, fieldNumber)) {
          // A field that populateBuilderWithField rejects is skipped, and the loop goes on to the
          // next one.
          localCodedReader.skipUnknownField();
        }
      }
      i = 0;
    }
    else if (opCode == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      EmojiFileHeader localEmojiFileHeader = (EmojiFileHeader)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 3:
      {
        // Each raw entry holds the bytes of one nested range and gets its own reader.
        LinkedList localLinkedList = localCodedReader.getRawList(fieldNumber);
        int size = localLinkedList.size();
        for (int k = 0; k < size; k++)
        {
          byte[] itemData = (byte[])localLinkedList.get(k);
          EmojiRange localEmojiRange = new EmojiRange();
          CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
          boolean hasMore = true;
          // Feeds field numbers until populateBuilderWithField returns false, which ends this
          // entry.
          while (hasMore) {
            hasMore = localEmojiRange.populateBuilderWithField(itemReader, localEmojiRange, BaseProtoBuf.getNextFieldNumber(itemReader));
          }
          // Adds to the object passed as args[1], which need not be this.
          localEmojiFileHeader.emojiRanges.add(localEmojiRange);
        }
        i = 0;
        break;
      }
      case 4:
      {
        // Same per-entry decoding as field 3, but into item objects.
        LinkedList localLinkedList = localCodedReader.getRawList(fieldNumber);
        int size = localLinkedList.size();
        for (int k = 0; k < size; k++)
        {
          byte[] itemData = (byte[])localLinkedList.get(k);
          EmojiItem localEmojiItem = new EmojiItem();
          CodedReader itemReader = new CodedReader(itemData, unknownTagHandler);
          boolean hasMore = true;
          while (hasMore) {
            hasMore = localEmojiItem.populateBuilderWithField(itemReader, localEmojiItem, BaseProtoBuf.getNextFieldNumber(itemReader));
          }
          localEmojiFileHeader.emojiItems.add(localEmojiItem);
        }
        i = 0;
        break;
      }
      default:
        // -1 marks a field number this message does not handle.
        i = -1;
        break;
      }
    }
    else
    {
      // -1 for any op code outside 0 to 3.
      i = -1;
    }
    return i;
  }
}
