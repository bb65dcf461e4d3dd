/*
 * Serializes, sizes and parses a seven-field message of three ints and four optional strings,
 * through one op method keyed by an operation code. Ints are always written and strings only when
 * non-null, and the size branch applies the same rules in the same field order. Parsing reads
 * field numbers until none remain and lets operation 3 assign each known field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class Presentation
  extends BaseProtoBuf
{
  public String NickName;
  public int Num;
  public int Price;
  public int Time;
  public String Title;
  public String UserName;
  public String WebUrl;
  
  // operation 0 writes the fields, 1 computes the serialized size, 2 parses bytes, 3 reads one field into args[1]
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    int i;
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // Time, Price and Num are written even when zero. The strings are skipped only when null.
      writer.writeInt(1, Time);
      if (UserName != null) {
        writer.writeString(2, UserName);
      }
      if (NickName != null) {
        writer.writeString(3, NickName);
      }
      if (Title != null) {
        writer.writeString(4, Title);
      }
      writer.writeInt(5, Price);
      if (WebUrl != null) {
        writer.writeString(6, WebUrl);
      }
      writer.writeInt(7, Num);
      return 0;
    }
    if (operation == 1)
    {
      // The total starts with the size of field 1 and adds each later field under the same
      // condition operation 0 uses.
      i = 0 + ProtoSizeCalculator.computeIntSize(1, Time);
      if (UserName != null) {
        i += ProtoSizeCalculator.computeStringSize(2, UserName);
      }
      if (NickName != null) {
        i += ProtoSizeCalculator.computeStringSize(3, NickName);
      }
      if (Title != null) {
        i += ProtoSizeCalculator.computeStringSize(4, Title);
      }
      i += ProtoSizeCalculator.computeIntSize(5, Price);
      if (WebUrl != null) {
        i += ProtoSizeCalculator.computeStringSize(6, WebUrl);
      }
      // Field 7 is added in the return expression itself, so it still belongs in the total even
      // though no separate statement adds it.
      return i + ProtoSizeCalculator.computeIntSize(7, Num);
    }
    if (operation == 2)
    {
      byte[] tmpData = (byte[])args[0];
      CodedReader tmpCtr = new CodedReader(tmpData, unknownTagHandler);
      i = getNextFieldNumber(tmpCtr);
      while (i > 0)
      {
        if (!super.populateBuilderWithField(tmpCtr, this, i)) {
          tmpCtr.skipUnknownField();
        }
        i = getNextFieldNumber(tmpCtr);
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader tmpCtr = (CodedReader)args[0];
      Presentation tmpObj = (Presentation)args[1];
      // operation is reused to hold the field number from args[2]; its earlier value is no longer
      // needed here.
      operation = ((Integer)args[2]).intValue();
      switch (operation)
      {
      // Unknown field numbers return -1, so the parsing loop skips them.
      default: 
        return -1;
      case 1: 
        tmpObj.Time = tmpCtr.readInt(operation);
        return 0;
      case 2: 
        tmpObj.UserName = tmpCtr.readString(operation);
        return 0;
      case 3: 
        tmpObj.NickName = tmpCtr.readString(operation);
        return 0;
      case 4: 
        tmpObj.Title = tmpCtr.readString(operation);
        return 0;
      case 5: 
        tmpObj.Price = tmpCtr.readInt(operation);
        return 0;
      case 6: 
        tmpObj.WebUrl = tmpCtr.readString(operation);
        return 0;
      case 7: 
        tmpObj.Num = tmpCtr.readInt(operation);
        return 0;
      }
    }
    return -1;
  }
}
