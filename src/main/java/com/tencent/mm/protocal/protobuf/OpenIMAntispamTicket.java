/*
 * Holds two optional ticket strings as fields 1 and 2 and encodes them through the shared op
 * dispatch: 0 writes, 1 sizes, 2 parses a byte array field by field, and 3 assigns one read field
 * into the given instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class OpenIMAntispamTicket
  extends BaseProtoBuf
{
  public String tp_antispam_ticket;
  public String wx_antispam_ticket;
  
  // operation: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int operation, Object... args) throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Each string is written only when non-null, so an instance with both strings null writes no
      // bytes at all.
      if (this.wx_antispam_ticket != null) {
        writer.writeString(1, this.wx_antispam_ticket);
      }
      if (this.tp_antispam_ticket != null) {
        writer.writeString(2, this.tp_antispam_ticket);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Size starts at zero and adds the size of each non-null string. With both null the result
      // is 0, which matches the empty write.
      int size = 0;
      if (this.wx_antispam_ticket != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.wx_antispam_ticket);
      }
      int total = size;
      if (this.tp_antispam_ticket != null) {
        total = size + ProtoSizeCalculator.computeStringSize(2, this.tp_antispam_ticket);
      }
      return total;
    }
    if (operation == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        // Unaccepted field numbers are skipped, and no required-field check follows the loop.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      OpenIMAntispamTicket ticket = (OpenIMAntispamTicket)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // Any number other than 1 or 2 returns -1.
        return -1;
      case 1: 
        // Each read assigns the field, so if field 1 appears twice the later value overwrites the
        // earlier one.
        ticket.wx_antispam_ticket = reader.readString(fieldNumber);
        return 0;
      case 2: 
        ticket.tp_antispam_ticket = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
