/*
 * Encodes and decodes a request carrying a single int32, MonitorIdMapVersion, as field 1. op
 * dispatches on opCode: 0 writes, 1 sizes, 2 parses a byte array, and 3 assigns the field to the
 * object in args[1], returning -1 for any other field number or opCode.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HeavyUserReqInfo extends BaseProtoBuf
{
  public int MonitorIdMapVersion;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      ((CodedWriter)args[0]).writeInt32(1, this.MonitorIdMapVersion);
      return 0;
    }
    if (opCode == 1) {
      // The size counts field 1 even when the version is zero, matching the writer, which emits it
      // unconditionally.
      return ProtoSizeCalculator.computeInt32Size(1, this.MonitorIdMapVersion) + 0;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      // Parsing ends when getNextFieldNumber yields zero or less.
      while (fieldNumber > 0)
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
        fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      HeavyUserReqInfo info = (HeavyUserReqInfo)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      case 1: 
        info.MonitorIdMapVersion = reader.readInt32(tag);
        return 0;
      default: 
        return -1;
      }
    }
    return -1;
  }
}
