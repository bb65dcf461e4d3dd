/*
 * Reads and writes a response with two raw-byte fields, retcode at field 1 and retmsg at field 2,
 * extending BaseProtoBuf directly, so it has no BaseResponse and no required-field check. Its op
 * method handles writing (0), sizing (1), parsing a byte array (2) and single-field reads (3); op
 * 2 hands each field number to populateBuilderWithField, which op 3 answers.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;
import com.tencent.mm.protobuf.ByteString;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class SetPayUserDutyResp
  extends BaseProtoBuf
{
  /**
   * Held as ByteString and read with readBytes rather than readString; null leaves field 1 out of
   * both output and size.
   */
  public ByteString retcode;
  public ByteString retmsg;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.retcode != null) {
        localCodedWriter.writeBytes(1, this.retcode);
      }
      if (this.retmsg != null) {
        localCodedWriter.writeBytes(2, this.retmsg);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0;
      if (this.retcode != null) {
        i = 0 + ProtoSizeCalculator.computeBytesSize(1, this.retcode);
      }
      // Example: retcode set and retmsg null gives computeBytesSize(1, retcode) alone.
      paramInt = i;
      if (this.retmsg != null) {
        paramInt = i + ProtoSizeCalculator.computeBytesSize(2, this.retmsg);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader))
      {
        boolean hasMore = super.populateBuilderWithField(localCodedReader, this, paramInt);
        if (!hasMore) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      SetPayUserDutyResp localSetPayUserDutyResp = (SetPayUserDutyResp)args[1];
      paramInt = ((Integer)args[2]).intValue();
      switch (paramInt)
      {
      default: 
        // Returns -1 for a field number this type does not handle, unlike the 0 returned for
        // fields 1 and 2.
        return -1;
      case 1: 
        localSetPayUserDutyResp.retcode = localCodedReader.readBytes(paramInt);
        return 0;
      case 2: 
        localSetPayUserDutyResp.retmsg = localCodedReader.readBytes(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
