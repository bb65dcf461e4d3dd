/*
 * A request message that carries a single nested BaseRequest as field 1. It uses the same opCode
 * dispatch as other messages: write, size, parse and per-field store, with the nested message
 * framed by a tag and a length.
 */
package com.tencent.mm.protocal.protobuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class CgiF2FAnnounceReq
  extends RequestProtoBuf
{
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int i = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BaseRequest != null)
      {
        writer.writeTagAndLength(1, this.BaseRequest.computeSize());
        this.BaseRequest.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // opCode is reused as the size total; it stays zero when BaseRequest is null.
      opCode = i;
      if (this.BaseRequest != null) {
        opCode = 0 + ProtoSizeCalculator.computeMessageSize(1, this.BaseRequest.computeSize());
      }
      return opCode;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (opCode = getNextFieldNumber(reader); opCode > 0; opCode = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, opCode)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      CgiF2FAnnounceReq target = (CgiF2FAnnounceReq)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        // Each list entry is one nested message's bytes; each one builds a fresh BaseRequest that
        // replaces target.BaseRequest, so the last one read wins.
        LinkedList list = reader.readRepeatedBytes(fieldNumber);
        int size = list.size();
        while (i < size)
        {
          byte[] bytes = (byte[])list.get(i);
          BaseRequest request = new BaseRequest();
          CodedReader fieldReader = new CodedReader(bytes, this.unknownTagHandler);
          boolean hasMore = true;
          // Fills the nested message until populateBuilderWithField returns false.
          while (hasMore) {
            hasMore = request.populateBuilderWithField(fieldReader, request, getNextFieldNumber(fieldReader));
          }
          target.BaseRequest = request;
          i += 1;
        }
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
