/*
 * Carries a nested WxaSyncBaseCmd on field 1 and a LastVersion int on field 2, and moves them to
 * and from a tagged byte stream through op: opCode 0 writes, 1 returns the byte count, 2 parses a
 * byte array, and 3 decodes one field into a given instance.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;
import java.util.LinkedList;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class WxaSyncUpdateVersionCmd
  extends BaseProtoBuf
{
  public WxaSyncBaseCmd Base;
  public int LastVersion;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.Base != null)
      {
        writer.writeMessageSize(1, this.Base.computeSize());
        this.Base.writeFields(writer);
      }
      // LastVersion is written even when 0, so a decoder always sees field 2 from this writer.
      writer.writeInt32(2, this.LastVersion);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.Base != null) {
        size = 0 + ProtoSizeCalculator.computeMessageSize(1, this.Base.computeSize());
      }
      // The size is the optional Base part plus the LastVersion part; under standard varint
      // encoding, LastVersion = 5 adds 2 bytes, so a null Base gives a total of 2.
      return size + ProtoSizeCalculator.computeInt32Size(2, this.LastVersion);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      while (fieldNumber > 0)
      {
        // Any field that populateBuilderWithField does not accept is skipped, letting the loop
        // continue to the next field number.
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
      WxaSyncUpdateVersionCmd cmd = (WxaSyncUpdateVersionCmd)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      case 1: 
        LinkedList list = reader.getBytesList(fieldNumber);
        int count = list.size();
        for (int index = 0; index < count; index++)
        {
          byte[] item = (byte[])list.get(index);
          // Each byte array is decoded into a new WxaSyncBaseCmd that replaces cmd.Base, so only
          // the last survives.
          WxaSyncBaseCmd base = new WxaSyncBaseCmd();
          CodedReader itemReader = new CodedReader(item, unknownTagHandler);
          // reads nested fields until populateBuilderWithField returns false
          for (boolean more = true; more; more = base.populateBuilderWithField(itemReader, base, BaseProtoBuf.getNextFieldNumber(itemReader))) {}
          cmd.Base = base;
        }
        return 0;
      case 2: 
        cmd.LastVersion = reader.readInt32(fieldNumber);
        return 0;
      // Any field other than 1 or 2 yields -1.
      default: 
        return -1;
      }
    }
    return -1;
  }
}
