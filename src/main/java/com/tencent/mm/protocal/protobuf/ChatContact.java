/*
 * Encodes and decodes a contact message whose only field, the optional UserName under tag 1, is
 * handled with the same op-code dispatch as the other messages.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ChatContact
  extends BaseProtoBuf
{
  public String UserName;
  
  // op codes: 0 writes the fields, 1 computes the size, 2 parses bytes, 3 reads one field
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (UserName != null) {
        writer.writeString(1, UserName);
      }
      return 0;
    }
    if (opCode == 1) {
      // A null name sizes to 0, matching the write branch, which then emits nothing.
      return UserName != null ? ProtoSizeCalculator.computeStringSize(1, UserName) + 0 : 0;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      // With no fields present, UserName stays null and the result is still 0, since there is no
      // required check.
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ChatContact contact = (ChatContact)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // Only tag 1 is stored; any other tag returns -1, and a repeated tag 1 keeps the last name
      // read.
      switch (fieldNumber)
      {
      case 1: 
        contact.UserName = reader.readString(fieldNumber);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
