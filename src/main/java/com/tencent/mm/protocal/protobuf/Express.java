/*
 * Carries Name, Price, PriceType and Id as fields 1 to 4, and op dispatches on its first argument
 * to write, size, parse or read one field. The write and size branches treat the two strings as
 * optional and skip them when null, while the two ints are always emitted, so the computed size
 * matches the bytes written.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class Express
  extends BaseProtoBuf
{
  public int Id;
  public String Name;
  public int Price;
  public String PriceType;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field
  @Override
  protected final int op(int paramInt, Object... args) throws IOException
  {
    int i = 0;
    int j = 0;
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.Name != null) {
        localCodedWriter.writeString(1, this.Name);
      }
      localCodedWriter.writeInt(2, this.Price);
      if (this.PriceType != null) {
        localCodedWriter.writeString(3, this.PriceType);
      }
      // Id is field 4, so it goes last even though it is declared first; the write order follows
      // field numbers, not declaration order.
      localCodedWriter.writeInt(4, this.Id);
      paramInt = 0;
    }
    else if (paramInt == 1)
    {
      // The running total moves between paramInt and i. For example, with Name set and PriceType
      // null, the sum is the string size of field 1 plus the int sizes of fields 2 and 4.
      paramInt = j;
      if (this.Name != null) {
        paramInt = 0 + ProtoSizeCalculator.computeStringSize(1, this.Name);
      }
      paramInt += ProtoSizeCalculator.computeIntSize(2, this.Price);
      i = paramInt;
      if (this.PriceType != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(3, this.PriceType);
      }
      paramInt = i + ProtoSizeCalculator.computeIntSize(4, this.Id);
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
      paramInt = 0;
    }
    else if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      Express localExpress = (Express)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      // Any field number other than 1 to 4 yields -1, while a handled field yields 0.
      default: 
        paramInt = -1;
        break;
      case 1: 
        localExpress.Name = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 2: 
        localExpress.Price = localCodedReader.readInt(paramInt);
        paramInt = 0;
        break;
      case 3: 
        localExpress.PriceType = localCodedReader.readString(paramInt);
        paramInt = 0;
        break;
      case 4: 
        localExpress.Id = localCodedReader.readInt(paramInt);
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
