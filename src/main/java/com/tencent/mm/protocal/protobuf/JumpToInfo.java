/*
 * Encodes and decodes a pair of optional strings, jump_to_appid as field 1 and jump_to_username as
 * field 2, through one op method whose first argument selects writing (0), size counting (1),
 * parsing a byte array (2) or reading one field (3). No field is required and there is no nested
 * message, so an empty instance writes nothing and has size 0.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class JumpToInfo
  extends BaseProtoBuf
{
  public String jump_to_appid;
  public String jump_to_username;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      if (this.jump_to_appid != null) {
        localCodedWriter.writeString(1, this.jump_to_appid);
      }
      if (this.jump_to_username != null) {
        localCodedWriter.writeString(2, this.jump_to_username);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      // Each non-null string adds its field term; with only jump_to_username set the result is the
      // field-2 term alone.
      int i = 0;
      if (this.jump_to_appid != null) {
        i = 0 + ProtoSizeCalculator.computeStringSize(1, this.jump_to_appid);
      }
      paramInt = i;
      if (this.jump_to_username != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.jump_to_username);
      }
      return paramInt;
    }
    if (paramInt == 2)
    {
      CodedReader localCodedReader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      // Reads until getNextFieldNumber gives zero or less, skipping numbers
      // populateBuilderWithField does not accept; no required-field check follows.
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader)) {
        if (!super.populateBuilderWithField(localCodedReader, this, paramInt)) {
          localCodedReader.skipUnknownField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      JumpToInfo localJumpToInfo = (JumpToInfo)args[1];
      // args[2] is the field number; 1 and 2 fill the instance in args[1], others return -1.
      switch (((Integer)args[2]).intValue())
      {
      default: 
        return -1;
      case 1: 
        localJumpToInfo.jump_to_appid = localCodedReader.readString(1);
        return 0;
      case 2: 
        localJumpToInfo.jump_to_username = localCodedReader.readString(2);
        return 0;
      }
    }
    return -1;
  }
}
