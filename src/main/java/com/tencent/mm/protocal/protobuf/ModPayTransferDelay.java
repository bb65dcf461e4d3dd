/*
 * Encodes and decodes a message with a single int32, Value, as field 1. Mode 0 writes it, mode 1
 * returns its encoded size, mode 2 parses a byte array into this instance, and mode 3 reads field
 * 1 into the instance in args[1]. Value is written even when it is zero.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ModPayTransferDelay
  extends BaseProtoBuf
{
  public int Value;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    switch (paramInt)
    {
    default: 
      return -1;
    case 0: 
      ((CodedWriter)args[0]).writeInt32(1, this.Value);
      return 0;
    case 1: 
      // This is unconditional, which matches mode 0 always writing field 1.
      return ProtoSizeCalculator.computeInt32Size(1, this.Value) + 0;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Stops when the field number is zero or less, skipping fields the handler does not take.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipField();
        }
      }
      return 0;
    case 3:
      break;
    }
    CodedReader localCodedReader = (CodedReader)args[0];
    ModPayTransferDelay localModPayTransferDelay = (ModPayTransferDelay)args[1];
    paramInt = ((Integer)args[2]).intValue();
    // Any field number except 1 returns -1.
    switch (paramInt)
    {
    default: 
      return -1;
    case 1: 
      localModPayTransferDelay.Value = localCodedReader.readInt32(paramInt);
      return 0;
    }
  }
}
