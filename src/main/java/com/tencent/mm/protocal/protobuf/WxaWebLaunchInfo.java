/*
 * Encodes and decodes a message with two optional strings, Appid as field 1 and Url as field 2,
 * through one op method keyed by an operation code (0 write, 1 size, 2 parse a byte array, 3 set
 * one field). Null strings are skipped in both writing and sizing, so an instance with both null
 * encodes to zero bytes and parses back with both null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaWebLaunchInfo
  extends BaseProtoBuf
{
  public String Appid;
  public String Url;
  
  // opCode 0 writes the fields, 1 computes the size, 2 parses a buffer, 3 reads a single field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    int size = 0;
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.Appid != null) {
        writer.writeString(1, this.Appid);
      }
      if (this.Url != null) {
        writer.writeString(2, this.Url);
      }
    }
    else if (opCode == 1)
    {
      if (this.Appid != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.Appid);
      }
      if (this.Url != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.Url);
      }
      return size;
    }
    else if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], unknownTagHandler);
      int fieldNumber = getNextFieldNumber(reader);
      // Reads tags until the next field number is zero or less, and fields that are not handled
      // are skipped rather than failing the parse.
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = getNextFieldNumber(reader);
      }
    }
    else
    {
      if (opCode == 3)
      {
        CodedReader reader = (CodedReader)args[0];
        WxaWebLaunchInfo info = (WxaWebLaunchInfo)args[1];
        int fieldNumber = ((Integer)args[2]).intValue();
        switch (fieldNumber)
        {
        // Returns -1 for any field number other than 1 or 2 and leaves the instance unchanged.
        default: 
          return -1;
        case 1: 
          info.Appid = reader.readString(fieldNumber);
          return 0;
        case 2: 
          info.Url = reader.readString(fieldNumber);
          return 0;
        }
      }
      return -1;
    }
    return 0;
  }
}
