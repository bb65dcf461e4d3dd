/*
 * Serializes a request made of a nested BaseRequest header, a package name, a channel id and a
 * boolean flag, through the op-code dispatch it overrides from RequestProtoBuf. The header is
 * written as a size-prefixed nested message under tag 1 and rebuilt from its own bytes when
 * parsed. Nothing is required: a null header or string is left out, while the boolean is always
 * written.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ChannelPkgInfoReq
  extends RequestProtoBuf
{
  public String channel_id;
  public boolean is_gp_client;
  public String pkg_name;
  
  // op codes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (BaseRequest != null)
      {
        // The header is prefixed with its own computed size so a reader can tell where the nested
        // message ends; the size pass uses the same computeSize value.
        writer.writeMessageHeader(1, BaseRequest.computeSize());
        BaseRequest.writeFields(writer);
      }
      if (pkg_name != null) {
        writer.writeString(2, pkg_name);
      }
      if (channel_id != null) {
        writer.writeString(3, channel_id);
      }
      // A boolean has no null state, so false is still emitted under tag 4.
      writer.writeBoolean(4, is_gp_client);
      return 0;
    }
    int i;
    if (opCode == 1)
    {
      int size = 0;
      if (BaseRequest != null) {
        size = ProtoSizeCalculator.computeMessageSize(1, BaseRequest.computeSize()) + 0;
      }
      i = size;
      if (pkg_name != null) {
        i = size + ProtoSizeCalculator.computeStringSize(2, pkg_name);
      }
      size = i;
      if (channel_id != null) {
        size = i + ProtoSizeCalculator.computeStringSize(3, channel_id);
      }
      // The boolean term is added unconditionally, mirroring the write branch.
      return size + ProtoSizeCalculator.computeBooleanSize(4, is_gp_client);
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
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ChannelPkgInfoReq req = (ChannelPkgInfoReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        // readMessages yields the raw bytes of each tag 1 occurrence. Each is decoded into a fresh
        // BaseRequest, and because the assignment happens inside the loop, the last occurrence is
        // the one kept.
        LinkedList list = reader.readMessages(fieldNumber);
        int count = list.size();
        i = 0;
        while (i < count)
        {
          byte[] data = (byte[])list.get(i);
          BaseRequest request = new BaseRequest();
          CodedReader nestedReader = new CodedReader(data, unknownTagHandler);
          // Feeds field numbers from the nested reader to the new BaseRequest until
          // populateBuilderWithField returns false.
          for (boolean more = true; more; more = request.populateBuilderWithField(nestedReader, request, getNextFieldNumber(nestedReader))) {}
          req.BaseRequest = request;
          i += 1;
        }
        return 0;
      case 2: 
        req.pkg_name = reader.readString(fieldNumber);
        return 0;
      case 3: 
        req.channel_id = reader.readString(fieldNumber);
        return 0;
      case 4: 
        req.is_gp_client = reader.readBoolean(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
