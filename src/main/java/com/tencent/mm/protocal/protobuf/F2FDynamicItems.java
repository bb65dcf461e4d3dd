/*
 * Holds a required key and value pair of strings as fields 1 and 2, encoded, sized and decoded
 * through op. Writing refuses to proceed when either string is null, and parsing checks after the
 * last field that both are set; either case throws UninitializedMessageException. The size branch
 * has no such check and simply leaves a null string out of the sum.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import net.jarlehansen.protobuf.UninitializedMessageException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class F2FDynamicItems
  extends BaseProtoBuf
{
  public String key;
  public String value;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    int j = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // These checks run before anything is written, so a missing key or value leaves the writer
      // untouched rather than holding half a message.
      if (this.key == null) {
        throw new UninitializedMessageException("Not all required fields were included: key");
      }
      if (this.value == null) {
        throw new UninitializedMessageException("Not all required fields were included: value");
      }
      if (this.key != null) {
        localCodedWriter.writeString(1, this.key);
      }
      if (this.value != null) {
        localCodedWriter.writeString(2, this.value);
      }
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      paramInt = j;
      if (this.key != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.key);
      }
      i = paramInt;
      if (this.value != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(2, this.value);
      }
      // Example: key set and value null gives computeStringSize(1, key) alone.
      paramInt = i;
    }
    else if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = BaseProtoBuf.getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      // Checked only after the loop, since the two fields may arrive in any order. On a fresh
      // object, data lacking field 1 throws here naming key.
      if (this.key == null) {
        throw new UninitializedMessageException("Not all required fields were included: key");
      }
      if (this.value == null) {
        throw new UninitializedMessageException("Not all required fields were included: value");
      }
      paramInt = 0;
    }
    else if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      F2FDynamicItems localF2FDynamicItems = (F2FDynamicItems)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        // An unknown field number returns -1; known ones return 0.
        paramInt = -1;
        break;
      case 1: 
        localF2FDynamicItems.key = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 2: 
        localF2FDynamicItems.value = localCodedReader.readString(paramInt);
        paramInt = 0;
      }
    }
    else
    {
      paramInt = -1;
    }
    return paramInt;
  }
}
