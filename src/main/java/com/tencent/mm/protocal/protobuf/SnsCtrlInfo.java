/*
 * Encodes a control message with one int field, MatchContactNum (field 1), through op chosen by
 * opKey. It has no required fields, so the value (zero by default) is always written and sized,
 * and parsing never throws for a missing field.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SnsCtrlInfo extends BaseProtoBuf
{

  public int MatchContactNum;

  // opKey: 0 writes the fields, 1 computes the size, 2 parses a byte array, 3 reads a single field
  @Override
  protected final int op(int opKey, Object... args) throws IOException
  {
    int ret = 0;
    if (opKey == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      writer.writeInt32(1, MatchContactNum);
      return 0;
    } else
	if (opKey == 1){
    	{
      ret += ProtoSizeCalculator.computeInt32Size(1, MatchContactNum);
      return ret;
    	}
    } else
	if (opKey == 2){
    	{
      byte buffer[] = (byte[])args[0];
      CodedReader iterator = new CodedReader(buffer, unknownTagHandler);
      // Reading stops at a field number of zero or less, and unhandled fields are skipped.
      for (ret = getNextFieldNumber(iterator); ret > 0; ret = getNextFieldNumber(iterator))
        if (!super.populateBuilderWithField(iterator, this, ret))
          iterator.skipField();

      return 0;
    	}
    } else
    if (opKey == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      SnsCtrlInfo tag = (SnsCtrlInfo)args[1];
      int i = ((Integer)args[2]).intValue();
      // Only field 1 is recognized; any other tag returns -1 and leaves the object unchanged.
      switch (i)
      {
      default:
        ret = -1;
        break;

      case 1:
        tag.MatchContactNum = reader.readInt32(i);
        break;
      }
    } else
    {
      ret = -1;
    }
    return ret;
  }
}
