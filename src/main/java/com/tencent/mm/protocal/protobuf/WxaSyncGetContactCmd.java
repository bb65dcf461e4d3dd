/*
 * Carries a single optional nested WxaSyncBaseCmd on field 1 and encodes, sizes and decodes it
 * through the opCode-dispatched op method: 0 writes, 1 sizes, 2 parses a byte array, and 3 decodes
 * one field into a given instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaSyncGetContactCmd
  extends BaseProtoBuf
{
  public WxaSyncBaseCmd Base;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // With Base null nothing is written at all, so the encoded message is zero bytes long.
      if (this.Base != null)
      {
        writer.writeMessageSize(1, this.Base.computeSize());
        this.Base.writeFields(writer);
      }
      return 0;
    }
    if (opCode == 1)
    {
      // Must match the write branch exactly: 0 when Base is null, otherwise the tag, length prefix
      // and Base's own encoded bytes.
      int size = 0;
      if (this.Base != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.Base.computeSize());
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Because only field 1 is handled, every other field number is offered to
        // populateBuilderWithField and skipped when that returns false.
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      WxaSyncGetContactCmd cmd = (WxaSyncGetContactCmd)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        LinkedList list = reader.getBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] item = (byte[])list.get(index);
          // A new WxaSyncBaseCmd per byte array replaces cmd.Base rather than merging into it, so
          // the last entry in the list wins.
          WxaSyncBaseCmd base = new WxaSyncBaseCmd();
          CodedReader itemReader = new CodedReader(item, unknownTagHandler);
          // reads nested fields until populateBuilderWithField returns false
          for (boolean more = true; more; more = base.populateBuilderWithField(itemReader, base, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          cmd.Base = base;
        }
        return 0;
      // Any field other than 1 yields -1.
      default: 
        return -1;
      }
    }
    return -1;
  }
}
