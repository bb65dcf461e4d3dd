/*
 * Holds eight fields: two strings and six numbers. It converts them through op codes 0 to 3, which
 * write, size, parse bytes and store one field. The two strings, fields 1 and 8, are written only
 * when non-null. The numeric fields 2 to 7 are written on every call, even when they are zero, and
 * they are always counted in the size.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.ProtoSizeCalculator;
import unnamed.CodedReader;
import unnamed.CodedWriter;

public class AppMsgStat
  extends BaseProtoBuf
{
  public String bizusername;
  public long client_msg_id;
  public int elected_comment_cnt;
  public int fans_read_cnt;
  public int idx;
  public long mid;
  public int reward_cnt;
  public String url;
  
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.bizusername != null) {
        writer.writeString(1, this.bizusername);
      }
      // The numbers have no null state, so each one is written unconditionally, between the two
      // optional strings, in field order.
      writer.writeInt64(2, this.mid);
      writer.writeInt32(3, this.idx);
      writer.writeInt32(4, this.reward_cnt);
      writer.writeInt32(5, this.elected_comment_cnt);
      writer.writeInt64(6, this.client_msg_id);
      writer.writeInt32(7, this.fans_read_cnt);
      if (this.url != null) {
        writer.writeString(8, this.url);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.bizusername != null) {
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.bizusername);
      }
      // Each numeric size is computed separately and then added to the running string total in the
      // return statement below.
      int midSize = ProtoSizeCalculator.computeInt64Size(2, this.mid);
      int idxSize = ProtoSizeCalculator.computeInt32Size(3, this.idx);
      int rewardCntSize = ProtoSizeCalculator.computeInt32Size(4, this.reward_cnt);
      int electedCommentCntSize = ProtoSizeCalculator.computeInt32Size(5, this.elected_comment_cnt);
      int clientMsgIdSize = ProtoSizeCalculator.computeInt64Size(6, this.client_msg_id);
      int fansReadCntSize = ProtoSizeCalculator.computeInt32Size(7, this.fans_read_cnt);
      if (this.url != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.url);
      }
      // For example, if bizusername and url are both null, size stays 0 and the result is the sum
      // of the six numeric field sizes alone. Setting url adds only its string size on top.
      return size + midSize + idxSize + rewardCntSize + electedCommentCntSize + clientMsgIdSize + fansReadCntSize;
    }
    if (opCode == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      AppMsgStat stat = (AppMsgStat)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      // Fields 2 and 6 are read as 64-bit values and fields 3, 4, 5 and 7 as 32-bit values. This
      // must match the writer calls, or the values decode with the wrong width.
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        stat.bizusername = reader.readString(fieldNumber);
        return 0;
      case 2: 
        stat.mid = reader.readInt64(fieldNumber);
        return 0;
      case 3: 
        stat.idx = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        stat.reward_cnt = reader.readInt32(fieldNumber);
        return 0;
      case 5: 
        stat.elected_comment_cnt = reader.readInt32(fieldNumber);
        return 0;
      case 6: 
        stat.client_msg_id = reader.readInt64(fieldNumber);
        return 0;
      case 7: 
        stat.fans_read_cnt = reader.readInt32(fieldNumber);
        return 0;
      case 8: 
        stat.url = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
