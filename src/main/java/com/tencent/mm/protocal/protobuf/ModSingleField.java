/*
 * Encodes and decodes a message made of an int32 OpType as field 1 and an optional string Value as
 * field 2. Mode 0 writes OpType first, even when it is zero, and then Value if it is non-null.
 * Mode 1 sums the same fields, mode 2 parses a byte array into this instance, and mode 3 decodes
 * one numbered field into the instance in args[1].
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class ModSingleField
  extends BaseProtoBuf
{
  public int OpType;
  public String Value;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    switch (paramInt)
    {
    default: 
      return -1;
    case 0: 
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      localCodedWriter.writeInt32(1, this.OpType);
      // A null Value is left out, while an empty string is still written.
      if (this.Value != null) {
        localCodedWriter.writeString(2, this.Value);
      }
      return 0;
    case 1: 
      // For example, with Value null the result is just computeInt32Size(1, OpType), which matches
      // what mode 0 writes.
      paramInt = 0 + ProtoSizeCalculator.computeInt32Size(1, this.OpType);
      if (this.Value != null) {
        paramInt += ProtoSizeCalculator.computeStringSize(2, this.Value);
      }
      return paramInt;
    case 2: 
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, unknownTagHandler);
      // Reads until the field number is zero or less; unrecognised fields are skipped.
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
    ModSingleField localModSingleField = (ModSingleField)args[1];
    paramInt = ((Integer)args[2]).intValue();
    // If a field number appears more than once, its last occurrence overwrites the earlier values.
    switch (paramInt)
    {
    default: 
      return -1;
    case 1: 
      localModSingleField.OpType = localCodedReader.readInt32(paramInt);
      return 0;
    case 2: 
      localModSingleField.Value = localCodedReader.readString(paramInt);
      return 0;
    }
  }
}
