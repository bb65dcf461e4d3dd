/*
 * Holds three int flags and an optional background image id string, numbered 1 to 4, and encodes,
 * sizes and decodes them through an op method selected by an operation code. Field numbers run
 * BitFlag, AlbumStyle, AlbumFlag, AlbumBGImgID rather than the declared order, and the write, size
 * and single-field read branches share that mapping. Parsing walks the tags in the byte array and
 * skips any that populateBuilderWithField does not accept.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class ModAlbumInfo
  extends BaseProtoBuf
{
  public String AlbumBGImgID;
  public int AlbumFlag;
  public int AlbumStyle;
  public int BitFlag;
  
  // 0: write fields, 1: compute size, 2: parse from bytes, 3: read a single field
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // The three ints have no null state and are passed to the writer with no check, so even zero
      // values are written; only the string is optional.
      writer.writeInt32(1, this.BitFlag);
      writer.writeInt32(2, this.AlbumStyle);
      writer.writeInt32(3, this.AlbumFlag);
      if (this.AlbumBGImgID != null) {
        writer.writeString(4, this.AlbumBGImgID);
      }
      return 0;
    }
    if (operation == 1)
    {
      // The sum counts the three ints unconditionally to match operation 0, and the string size is
      // added below only when the string is non-null.
      int size = ProtoSizeCalculator.computeInt32Size(1, this.BitFlag) + 0 + ProtoSizeCalculator.computeInt32Size(2, this.AlbumStyle) + ProtoSizeCalculator.computeInt32Size(3, this.AlbumFlag);
      int total = size;
      if (this.AlbumBGImgID != null) {
        total = size + ProtoSizeCalculator.computeStringSize(4, this.AlbumBGImgID);
      }
      return total;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], this.unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader))
      {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      ModAlbumInfo info = (ModAlbumInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      default: 
        return -1;
      case 1: 
        info.BitFlag = reader.readInt32(fieldNumber);
        return 0;
      case 2: 
        info.AlbumStyle = reader.readInt32(fieldNumber);
        return 0;
      case 3: 
        info.AlbumFlag = reader.readInt32(fieldNumber);
        return 0;
      case 4: 
        info.AlbumBGImgID = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
