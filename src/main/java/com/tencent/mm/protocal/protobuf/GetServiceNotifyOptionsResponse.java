/*
 * Encodes, sizes and decodes a response with a required BaseResponse, two boolean switches, and
 * two lists of ServiceNotifyItem entries, all through the op dispatcher. Fields 1 to 5 are written
 * and measured in the same order, so the size from opCode 1 matches what opCode 0 writes. Parsing
 * clears both lists, then consumes every field, skipping unhandled ones, and throws if field 1
 * never appeared. The opCode 3 branch assigns a single field selected by args[2] on the object in
 * args[1], appending decoded items for the list fields.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetServiceNotifyOptionsResponse
  extends ResponseProtoBuf
{
  /**
   * The switches are written as fields 4 and 2 on every write, so false is encoded rather than
   * omitted.
   */
  public boolean CustomSessionGlobalSwitch;
  /**
   * Both lists start empty so the write and size code need no null checks. Field 5 fills this one,
   * and field 3 fills WxaOptions.
   */
  public LinkedList<ServiceNotifyItem> CustomSessionWxaOptions = new LinkedList();
  public boolean GlobalSwitch;
  public LinkedList<ServiceNotifyItem> WxaOptions = new LinkedList();
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    // Stays 0 for a write and for a handled field, holds the byte count for opCode 1, and becomes
    // -1 for an unknown opcode or field number.
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // BaseResponse is required, so the write stops here before emitting anything when it is
      // null.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeNestedLength(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      localCodedWriter.writeBool(2, this.GlobalSwitch);
      localCodedWriter.writeList(3, 8, this.WxaOptions);
      localCodedWriter.writeBool(4, this.CustomSessionGlobalSwitch);
      localCodedWriter.writeList(5, 8, this.CustomSessionWxaOptions);
    }
    else if (opCode == 1)
    {
      int j = 0;
      if (this.BaseResponse != null) {
        j = 0 + ProtoSizeCalculator.computeNestedLengthSize(1, this.BaseResponse.computeSize());
      }
      // After the optional BaseResponse, both bools and both lists are always counted, in the
      // order the write uses. For example, with BaseResponse null and both lists empty, the total
      // is the two bool sizes plus the two list sizes.
      j += ProtoSizeCalculator.computeBoolSize(2, this.GlobalSwitch);
      j += ProtoSizeCalculator.computeListSize(3, 8, this.WxaOptions);
      j += ProtoSizeCalculator.computeBoolSize(4, this.CustomSessionGlobalSwitch);
      i = ProtoSizeCalculator.computeListSize(5, 8, this.CustomSessionWxaOptions);
      i = j + i;
    }
    else
    {
      if (opCode == 2)
      {
        byte[] data = (byte[])args[0];
        // Both lists are cleared because fields 3 and 5 append while decoding. Skipping either
        // clear would let a second parse into this object duplicate its entries.
        this.WxaOptions.clear();
        this.CustomSessionWxaOptions.clear();
        CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
        int j = ResponseProtoBuf.getNextFieldNumber(localCodedReader);
        while (j > 0)
        {
          // An unhandled field is skipped so the reader stays aligned on the next tag.
          if (!super.populateBuilderWithField(localCodedReader, this, j)) {
            localCodedReader.skipField();
          }
          j = ResponseProtoBuf.getNextFieldNumber(localCodedReader);
        }
        // Checked only after all data is consumed, so input missing field 1 throws even when every
        // other field decoded.
        if (this.BaseResponse == null) {
          throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
        }
        return 0;
      }
      if (opCode == 3)
      {
        CodedReader localCodedReader = (CodedReader)args[0];
        GetServiceNotifyOptionsResponse localGetServiceNotifyOptionsResponse = (GetServiceNotifyOptionsResponse)args[1];
        int j = ((Integer)args[2]).intValue();
        switch (j)
        {
        default: 
          // An unhandled field number, such as 6, returns -1.
          i = -1;
          break;
        case 1: 
        {
          // Each byte array in the list is decoded into a fresh BaseResponse. With several
          // entries, the last one assigned is kept.
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            BaseResponse localBaseResponse = new BaseResponse();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localBaseResponse.populateBuilderWithField(localCodedReader1, localBaseResponse, ResponseProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            localGetServiceNotifyOptionsResponse.BaseResponse = localBaseResponse;
          }
          i = 0;
          break;
        }
        case 2: 
          localGetServiceNotifyOptionsResponse.GlobalSwitch = localCodedReader.readBool(j);
          i = 0;
          break;
        case 3: 
        {
          // Fields 3 and 5 decode the same item type but fill different lists. Swapping the
          // targets would put WxaOptions data into CustomSessionWxaOptions and the reverse.
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            ServiceNotifyItem localServiceNotifyItem = new ServiceNotifyItem();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localServiceNotifyItem.populateBuilderWithField(localCodedReader1, localServiceNotifyItem, ResponseProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            localGetServiceNotifyOptionsResponse.WxaOptions.add(localServiceNotifyItem);
          }
          i = 0;
          break;
        }
        case 4: 
          // A single bool read replaces any earlier value for field 4.
          localGetServiceNotifyOptionsResponse.CustomSessionGlobalSwitch = localCodedReader.readBool(j);
          i = 0;
          break;
        case 5: 
        {
          LinkedList localLinkedList = localCodedReader.readList(j);
          int k = localLinkedList.size();
          for (int m = 0; m < k; m++)
          {
            ServiceNotifyItem localServiceNotifyItem = new ServiceNotifyItem();
            CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(m), unknownTagHandler);
            for (boolean hasMore = true; hasMore; hasMore = localServiceNotifyItem.populateBuilderWithField(localCodedReader1, localServiceNotifyItem, ResponseProtoBuf.getNextFieldNumber(localCodedReader1))) {}
            localGetServiceNotifyOptionsResponse.CustomSessionWxaOptions.add(localServiceNotifyItem);
          }
          // This is the last case, so falling out of the switch with i set to 0 reports success.
          i = 0;
        }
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
