/*
 * Carries ten fields, six strings and four ints, under field numbers 1 to 10, and serializes,
 * sizes and parses them through one op method selected by a numeric code. Writing and sizing apply
 * identical rules: non-null strings only, and every int always. This lets code 1 predict code 0's
 * output exactly. Parsing scans tags from a byte array, hands each to the base class and skips
 * those it rejects. Case 3 stores a value by field number.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavCDNItem
  extends BaseProtoBuf
{
  public String AESKey;
  public String CDNURL;
  public String DataId;
  public int DataStatus;
  public int EncryVer;
  public String FullMd5;
  public int FullSize;
  public String Head256Md5;
  public int Status;
  public String VideoId;
  
  // opCode: 0 = write fields, 1 = compute size, 2 = parse bytes, 3 = read a single field
  @Override
  protected final int op(int opCode, Object... args) throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.DataId != null) {
        writer.writeString(1, this.DataId);
      }
      if (this.FullMd5 != null) {
        writer.writeString(2, this.FullMd5);
      }
      if (this.Head256Md5 != null) {
        writer.writeString(3, this.Head256Md5);
      }
      // FullSize is written even when zero, because unlike the strings it has no absent state to
      // test.
      writer.writeInt(4, this.FullSize);
      if (this.CDNURL != null) {
        writer.writeString(5, this.CDNURL);
      }
      if (this.AESKey != null) {
        writer.writeString(6, this.AESKey);
      }
      writer.writeInt(7, this.EncryVer);
      if (this.VideoId != null) {
        writer.writeString(8, this.VideoId);
      }
      // Fields 9 and 10 close the message and, as ints, are written on every call.
      writer.writeInt(9, this.Status);
      writer.writeInt(10, this.DataStatus);
      return 0;
    }
    if (opCode == 1)
    {
      // Each conditional here mirrors one in the write branch; a string field added to one branch
      // but not the other makes the size and the written bytes diverge.
      int size = 0;
      if (this.DataId != null) {
        size += ProtoSizeCalculator.computeStringSize(1, this.DataId);
      }
      if (this.FullMd5 != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.FullMd5);
      }
      if (this.Head256Md5 != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.Head256Md5);
      }
      size += ProtoSizeCalculator.computeIntSize(4, this.FullSize);
      if (this.CDNURL != null) {
        size += ProtoSizeCalculator.computeStringSize(5, this.CDNURL);
      }
      if (this.AESKey != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.AESKey);
      }
      size += ProtoSizeCalculator.computeIntSize(7, this.EncryVer);
      if (this.VideoId != null) {
        size += ProtoSizeCalculator.computeStringSize(8, this.VideoId);
      }
      // The two trailing ints are folded into the return. With every string null, the total is
      // just the sizes of fields 4, 7, 9 and 10.
      return size + ProtoSizeCalculator.computeIntSize(9, this.Status) + ProtoSizeCalculator.computeIntSize(10, this.DataStatus);
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      // No field is reset first, so values absent from the data survive from the object's previous
      // state.
      CodedReader reader = new CodedReader(data, unknownTagHandler);
      for (int fieldNumber = BaseProtoBuf.getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = BaseProtoBuf.getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (opCode == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      FavCDNItem target = (FavCDNItem)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Any field number outside 1 to 10 returns -1, marking it as not handled here.
      default: 
        return -1;
      case 1: 
        target.DataId = reader.readString(fieldNumber);
        return 0;
      case 2: 
        target.FullMd5 = reader.readString(fieldNumber);
        return 0;
      case 3: 
        target.Head256Md5 = reader.readString(fieldNumber);
        return 0;
      case 4: 
        target.FullSize = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        target.CDNURL = reader.readString(fieldNumber);
        return 0;
      case 6: 
        target.AESKey = reader.readString(fieldNumber);
        return 0;
      case 7: 
        target.EncryVer = reader.readInt(fieldNumber);
        return 0;
      case 8: 
        target.VideoId = reader.readString(fieldNumber);
        return 0;
      case 9: 
        target.Status = reader.readInt(fieldNumber);
        return 0;
      case 10: 
        target.DataStatus = reader.readInt(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
