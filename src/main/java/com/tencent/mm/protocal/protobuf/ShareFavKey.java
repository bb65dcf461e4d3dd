/*
 * Encodes and decodes a flat record of seven fields, four ints (FromUin 1, ShareTime 3, Scene 4,
 * FavId 5) and three strings (ToUser 2, ParamCheck 6, FavItemCheck 7), with no embedded messages.
 * The op method's first argument chooses writing (0), size computation (1), parsing a byte array
 * (2) or reading one field by number (3). Nothing is required, so op 2 never throws because a
 * field is absent.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ShareFavKey
  extends BaseProtoBuf
{
  /**
   * The int fields have no unset state and are written every time, even at 0.
   */
  public int FavId;
  public String FavItemCheck;
  public int FromUin;
  public String ParamCheck;
  public int Scene;
  public int ShareTime;
  public String ToUser;
  
  @Override
  protected final int op(int paramInt, Object... args)
    throws IOException
  {
    if (paramInt == 0)
    {
      CodedWriter localCodedWriter = (CodedWriter)args[0];
      // Fields go out in ascending number order, with the always-written ints interleaved among
      // strings that are left out when null.
      localCodedWriter.writeInt32(1, this.FromUin);
      if (this.ToUser != null) {
        localCodedWriter.writeString(2, this.ToUser);
      }
      localCodedWriter.writeInt32(3, this.ShareTime);
      localCodedWriter.writeInt32(4, this.Scene);
      localCodedWriter.writeInt32(5, this.FavId);
      if (this.ParamCheck != null) {
        localCodedWriter.writeString(6, this.ParamCheck);
      }
      if (this.FavItemCheck != null) {
        localCodedWriter.writeString(7, this.FavItemCheck);
      }
      return 0;
    }
    if (paramInt == 1)
    {
      int i = 0 + ProtoSizeCalculator.computeInt32Size(1, this.FromUin);
      paramInt = i;
      if (this.ToUser != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(2, this.ToUser);
      }
      // Fields 3, 4 and 5 are ints and always counted, so they are added in one step with no
      // checks; example: all strings null gives the sum of computeInt32Size for fields 1, 3, 4 and
      // 5.
      i = paramInt + ProtoSizeCalculator.computeInt32Size(3, this.ShareTime) + ProtoSizeCalculator.computeInt32Size(4, this.Scene) + ProtoSizeCalculator.computeInt32Size(5, this.FavId);
      paramInt = i;
      if (this.ParamCheck != null) {
        paramInt = i + ProtoSizeCalculator.computeStringSize(6, this.ParamCheck);
      }
      i = paramInt;
      if (this.FavItemCheck != null) {
        i = paramInt + ProtoSizeCalculator.computeStringSize(7, this.FavItemCheck);
      }
      return i;
    }
    if (paramInt == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader localCodedReader = new CodedReader(data, this.unknownTagHandler);
      for (paramInt = getNextFieldNumber(localCodedReader); paramInt > 0; paramInt = getNextFieldNumber(localCodedReader))
      {
        boolean hasMore = super.populateBuilderWithField(localCodedReader, this, paramInt);
        // Field numbers outside those handled by op 3 are skipped instead of failing the parse.
        if (!hasMore) {
          localCodedReader.skipField();
        }
      }
      return 0;
    }
    if (paramInt == 3)
    {
      CodedReader localCodedReader = (CodedReader)args[0];
      ShareFavKey localShareFavKey = (ShareFavKey)args[1];
      paramInt = ((Integer)args[2]).intValue();
      // Each case assigns straight into the target; a field number seen twice keeps the later
      // value.
      switch (paramInt)
      {
      default: 
        // -1 marks a field number outside 1 to 7 as not handled.
        return -1;
      case 1: 
        localShareFavKey.FromUin = localCodedReader.readInt32(paramInt);
        return 0;
      case 2: 
        localShareFavKey.ToUser = localCodedReader.readString(paramInt);
        return 0;
      case 3: 
        localShareFavKey.ShareTime = localCodedReader.readInt32(paramInt);
        return 0;
      case 4: 
        localShareFavKey.Scene = localCodedReader.readInt32(paramInt);
        return 0;
      case 5: 
        localShareFavKey.FavId = localCodedReader.readInt32(paramInt);
        return 0;
      case 6: 
        localShareFavKey.ParamCheck = localCodedReader.readString(paramInt);
        return 0;
      case 7: 
        localShareFavKey.FavItemCheck = localCodedReader.readString(paramInt);
        return 0;
      }
    }
    return -1;
  }
}
