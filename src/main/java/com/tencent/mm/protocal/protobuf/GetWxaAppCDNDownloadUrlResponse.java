/*
 * Encodes and decodes a response with a required BaseResponse (field 1), an int ret (2), a url
 * string (3), an int lifespan (4) and a patch_url string (5). The op method selects by operation
 * code: 0 writes, 1 sizes, 2 parses a byte array into this object, and 3 stores one identified
 * field into args[1]. Writing throws UninitializedMessageException when BaseResponse is null, and
 * parsing throws it if the input never supplied field 1. The ints are always encoded and the
 * strings only when non-null; sizing follows the same rule, so its total matches what is written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class GetWxaAppCDNDownloadUrlResponse
  extends ResponseProtoBuf
{
  public int lifespan;
  public String patch_url;
  public int ret;
  public String url;
  
  // operation 0: write fields, 1: compute size, 2: parse from bytes, 3: read one field into args[1]
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The check comes before any write, so no partial message reaches the writer.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (this.BaseResponse != null)
      {
        writer.writeMessageHeader(1, this.BaseResponse.computeSize());
        this.BaseResponse.writeFields(writer);
      }
      // ret and lifespan are written even when zero, so they always count toward the size.
      writer.writeInt32(2, this.ret);
      if (this.url != null) {
        writer.writeString(3, this.url);
      }
      writer.writeInt32(4, this.lifespan);
      if (this.patch_url != null) {
        writer.writeString(5, this.patch_url);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Builds a running total. For example, with url and patch_url null, j equals i after field
      // 2, i then adds field 4, and size stays equal to i.
      int i = 0;
      if (this.BaseResponse != null) {
        i = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseResponse.computeSize());
      }
      i += ProtoSizeCalculator.computeInt32Size(2, this.ret);
      int j = i;
      if (this.url != null) {
        j = i + ProtoSizeCalculator.computeStringSize(3, this.url);
      }
      i = j + ProtoSizeCalculator.computeInt32Size(4, this.lifespan);
      int size = i;
      if (this.patch_url != null) {
        size = i + ProtoSizeCalculator.computeStringSize(5, this.patch_url);
      }
      return size;
    }
    if (operation == 2)
    {
      // There are no list fields, so nothing is cleared before parsing, and fields absent from the
      // input keep their current values.
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // The check runs after the loop, so field 1 may come at any position in the input.
      if (this.BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      // Values land in args[1], which may differ from this.
      GetWxaAppCDNDownloadUrlResponse localGetWxaAppCDNDownloadUrlResponse = (GetWxaAppCDNDownloadUrlResponse)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Repeated copies of field 1 are each parsed, and the last one becomes BaseResponse.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        for (int i = 0; i < size; i++)
        {
          byte[] bytes = (byte[])list.get(i);
          BaseResponse response = new BaseResponse();
          CodedReader nestedReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean more = true;
          while (more) {
            more = response.populateBuilderWithField(nestedReader, response, getNextFieldNumber(nestedReader));
          }
          localGetWxaAppCDNDownloadUrlResponse.BaseResponse = response;
        }
        return 0;
      }
      case 2: 
        localGetWxaAppCDNDownloadUrlResponse.ret = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        // A repeated url or patch_url simply overwrites the earlier value.
        localGetWxaAppCDNDownloadUrlResponse.url = reader.readString(fieldNumber);
        return 0;
      case 4: 
        localGetWxaAppCDNDownloadUrlResponse.lifespan = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        localGetWxaAppCDNDownloadUrlResponse.patch_url = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
