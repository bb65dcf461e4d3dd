/*
 * Serializes a response made of a required BaseResponse header, an optional nested ChannelPkgInfo
 * and an optional redirect URL, via the op-code dispatch it overrides from ResponseProtoBuf. Both
 * nested messages are written as size-prefixed blocks under tags 1 and 2 and rebuilt from their
 * own bytes when parsed. Writing throws before emitting anything when the header is null. Parsing
 * throws after reading the whole buffer if no header arrived.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ChannelPkgInfoResp
  extends ResponseProtoBuf
{
  public ChannelPkgInfo pkg_info;
  public String redirect_url;
  
  // op codes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      if (BaseResponse != null)
      {
        writer.writeMessageHeader(1, BaseResponse.computeSize());
        BaseResponse.writeFields(writer);
      }
      if (pkg_info != null)
      {
        // pkg_info is sized by its own computeSize, and the size pass makes the same call, so both
        // agree as long as pkg_info is not changed between them.
        writer.writeMessageHeader(2, pkg_info.computeSize());
        pkg_info.writeFields(writer);
      }
      if (redirect_url != null) {
        writer.writeString(3, redirect_url);
      }
      return 0;
    }
    int i;
    if (opCode == 1)
    {
      int size = 0;
      if (BaseResponse != null) {
        // Sizing a message with a null header does not throw; it just counts nothing for tag 1.
        size = ProtoSizeCalculator.computeMessageSize(1, BaseResponse.computeSize()) + 0;
      }
      i = size;
      if (pkg_info != null) {
        i = size + ProtoSizeCalculator.computeMessageSize(2, pkg_info.computeSize());
      }
      size = i;
      if (redirect_url != null) {
        size = i + ProtoSizeCalculator.computeStringSize(3, redirect_url);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // Checked after all tags are read, so the header may appear anywhere in the buffer.
      if (BaseResponse == null) {
        throw new UninitializedMessageException("Not all required fields were included: BaseResponse");
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ChannelPkgInfoResp resp = (ChannelPkgInfoResp)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
      {
        // Each tag 1 block becomes a new BaseResponse. With two blocks in the buffer, count is 2
        // and the second replaces the first.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        i = 0;
        while (i < count)
        {
          byte[] data = (byte[])list.get(i);
          BaseResponse response = new BaseResponse();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          for (boolean more = true; more; more = response.populateBuilderWithField(nestedReader, response, getNextFieldNumber(nestedReader))) {}
          resp.BaseResponse = response;
          i += 1;
        }
        return 0;
      }
      case 2: 
      {
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        i = 0;
        while (i < count)
        {
          byte[] data = (byte[])list.get(i);
          ChannelPkgInfo info = new ChannelPkgInfo();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          // Drives the new ChannelPkgInfo field by field until populateBuilderWithField returns
          // false, then stores it; a later tag 2 block replaces it.
          for (boolean more = true; more; more = info.populateBuilderWithField(nestedReader, info, getNextFieldNumber(nestedReader))) {}
          resp.pkg_info = info;
          i += 1;
        }
        return 0;
      }
      case 3: 
        resp.redirect_url = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
