/*
 * Holds three optional strings and encodes them as fields 1 to 3, Md5 first, AesKey second and
 * FileID third, through the op dispatcher by codes 0 to 3. Each string is written and counted only
 * when non-null, so presence is tracked by null alone without extra flags.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class FavPhotoInfo
  extends BaseProtoBuf
{
  /**
   * Declared alphabetically, but field numbers follow Md5, AesKey, FileID; the write, size and
   * read branches must all keep those numbers.
   */
  public String AesKey = null;
  public String FileID = null;
  public String Md5 = null;
  
  // 0: write fields, 1: compute size, 2: parse bytes, 3: read a single field into args[1]
  @Override
  protected final int op(int opCode, Object... args)
    throws IOException
  {
    if (opCode == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      if (this.Md5 != null) {
        writer.writeString(1, this.Md5);
      }
      if (this.AesKey != null) {
        writer.writeString(2, this.AesKey);
      }
      if (this.FileID != null) {
        writer.writeString(3, this.FileID);
      }
      return 0;
    }
    if (opCode == 1)
    {
      int size = 0;
      if (this.Md5 != null) {
        // Example: with Md5 and FileID set and AesKey null, size is computeStringSize(1, Md5) plus
        // computeStringSize(3, FileID).
        size = 0 + ProtoSizeCalculator.computeStringSize(1, this.Md5);
      }
      if (this.AesKey != null) {
        size = size + ProtoSizeCalculator.computeStringSize(2, this.AesKey);
      }
      if (this.FileID != null) {
        size = size + ProtoSizeCalculator.computeStringSize(3, this.FileID);
      }
      return size;
    }
    if (opCode == 2)
    {
      byte[] data = (byte[])args[0];
      CodedReader reader = new CodedReader(data, this.unknownTagHandler);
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
      FavPhotoInfo info = (FavPhotoInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Unrecognised numbers return -1 and leave info untouched.
      default: 
        return -1;
      case 1: 
        info.Md5 = reader.readString(fieldNumber);
        return 0;
      case 2: 
        info.AesKey = reader.readString(fieldNumber);
        return 0;
      case 3: 
        info.FileID = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
