/*
 * Holds one report entry with a user name, a 64-bit Mid, several int32 values and three flags, and
 * moves it to and from the wire through op: 0 writes, 1 sizes, 2 parses a byte array, 3 reads one
 * field into a target. Only BizUserName is optional; every other field is written on each encode,
 * and nothing is required on parse.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ReportBrandSessionMsgInfo
  extends BaseProtoBuf
{
  public String BizUserName;
  public boolean Click;
  public int Idx;
  public long Mid;
  public int Rank;
  public boolean RedDot;
  public boolean Top;
  public int Ts;
  
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.BizUserName != null) {
        writer.writeString(1, this.BizUserName);
      }
      // Mid is written as int64, the only 64-bit field here; the booleans at 4, 5 and 8 are
      // written even when false.
      writer.writeInt64(2, this.Mid);
      writer.writeInt32(3, this.Idx);
      writer.writeBool(4, this.Top);
      writer.writeBool(5, this.Click);
      writer.writeInt32(6, this.Ts);
      writer.writeInt32(7, this.Rank);
      writer.writeBool(8, this.RedDot);
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.BizUserName != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.BizUserName);
      }
      // The size adds the same seven always-written fields as the write branch, plus the name when
      // present, so the two stay in step.
      return size + ProtoSizeCalculator.computeInt64Size(2, this.Mid) + ProtoSizeCalculator.computeInt32Size(3, this.Idx) + ProtoSizeCalculator.computeBoolSize(4, this.Top) + ProtoSizeCalculator.computeBoolSize(5, this.Click) + ProtoSizeCalculator.computeInt32Size(6, this.Ts) + ProtoSizeCalculator.computeInt32Size(7, this.Rank) + ProtoSizeCalculator.computeBoolSize(8, this.RedDot);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
      // Fields that populateBuilderWithField rejects are skipped, and the loop ends when
      // getNextFieldNumber returns 0 or less.
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      // Fields absent from the input are left as they were; on a new instance that means null, 0
      // and false.
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ReportBrandSessionMsgInfo target = (ReportBrandSessionMsgInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        // -1 reports a field number outside 1 to 8.
        return -1;
      case 1: 
        target.BizUserName = reader.readString(fieldNumber);
        return 0;
      case 2: 
        target.Mid = reader.readInt64(fieldNumber);
        return 0;
      case 3: 
        target.Idx = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        target.Top = reader.readBool(fieldNumber);
        return 0;
      case 5: 
        target.Click = reader.readBool(fieldNumber);
        return 0;
      case 6: 
        target.Ts = reader.readInt32(fieldNumber);
        return 0;
      case 7: 
        target.Rank = reader.readInt32(fieldNumber);
        return 0;
      case 8: 
        target.RedDot = reader.readBool(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
