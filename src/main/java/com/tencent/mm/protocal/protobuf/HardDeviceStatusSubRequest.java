/*
 * Encodes and decodes a three-field request holding two byte strings and an integer OpType,
 * dispatching on opCode in op: 0 writes, 1 sizes, 2 parses a byte array, and 3 assigns one field
 * to the object in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class HardDeviceStatusSubRequest extends BaseProtoBuf
{
  public ByteString DeviceID;
  public ByteString DeviceType;
  public int OpType;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // DeviceType and DeviceID are omitted when null, but OpType is always written, so a zero
      // OpType still appears in the output.
      if (this.DeviceType != null) {
        writer.writeBytes(1, this.DeviceType);
      }
      if (this.DeviceID != null) {
        writer.writeBytes(2, this.DeviceID);
      }
      writer.writeInt32(3, this.OpType);
      return 0;
    }
    if (opCode == 1)
    {
      // With both byte strings null the result is only the size of field 3; each addition mirrors
      // a null check in the writer branch.
      int size = 0;
      if (this.DeviceType != null) {
        size = ProtoSizeCalculator.computeBytesSize(1, this.DeviceType) + 0;
      }
      if (this.DeviceID != null) {
        size += ProtoSizeCalculator.computeBytesSize(2, this.DeviceID);
      }
      return size + ProtoSizeCalculator.computeInt32Size(3, this.OpType);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader);
      // A field number of zero or below ends the loop; numbers that populateBuilderWithField
      // rejects are skipped with skipUnknownField so parsing continues.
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
      HardDeviceStatusSubRequest request = (HardDeviceStatusSubRequest)args[1];
      int tag = ((Integer)args[2]).intValue();
      switch (tag)
      {
      // -1 marks a field number other than 1, 2 or 3.
      default: 
        return -1;
      case 1: 
        request.DeviceType = reader.readBytes(tag);
        return 0;
      case 2: 
        request.DeviceID = reader.readBytes(tag);
        return 0;
      case 3: 
        request.OpType = reader.readInt32(tag);
        return 0;
      }
    }
    return -1;
  }
}
