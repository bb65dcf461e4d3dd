/*
 * Serializes and parses a response that carries the inherited BaseResponse as field 1 and an
 * OpenIMChatRoomContact as field 2, each as a length-delimited nested message. All work runs
 * through op, and its first argument picks writing, sizing, parsing a whole buffer or reading one
 * field. Parsing a whole buffer hands each field number to populateBuilderWithField and skips the
 * field when that returns false. Writing and sizing check the same fields for null in the same
 * order, so the computed size matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMChatRoomContactResp
  extends ResponseProtoBuf
{
  /**
   * Field 2, which stays null until a parse assigns it; while null it is neither written nor
   * counted.
   */
  public OpenIMChatRoomContact contact;
  
  // 0: write fields, 1: compute size, 2: parse bytes into this, 3: read a single field into the target
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int k = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse != null)
      {
        // The header carries the nested size before the nested fields, so the nested computeSize
        // must match what writeFields emits.
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.contact != null)
      {
        localCodedWriter.writeMessageHeader(2, this.contact.computeSize());
        this.contact.writeFields(localCodedWriter);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // The total starts at zero and each present message adds its tagged size, e.g. with only
      // contact set the result is the size of field 2 alone.
      paramInt = k;
      if (this.BaseResponse != null) {
        paramInt = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      k = paramInt;
      if (this.contact != null) {
        k = paramInt + ProtoSizeCalculator.computeMessageSize(2, this.contact.computeSize());
      }
      return k;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // A field number of zero or less ends the loop; a field that populateBuilderWithField
      // rejects is skipped so parsing continues past it.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      GetOpenIMChatRoomContactResp localGetOpenIMChatRoomContactResp = (GetOpenIMChatRoomContactResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each element is cast to a byte array and parsed into a fresh BaseResponse; if the field
        // yields several payloads, the last one stays assigned.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int j = localLinkedList.size();
        int i = 0;
        while (i < j)
        {
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(i), this.unknownTagHandler);
          // The empty-bodied loop feeds fields to the nested message until
          // populateBuilderWithField returns false.
          for (int m = getNextFieldNumber(localCodedReader1); localBaseResponse.populateBuilderWithField(localCodedReader1, localBaseResponse, m); m = getNextFieldNumber(localCodedReader1)) {}
          localGetOpenIMChatRoomContactResp.BaseResponse = localBaseResponse;
          i += 1;
        }
        return 0;
      }
      case 2: 
      {
        // Field 2 follows the same pattern: each payload builds a new contact that replaces the
        // previous one.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int j = localLinkedList.size();
        for (int i = 0; i < j; i++)
        {
          OpenIMChatRoomContact localOpenIMChatRoomContact = new OpenIMChatRoomContact();
          CodedReader localCodedReader2 = new CodedReader((byte[])localLinkedList.get(i), this.unknownTagHandler);
          for (int m = getNextFieldNumber(localCodedReader2); localOpenIMChatRoomContact.populateBuilderWithField(localCodedReader2, localOpenIMChatRoomContact, m); m = getNextFieldNumber(localCodedReader2)) {}
          localGetOpenIMChatRoomContactResp.contact = localOpenIMChatRoomContact;
        }
        return 0;
      }
      }
    }
    return -1;
  }
}
