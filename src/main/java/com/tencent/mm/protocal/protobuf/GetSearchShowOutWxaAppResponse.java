/*
 * Encodes, sizes and decodes a response message through the single op dispatcher. The message
 * holds a required BaseResponse as field 1, a list of ShowOutItem entries as field 2, an optional
 * Wording string as field 3, and two int32 values as fields 4 and 5. Writing and size computation
 * visit the fields in the same order and apply the same null checks, so the count from opCode 1
 * matches the bytes that opCode 0 emits. Parsing walks the field numbers and passes each one, with
 * the reader and this object, to populateBuilderWithField. The opCode 3 branch unpacks those same
 * three arguments from args to assign one field.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetSearchShowOutWxaAppResponse
  extends ResponseProtoBuf
{
  /**
   * Both int fields are written as fields 5 and 4 even when they hold 0, so zero is still encoded.
   * Wording, by contrast, is left out while it is null.
   */
  public int MinRequestInterval;
  public int StrategyId;
  public String Wording;
  /**
   * Starts empty so writeList and computeListSize never see null. opCode 2 clears it before
   * decoding because decoding appends to it.
   */
  public LinkedList<ShowOutItem> WxaAppList = new LinkedList();
  
  /**
   * A single entry point for four operations chosen by opCode. 0 writes to the CodedWriter in
   * args[0], 1 returns the encoded size, 2 parses the byte array in args[0], and 3
   * reads one field into args[1]. Any other value returns -1.
   */
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Shared result: it stays 0 for a write, holds the byte count for opCode 1, and becomes -1 for
    // an unknown opcode or field number.
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseResponse is required, so the write fails before any byte reaches the writer when it is
      // missing.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeNestedLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      localCodedWriter.writeList(2, 8, this.WxaAppList);
      if (this.Wording != null) {
        localCodedWriter.writeString(3, this.Wording);
      }
      localCodedWriter.writeInt32(4, this.StrategyId);
      localCodedWriter.writeInt32(5, this.MinRequestInterval);
    }
    else if (opCode == 1)
    {
      int j = 0;
      if (this.BaseResponse != null) {
        j = 0 + ProtoSizeCalculator.computeNestedLengthSize(1, this.BaseResponse.computeSize());
      }
      j += ProtoSizeCalculator.computeListSize(2, 8, this.WxaAppList);
      // The Wording size is added on top of the running subtotal, so a null Wording adds nothing.
      // For example, with Wording null the result is the BaseResponse size plus the list size plus
      // the two int32 sizes.
      i = j;
      if (this.Wording != null) {
        i = j + ProtoSizeCalculator.computeStringSize(3, this.Wording);
      }
      j = ProtoSizeCalculator.computeInt32Size(4, this.StrategyId);
      i += j + ProtoSizeCalculator.computeInt32Size(5, this.MinRequestInterval);
    }
    else
    {
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        // Without this clear, parsing into a reused object would keep the previous response's
        // items and add the new ones after them.
        this.WxaAppList.clear();
        CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
        int j = ResponseProtoBuf.getNextFieldNumber(localCodedReader);
        // The loop runs while getNextFieldNumber returns a positive field number, and ends at the
        // first non-positive value.
        while (j > 0)
        {
          // A field that populateBuilderWithField does not handle is skipped, so the reader lands
          // on the next tag instead of misreading its bytes.
          if (!super.populateBuilderWithField(localCodedReader, this, j)) {
            localCodedReader.skipField();
          }
          j = ResponseProtoBuf.getNextFieldNumber(localCodedReader);
        }
        // The required check runs only after the whole buffer is consumed, so data lacking field 1
        // still throws even if every other field parsed.
        if (this.BaseResponse == null) {
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }
        return 0;
      }
      if (opCode == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        GetSearchShowOutWxaAppResponse localGetSearchShowOutWxaAppResponse = (GetSearchShowOutWxaAppResponse)args[1];
        int j = ((Integer)args[2]).intValue();
        switch (j)
        {
        default: 
          // An unhandled field number, such as 6, ends here and the call returns -1.
          i = -1;
          break;
        case 1: 
        {
          // A nested message arrives as a list of byte arrays, and each is decoded with its own
          // CodedReader. When several entries are present, the last one becomes BaseResponse.
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            BaseResponse localBaseResponse = new BaseResponse();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            // Feeds fields into the new object until populateBuilderWithField returns false.
            for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localCodedReader1, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            localGetSearchShowOutWxaAppResponse.BaseResponse = localBaseResponse;
          }
          i = 0;
          break;
        }
        case 2: 
        {
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            ShowOutItem localShowOutItem = new ShowOutItem();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localShowOutItem.populateBuilderWithField(localCodedReader1, localShowOutItem, ResponseProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            // Unlike field 1, each decoded item is appended rather than replacing the previous
            // one.
            localGetSearchShowOutWxaAppResponse.WxaAppList.add(localShowOutItem);
          }
          i = 0;
          break;
        }
        case 3: 
          localGetSearchShowOutWxaAppResponse.Wording = localCodedReader.readString(j);
          i = 0;
          break;
        case 4: 
          localGetSearchShowOutWxaAppResponse.StrategyId = localCodedReader.readInt32(j);
          i = 0;
          break;
        case 5: 
          localGetSearchShowOutWxaAppResponse.MinRequestInterval = localCodedReader.readInt32(j);
          i = 0;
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
