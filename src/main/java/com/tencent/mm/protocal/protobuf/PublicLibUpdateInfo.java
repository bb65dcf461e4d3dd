/*
 * Encodes, sizes and decodes an update descriptor: a need_update flag, url, md5 and patch_url
 * strings, and version and force_update integers under fields 1 to 6. op dispatches on an
 * operation code, and writing and sizing visit fields in number order. Parsing passes each field
 * number read from the bytes to the inherited populateBuilderWithField, and operation 3 stores one
 * field into the given object. The boolean and the two integers are always emitted, the strings
 * only when non-null.
 */
package com.tencent.mm.protocal.protobuf;

import com.tencent.mm.protobuf.BaseProtoBuf;

import java.io.IOException;

import unnamed.CodedReader;
import unnamed.CodedWriter;
import unnamed.ProtoSizeCalculator;

public class PublicLibUpdateInfo
  extends BaseProtoBuf
{
  public int force_update;
  public String md5;
  public boolean need_update;
  public String patch_url;
  public String url;
  public int version;
  
  /**
   * 0 writes the message, 1 computes its size, 2 parses it from bytes,
   * 3 reads a single field into the given message.
   */
  @Override
  protected final int op(int operation, Object... args)
    throws IOException
  {
    if (operation == 0)
    {
      CodedWriter writer = (CodedWriter)args[0];
      // need_update is written even when false, so it always occupies bytes in the output.
      writer.writeBoolean(1, this.need_update);
      if (this.url != null) {
        writer.writeString(2, this.url);
      }
      if (this.md5 != null) {
        writer.writeString(3, this.md5);
      }
      writer.writeInt(4, this.version);
      writer.writeInt(5, this.force_update);
      if (this.patch_url != null) {
        writer.writeString(6, this.patch_url);
      }
      return 0;
    }
    if (operation == 1)
    {
      // Starts from the boolean's size, then adds each non-null string and both integers in the
      // same order and under the same checks as the write branch. This keeps the computed size
      // equal to the written length.
      int size = 0 + ProtoSizeCalculator.computeBooleanSize(1, this.need_update);
      if (this.url != null) {
        size += ProtoSizeCalculator.computeStringSize(2, this.url);
      }
      if (this.md5 != null) {
        size += ProtoSizeCalculator.computeStringSize(3, this.md5);
      }
      size = size + ProtoSizeCalculator.computeIntSize(4, this.version) + ProtoSizeCalculator.computeIntSize(5, this.force_update);
      if (this.patch_url != null) {
        size += ProtoSizeCalculator.computeStringSize(6, this.patch_url);
      }
      return size;
    }
    if (operation == 2)
    {
      CodedReader reader = new CodedReader((byte[])args[0], super.unknownTagHandler);
      // Values missing from the bytes keep their previous contents, and unknown field numbers are
      // skipped.
      for (int fieldNumber = getNextFieldNumber(reader); fieldNumber > 0; fieldNumber = getNextFieldNumber(reader)) {
        if (!super.populateBuilderWithField(reader, this, fieldNumber)) {
          reader.skipUnknownField();
        }
      }
      return 0;
    }
    if (operation == 3)
    {
      CodedReader reader = (CodedReader)args[0];
      PublicLibUpdateInfo info = (PublicLibUpdateInfo)args[1];
      int fieldNumber = ((Integer)args[2]).intValue();
      switch (fieldNumber)
      {
      // Field numbers outside 1 to 6 return -1 without reading.
      default: 
        return -1;
      case 1: 
        info.need_update = reader.readBoolean(fieldNumber);
        return 0;
      case 2: 
        info.url = reader.readString(fieldNumber);
        return 0;
      case 3: 
        info.md5 = reader.readString(fieldNumber);
        return 0;
      case 4: 
        info.version = reader.readInt(fieldNumber);
        return 0;
      case 5: 
        info.force_update = reader.readInt(fieldNumber);
        return 0;
      case 6: 
        info.patch_url = reader.readString(fieldNumber);
        return 0;
      }
    }
    return -1;
  }
}
