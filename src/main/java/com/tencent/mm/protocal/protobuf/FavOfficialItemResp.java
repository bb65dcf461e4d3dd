/*
 * Response message whose only field is the inherited BaseResponse, written as nested message field
 * 1. Writing emits a header holding BaseResponse.computeSize() before the nested fields, so that
 * size must equal what writeFields produces. Reading field 1 decodes each raw nested payload into
 * a new BaseResponse and stores it on the target.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavOfficialItemResp
  extends ResponseProtoBuf
{
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field into args[1]
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseResponse != null)
      {
        // The header carries the nested length, so computeSize is evaluated before writeFields
        // runs.
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BaseResponse != null) {
        // Mirrors the write branch; computeMessageSize is given the nested size so the header
        // bytes are counted with the body.
        size = ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize()) + 0;
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = ResponseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FavOfficialItemResp resp = (FavOfficialItemResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // readMessages yields the raw payloads as byte arrays, each decoded on its own below.
        LinkedList messages = reader.readMessages(fieldNumber);
        int count = messages.size();
        int index = 0;
        while (index < count)
        {
          byte[] messageData = (byte[])messages.get(index);
          // A fresh BaseResponse per payload keeps fields of one payload from mixing into the
          // next.
          BaseResponse response = new BaseResponse();
          CodedReader messageReader = new CodedReader(messageData, this.unknownTagHandler);
          // Feed fields to the nested message until it rejects one
          for (int nestedField = ResponseProtoBuf.getNextFieldNumber(messageReader); response.populateBuilderWithField(messageReader, response, nestedField); nestedField = ResponseProtoBuf.getNextFieldNumber(messageReader)) {}
          // Each pass replaces resp.BaseResponse, so with several payloads only the last one
          // decoded remains.
          resp.BaseResponse = response;
          index += 1;
        }
        return 0;
      }
    }
    return -1;
  }
}
