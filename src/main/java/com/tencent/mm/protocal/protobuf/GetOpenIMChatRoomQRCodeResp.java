/*
 * Serializes and parses a response that holds the inherited BaseResponse as nested field 1, QR
 * code bytes as field 2 and a footer string as field 3. Writing and sizing go through the fields
 * in ascending order with matching null checks, so the computed size equals what is written.
 * Parsing takes field numbers from the buffer and passes each to populateBuilderWithField.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class GetOpenIMChatRoomQRCodeResp
  extends ResponseProtoBuf
{
  public String footer_wording;
  /**
   * Field 2 holds raw bytes that are written as they are; when it is null the field is omitted.
   */
  public ByteString qrcode;
  
  // 0: write fields, 1: compute size, 2: parse bytes into this, 3: read a single field into the target
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    int j = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.BaseResponse != null)
      {
        localCodedWriter.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(localCodedWriter);
      }
      if (this.qrcode != null) {
        localCodedWriter.writeBytes(2, this.qrcode);
      }
      if (this.footer_wording != null) {
        localCodedWriter.writeString(3, this.footer_wording);
      }
      return 0;
    }
    // i and j are reused: here they carry the running size, and while field 1 is parsed j holds
    // the nested field numbers.
    int i;
    if (paramInt == 1)
    {
      // Running total: with only qrcode set, the result is the bytes size of field 2 and nothing
      // else.
      i = j;
      if (this.BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      j = i;
      if (this.qrcode != null) {
        j = i + ProtoSizeCalculator.computeBytesSize(2, this.qrcode);
      }
      i = j;
      if (this.footer_wording != null) {
        i = j + ProtoSizeCalculator.computeStringSize(3, this.footer_wording);
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      // A number of zero or less ends the loop; fields that are not accepted are skipped.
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
      GetOpenIMChatRoomQRCodeResp localGetOpenIMChatRoomQRCodeResp = (GetOpenIMChatRoomQRCodeResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each payload is parsed into a new BaseResponse, and the last one parsed is the one kept.
        LinkedList localLinkedList = localCodedReader.readRepeatedBytes(paramInt);
        int size = localLinkedList.size();
        i = 0;
        while (i < size)
        {
          BaseResponse localBaseResponse = new BaseResponse();
          CodedReader localCodedReader1 = new CodedReader((byte[])localLinkedList.get(i), this.unknownTagHandler);
          // Stops at the first field the nested BaseResponse does not accept.
          for (j = getNextFieldNumber(localCodedReader1); localBaseResponse.populateBuilderWithField(localCodedReader1, localBaseResponse, j); j = getNextFieldNumber(localCodedReader1)) {}
          localGetOpenIMChatRoomQRCodeResp.BaseResponse = localBaseResponse;
          i += 1;
        }
        return 0;
      }
      case 2: 
        // Scalar fields are read straight from the reader, with no nested reader.
        localGetOpenIMChatRoomQRCodeResp.qrcode = localCodedReader.readBytes(paramInt);
        return 0;
      case 3: 
        localGetOpenIMChatRoomQRCodeResp.footer_wording = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
